/*
 * Collects a patch's add, update and delete lists between an old and a new md5, plus timing values
 * for each patch stage that callers set and read back.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import java.util.ArrayList;

public class PatchVersion {
    private String oldMd5;
    private String newMd5;
    private ArrayList<PatchAddItem> adds;
    private ArrayList<PatchUpdateItem> updates;
    private ArrayList<PatchDeleteItem> deletes;

    /**
     * Filled only through the setters below; nothing here computes them, and they stay 0 until
     * set.
     */
    private long requestIndexCostTime;
    private long checkCostTime;
    private long downloadCostTime;
    private long patchCostTime;
    private long unzipCostTime;

    public boolean available() {
        // Both md5 values must be present and at least one list non-empty: oldMd5 a, newMd5 b,
        // adds empty, deletes null and one update gives true, while all three lists empty gives
        // false.
        if (TextUtils.isEmpty(newMd5)) {
            return false;
        }

        if (TextUtils.isEmpty(oldMd5)) {
            return false;
        }

        return hasAdd() || hasDelete() || hasUpdate();
    }

    /**
     * The list getters may return null when a list was never set; hasAdd, hasDelete and hasUpdate
     * treat null the same as empty.
     */
    public ArrayList<PatchAddItem> getAdds() {
        return adds;
    }

    public long getCheckCostTime() {
        return checkCostTime;
    }

    public ArrayList<PatchDeleteItem> getDeletes() {
        return deletes;
    }

    public long getDownloadCostTime() {
        return downloadCostTime;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public String getOldMd5() {
        return oldMd5;
    }

    public long getPatchCostTime() {
        return patchCostTime;
    }

    public long getRequestIndexCostTime() {
        return requestIndexCostTime;
    }

    public long getUnzipCostTime() {
        return unzipCostTime;
    }

    public ArrayList<PatchUpdateItem> getUpdates() {
        return updates;
    }

    public boolean hasAdd() {
        return this.adds != null && !this.adds.isEmpty();
    }

    public boolean hasDelete() {
        return this.deletes != null && !this.deletes.isEmpty();
    }

    public boolean hasUpdate() {
        return this.updates != null && !this.updates.isEmpty();
    }

    public void setCheckCostTime(long time) {
        this.checkCostTime = time;
    }

    public void setDownloadCostTime(long downloadCostTime) {
        this.downloadCostTime = downloadCostTime;
    }

    public void setPatchCostTime(long patchCostTime) {
        this.patchCostTime = patchCostTime;
    }

    public void setRequestIndexCostTime(long requestIndexCostTime) {
        this.requestIndexCostTime = requestIndexCostTime;
    }

    public void setUnzipCostTime(long unzipCostTime) {
        this.unzipCostTime = unzipCostTime;
    }
}
