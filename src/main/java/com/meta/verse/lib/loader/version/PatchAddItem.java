/*
 * Describes one file that a patch adds, with its entry name, md5 and size, plus the extracted file
 * attached later.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import java.io.File;

public class PatchAddItem {
    private String entryName;
    private String md5;
    private long fileSize;
    private transient File newFile; // attached by UnzipPatchStep, not read from the index

    public PatchAddItem() {

    }

    public boolean available() {
        // Needs a non-empty name and md5 and a size above 0; a size of 0 fails.
        return !TextUtils.isEmpty(entryName) && !TextUtils.isEmpty(md5) && fileSize > 0;
    }

    public String getEntryName() {
        return entryName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public File getNewFile() {
        return newFile;
    }

    public void setNewFile(File file) {
        this.newFile = file;
    }
}
