/*
 * Extracts native libraries for one ABI from a plugin APK into the plugin directory and records
 * each file name with its absolute path in the static libPaths map. loadPlugin does nothing in the
 * game process. Otherwise it resolves the plugin directory: the single subdirectory of the API
 * directory, or else one named by the timestamp in a c2r JSON file. It then picks the APK there
 * and passes it to extractLibs, which copies matching zip entries through copyStream. It skips
 * entries that would land outside the directory and reuses files already on disk with the right
 * size.
 */
package game.launch;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.ContextHolder;

import app.core2.FileUtils;
import app.core2.LaunchMode;
import app.core2.LogUtils;
import app.core2.ProcessUtils;

import storage.StorageKeys;

public class NativeLibExtractor {
    /**
     * Reused by every copyStream call instead of allocating a buffer per file.
     */
    public static final byte[] copyBuffer = new byte[16 * 1024];
    /**
     * Keyed by bare file name, so libraries with the same name in different folders overwrite one
     * another.
     */
    public static final Map<String, String> libPaths = new HashMap<>();

    public static void copyStream(File outfile, InputStream is) throws IOException {
        try (FileOutputStream os = new FileOutputStream(outfile)) {
            int read;
            while ((read = is.read(copyBuffer)) > 0) {
                os.write(copyBuffer, 0, read);
            }
        } finally {
            // The input stream is closed here even when writing fails; the output stream is closed
            // by try-with-resources.
            if (is != null) {
                is.close();
            }
        }
    }

    public static boolean isApk(File file) {
        return file.getName().endsWith(".apk");
    }

    public static File findApk(File dir) {
        File[] files = dir.listFiles(NativeLibExtractor::isApk);
        // Only an unambiguous single APK is used; with none, several, or an unlistable directory,
        // the fixed fallback name is returned even if no such file exists.
        if (files != null && files.length == 1) {
            return files[0];
        }
        return new File(dir, "p4n.apk");
    }

    public static File getPluginDir(Context context) throws IOException, JSONException {
        File apiDir = StorageKeys.getApiDir(context);
        File[] files = apiDir.listFiles(File::isDirectory);
        // A single subdirectory is taken as the plugin directory; otherwise the timestamp field of
        // c2r names it, and optLong gives 0 when that field is missing.
        if (files != null && files.length == 1) {
            return files[0];
        }
        File regInfo = new File(apiDir, "c2r");
        String json = FileUtils.readText(regInfo);
        JSONObject object = new JSONObject(json);
        long time = object.optLong("timestamp");
        return new File(apiDir, time + "");
    }

    public static void loadPlugin(ContextHolder holder) {
        try {
            // The game process skips plugin loading
            if (ProcessUtils.isProcess(LaunchMode.GAME)) {
                return;
            }
            Context context = holder.getContext();
            File pluginDir = getPluginDir(context);
            if (pluginDir == null) return;
            // Created so findApk can list it even on first use.
            pluginDir.mkdirs();
            LogUtils.info("SoLoader:", "PluginDir:", pluginDir);
            File apkFile = findApk(pluginDir);
            LogUtils.info("SoLoader:", "Plugin:", apkFile);
            extractLibs(holder.getAbi(), apkFile, pluginDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压apk内的so文件
     *
     * @param abi       当前app的abi
     * @param apkFile   apk文件
     * @param outputDir 输出目录
     */
    public static void extractLibs(String abi, File apkFile, File outputDir) {
        try (ZipFile zipFile = new ZipFile(apkFile);) {
            Enumeration zipEntrys = zipFile.entries();
            while (zipEntrys.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zipEntrys.nextElement();
                String entryName = entry.getName();
                if (isLibEntry(abi, entryName)) {
                    // The entry's own path, for example lib/arm64-v8a/libx.so, is kept under
                    // outputDir.
                    File soFile = new File(outputDir, entryName);
                    // Entries whose canonical path falls outside outputDir, such as names
                    // containing '..', are skipped.
                    if (!isInsideDir(outputDir, soFile)) {
                        continue;
                    }
                    // Files already on disk with the entry's size are reused and still registered,
                    // so a repeated launch does not extract them again.
                    if (soFile.exists() && soFile.length() == entry.getSize()) {
                        libPaths.put(soFile.getName(), soFile.getAbsolutePath());
                        continue;
                    }
                    LogUtils.info("SoLoader:", "unzip to :", soFile);
                    File sooutdir = soFile.getParentFile();
                    if (sooutdir != null) {
                        sooutdir.mkdirs();
                    }
                    InputStream soZipInput = zipFile.getInputStream(entry);
                    copyStream(soFile, soZipInput);
                    libPaths.put(soFile.getName(), soFile.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.info("SoLoader:", "zipEntry-error:", e);
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator keeps a base such as /x/plugin from matching a sibling path such
        // as /x/plugin2.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * The character after lib/ and the ABI, at index 4 plus the ABI's length, must be a separator:
     * with abi arm64-v8a that is index 13, so lib/arm64-v8a/libx.so matches but
     * lib/arm64-v8a-x/libx.so does not. Either slash style is accepted in both places.
     */
    public static boolean isLibEntry(String abi, String entryName) {
        return (entryName.startsWith("lib/" + abi) || entryName.startsWith("lib\\" + abi))
                && (entryName.startsWith("/", 4 + abi.length())
                || entryName.startsWith("\\", 4 + abi.length()));
    }
}
