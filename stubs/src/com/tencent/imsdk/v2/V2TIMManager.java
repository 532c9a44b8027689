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

    protected V2TIMManager() {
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
