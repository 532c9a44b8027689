// Stand-in for the engine's Oodle decoder (RAD Game Tools' Oodle, a native library of the engine
// that cannot load here). It unpacks the archive with java.util.zip instead: archives made as
// plain zip come out as they would; an Oodle-compressed archive is reported as failed.
package app.oodle;

import app.bridge.LogSink;
import app.bridge.OodleCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class OodleUnzip {
    private static volatile LogSink logSink;

    private OodleUnzip() {
    }

    public static void setLogSink(LogSink sink) {
        logSink = sink;
    }

    public static void unzip(String source, String dest, OodleCallback callback) {
        boolean ok = true;
        try (ZipFile zip = new ZipFile(source)) {
            File root = new File(dest).getCanonicalFile();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath())) continue;
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            ok = false;
            LogSink sink = logSink;
            if (sink != null) sink.log(6, "unzip failed: " + e);
        }
        callback.onFinish(ok);
    }
}
