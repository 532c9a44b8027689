/*
 * Turns an Android Bundle into a compact string and back. On encode, toDataList flattens each
 * entry into a SerializableData record tagged with a type code. Gson turns the list into JSON,
 * which is gzipped as UTF-8 and Base64-encoded. decodeBundle undoes those steps, and jsonToBundle
 * rebuilds the Bundle by switching on each record's code. A nested Bundle is stored as its own
 * JSON string and handled recursively; any other Serializable value is stored as Gson JSON plus
 * its class name, which is resolved by reflection on decode.
 */
package com.talrotix.gpark.function.deeplink;

import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Keep;

import app.util2.GsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class BundleConverter {

    /**
     * Primitive and boxed classes share a code because Bundle.get returns boxed values, so
     * toDataList's lookup always hits the boxed class. Code 11, for generic Serializable values,
     * is assigned in code rather than listed here.
     */
    public static final HashMap<Class<?>, Integer> typeCodes = new HashMap<>();

    static {
        typeCodes.put(boolean.class, 1); // boolean/Boolean
        typeCodes.put(Boolean.class, 1);
        typeCodes.put(byte.class, 2); // byte/Byte
        typeCodes.put(Byte.class, 2);
        typeCodes.put(short.class, 4); // short/Short
        typeCodes.put(Short.class, 4);
        typeCodes.put(char.class, 3); // char/Character
        typeCodes.put(Character.class, 3);
        typeCodes.put(int.class, 5); // int/Integer
        typeCodes.put(Integer.class, 5);
        typeCodes.put(long.class, 6); // long/Long
        typeCodes.put(Long.class, 6);
        typeCodes.put(float.class, 7); // float/Float
        typeCodes.put(Float.class, 7);
        typeCodes.put(double.class, 8); // double/Double
        typeCodes.put(Double.class, 8);
        typeCodes.put(String.class, 9); // String
        typeCodes.put(Bundle.class, 10); // Bundle
        typeCodes.put(boolean[].class, 13); // boolean[]
        typeCodes.put(byte[].class, 14); // byte[]
        typeCodes.put(char[].class, 15); // char[]
        typeCodes.put(short[].class, 16); // short[]
        typeCodes.put(int[].class, 17); // int[]
        typeCodes.put(long[].class, 18); // long[]
        typeCodes.put(float[].class, 19); // float[]
        typeCodes.put(double[].class, 20); // double[]
        typeCodes.put(String[].class, 21);// String[]
    }

    /**
     * A null list from Gson, as for empty JSON text, yields an empty Bundle. Numeric data comes
     * back as a Number, so each case narrows through Number rather than casting to the exact box.
     * For example, an int 42 is written as 42 and restored by intValue().
     */
    public static Bundle jsonToBundle(String json) {
        Bundle bundle = new Bundle();
        // The anonymous subclass captures the generic element type, so Gson builds
        // SerializableData objects instead of plain maps.
        Type listType = new TypeToken<List<SerializableData>>() {
        }.getType();
        List<SerializableData> list = GsonUtil.INSTANCE.getGson().fromJson(json, listType);
        if (list == null) {
            return bundle;
        }
        for (SerializableData data : list) {
            // Codes come from typeCodes or the 11 set in toDataList. Any code without a case falls
            // to default and the entry is dropped.
            switch (SerializableData.getType(data)) {
                case 1:
                    bundle.putBoolean(SerializableData.getKey(data), (Boolean) SerializableData.getData(data));
                    break;
                case 2:
                    bundle.putByte(SerializableData.getKey(data), ((Number) SerializableData.getData(data)).byteValue());
                    break;
                case 3:
                    // Gson writes a Character as a one-character string.
                    Object c = SerializableData.getData(data);
                    // Also accepts a numeric form and converts it through its int value.
                    bundle.putChar(SerializableData.getKey(data), c instanceof String ? ((String) c).charAt(0) : (char) ((Number) c).intValue());
                    break;
                case 4:
                    bundle.putShort(SerializableData.getKey(data), ((Number) SerializableData.getData(data)).shortValue());
                    break;
                case 5:
                    bundle.putInt(SerializableData.getKey(data), ((Number) SerializableData.getData(data)).intValue());
                    break;
                case 6:
                    bundle.putLong(SerializableData.getKey(data), ((Number) SerializableData.getData(data)).longValue());
                    break;
                case 7:
                    bundle.putFloat(SerializableData.getKey(data), ((Number) SerializableData.getData(data)).floatValue());
                    break;
                case 8:
                    bundle.putDouble(SerializableData.getKey(data), ((Number) SerializableData.getData(data)).doubleValue());
                    break;
                case 9:
                    bundle.putString(SerializableData.getKey(data), (String) SerializableData.getData(data));
                    break;
                case 10:
                    // For code 10, data holds the JSON text of the child's record list written by
                    // toDataList, so it is parsed by recursion.
                    bundle.putBundle(SerializableData.getKey(data), jsonToBundle((String) SerializableData.getData(data)));
                    break;
                case 11:
                    try {
                        // extra carries the class name that toDataList recorded for code-11
                        // entries.
                        Class<?> serializableClass = resolveSerializableClass(SerializableData.getExtra(data));
                        if (serializableClass == null) {
                            // Leaves the switch without adding the key when the class is not a
                            // concrete Serializable.
                            break;
                        }
                        bundle.putSerializable(
                            SerializableData.getKey(data),
                            (Serializable) GsonUtil.INSTANCE.getGson().fromJson(SerializableData.getData(data).toString(),
                                serializableClass));
                    } catch (ClassNotFoundException e) {
                        // unknown class: the entry is skipped
                    }
                    break;
                default:
                    break;
            }
        }
        return bundle;
    }

    private static Class<?> resolveSerializableClass(String className) throws ClassNotFoundException {
        // Passing false loads the class without running its static initializers, using this
        // class's own loader.
        Class<?> clazz = Class.forName(className, false, BundleConverter.class.getClassLoader());
        // Only concrete Serializable classes are accepted: putSerializable needs a Serializable,
        // and Gson cannot build an interface or abstract type.
        if (!Serializable.class.isAssignableFrom(clazz) || clazz.isInterface()
            || java.lang.reflect.Modifier.isAbstract(clazz.getModifiers())) {
            return null;
        }
        return clazz;
    }

    /**
     * Null values are skipped. The lookup uses the exact runtime class, and values that are
     * neither mapped nor Serializable are left out. Order follows the Bundle's key set.
     */
    public static List<SerializableData> toDataList(Bundle bundle) {
        List<SerializableData> list = new ArrayList<>();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            Class<?> classType = value.getClass();
            Integer type = typeCodes.get(classType);
            if (type != null) {
                if (type == 10) {
                    // The child is stored as a JSON string, not a nested object, so jsonToBundle
                    // can cast it to String and recurse.
                    String childJson = GsonUtil.INSTANCE.getGson().toJson(toDataList((Bundle) value));
                    list.add(new SerializableData(key, childJson, type, null));
                } else {
                    list.add(new SerializableData(key, value, type, null));
                }
            } else if (value instanceof Serializable) {
                String data = GsonUtil.INSTANCE.getGson().toJson(value);
                // The value is stored as its own JSON text under code 11, with the runtime class
                // name in extra for reflection on decode.
                list.add(new SerializableData(key, data, 11, classType.getName()));
            }
        }
        return list;
    }

    public static String encodeBundle(Bundle bundle) {
        List<SerializableData> dataList = toDataList(bundle);
        String json = GsonUtil.INSTANCE.getGson().toJson(dataList);
        // Base64.DEFAULT is also the flag decodeBundle decodes with.
        json = Base64.encodeToString(
            compress(json.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        return json;
    }

    /**
     * The try-with-resources closes the gzip stream before toByteArray runs; closing writes the
     * gzip trailer. If writing fails, whatever bytes were produced so far are returned.
     */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (GZIPOutputStream gos = new GZIPOutputStream(os)) {
            gos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return os.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        // Null or empty input returns null, which decodeBundle turns into an empty Bundle.
        if (data == null || data.length == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            // Reads in 256-byte chunks until read returns -1. A read of 0 bytes keeps the loop
            // going.
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error, including input that is not gzip data, yields null rather than a partial
            // result.
            return null;
        }
        return out.toByteArray();
    }

    public static Bundle decodeBundle(String code) {
        byte[] bytes = Base64.decode(code, Base64.DEFAULT);
        bytes = decompress(bytes);
        if (bytes == null) {
            return new Bundle();
        }
        String json = new String(bytes, StandardCharsets.UTF_8);
        return jsonToBundle(json);
    }

    /**
     * Keep preserves the class and its field names through code shrinking, so the JSON keys key,
     * data, type and extra stay stable.
     */
    @Keep
    public static class SerializableData {
        private String key;
        private Object data;
        private int type;
        private String extra;

        /**
         * A no-argument constructor for Gson to build records when deserializing.
         */
        public SerializableData() {

        }

        public SerializableData(String key, Object data, int type, String extra) {
            this.key = key;
            this.data = data;
            this.type = type;
            this.extra = extra;
        }

        /**
         * These accessors are static and take the record as an argument; jsonToBundle reads each
         * field through them.
         */
        public static String getKey(SerializableData data) {
            return data.key;
        }

        public static Object getData(SerializableData data) {
            return data.data;
        }

        public static int getType(SerializableData data) {
            return data.type;
        }

        public static String getExtra(SerializableData data) {
            return data.extra;
        }
    }

}
