package com.ly123.tes.mgs.quavonia.model;

/** The body of an IM message; each kind of message encodes itself as bytes (JSON). */
public abstract class MessageContent {
    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
