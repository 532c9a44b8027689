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
    private final java.util.List<V2TIMAdvancedMsgListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final AtomicLong idCounter = new AtomicLong();

    V2TIMMessageManager(V2TIMConversationManager conversations) {
        this.conversations = conversations;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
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
     * joins its conversation (unless onlineUserOnly, which keeps no copy): a one-to-one message is
     * kept by the sender and, as received, by the receiver, who sees it once logged in. callback
     * hears of it. Returns the message id.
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
        stamp(message, V2TIMManager.getInstance().getLoginUser());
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
                conversations.store(null, V2TIMConversation.V2TIM_GROUP, groupID, message);
            } else {
                String sender = message.sender;
                conversations.store(sender, V2TIMConversation.V2TIM_C2C, receiver, message);
                if (!TextUtils.isEmpty(sender) && !sender.equals(receiver)) {
                    conversations.store(receiver, V2TIMConversation.V2TIM_C2C, sender, message.receivedBy());
                }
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
        // The server hands a one-to-one message to its addressee: here, when that is the user
        // logged in on this client.
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me != null && me.equals(message.userID)) {
            V2TIMManager.deliver(() -> {
                for (V2TIMAdvancedMsgListener listener : listeners) {
                    listener.onRecvNewMessage(message);
                }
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
        conversations.store(V2TIMManager.getInstance().getLoginUser(), V2TIMConversation.V2TIM_C2C, userID, message);
        if (callback != null) {
            V2TIMManager.deliver(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }

    /** Up to count messages of the conversation with userID that came before lastMsg (or the latest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        history(V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        history(V2TIMConversation.idOf(V2TIMConversation.V2TIM_GROUP, groupID), count, lastMsg, callback);
    }

    /** The stored messages with these ids. */
    public void findMessages(java.util.List<String> messageIDList, V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        java.util.List<V2TIMMessage> found = conversations.findMessages(messageIDList);
        V2TIMManager.deliver(() -> callback.onSuccess(found));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.idOf(V2TIMConversation.V2TIM_GROUP, groupID), callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        V2TIMConversation conversation = conversations.find(conversationID);
        if (conversation != null) {
            synchronized (conversations) {
                conversation.markRead();
            }
        }
        if (callback != null) V2TIMManager.deliver(callback::onSuccess);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        java.util.List<V2TIMMessage> found = new java.util.ArrayList<>();
        V2TIMConversation conversation = conversations.find(conversationID);
        if (conversation != null) {
            synchronized (conversations) {
                int end = conversation.messages.size();
                if (lastMsg != null) {
                    int at = conversation.messages.indexOf(lastMsg);
                    for (int i = 0; at < 0 && i < conversation.messages.size(); i++) {
                        if (conversation.messages.get(i).msgID.equals(lastMsg.msgID)) at = i;
                    }
                    end = at < 0 ? end : at;
                }
                for (int i = end - 1; i >= 0 && found.size() < count; i--) {
                    found.add(conversation.messages.get(i));
                }
            }
        }
        V2TIMManager.deliver(() -> callback.onSuccess(found));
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
