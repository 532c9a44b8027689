/*
 * Turns strings, byte arrays, streams or files into message digests using the named java.security
 * algorithm, and into hex strings through Hex. File hashing opens a stream and feeds it to the
 * stream digester, while string hashing encodes to UTF-8 and digests the bytes. Failures inside
 * the digest and file-reading steps come back as null rather than as an exception, and the hex
 * helpers pass that null straight through.
 */
package digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 提供给外部使用，返回摘要字符串
 */
public class Algorithms {

  /**
   * Creating these constants also adds each one to Algorithm.INSTANCES and hashes a sample to fix
   * its hex length.
   */
  public static final Algorithm MD5 = new Algorithm("MD5");
  public static final Algorithm SHA = new Algorithm("SHA");
  public static final Algorithm SHA1 = new Algorithm("SHA1");
  public static final Algorithm SHA256 = new Algorithm("SHA-256");
  public static final Algorithm SHA512 = new Algorithm("SHA-512");

  public static class Digests {

    public static String hashFileHex(String algorithm, File file, boolean lowercase) {
      final byte[] digest = digestFile(algorithm, file);

      return Hex.encodeHex(digest, lowercase);
    }

    public static String hashStringHex(String algorithm, String data, boolean lowercase) {
      final byte[] digest = digestString(algorithm, data);

      return Hex.encodeHex(digest, lowercase);
    }

    /**
     * 生成文件摘要
     */
    public static byte[] digestFile(String algorithm, File file) {
      InputStream stream = null;
      try {
        stream = new FileInputStream(file);

        return digestStream(algorithm, stream);
      } catch (Throwable e) {
        e.printStackTrace();
      } finally {
        // Runs after either outcome, so an opened stream is closed whether digesting succeeded or
        // threw.
        app.util2.FileUtils.INSTANCE.closeQuietly(stream);
      }

      return null;
    }

    /**
     * 生成文件流摘要
     */
    public static byte[] digestStream(String algorithm, InputStream stream) {
      try {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        // Reads in 16 KiB chunks and updates only with the bytes actually read, so a short final
        // read adds no stale buffer data.
        byte[] buffer = new byte[1024 * 16];
        int read;
        while ((read = stream.read(buffer)) != -1) {
          digest.update(buffer, 0, read);
        }
        return digest.digest();
      } catch (Exception e) {
        // An unknown algorithm name and a read error both yield null here, and encodeHex in
        // hashFileHex then returns null too.
        return null;
      }
    }

    public static byte[] digestString(String algorithm, String data) {
      // Strings are always encoded as UTF-8 before digesting.
      return digestStringWithCharset(algorithm, data, StandardCharsets.UTF_8);
    }

    public static byte[] digestStringWithCharset(
        String algorithm, String data, Charset charset) {
      return digestBytes(algorithm, data.getBytes(charset));
    }

    public static byte[] digestBytes(String algorithm, byte[] data) {
      try {
        return MessageDigest.getInstance(algorithm).digest(data);
      } catch (Throwable e) {
        e.printStackTrace();
      }

      return null;
    }
  }
}
