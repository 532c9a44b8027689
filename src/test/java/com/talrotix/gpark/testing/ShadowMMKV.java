package com.talrotix.gpark.testing;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test-side fake of MMKV's native layer: MMKV's .so can't load under Robolectric, so its native
 * calls keep each MMKV file's values in memory, by the file's id. MMKV's own Java code above the
 * native layer runs as it is. Registered for all tests in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Long> handles = new ConcurrentHashMap<>();
    private static final Map<Long, Map<String, Object>> files = new ConcurrentHashMap<>();
    private static final Map<Long, String> ids = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    @RealObject
    private MMKV realMMKV;

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    private static long handleOf(String mmapID) {
        return handles.computeIfAbsent(mmapID, id -> {
            long handle = nextHandle.getAndIncrement();
            files.put(handle, new ConcurrentHashMap<>());
            ids.put(handle, id);
            return handle;
        });
    }

    private static Map<String, Object> file(long handle) {
        Map<String, Object> map = files.get(handle);
        if (map == null) throw new IllegalStateException("no MMKV file for handle " + handle);
        return map;
    }

    private long handle() {
        return ReflectionHelpers.getField(realMMKV, "nativeHandle");
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return handleOf(rootPath == null ? mmapID : rootPath + "/" + mmapID);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return handleOf(mmapID);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleOf("mmkv.default");
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected String mmapID() {
        return ids.get(handle());
    }

    private static boolean put(long handle, String key, Object value) {
        if (value == null) file(handle).remove(key); else file(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue, Class<T> type) {
        Object value = file(handle).get(key);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean encodeBool_2(long h, String k, boolean v, int e) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d, Boolean.class); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected boolean encodeInt_2(long h, String k, int v, int e) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, d, Integer.class); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected boolean encodeLong_2(long h, String k, long v, int e) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, d, Long.class); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected boolean encodeFloat_2(long h, String k, float v, int e) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, d, Float.class); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected boolean encodeDouble_2(long h, String k, double v, int e) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, d, Double.class); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected boolean encodeString_2(long h, String k, String v, int e) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d, String.class); }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected boolean encodeBytes_2(long h, String k, byte[] v, int e) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null, byte[].class); }

    @Implementation
    protected boolean encodeSet(long h, String k, String[] v) {
        return put(h, k, v == null ? null : v.clone());
    }

    @Implementation
    protected boolean encodeSet_2(long h, String k, String[] v, int e) {
        return encodeSet(h, k, v);
    }

    @Implementation
    protected String[] decodeStringSet(long h, String k) {
        return get(h, k, null, String[].class);
    }

    @Implementation protected boolean containsKey(long h, String k) { return file(h).containsKey(k); }
    @Implementation protected String[] allKeys(long h, boolean filterExpire) { return file(h).keySet().toArray(new String[0]); }
    @Implementation protected long count(long h, boolean filterExpire) { return file(h).size(); }
    @Implementation protected long totalSize(long h) { return file(h).size(); }
    @Implementation protected long actualSize(long h) { return file(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { file(h).remove(k); }
    @Implementation protected int valueSize(long h, String k, boolean actual) { return file(h).containsKey(k) ? 1 : 0; }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        Map<String, Object> map = file(handle());
        for (String key : keys) map.remove(key);
    }

    @Implementation
    protected void clearAll() {
        file(handle()).clear();
    }

    /** Forgets every MMKV file, for tests that need a clean store. */
    public static void reset() {
        for (Map<String, Object> map : files.values()) map.clear();
    }

    /** The keys of one MMKV file, by its id. */
    public static Set<String> keysOf(String mmapID) {
        Long handle = handles.get(mmapID);
        return handle == null ? new HashSet<>() : new HashSet<>(files.get(handle).keySet());
    }
}
