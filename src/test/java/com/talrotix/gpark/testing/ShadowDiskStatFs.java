package com.talrotix.gpark.testing;

import android.os.StatFs;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side StatFs: reports the space of the disk the tests run on. Robolectric's own StatFs
 * reports an empty disk unless told otherwise, and the start stops on a nearly full disk
 * (app/startup3 checkLowStorageSpace). Registered for all tests in robolectric.properties.
 */
@Implements(StatFs.class)
public class ShadowDiskStatFs {
    private static final int BLOCK_SIZE = 4096;
    /** When not negative, the bytes every disk reports available (a test of a nearly full disk sets it, and unsets it after). */
    public static long usableBytes = -1;
    private File path;

    @Implementation
    protected void __constructor__(String path) {
        restat(path);
    }

    @Implementation
    protected void restat(String path) {
        this.path = new File(path);
    }

    @Implementation
    protected int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Implementation
    protected long getBlockSizeLong() {
        return BLOCK_SIZE;
    }

    @Implementation
    protected int getBlockCount() {
        return (int) Math.min(Integer.MAX_VALUE, getBlockCountLong());
    }

    @Implementation
    protected long getBlockCountLong() {
        return path.getTotalSpace() / BLOCK_SIZE;
    }

    @Implementation
    protected int getFreeBlocks() {
        return (int) Math.min(Integer.MAX_VALUE, getFreeBlocksLong());
    }

    @Implementation
    protected long getFreeBlocksLong() {
        return path.getFreeSpace() / BLOCK_SIZE;
    }

    @Implementation
    protected int getAvailableBlocks() {
        return (int) Math.min(Integer.MAX_VALUE, getAvailableBlocksLong());
    }

    @Implementation
    protected long getAvailableBlocksLong() {
        return getAvailableBytes() / BLOCK_SIZE;
    }

    @Implementation
    protected long getAvailableBytes() {
        return usableBytes >= 0 ? usableBytes : path.getUsableSpace();
    }

    @Implementation
    protected long getFreeBytes() {
        return path.getFreeSpace();
    }

    @Implementation
    protected long getTotalBytes() {
        return path.getTotalSpace();
    }
}
