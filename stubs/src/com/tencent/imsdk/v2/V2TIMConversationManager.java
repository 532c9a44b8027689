// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, imsdk-plus), which no registry here
// serves and whose server cannot be reached from here. A plain in-process IM: what is sent is kept
// in memory per conversation and reported back through the callbacks.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's conversations, as the IM server does, and lists those of the user logged in,
 * latest activity first. A one-to-one conversation is kept by each side, with the other side as its
 * target; a group's is kept once for all ("" holds it, and what is stored while no one is logged in).
 */
public class V2TIMConversationManager {
    private final Map<String, Map<String, V2TIMConversation>> byOwner = new HashMap<>();
    private long orderCounter;

    V2TIMConversationManager() {
    }

    private Map<String, V2TIMConversation> of(String owner) {
        return byOwner.computeIfAbsent(owner == null ? "" : owner, key -> new LinkedHashMap<>());
    }

    /** The conversations the user logged in sees: their own and the groups'. */
    private Map<String, V2TIMConversation> conversations() {
        String me = V2TIMManager.getInstance().getLoginUser();
        Map<String, V2TIMConversation> seen = new LinkedHashMap<>(of(me));
        for (V2TIMConversation conversation : of("").values()) {
            if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) seen.put(conversation.getConversationID(), conversation);
        }
        return seen;
    }

    /** Stores message in owner's conversation with targetID (a group's conversation is everyone's). */
    synchronized void store(String owner, int type, String targetID, V2TIMMessage message) {
        Map<String, V2TIMConversation> conversations = of(type == V2TIMConversation.V2TIM_GROUP ? "" : owner);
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
            for (V2TIMConversation conversation : conversations().values()) {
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
        return conversations().get(conversationID);
    }

    synchronized List<V2TIMMessage> findMessages(List<String> ids) {
        List<V2TIMMessage> found = new ArrayList<>();
        for (V2TIMConversation conversation : conversations().values()) {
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
            of(conversationID.startsWith("group_") ? "" : V2TIMManager.getInstance().getLoginUser()).remove(conversationID);
        }
        V2TIMManager.deliver(callback::onSuccess);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        synchronized (this) {
            for (V2TIMConversation conversation : conversations().values()) {
                total += conversation.getUnreadCount();
            }
        }
        long count = total;
        V2TIMManager.deliver(() -> callback.onSuccess(count));
    }

    static final int ERR_CONVERSATION_NOT_FOUND = 6013;
}
