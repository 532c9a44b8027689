/*
 * Converts a byte array to hex text, two characters per byte with the high nibble first; null
 * gives null and an empty array gives an empty string.
 */
package hex;

public class HexUtils {
    public static final char[] upperHexDigits = "0123456789ABCDEF".toCharArray();
    public static final char[] lowerHexDigits = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] bytes, boolean isLowerCase) {
        if (bytes == null) return null;
        int len = bytes.length;
        char[] hexChars = isLowerCase ? lowerHexDigits : upperHexDigits;
        char[] hexs = new char[len * 2];
        for (int i = 0; i < len; i++) {
            // Masking with 0xf drops the sign bits from the shift: byte -1 shifts to -1, masks to
            // 15, and becomes F.
            hexs[2 * i] = hexChars[(bytes[i] >> 4) & 0xf];
            hexs[2 * i + 1] = hexChars[bytes[i] & 0xf];
        }

        return new String(hexs);
    }
}
