package app.context;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;

import java.util.Collections;
import java.util.Map;

import app.core2.ProcessUtils;
import engine.EngineConfig;

/**
 * The application context the MW core was initialized with, and its settings (the map the host
 * passed to MetaVerseCore.initialize).
 */
public class ContextHolder {
    private final Context context;
    private final Map<String, Object> config;

    public ContextHolder(Context context, Map<String, Object> config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config == null ? Collections.emptyMap() : config;
        EngineConfig.apply(this.config);
    }

    public static ContextHolder of(Context context, Map<String, Object> config) {
        return new ContextHolder(context, config);
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getSettings() {
        return config;
    }

    /** Timing settings of the engine loader. */
    public class Config {
        /** How long loading waits for the host to finish starting up, in ms. */
        public long getInitTimeout() {
            Object value = config.get("initTimeout");
            return value instanceof Number ? ((Number) value).longValue() : 10_000L;
        }
    }

    public Config getConfig() {
        return new Config();
    }

    public AssetManager getAssets() {
        return context.getAssets();
    }

    /** The folder engine versions are installed in, one sub-folder each. */
    public String getEngineDir() {
        return new File(context.getFilesDir(), "mw/engine").getPath();
    }

    /** The engine archive shipped inside the app (an asset), its version file and split info. */
    public String getEngineFileName() {
        return getConfig("engineFileName", "mw_engine.zip");
    }

    public String getVersionFileName() {
        return getConfig("versionFileName", "mw_engine_version");
    }

    public String getSplitInfoFileName() {
        return getConfig("splitInfoFileName", "mw_engine_split");
    }

    /** How the engine archive is packed: "zip" or "oodle_chunk". */
    public String getEngineFormat() {
        return getConfig("engineFormat", "zip");
    }

    /** The version of the engine shipped inside the app. */
    public String getVersionName() {
        return getConfig("engineVersion", "");
    }

    public String getAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key, T defaultValue) {
        Object value = config.get(key);
        try {
            if (value != null && defaultValue != null && !defaultValue.getClass().isInstance(value)) {
                return defaultValue;
            }
            return value == null ? defaultValue : (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean isDebug() {
        return Boolean.TRUE.equals(config.get("debug"));
    }

    public String getProcessName() {
        return ProcessUtils.getProcessName(context);
    }
}
