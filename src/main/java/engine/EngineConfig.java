package engine;

import java.util.Collections;
import java.util.Map;

/**
 * Settings of the MW core, from the map the host gives MetaVerseCore.initialize (keys as the host
 * writes them). Before that every flag is off.
 */
public final class EngineConfig {
    private static volatile Map<String, Object> settings = Collections.emptyMap();

    private EngineConfig() {
    }

    public static void apply(Map<String, Object> values) {
        settings = values == null ? Collections.<String, Object>emptyMap() : values;
    }

    private static boolean flag(String key) {
        Object value = settings.get(key);
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    public static boolean isDebugMode() { return flag("debug"); }
    public static boolean isTestMode() { return flag("testMode"); }
    public static boolean isEnabled() { return flag("logEnabled"); }
    public static boolean isCommitIdRequired() { return flag("commitIdRequired"); }
    public static boolean isSplitEngineDisabled() { return flag("splitEngineDisabled"); }
    public static boolean isLegacyEngine() { return flag("legacyEngine"); }
    public static boolean isI18nVersion() { return flag("i18n"); }

    /** Leaving a game finishes its activity, keeping its task, unless told to remove the task. */
    public static boolean shouldFinishActivity() { return !flag("removeTaskOnQuit"); }

    public static int getVersionCode() {
        Object value = settings.get("versionCode");
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
