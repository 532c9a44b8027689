/*
 * Holds big-number constants and logs of 10 and 2, and divides BigIntegers with a chosen rounding
 * mode.
 */
package app.math;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigMath {
    public static final BigInteger sqrt2Constant = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    public static final double lnTen = Math.log(10.0d);
    public static final double lnTwo = Math.log(2.0d);

    public static BigInteger divideRounded(BigInteger numerator, BigInteger denominator, RoundingMode mode) {
        // Scale 0 makes toBigIntegerExact succeed; UNNECESSARY with a remainder, or a zero
        // denominator, throws ArithmeticException.
        return new BigDecimal(numerator).divide(new BigDecimal(denominator), 0, mode).toBigIntegerExact();
    }
}
