/*
 * Converts counts of binary byte units to bytes and reports free space on the data partition,
 * returning -1 when the query fails.
 */
package app.core2;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

    /**
     * Example: bytesOf(3, ByteUnit.MB) = 3 × 1048576 = 3145728; the product is not range-checked
     * and wraps past Long.MAX_VALUE.
     */
    public static long bytesOf(long unitCount, ByteUnit unit) {
        return unitCount * unit.getBytes();
    }

    public static long getAvailableStorage() {
        try {
            StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
            return stats.getAvailableBytes();
        } catch (Throwable e) {

        }
        return -1;
    }

    /**
     * Each unit is 1024 times the previous one, so TB is 2^40 bytes; a constant can use an earlier
     * one because the earlier one is created first.
     */
    public enum ByteUnit {
        BYTE(1),
        KB(BYTE.getBytes() * 1024),
        MB(KB.getBytes() * 1024),
        GB(MB.getBytes() * 1024),
        TB(GB.getBytes() * 1024),
        ;

        public final long bytes;

        ByteUnit(long bytes) {
            this.bytes = bytes;
        }

        public long getBytes() {
            return bytes;
        }
    }

}
