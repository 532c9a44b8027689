// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, imsdk-plus), which no registry here
// serves and whose server cannot be reached from here. A plain in-process IM: what is sent is kept
// in memory per conversation and reported back through the callbacks.
package com.tencent.imsdk.v2;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/** Makes messages, sends them into their conversation and stores messages locally. */
public class V2TIMMessageManager {
    static final int ERR_INVALID_PARAMETERS = 6017;

    private final V2TIMConversationManager conversations;
    private final AtomicLong idCounter = new AtomicLong();

    V2TIMMessageManager(V2TIMConversationManager conversations) {
        this.conversations = conversations;
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data), null);
    }

    /** An image message for the file at imagePath; its original, thumbnail and large image all point at that file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        String url = TextUtils.isEmpty(imagePath) ? null : Uri.fromFile(new File(imagePath)).toString();
        V2TIMImageElem.V2TIMImage image = new V2TIMImageElem.V2TIMImage(url);
        return new V2TIMMessage(null, null, new V2TIMImageElem(imagePath, Arrays.asList(image, image, image)));
    }

    /**
     * Sends message to the user receiver, or to the group groupID when that is given. The message
     * joins its conversation (unless onlineUserOnly, which keeps no copy) and callback hears of it.
     * Returns the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String error = null;
        if (message == null) {
            error = "message is null";
        } else if (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID)) {
            error = "receiver and groupID are both empty";
        } else if (message.getImageElem() != null && !new File(String.valueOf(message.getImageElem().getPath())).isFile()) {
            error = "image file not found: " + message.getImageElem().getPath();
        }
        if (message == null) {
            deliverError(callback, error);
            return null;
        }
        stamp(message, null);
        message.priority = priority;
        if (error != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            deliverError(callback, error);
            return message.msgID;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.self = true;
        message.read = true;
        if (TextUtils.isEmpty(groupID)) {
            message.userID = receiver;
        } else {
            message.groupID = groupID;
        }
        if (!onlineUserOnly) {
            if (message.groupID != null) {
                conversations.store(V2TIMConversation.V2TIM_GROUP, groupID, message);
            } else {
                conversations.store(V2TIMConversation.V2TIM_C2C, receiver, message);
            }
        }
        if (callback != null) {
            V2TIMManager.deliver(() -> {
                if (message.getImageElem() != null) {
                    callback.onProgress(100);
                }
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    /**
     * Stores message in the one-to-one conversation with userID without sending it. A message whose
     * sender is given counts as received from that sender, one without as the user's own.
     */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        if (message == null || TextUtils.isEmpty(userID)) {
            deliverError(callback, "message or userID is empty");
            return message == null ? null : message.msgID;
        }
        stamp(message, sender);
        message.userID = userID;
        message.self = TextUtils.isEmpty(sender);
        message.read = message.self;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        conversations.store(V2TIMConversation.V2TIM_C2C, userID, message);
        if (callback != null) {
            V2TIMManager.deliver(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }

    private void stamp(V2TIMMessage message, String sender) {
        if (message.msgID == null) {
            message.msgID = "local-" + System.currentTimeMillis() + "-" + idCounter.incrementAndGet();
        }
        message.timestamp = System.currentTimeMillis() / 1000;
        message.sender = sender;
    }

    private static void deliverError(V2TIMValueCallback<V2TIMMessage> callback, String error) {
        if (callback != null) {
            V2TIMManager.deliver(() -> callback.onError(ERR_INVALID_PARAMETERS, error));
        }
    }
}
