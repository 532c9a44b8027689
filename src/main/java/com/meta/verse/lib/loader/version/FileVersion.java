/*
 * Holds one file entry of an engine version, read from and written back to JSON, with a validity
 * check and a helper that turns a file name into a native library load name.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.ValidationUtils;

public class FileVersion {
    private String name;
    private int priority;
    private Long compressedSize;
    private Long uncompressedSize;
    private String hash;

    /**
     * Missing keys become defaults: empty strings for name and hash, 0 for priority and both
     * sizes, so an entry without uncompressedSize fails check.
     */
    public static FileVersion from(JSONObject json) {
        FileVersion item = new FileVersion();
        item.name = json.optString("name");
        item.priority = json.optInt("priority");
        item.hash = json.optString("hash");
        item.compressedSize = json.optLong("compressedSize");
        item.uncompressedSize = json.optLong("uncompressedSize");

        return item;
    }

    /**
     * True only when check returns without throwing; any throwable gives false.
     */
    public boolean available() {
        try {
            check();
            return true;
        } catch (Throwable error) {
            return false;
        }
    }

    public void check() throws Throwable {
        ValidationUtils.check(!ValidationUtils.isEmpty(name), "FileVersion:name is empty or null");
        ValidationUtils.check(!ValidationUtils.isEmpty(hash), "FileVersion:hash is empty or null");
        // compressedSize is not validated, so a compressed size of 0 passes here.
        ValidationUtils.check(uncompressedSize > 0, "FileVersion:uncompressedSize < 0");
    }

    public Long getCompressedSize() {
        return compressedSize;
    }

    public String getHash() {
        return hash;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Strips a leading lib and a trailing .so, each only if present: libengine.so gives engine,
     * engine.so gives engine, and an empty or null name is returned unchanged.
     */
    public String getSoLoadName() {
        String value = this.name;

        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith("lib")) {
                value = value.substring(3);
            }

            if (value.endsWith(".so")) {
                value = value.substring(0, value.length() - 3);
            }
        }

        return value;
    }

    public Long getUncompressedSize() {
        return uncompressedSize;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("priority", priority);
        json.put("hash", hash);
        json.put("compressedSize", compressedSize);
        json.put("uncompressedSize", uncompressedSize);
        return json;
    }
}
