package stream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Reads or decrypts a stream while reporting how much of it has been consumed. */
public final class StreamProgress {
    public interface Listener {
        void onProgress(Long total, Long consumed);
    }

    /** The key the engine files inside the app are encrypted with (withheld from this source). */
    static final byte[] ENGINE_KEY = {'Y', 'O', 'U', 'R', '_', 'D', 'E', 'C', 'R', 'Y', 'P', 'T', '_', 'K', 'E', 'Y'};

    private StreamProgress() {
    }

    public static String readAll(InputStream input, Listener listener) throws IOException {
        long total = Math.max(1, input.available());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        long consumed = 0;
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            consumed += n;
            listener.onProgress(total, Math.min(consumed, total));
        }
        return out.toString("UTF-8");
    }

    public static void decryptWithProgress(InputStream input, File target, Listener listener) throws Exception {
        StreamUtils.decryptStream(input, target, ENGINE_KEY, new StreamUtils.DecodeCallback() {
            @Override
            public void onProgress(Long total, Long current) {
                listener.onProgress(total, current);
            }

            @Override
            public void onComplete(File targetFile, Throwable error) {
            }
        });
    }
}
