package stream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the engine's encrypted files (AES with the app's engine key) into plain files. */
public final class StreamUtils {
    public interface DecodeCallback {
        void onProgress(Long total, Long current);

        void onComplete(File targetFile, Throwable error);
    }

    private StreamUtils() {
    }

    private static Cipher cipher(byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    /** Decrypts input into target, reporting progress against the encrypted size. */
    public static void decryptStream(InputStream input, File target, byte[] key, DecodeCallback progress) throws Exception {
        long total = Math.max(1, input.available());
        long[] read = {0};
        InputStream counting = new java.io.FilterInputStream(input) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n > 0) {
                    read[0] += n;
                    if (progress != null) progress.onProgress(total, Math.min(read[0], total));
                }
                return n;
            }
        };
        try (InputStream in = new CipherInputStream(counting, cipher(key));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void decrypt(InputStream input, File target, byte[] key) throws Exception {
        decryptStream(input, target, key, null);
    }

    public static void decryptWithCallback(InputStream input, File target, byte[] key, DecodeCallback callback) {
        try {
            decryptStream(input, target, key, callback);
            callback.onComplete(target, null);
        } catch (Throwable t) {
            target.delete();
            callback.onComplete(null, t);
        }
    }

    public static void decryptToFile(InputStream input, File target, byte[] key, DecodeCallback callback) {
        decryptWithCallback(input, target, key, callback);
    }
}
