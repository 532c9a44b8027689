/*
 * Describes one file a patch removes, by entry name and md5, with a file attached later through
 * setFile.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import java.io.File;

public class PatchDeleteItem {
    private String entryName;
    private String md5;
    /**
     * Marked transient, so Java serialization skips it.
     */
    private transient File file;

    public PatchDeleteItem() {

    }

    public boolean available() {
        return !TextUtils.isEmpty(entryName) && !TextUtils.isEmpty(md5);
    }

    public String getEntryName() {
        return this.entryName;
    }

    public File getFile() {
        return file;
    }

    public String getMd5() {
        return md5;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
