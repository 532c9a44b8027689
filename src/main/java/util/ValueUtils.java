package util;

/** Reads option values that may come as strings or any kind of number. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean getBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof String) return Boolean.parseBoolean((String) value);
        return defaultValue;
    }

    public static int getInt(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(Object value, long defaultValue) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? defaultValue : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
