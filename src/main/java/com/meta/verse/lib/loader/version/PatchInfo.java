/*
 * Holds where a patch diff and its index are fetched from, with the diff's md5 and size, read from
 * and written back to JSON.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchInfo {
    private String diffUrl;
    private String diffMd5;
    private long diffSize;
    private String indexUrl;

    public PatchInfo() {

    }

    public static PatchInfo from(JSONObject jsonObject) {
        // A null object gives null, not an empty PatchInfo, so callers must check the result for
        // null.
        if (jsonObject == null) {
            return null;
        }
        PatchInfo info = new PatchInfo();
        // Missing keys become empty strings and a size of 0, which available then rejects.
        info.diffUrl = jsonObject.optString("diffUrl");
        info.diffMd5 = jsonObject.optString("diffMd5");
        info.diffSize = jsonObject.optLong("diffSize");
        info.indexUrl = jsonObject.optString("indexUrl");
        return info;
    }

    public boolean available() {
        return !TextUtils.isEmpty(diffUrl)
            && !TextUtils.isEmpty(diffMd5)
            && diffSize > 0
            && !TextUtils.isEmpty(indexUrl);
    }

    public String getDiffMd5() {
        return diffMd5;
    }

    public long getDiffSize() {
        return diffSize;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public JSONObject toJsonObject() throws JSONException {
        // These four guards match available, so the result is null exactly when available is
        // false; a diffSize of 0 alone gives null.
        if (TextUtils.isEmpty(diffUrl)) {
            return null;
        }

        if (TextUtils.isEmpty(diffMd5)) {
            return null;
        }

        if (diffSize <= 0) {
            return null;
        }

        if (TextUtils.isEmpty(indexUrl)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("diffUrl", diffUrl);
        jsonObject.put("diffMd5", diffMd5);
        jsonObject.put("diffSize", diffSize);
        jsonObject.put("indexUrl", indexUrl);

        return jsonObject;
    }
}
