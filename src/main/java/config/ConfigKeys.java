package config;

/** Names of the files the MW core keeps its version state in, by index. */
public class ConfigKeys {
    private static final String[] KEYS = {"version.remote", "version.used"};

    public static String get(int index) {
        return KEYS[index];
    }
}
