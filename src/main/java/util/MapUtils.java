package util;

import java.util.Map;

/**
 * Typed reads from maps that came from JSON or headers, each with a default for a missing key.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * The value under key, read as the default's type: numbers convert between their kinds and
     * any value reads as a String; a missing key, or a value of another kind, gives the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Map<String, ?> map, String key, T defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value == null) return defaultValue;
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) return (T) value;
        if (defaultValue instanceof String) return (T) String.valueOf(value);
        if (value instanceof Number) {
            Number number = (Number) value;
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(number.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(number.longValue());
            if (defaultValue instanceof Double) return (T) Double.valueOf(number.doubleValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(number.floatValue());
        }
        return defaultValue;
    }

    public static <T> T getValue(Map<String, ?> map, String key, T defaultValue) {
        return get(map, key, defaultValue);
    }

    public static <T> T getOrDefault(Map<String, ?> map, String key, T defaultValue) {
        return get(map, key, defaultValue);
    }

    public static String getString(Map<String, ?> map, String key, String defaultValue) {
        return get(map, key, defaultValue);
    }

    public static String optString(Map<String, ?> map, String key, String defaultValue) {
        return get(map, key, defaultValue);
    }

    public static String getStringValue(Map<String, ?> map, String key, String defaultValue) {
        return get(map, key, defaultValue);
    }
}
