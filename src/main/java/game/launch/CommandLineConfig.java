/*
 * Writes a launch command-line file under the app's files directory as lines of the form key or
 * key=value. writeCommandLine first registers the '.' to '^' replacement in the shared static map
 * that escapeValue reads. It then resolves the config directory, creating it if needed, and builds
 * an ordered map whose single entry PlatformFlag holds the escaped package name. Last, mergeConfig
 * reads the existing file into an ordered map, lays the new entries over it and rewrites the whole
 * file.
 */
package game.launch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.context.ContextHolder;

import app.core2.FileUtils;
import app.core2.LogUtils;
import app.core2.Pair2;
import app.core2.ValidationUtils;

public class CommandLineConfig {
    public static final String configSubdir = "UE4Game" + File.separator + "MetaWorldMobile";
    /**
     * Shared by every escapeValue call: each key is a literal substring replaced by its value, and
     * entries with an empty value are skipped. Calling addDefaultReplacements again only
     * overwrites the same key.
     */
    public static final Map<String, String> replacements = new HashMap<>();

    public static Map<String, String> buildConfigMap(Context context) {
        Map<String, String> values = new LinkedHashMap<>();
        String packageName = context.getPackageName();
        LogUtils.info("UE4CommandLineLoader:", "buildConfig", packageName);
        // With the default '.' to '^' entry, a package name such as a.b.c is stored as a^b^c.
        String cmdValue = escapeValue(packageName);
        LogUtils.info("UE4CommandLineLoader:", "buildConfig-value", cmdValue);
        values.put("PlatformFlag", cmdValue);
        return values;
    }

    public static File getConfigDir(Context context) {
        File configDir = new File(context.getFilesDir(), configSubdir);
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        return configDir;
    }

    public static void writeCommandLine(ContextHolder holder) {
        // Must run before buildConfigMap, because escapeValue reads the replacements map; with
        // that map empty the package name would be written unescaped.
        addDefaultReplacements();
        File configDir = getConfigDir(holder.getContext());
        File cmdLineFile = new File(configDir, "UE4CommandLine.txt");
        Map<String, String> configMap = buildConfigMap(holder.getContext());
        mergeConfig(cmdLineFile, configMap);
    }

    public static void addDefaultReplacements() {
        replacements.put(".", "^");
    }

    public static Map<String, String> readConfig(File configFile) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            List<String> text = FileUtils.readLines(configFile);
            for (String line : text) {
                LogUtils.info("UE4CommandLineLoader:", "readConfig-line", line);
                Pair2<String, String> pair = parseLine(line);
                // A later line with the same key replaces the value but keeps the key's first
                // position in the ordered map.
                map.put(pair.first, pair.second);
                LogUtils.info("readConfig", pair.first, pair.second);
            }
        } catch (Throwable e) {
            LogUtils.error("UE4CommandLineLoader:", "readConfig", e.getMessage());
        }
        return map;
    }

    public static String escapeValue(String oriValue) {
        try {
            String value = oriValue;
            for (String s : replacements.keySet()) {
                String replacement = replacements.get(s);
                if (ValidationUtils.isEmpty(replacement)) {
                    continue;
                }
                value = oriValue.replace(s, replacement);
            }
            return value;
        } catch (Throwable e) {
            // On any failure, falls back to applying the default '.' to '^' substitution directly.
            return oriValue.replace(".", "^");
        }
    }

    public static Pair2<String, String> parseLine(String oriLine) {
        // Splits at the first '=' only, so a=b=c gives key a and value b=c; a line without '='
        // becomes a bare key with an empty value.
        if (oriLine.contains("=")) {
            String[] segments = oriLine.split("=", 2);
            return Pair2.of(segments[0], segments[1]);
        }
        return Pair2.of(oriLine, "");
    }

    public static void mergeConfig(File configFile, Map<String, String> values) {
        Map<String, String> existValues = readConfig(configFile);
        // New values replace existing ones with the same key, while all other existing lines keep
        // their original order.
        existValues.putAll(values);
        writeConfig(configFile, existValues);
    }

    public static boolean writeConfig(File configFile, Map<String, String> values) {
        try {
            StringBuilder builder = new StringBuilder();
            for (String key : values.keySet()) {
                // Lines are joined by newlines with no trailing newline.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                // An empty value writes the bare key alone, so flag lines read back by parseLine
                // round-trip unchanged.
                if (ValidationUtils.isEmpty(values.get(key))) {
                    builder.append(key);
                } else {
                    builder.append(key).append("=").append(values.get(key));
                }
            }
            FileUtils.writeText(configFile, builder.toString());
            return true;
        } catch (IOException e) {
            LogUtils.error("UE4CommandLineLoader:", "writeConfig", e);
        }
        return false;
    }
}
