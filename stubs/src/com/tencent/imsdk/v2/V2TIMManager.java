// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, imsdk-plus), which no registry here
// serves and whose server cannot be reached from here. A plain in-process IM: what is sent is kept
// in memory per conversation and reported back through the callbacks.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

/** Entry point of the IM: hands out the message and conversation managers, which share one store. */
public class V2TIMManager {
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager(CONVERSATIONS);

    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static volatile String loginUser;
    private static final java.util.Set<String> JOINED_GROUPS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Starts the IM for the app's SDKAppID; this in-process stand-in has no server to check it against. */
    public boolean initSDK(android.content.Context context, int sdkAppID, V2TIMSDKConfig config) {
        return true;
    }

    /** Logs in as userID; the signature is not checked by this stand-in. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            deliver(() -> callback.onError(V2TIMMessageManager.ERR_INVALID_PARAMETERS, "userID is empty"));
            return;
        }
        loginUser = userID;
        deliver(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        JOINED_GROUPS.clear();
        if (callback != null) deliver(callback::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Joins a group (or chat room); messages sent to it then count as the user's. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            deliver(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        JOINED_GROUPS.add(groupID);
        deliver(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        JOINED_GROUPS.remove(groupID);
        if (callback != null) deliver(callback::onSuccess);
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    /** Results reach callers on the main thread, after the call returns, as the real SDK delivers them. */
    static void deliver(Runnable result) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            result.run();
        } else {
            new Handler(main).post(result);
        }
    }
}
