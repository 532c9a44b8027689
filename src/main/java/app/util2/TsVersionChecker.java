/*
 * Compares two dotted four-part version strings. parseVersion trims each segment to its digits and
 * packs the segments into one number, 8 bits each. checkVersion then keeps only the first two
 * segments of each. It reports compatibility when the required version is not newer than the
 * current one.
 */
package app.util2;

import app.logging.Logger2;

public class TsVersionChecker {
    public static Boolean checkVersion(String tsVersion, String currVersion){
        long currValue = parseVersion(currVersion);
        long tsValue = parseVersion(tsVersion);

        if (currValue == -1L || tsValue == -1L) {
            // 版本号无法解析时视为兼容
            return true;
        }

        currValue = (currValue >> 16) & 0xffffffffL;
        tsValue = (tsValue >> 16) & 0xffffffffL;

        Logger2.tag("TsEngineVersionCheck").info("currVersion: " + currVersion + "==>" + currValue
                + " ||| tsVersion: " + tsVersion + "==>" + tsValue);

        return tsValue <= currValue;
    }

    /**
     * Trims non-digit characters from both ends of one segment and accepts only results from 0 to
     * 255, which fit the 8 bits each segment gets.
     */
    public static String extractVersionNumber(String s) {
        int fromIndex = s.length();
        int toIndex = 0;
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final char c = chars[i];
            if (c >= '0' && c <= '9') {
                // toIndex ends at the first digit and fromIndex one past the last; with no digits
                // they stay 0 and the full length, so the whole segment is parsed and fails.
                toIndex = i;
                break;
            }
        }
        for (int i = chars.length - 1; i >= 0; --i) {
            final char c = chars[i];
            if (c >= '0' && c <= '9') {
                fromIndex = i + 1;
                break;
            }
        }
        // Examples: "r5" gives "5"; "12-beta3" keeps its inner "-beta" and fails to parse; "300"
        // is out of range; the last two return null.
        String ret = s.substring(toIndex, fromIndex);
        try {
            int result = Integer.parseInt(ret);
            if (result < 0 || result > 255) {
                return null;
            }
            return ret;
        } catch (RuntimeException ignore) {
            return null;
        }
    }

    public static long parseVersion(String s) {
        // 将 A.B.C.D 形式的版本号转换为数值
        String[] segs = s.split("[.]");
        if (segs.length < 4) {
            Logger2.warn("format error: %s", s);
            return -1;
        }

        long value = 0;
        int offset = 24;
        for (int i = 0; i < 4; ++i, offset -= 8) {
            String seg = extractVersionNumber(segs[i]);
            if (seg == null) {
                Logger2.warn("format error: %s", s);
                return -1;
            }
            // Segments land at bits 24, 16, 8 and 0 from left to right.
            value |= Long.parseLong(seg) << offset;
        }

        return value;
    }
}
