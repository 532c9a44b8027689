/*
 * Names a digest algorithm, records it in a shared set, and hashes files through the inherited
 * Digests helpers as lowercase hex.
 */
package digest;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 摘要算法
 */
public class Algorithm extends Algorithms.Digests {

  public static final Set<Algorithm> INSTANCES = new HashSet<Algorithm>();

  /**
   * 名称
   */
  public final String name;
  /**
   * 十六进制摘要字符串的长度
   */
  public final int digestLength;

  public Algorithm(String name) {
    INSTANCES.add(this);
    this.name = name;
    final String foo = "1";
    // Hashing a one-character sample gives the hex length, which is twice the digest's byte count:
    // MD5's 16 bytes give 32.
    this.digestLength = Algorithms.Digests.hashStringHex(name, foo, true).length();
  }

  /**
   * 对指定文件生成摘要
   */
  public String hashFile(File file) {
    return Algorithms.Digests.hashFileHex(this.name, file, true);
  }
}
