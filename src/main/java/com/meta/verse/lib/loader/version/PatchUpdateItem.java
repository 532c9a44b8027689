/*
 * Describes one file a patch changes: its entry, the diff entry inside the patch, md5 values,
 * compression and difference type, plus the old and patch files attached later.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import java.io.File;

public class PatchUpdateItem {
    private String entryName;
    private String md5;
    private String differenceType;
    private String compression;
    private long fileSize;
    private String oldMd5;
    private String newMd5;
    private String diffEntryName;
    private transient File oldFile; // attached by PreparePatchStep, not read from the index
    private transient File patchFile; // attached by UnzipPatchStep, not read from the index

    public PatchUpdateItem() {

    }

    public boolean available() {
        // All seven strings must be non-empty and fileSize above 0; one empty field, say
        // compression, makes the whole item unavailable.
        return !TextUtils.isEmpty(entryName)
            && !TextUtils.isEmpty(diffEntryName)
            && !TextUtils.isEmpty(md5)
            && !TextUtils.isEmpty(compression)
            && !TextUtils.isEmpty(differenceType)
            && !TextUtils.isEmpty(newMd5)
            && !TextUtils.isEmpty(oldMd5)
            && fileSize > 0;
    }

    public String getCompression() {
        return compression;
    }

    public String getDiffEntryName() {
        return diffEntryName;
    }

    public String getDifferenceType() {
        return differenceType;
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

    public String getNewMd5() {
        return newMd5;
    }

    public File getOldFile() {
        return oldFile;
    }

    public String getOldMd5() {
        return oldMd5;
    }

    public File getPatchFile() {
        return patchFile;
    }

    public void setOldFile(File oldFile) {
        this.oldFile = oldFile;
    }

    public void setPatchFile(File patchFile) {
        this.patchFile = patchFile;
    }
}
