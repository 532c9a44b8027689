/*
 * Guards for IntMath: each throws when its condition fails. checkNoOverflow and checkNoRounding
 * throw ArithmeticException; checkPositive rejects zero and negatives with
 * IllegalArgumentException and otherwise returns x, so it can be used inline.
 */
package app.math;

public final class IntMathChecks {
    public static void checkNoOverflow(boolean condition, String methodName, int a, int b) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
        }
    }

    public static int checkPositive(String role, int x) {
        if (x <= 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
        }
        return x;
    }

    public static void checkNoRounding(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
