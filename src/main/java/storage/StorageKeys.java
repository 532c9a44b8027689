/*
 * Builds storage key strings that embed a numeric mode and returns two directories under the app's
 * private data directory, creating them on first use. Each key method formats its own fixed
 * pattern with the default locale, so mode 2 gives ab.2.version from abVersionKey.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class StorageKeys {

    public static String abVersionKey(int mode) {
        return String.format(Locale.getDefault(), "ab.%d.version", mode);
    }

    public static String asyncLoadVersionKey(int mode) {
        return String.format(Locale.getDefault(), "async.load.%d.version", mode);
    }

    public static String currentVersionKey(int mode) {
        return String.format(Locale.getDefault(), "current.%d.version", mode);
    }

    /**
     * Places the mode before the file name, so mode 1 and file x give flag.1.cof.x; a null file
     * becomes the text null.
     */
    public static String flagCofKey(int mode, String file) {
        return String.format(Locale.getDefault(), "flag.%d.cof.%s", mode, file);
    }

    public static String lastHostEnvKey(int mode) {
        return String.format(Locale.getDefault(), "last.%d.host.env", mode);
    }

    /**
     * mkdirs runs only when the directory is absent, and the File is returned whether or not
     * creation succeeds.
     */
    public static File getCoreDir(Context context) {
        File file = new File(context.getApplicationInfo().dataDir,
                "meta.verse.core"
        );
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getApiDir(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir,
                "p4n.c2e.v0"
        );
        // mkdirs also creates the intermediate directory, so the fixed-named parent needs no
        // separate check.
        File apiDir = new File(dir, "a01.x4i.p2h.api");
        if (!apiDir.exists()) {
            apiDir.mkdirs();
        }
        return apiDir;
    }

    public static String ugcLoadVersionKey(int mode) {
        return String.format(Locale.getDefault(), "ugc.load.%d.version", mode);
    }

    public static String updateVersionKey(int mode) {
        return String.format(Locale.getDefault(), "update.%d.version", mode);
    }
}
