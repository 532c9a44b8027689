/*
 * Converts bytes to a hex string, two digits per byte, in uppercase by default.
 */
package app.core2;

public class HexUtils {

	public static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
	public static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

	public static String toHex(byte[] bytes) {
		return toHexWithCase(bytes, false);
	}

	public static String toHexWithCase(byte[] bytes, boolean lowerCase) {
		final char[] symbols = lowerCase ? HEX_LOWER : HEX_UPPER;
		final char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			final int index = i * 2;
			// Masking with 0xFF stops sign extension, so byte -1 becomes 255 and yields "FF" (or
			// "ff"), while 0x0A yields "0A".
			final int v = bytes[i] & 0xFF;
			out[index] = symbols[v >> 4 & 0x0F];
			out[index + 1] = symbols[v & 0x0F];
		}
		return new String(out);
	}

}
