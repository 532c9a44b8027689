/*
 * Parses a group read-receipt JSON string into a responded flag, a map of user IDs to long values,
 * and read and total counts. toJSON writes the same state back out. The constructor reads each key
 * only if it is present, so absent keys keep their defaults: false, an empty map and zero. Setters
 * replace fields directly, and toJSON reads whatever the fields hold when it is called.
 */
package com.ly123.tes.mgs.quavonia.model;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger2;

public class GroupReadReceiptInfoV2 {
    private static final String TAG = GroupReadReceiptInfoV2.class.getName();


    private boolean hasRespond;

    /**
     * Starts as an empty map, so parsing alone never leaves it null. The getter returns this same
     * map, not a copy.
     */
    private HashMap<String, Long> respondUserIdList = new HashMap<>();

    private int readCount;

    private int totalCount;

    public GroupReadReceiptInfoV2(String info) {
        // A null or empty string skips parsing entirely and leaves every field at its default.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);

                if (jsonObject.has("hasRespond")) {
                    hasRespond = jsonObject.optBoolean("hasRespond");
                }

                // getJSONObject and getLong throw if "userIdList" is not an object or a value
                // cannot be read as a long. The catch then skips the remaining keys, so readCount
                // and totalCount stay zero.
                if (jsonObject.has("userIdList")) {
                    JSONObject tmp = jsonObject.getJSONObject("userIdList");
                    // Entries go into a separate map, and the field is replaced only after every
                    // key is read. A failure part-way therefore keeps the empty default rather
                    // than a partial map.
                    HashMap<String, Long> userIds = new HashMap<>();
                    Iterator<String> it = tmp.keys();

                    while (it.hasNext()) {
                        String key = it.next();
                        userIds.put(key, tmp.getLong(key));
                    }

                    respondUserIdList = userIds;
                }

                if (jsonObject.has("readCount")) {
                    readCount = jsonObject.optInt("readCount");
                }
                if (jsonObject.has("totalCount")) {
                    totalCount = jsonObject.optInt("totalCount");
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public int getReadCount() {
        return readCount;
    }

    public HashMap<String, Long> getRespondUserIdList() {
        return respondUserIdList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasRespond() {
        return hasRespond;
    }

    public void setHasRespond(boolean hasRespond) {
        this.hasRespond = hasRespond;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRespondUserIdList(HashMap<String, Long> respondUserIdList) {
        this.respondUserIdList = respondUserIdList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public JSONObject toJSON() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("hasRespond", hasRespond);
            // The key is left out for a null or empty map. The constructor then keeps its empty
            // default, so both cases read back as an empty map.
            if (respondUserIdList != null && respondUserIdList.size() > 0) {
                JSONObject idList = new JSONObject();
                for (Map.Entry<String, Long> entry : respondUserIdList.entrySet()) {
                    idList.put(entry.getKey(), entry.getValue());
                }
                jsonObj.put("userIdList", idList);
            }
            jsonObj.put("readCount", readCount);
            jsonObj.put("totalCount", totalCount);
        } catch (JSONException e) {
            String errMsg = e.getMessage();
            // getMessage can return null, so an empty string is logged in its place.
            Logger2.error(TAG, errMsg == null ? "" : errMsg);
        }
        return jsonObj;
    }

    @Override
    public String toString() {
        return "ReadReceiptInfo{" +
                ", hasRespond=" + hasRespond +
                ", respondUserIdList=" + respondUserIdList +
                ", readCount=" + readCount +
                ", totalCount=" + totalCount +
                '}';
    }
}
