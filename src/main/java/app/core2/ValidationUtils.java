/*
 * Provides null-tolerant string comparison and emptiness tests, plus guards that throw when a
 * condition fails.
 */
package app.core2;

import android.text.TextUtils;

import java.util.Collection;

public class ValidationUtils {

    /**
     * The Exception is constructed on every call, even when expr holds, and is thrown only when
     * expr is false.
     */
    public static void check(boolean expr, String message) throws Throwable {
        checkOrThrow(expr, new Exception(message));
    }

    public static void checkOrThrow(boolean expr, Throwable e) throws Throwable {
        if (!expr) {
            throw e;
        }
    }

    /**
     * Throws with the field name as the message when value is null or "".
     */
    public static void checkNotEmpty(String value, String name) {
        if (isEmpty(value)) {
            throw new IllegalArgumentException(name);
        }
    }

    public static boolean equals(String a, String b) {
        return equals(a, b, false);
    }

    /**
     * With ignoreCase, null never matches, not even null against null; without it,
     * TextUtils.equals treats two nulls as equal. Lower-casing uses the default locale.
     */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (ignoreCase) {
            return (a != null && b != null)
                    && TextUtils.equals(a.toLowerCase(), b.toLowerCase());
        }
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static <T> boolean isEmpty(T[] values) {
        return values == null || values.length <= 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
