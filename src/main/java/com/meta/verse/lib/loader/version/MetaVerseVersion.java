/*
 * Describes one engine build: version, abi, timestamp, commit id, encode flag, tag and plugin
 * list, with optional nested force and exclusive versions. from parses JSON and toJson writes it
 * back, and both turn any failure into a fallback value rather than an exception. check holds the
 * validity rules, and available reports whether they all pass, including every plugin's own check.
 */
package com.meta.verse.lib.loader.version;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core2.ValidationUtils;

import engine.EngineConfig;

import util.Attempt;

public class MetaVerseVersion {

    /**
     * Shared fallback; its tag 0, ms 0 and empty plugin list make available false, so callers can
     * test the result with available instead of comparing to null.
     */
    public static MetaVerseVersion EMPTY = new MetaVerseVersion("", "", 0, false, new ArrayList<>(),
        0);

    private String version;
    private String abi;
    private Long ms;
    private String commitId;
    private boolean encode;
    private List<PluginVersion> plugins;
    /**
     * Neither from nor toJson touches forceVersion and exclusiveVersion, so they stay null on
     * objects built through from and are left out of toJson.
     */
    private MetaVerseVersion forceVersion;
    private MetaVerseVersion exclusiveVersion;
    private int tag;

    private MetaVerseVersion(String version, String abi, long ms, boolean encode,
        ArrayList<PluginVersion> plugins, int engineTag) {
        this.version = version;
        this.abi = abi;
        this.ms = ms;
        this.encode = encode;
        this.plugins = plugins;
        this.tag = engineTag;
    }

    public static MetaVerseVersion from(String json) {
        // Any exception inside, from malformed JSON, a bad plugin entry or a missing tag, makes
        // the whole result the shared EMPTY instance.
        return Attempt.of(() -> {
            MetaVerseVersion item = new MetaVerseVersion();
            JSONObject object = new JSONObject(json);
            ArrayList<PluginVersion> plugins = new ArrayList<>();
            JSONArray jsonArray = object.optJSONArray("plugins");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    plugins.add(PluginVersion.from(jsonArray.getJSONObject(i)));
                }
            }
            item.plugins = plugins;
            item.version = object.optString("version");
            item.abi = object.optString("abi");
            item.ms = object.optLong("ms");
            item.encode = object.optBoolean("encode");
            // tag uses getInt, which throws when the key is missing or not convertible to an int,
            // unlike the opt reads around it that fall back to empty, 0 or false.
            item.tag = object.getInt("tag");
            item.commitId = object.optString("commitId");
            return item;
        }).recover(error -> EMPTY);
    }

    public boolean available() {
        try {
            check();
            return true;
        } catch (Throwable error) {
            return false;
        }
    }

    public void check() throws Throwable {
        ValidationUtils.check(!ValidationUtils.isEmpty(version), "MetaVerseVersion:version is empty or null");
        ValidationUtils.check(!ValidationUtils.isEmpty(abi), "MetaVerseVersion:abi is empty or null");

        // commitId is required only when EngineConfig says so; otherwise an empty one passes.
        if (EngineConfig.isCommitIdRequired()) {
            ValidationUtils.check(!ValidationUtils.isEmpty(commitId), "MetaVerseVersion:commitId is empty or null");
        }

        ValidationUtils.check(tag > 0, "MetaVerseVersion:tag <= 0");
        ValidationUtils.check(ms > 0, "MetaVerseVersion:ms <= 0");
        // Plugin checks run only after the list is known non-empty, and the first failing plugin
        // throws out of check.
        ValidationUtils.check(plugins != null && !plugins.isEmpty(), "MetaVerseVersion:plugins is empty or null");

        for (PluginVersion pluginVersion : plugins) {
            pluginVersion.check();
        }
    }

    public String getAbi() {
        return abi;
    }

    public String getCommitId() {
        return commitId;
    }

    public MetaVerseVersion getExclusiveVersion() {
        return exclusiveVersion;
    }

    public MetaVerseVersion getForceVersion() {
        return forceVersion;
    }

    public Long getMs() {
        return ms;
    }

    /**
     * String concatenation turns a null ms into the text null.
     */
    public String getMsStr() {
        return "" + ms;
    }

    public List<PluginVersion> getPlugins() {
        return plugins;
    }

    public int getTag() {
        return tag;
    }

    public String getVersion() {
        return version;
    }

    public boolean hasExclusiveVersion() {
        return exclusiveVersion != null && exclusiveVersion.available();
    }

    public boolean hasForceVersion() {
        return forceVersion != null && forceVersion.available();
    }

    public boolean isEncode() {
        return encode;
    }

    public String toJson() {
        // Any failure, such as a null plugin list, yields an empty string instead of JSON.
        return Attempt.of(() -> {
                JSONObject json = new JSONObject();
                json.put("version", version);
                json.put("ms", ms);
                json.put("encode", encode);
                json.put("abi", abi);
                json.put("tag", tag);
                json.put("commitId", commitId);

                JSONArray jsonArray = new JSONArray();
                for (int i = 0, size = plugins.size(); i < size; i++) {
                    jsonArray.put(i, plugins.get(i).toJsonObject());
                }

                json.put("plugins", jsonArray);
                return json.toString();
            }
        ).recover(error -> "");
    }

    public MetaVerseVersion() {
    }
}
