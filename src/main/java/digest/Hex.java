/*
 * Converts a byte array to a hex string, two characters per byte, in lowercase or uppercase.
 */
package digest;

public class Hex {
  public static final char[] UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  public static final char[] LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  public Hex() {
  }

  public static String encodeHex(byte[] data, boolean toLowerCase) {
    if (data == null) {
      return null;
    } else {
      char[] digits = toLowerCase ? LOWER_DIGITS : UPPER_DIGITS;
      char[] out = new char[data.length * 2];

      for(int i = 0; i < data.length; ++i) {
        // Masking before shifting keeps negative bytes in range: byte 0xAB (-85) gives 0xA0 >> 4 =
        // 10 and 0xAB & 15 = 11, so lowercase output is "ab".
        out[i * 2] = digits[(data[i] & 240) >> 4];
        out[i * 2 + 1] = digits[data[i] & 15];
      }

      return new String(out);
    }
  }
}
