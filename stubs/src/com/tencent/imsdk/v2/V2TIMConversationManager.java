// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, imsdk-plus), which no registry here
// serves and whose server cannot be reached from here. A plain in-process IM: what is sent is kept
// in memory per conversation and reported back through the callbacks.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the conversations and lists them, latest activity first. */
public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private long orderCounter;

    V2TIMConversationManager() {
    }

    synchronized void store(int type, String targetID, V2TIMMessage message) {
        String id = V2TIMConversation.idOf(type, targetID);
        V2TIMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new V2TIMConversation(type, targetID);
            conversations.put(id, conversation);
        }
        conversation.add(message, ++orderCounter);
    }

    /**
     * Lists count conversations from position nextSeq (0 for the first page) of the list ordered by
     * latest activity; conversations with no message shown in the list are left out.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (nextSeq < 0 || count <= 0) {
            V2TIMManager.deliver(() -> callback.onError(V2TIMMessageManager.ERR_INVALID_PARAMETERS, "invalid nextSeq or count"));
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (this) {
            for (V2TIMConversation conversation : conversations.values()) {
                if (conversation.getLastMessage() != null) {
                    all.add(conversation);
                }
            }
        }
        all.sort((a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        V2TIMManager.deliver(() -> callback.onSuccess(result));
    }

    synchronized V2TIMConversation find(String conversationID) {
        return conversations.get(conversationID);
    }

    synchronized List<V2TIMMessage> findMessages(List<String> ids) {
        List<V2TIMMessage> found = new ArrayList<>();
        for (V2TIMConversation conversation : conversations.values()) {
            for (V2TIMMessage message : conversation.messages) {
                if (ids.contains(message.msgID)) found.add(message);
            }
        }
        return found;
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation conversation = find(conversationID);
        if (conversation == null) {
            V2TIMManager.deliver(() -> callback.onError(ERR_CONVERSATION_NOT_FOUND, "no conversation " + conversationID));
        } else {
            V2TIMManager.deliver(() -> callback.onSuccess(conversation));
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation conversation = find(conversationID);
        if (conversation == null) {
            V2TIMManager.deliver(() -> callback.onError(ERR_CONVERSATION_NOT_FOUND, "no conversation " + conversationID));
            return;
        }
        conversation.pinned = isPinned;
        V2TIMManager.deliver(callback::onSuccess);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (this) {
            conversations.remove(conversationID);
        }
        V2TIMManager.deliver(callback::onSuccess);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        synchronized (this) {
            for (V2TIMConversation conversation : conversations.values()) {
                total += conversation.getUnreadCount();
            }
        }
        long count = total;
        V2TIMManager.deliver(() -> callback.onSuccess(count));
    }

    static final int ERR_CONVERSATION_NOT_FOUND = 6013;
}
