/*
 * Reads the version manifest packed in the APK assets and returns it as a MetaVerseVersion in one
 * synchronous call. openAsset finds the asset named by the ContextHolder, loadVersionFromAssets
 * decrypts it with KEY into version.temp in the core directory, and parseVersionFile parses that
 * JSON and then deletes the file. Any failure, including a missing asset, is logged and gives null
 * rather than an exception, so callers must check the result.
 */
package app.bellevex;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meta.verse.lib.loader.version.HttpVersion;
import com.meta.verse.lib.loader.version.MetaVerseVersion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.core2.FileUtils;
import app.core2.LoggerFactory;

import storage.StorageKeys;

import app.context.ContextHolder;

import stream.StreamUtils;

public class AssetVersionLoader {
    public static final LoggerFactory.Logger2 LOG = LoggerFactory.createLogger("AssetsDownloader");
    /**
     * Key passed to StreamUtils.decrypt for the version asset; the two downloaders in this package
     * hold the same bytes.
     */
    public static final byte[] KEY = new byte[]{'Y', 'O', 'U', 'R', '_', 'D', 'E', 'C', 'R', 'Y', 'P', 'T', '_', 'K', 'E', 'Y'};

    public static MetaVerseVersion loadVersionFromAssets(ContextHolder context) {
        MetaVerseVersion version = null;
        try (InputStream versionStream = openVersionStream(context)) {
            File versionTempFile = new File(StorageKeys.getCoreDir(context.getContext()), "version.temp");
            // A leftover temp file is removed first, so the exists and length check below reflects
            // only what this decryption wrote.
            if (versionTempFile.exists()) {
                versionTempFile.delete();
            }
            StreamUtils.decrypt(versionStream, versionTempFile, KEY);
            LOG.info("decodeVersion", versionTempFile.getAbsolutePath());
            // An absent or empty output leaves version null instead of handing empty text to the
            // JSON parser.
            if (versionTempFile.exists() && versionTempFile.length() > 0) {
                version = parseVersionFile(versionTempFile);
            }
        } catch (Throwable e) {
            LOG.error("decodeVersion", e);
        }
        return version;
    }

    public static InputStream openVersionStream(ContextHolder context) throws IOException {
        return openAsset(context.getContext(), context.getVersionFileName());
    }

    public static InputStream openAsset(Context context, String name) throws IOException {
        AssetManager assets = context.getAssets();
        // Only the assets root is listed, so a name that includes a subdirectory never matches and
        // ends in the FileNotFoundException below.
        String[] list = assets.list("");
        if (list != null && list.length > 0) {
            for (String item : list) {
                if (TextUtils.equals(item, name)) {
                    return assets.open(name);
                }
            }
        }
        throw new FileNotFoundException(name + " not found from assets!");
    }

    public static MetaVerseVersion parseVersionFile(File file) throws IOException {
        MetaVerseVersion version = HttpVersion.fromJson(FileUtils.readText(file)).getData();
        // The delete runs only after a successful parse; if readText or fromJson throws, the file
        // stays until the next load clears it.
        file.delete();
        return version;
    }
}
