/*
 * Int arithmetic helpers: a power-of-two test, log2 and division under any RoundingMode, and
 * addition and multiplication that reject overflow, with failures raised through IntMathChecks.
 */
package app.math;

import java.math.RoundingMode;

import app.base.Preconditions2;

import app.primitives.IntCasts;

public final class IntMath {
    public static final byte[] maxLog10Digits = {9, 9, 9, 8, 8, 8, 7, 7, 7, 6, 6, 6, 6, 5, 5, 5, 4, 4, 4, 3, 3, 3, 3, 2, 2, 2, 1, 1, 1, 0, 0, 0, 0};
    public static final int[] powersOf10 = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};
    public static final int[] halfPowersOf10 = {3, 31, 316, 3162, 31622, 316227, 3162277, 31622776, 316227766, Integer.MAX_VALUE};
    public static final int[] factorials = {1, 1, 2, 6, 24, 120, 720, 5040, 40320, 362880, 3628800, 39916800, 479001600};
    public static int[] biggestBinomials = {Integer.MAX_VALUE, Integer.MAX_VALUE, 65536, 2345, 477, 193, 110, 75, 58, 49, 43, 39, 37, 35, 34, 34, 33};

    public static boolean isPowerOfTwo(int x) {
        // x & (x - 1) clears the lowest set bit, so it is 0 only for a single bit: 8 & 7 = 0, 6 &
        // 5 = 4. x > 0 rules out 0 and Integer.MIN_VALUE.
        return x > 0 & (x & (x - 1)) == 0;
    }

    @SuppressWarnings("fallthrough")
    public static int log2(int x, RoundingMode mode) {
        // Zero or negative x throws IllegalArgumentException before the mode is looked at.
        IntMathChecks.checkPositive("x", x);
        switch (mode) {
            case UNNECESSARY:
                IntMathChecks.checkNoRounding(isPowerOfTwo(x));
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // x=5: x-1=4 has 29 leading zeros, giving 3; x=4: 3 has 30, giving 2; x=1: 0 has
                // 32, giving 0.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // x=5: 29 leading zeros, floor 2, threshold 5; 5 is not below 5, so 2. x=6 is
                // above 5, so 3.
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                // -1257966797 is 0xB504F333, the unsigned bits of 2^31 * sqrt(2)
                return (31 - leadingZeros) + lessThanBranchFree(-1257966797 >>> leadingZeros, x);
            default:
                throw new AssertionError();
        }
        // Floor of log2, also reached by UNNECESSARY once x is known to be a power of two.
        return 31 - Integer.numberOfLeadingZeros(x);
    }

    @SuppressWarnings("fallthrough")
    public static int divide(int p, int q, RoundingMode mode) {
        Preconditions2.checkNotNull(mode);
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so div is already the DOWN result and rem has the
        // sign of p.
        int div = p / q;
        int rem = p - (q * div);
        if (rem == 0) {
            return div;
        }
        // (p ^ q) >> 31 is 0 for like signs and -1 otherwise; OR with 1 gives +1 or -1, the
        // direction away from zero.
        int signum = 1 | ((p ^ q) >> 31);
        switch (mode) {
            case UNNECESSARY:
                // rem is nonzero here, so this check always throws.
                IntMathChecks.checkNoRounding(rem == 0);
                return div;
            case DOWN:
                return div;
            case FLOOR:
                // -7/2: div=-3, signum=-1, FLOOR gives -4; a positive quotient truncated is
                // already the floor.
                if (signum >= 0) {
                    return div;
                } else {
                    return div + signum;
                }
            case UP:
                // UP leaves the switch to return div + signum, away from zero.
                break;
            case CEILING:
                if (signum <= 0) {
                    return div;
                }
                return div + signum;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int absRem = Math.abs(rem);
                // Equals 2|rem| - |q|: negative below half, zero at exactly half. 7/2: rem 1, 1 -
                // 1 = 0, a tie.
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                if (cmpRemToHalfDivisor == 0) {
                    boolean increment = mode == RoundingMode.HALF_UP;
                    // Tie for 7/2: div=3 is odd, so HALF_EVEN gives 4; HALF_DOWN keeps 3.
                    if (mode == RoundingMode.HALF_EVEN & ((div & 1) != 0)) {
                        increment = true;
                    }
                    if (increment) {
                        return div + signum;
                    }
                    return div;
                } else if (cmpRemToHalfDivisor <= 0) {
                    return div;
                } else {
                    return div + signum;
                }
            default:
                throw new AssertionError();
        }
        return div + signum;
    }

    public static int checkedAdd(int a, int b) {
        // The long sum is exact; casting back changes it only on overflow, e.g. Integer.MAX_VALUE
        // + 1.
        long result = ((long) a) + ((long) b);
        int intResult = (int) result;
        IntMathChecks.checkNoOverflow(result == ((long) intResult), "checkedAdd", a, b);
        return intResult;
    }

    public static int checkedMultiply(int a, int b) {
        // A product of two ints always fits in a long, so the range check is left to
        // IntCasts.checkedToInt.
        return IntCasts.checkedToInt(((long) a) * ((long) b));
    }

    // 1 if x - y is negative, else 0
    public static int lessThanBranchFree(int x, int y) {
        // The sign bit of x - y with wraparound, so it matches x < y only when the subtraction
        // does not overflow; log2 passes two positive values.
        return ~~(x - y) >>> 31;
    }
}
