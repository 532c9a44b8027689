// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, imsdk-plus), which no registry here
// serves and whose server cannot be reached from here. A plain in-process IM: what is sent is kept
// in memory per conversation and reported back through the callbacks.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation: "c2c_" + user id for one-to-one chats, "group_" + group id for groups. It keeps
 * its messages; the list shows the latest one not excluded from it, and counts as unread the
 * messages from others not excluded from the count.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    /** Group type given to groups; this stand-in has no group server to ask for the real one. */
    static final String DEFAULT_GROUP_TYPE = "Public";

    private final int type;
    private final String targetID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    private V2TIMMessage lastMessage;
    private int unreadCount;
    long orderKey;
    boolean pinned;

    V2TIMConversation(int type, String targetID) {
        this.type = type;
        this.targetID = targetID;
    }

    static String idOf(int type, String targetID) {
        return (type == V2TIM_C2C ? "c2c_" : "group_") + targetID;
    }

    void add(V2TIMMessage message, long orderKey) {
        messages.add(message);
        if (!message.isSelf() && !message.isExcludedFromUnreadCount()) {
            unreadCount++;
        }
        if (!message.isExcludedFromLastMessage()) {
            lastMessage = message;
            this.orderKey = orderKey;
        }
    }

    /** The conversation has been read up to now: no message in it counts as unread any more. */
    void markRead() {
        unreadCount = 0;
        for (V2TIMMessage message : messages) {
            message.read = true;
        }
    }

    public int getType() {
        return type;
    }

    public String getConversationID() {
        return idOf(type, targetID);
    }

    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    public String getGroupType() {
        return type == V2TIM_GROUP ? DEFAULT_GROUP_TYPE : null;
    }

    public String getShowName() {
        return targetID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Conversations are listed by this key, highest (latest activity) first. */
    public long getOrderKey() {
        return orderKey;
    }

    public long getGroupReadSequence() {
        return 0;
    }

    public long getC2CReadTimestamp() {
        return 0;
    }
}
