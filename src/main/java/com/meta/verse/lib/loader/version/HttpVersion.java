/*
 * Wraps the version server's reply, holding a MetaVerseVersion as data plus status fields, built
 * from JSON or taken from the shared EMPTY failure reply.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import app.core2.JsonUtils;

public class HttpVersion {

    /**
     * Uses the failure text for both message and status and 404 for both codes, so isSuccess is
     * false for it.
     */
    public static HttpVersion EMPTY = new HttpVersion(MetaVerseVersion.EMPTY, "FAILED", 404);

    private MetaVerseVersion data;
    private String message;
    private String status;
    private int code;
    private int statusCode;
    private String costTime;
    private String timestamp;

    private HttpVersion(MetaVerseVersion data, String status, int code) {
        this.data = data;
        this.message = status;
        this.status = status;
        this.code = code;
        this.statusCode = code;
    }

    public static HttpVersion fromJson(String json) {
        return JsonUtils.fromJson(json, HttpVersion.class);
    }

    public int getCode() {
        return code;
    }

    public String getCostTime() {
        return costTime;
    }

    public MetaVerseVersion getData() {
        return data;
    }

    /**
     * getExclusiveVersion and getForceVersion read data without a null check, while
     * hasExclusiveVersion and hasForceVersion guard against null data, so call those first when
     * data may be missing.
     */
    public MetaVerseVersion getExclusiveVersion() {
        return data.getExclusiveVersion();
    }

    public MetaVerseVersion getForceVersion() {
        return data.getForceVersion();
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean hasExclusiveVersion() {
        return data != null && data.hasExclusiveVersion();
    }

    public boolean hasForceVersion() {
        return data != null && data.hasForceVersion();
    }

    public boolean isSuccess() {
        // && binds tighter than ||: code 200 alone is enough, otherwise statusCode must be 200 and
        // status SUCCEEDED; code 0 with statusCode 200 and status SUCCEEDED succeeds, while
        // statusCode 200 with status FAILED does not.
        return this.code == 200 || this.statusCode == 200 && TextUtils.equals(this.status, "SUCCEEDED");
    }

    public HttpVersion() {
    }
}
