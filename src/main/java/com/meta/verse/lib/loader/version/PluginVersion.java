package com.meta.verse.lib.loader.version;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core2.ValidationUtils;

/** One plugin of an engine version: its name and the files it is made of. */
public class PluginVersion {
    private String name;
    private String download;
    private String hash;
    private long compressedSize;
    /** The patch from the engine version installed before, when the server offers one. */
    private PatchInfo patch;
    private final List<FileVersion> files = new ArrayList<>();

    public static PluginVersion from(JSONObject json) throws Exception {
        PluginVersion item = new PluginVersion();
        item.name = json.optString("name");
        item.download = json.optString("download");
        item.hash = json.optString("hash");
        item.compressedSize = json.optLong("compressedSize");
        item.patch = PatchInfo.from(json.optJSONObject("patch"));
        JSONArray array = json.optJSONArray("files");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                item.files.add(FileVersion.from(array.getJSONObject(i)));
            }
        }
        return item;
    }

    public void check() throws Throwable {
        ValidationUtils.check(!ValidationUtils.isEmpty(name), "PluginVersion:name is empty or null");
        ValidationUtils.check(!files.isEmpty(), "PluginVersion:files is empty");
        for (FileVersion file : files) {
            file.check();
        }
    }

    public JSONObject toJsonObject() throws Exception {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("download", download);
        json.put("hash", hash);
        json.put("compressedSize", compressedSize);
        if (patch != null) {
            json.put("patch", patch.toJsonObject());
        }
        JSONArray array = new JSONArray();
        for (FileVersion file : files) {
            array.put(file.toJsonObject());
        }
        json.put("files", array);
        return json;
    }

    public String getName() {
        return name;
    }

    public List<FileVersion> getFiles() {
        return files;
    }

    public String getDownload() {
        return download;
    }

    public String getHash() {
        return hash;
    }

    public PatchInfo getPatch() {
        return patch;
    }

    public long getCompressedSize() {
        return compressedSize;
    }
}
