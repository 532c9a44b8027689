package util;

import java.util.Map;

/** Typed reads from loosely typed maps (parsed JSON, bundles of options). */
public final class MapUtils {
    private MapUtils() {
    }

    /** The value under key if it is of the default's type, else the default. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Map<String, ?> map, String key, T defaultValue) {
        if (map == null) return defaultValue;
        Object value = map.get(key);
        if (value == null) return defaultValue;
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) return (T) value;
        if (defaultValue instanceof String) return (T) String.valueOf(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defaultValue instanceof Double) return (T) Double.valueOf(n.doubleValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
        }
        return defaultValue;
    }

    public static <T> T get(Map<String, ?> map, String key, T defaultValue) {
        return getValue(map, key, defaultValue);
    }

    public static <T> T getOrDefault(Map<String, ?> map, String key, T defaultValue) {
        return getValue(map, key, defaultValue);
    }

    public static String getString(Map<String, ?> map, String key, String defaultValue) {
        return getValue(map, key, defaultValue);
    }

    public static String getStringValue(Map<String, ?> map, String key, String defaultValue) {
        return getValue(map, key, defaultValue);
    }

    public static String optString(Map<String, ?> map, String key, String defaultValue) {
        return getValue(map, key, defaultValue);
    }

    public static String optString(Map<String, ?> map, String key) {
        return getValue(map, key, "");
    }
}
