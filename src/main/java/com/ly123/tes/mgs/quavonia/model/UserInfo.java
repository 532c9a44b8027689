package com.ly123.tes.mgs.quavonia.model;

import android.net.Uri;

/** A user as messages carry them: id, name, avatar and the dress (chat bubble, portrait frame) they use. */
public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;
    private String extra;
    private DressUseOther dressUseOther;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Uri getPortraitUri() { return portraitUri; }
    public void setPortraitUri(Uri portraitUri) { this.portraitUri = portraitUri; }
    public String getAvatar() { return portraitUri == null ? null : portraitUri.toString(); }
    public DressUseOther getDressUseOther() { return dressUseOther; }
    public void setDressUseOther(DressUseOther dressUseOther) { this.dressUseOther = dressUseOther; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
