/*
 * Models a chat message: its conversation type and target ID, sender, direction, type, content,
 * times, and send and receive states. obtain fills only the target, conversation type and content,
 * and the caller sets the rest through setters. Identity rests on messageId alone, because equals
 * and hashCode both use it. The nested ReceivedStatus keeps the read, listened, downloaded,
 * retrieved and multiple-receive states as bits of one int. SentStatus and MessageDirection map
 * stored ints back to their constants, with a fallback for unknown values.
 */
package com.ly123.tes.mgs.quavonia.model;

/**
 * 消息实体类。
 */
public class Message {
    private static final String TAG = "Message";

    private Conversation.ConversationType conversationType;

    private String targetId;

    private String senderUserId;

    private long receivedTime;

    private long sentTime;

    /**
     * Tracked apart from receivedStatus: setRead here does not touch the READ bit of
     * receivedStatus, and setting that bit does not change this field.
     */
    private boolean isRead;

    private ReceivedStatus receivedStatus;

    private SentStatus sentStatus;

    private String messageId;

    private MessageDirection messageDirection;

    private MessageType messageType;

    private MessageContent content;

    private String extra;

    private long readTime;

    public Message() {

    }

    /**
     * Every other field keeps its default: null for the IDs, statuses, direction and type, zero
     * for the times, and false for isRead.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message data = new Message();
        data.setTargetId(targetId);
        data.setConversationType(type);
        data.setContent(content);
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof Message) {
            Message msg = (Message) o;

            // Two messages with the same ID are equal whatever their content. Two messages with no
            // ID are also equal, for example two made by obtain and never given one.
            if (this.messageId == null ? msg.getMessageId() == null : this.messageId.equals(msg.getMessageId())) {
                return true;
            } else {
                return false;
            }
        } else {
            // A non-Message argument falls back to Object.equals, which compares references, so
            // the result here is false.
            return super.equals(o);
        }
    }

    public MessageContent getContent() {
        return content;
    }

    /**
     * 获取会话类型。
     *
     * @return ConversationType  会话类型
     */
    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /**
     * 消息扩展字段，开发者可以根据需要自行设置。
     *
     * @return String  消息扩展字段。
     */
    public String getExtra() {
        return extra;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public String getMessageId() {
        return messageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public long getReadTime() {
        return readTime;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null ID hashes to 0, and equal IDs give equal hashes, as hash-based
        // collections require.
        return messageId != null ? messageId.hashCode() : 0;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /**
     * 设置会话类型。
     *
     * @param conversationType 会话类型。
     */
    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * 设置消息扩展字段，开发者可以根据需要自行设置。
     *
     * @param extra 消息扩展字段。
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    /**
     * Changing the ID while the message sits in a HashSet, or serves as a HashMap key, leaves it
     * filed under its old hash.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * 设置消息的读取状态。
     *
     * @param read true 已读，false 未读。
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    /**
     * 设置消息的发送用户 ID。
     *
     * @param senderUserId 消息的发送用户 ID。
     */
    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }


    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /**
     * 会话 ID。
     *
     * @param targetId 会话 ID。
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "Message{conversationType=" + conversationType + ", targetId='" + targetId + "', messageId=" + messageId
                + ", messageDirection=" + messageDirection + ", senderUserId='" + senderUserId + "', isRed=" + isRead
                + ", sentStatus=" + sentStatus + ", receivedTime=" + receivedTime + ", sentTime=" + sentTime
                + ", objectName=', content=" + content + ", extra='" + extra + "'}";
    }

    /**
     * Keeps the receive states as bits of one int flag, mirrored in booleans so the getters need
     * no masking.
     */
    public static class ReceivedStatus {
        /**
         * Each mask is a distinct power of two, so the states combine freely; for example, flag
         * 0x05 is READ | DOWNLOADED.
         */
        private static final int READ = 0x01;
        private static final int LISTENED = 0x02;
        private static final int DOWNLOADED = 0x04;
        private static final int RETRIEVED = 0x08;
        private static final int MULTIPLERECEIVE = 0x10;

        private int flag;

        private boolean isRead;

        private boolean isListened;

        private boolean isDownload;

        private boolean isRetrieved;
        private boolean isMultipleReceive;

        /**
         * 判断此消息是否已读。
         *
         * @return 是否已读。
         */
        public boolean isRead() {
            return isRead;
        }

        /**
         * 判断此语音消息是否已听。
         *
         * @return 是否已听。
         */
        public boolean isListened() {
            return isListened;
        }


        /**
         * 判断此消息是否已收取附件消息。
         *
         * @return 是否已收取附件消息。
         */
        public boolean isDownload() {
            return isDownload;
        }

        /**
         * 判断此消息是否已检索。
         *
         * @return 是否已检索。
         */
        public boolean isRetrieved() {
            return isRetrieved;
        }

        /**
         * 判断此消息是否是多端接收消息。
         *
         * @return 是否是多端接收消息。
         */
        public boolean isMultipleReceive() {
            return isMultipleReceive;
        }

        /**
         * Decodes each bit once: flag 0x03 makes isRead and isListened true and the other three
         * false. Bits outside the five masks stay in flag and are returned by getFlag, but they
         * set no boolean.
         */
        public ReceivedStatus(int flag) {
            this.flag = flag;
            this.isRead = (flag & READ) == READ;
            this.isListened = (flag & LISTENED) == LISTENED;
            this.isDownload = (flag & DOWNLOADED) == DOWNLOADED;
            this.isRetrieved = (flag & RETRIEVED) == RETRIEVED;
            this.isMultipleReceive = (flag & MULTIPLERECEIVE) == MULTIPLERECEIVE;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * Each setter ORs its bit into flag and sets the matching boolean, keeping the two in
         * step. No method clears a bit, so a state once set stays set.
         */
        public void setRead() {
            this.flag |= READ;
            isRead = true;
        }

        public void setListened() {
            this.flag |= LISTENED;
            isListened = true;
        }

        public void setDownload() {
            this.flag |= DOWNLOADED;
            isDownload = true;
        }

        public void setRetrieved() {
            this.flag |= RETRIEVED;
            isRetrieved = true;
        }

        public void setMultipleReceive() {
            this.flag |= MULTIPLERECEIVE;
            isMultipleReceive = true;
        }

    }

    public enum SentStatus {
        /**
         * Values rise in steps of ten in declaration order; getValue gives the int kept for a
         * status.
         */
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        /**
         * Finds the constant whose value matches by a linear search over values(). Any unmatched
         * value, such as 35 or 0, yields SENDING.
         */
        public static SentStatus setValue(int value) {
            for (SentStatus ss : values()) {
                if (value == ss.getValue()) {
                    return ss;
                }
            }
            return SENDING;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 会话中消息传递方向。
     */
    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private int value;

        MessageDirection(int value) {
            this.value = value;
        }

        /**
         * As with SentStatus, an unmatched value such as 0 or 3 falls back to SEND.
         */
        public static MessageDirection setValue(int value) {
            for (MessageDirection md : values()) {
                if (value == md.getValue()) {
                    return md;
                }
            }

            return SEND;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 消息类型。
     */
    public enum MessageType {
        /**
         * Each constant carries its own identifier as its string, so getName returns the same text
         * as name(); for example, GAME_CARD gives "GAME_CARD".
         */
        TXT("TXT"),
        IMAGE("IMAGE"),
        CMD("CMD"),
        INFORMATION("INFORMATION"),
        GAME_CARD("GAME_CARD"),
        HUT_CARD("HUT_CARD"),
        UGC_GAME_CARD("UGC_GAME_CARD"),
        POST_CARD("POST_CARD"),
        LINK_CARD("LINK_CARD"),

        FAMILY_INVITE_CARD("FAMILY_INVITE_CARD"),
        FAMILY_SHARE_CARD("FAMILY_SHARE_CARD"),

        FAMILY_PHOTO_SUCCESS_CARD("FAMILY_PHOTO_SUCCESS_CARD"),

        GROUP_PAIR_SUCCESS_CARD("GROUP_PAIR_SUCCESS_CARD"),


        INVITE("INVITE"),

        CUSTOM_PRIVATE("CUSTOM_PRIVATE"),
        CUSTOM_CHATROOM("CUSTOM_CHATROOM"),
        CUSTOM_SHARE_POST("CUSTOM_SHARE_POST"),
        CUSTOM_SHARE_TOPIC("CUSTOM_SHARE_TOPIC"),


        AVATAR_GIFT_CARD("AVATAR_GIFT_CARD"),

        OVERSEA_PGC_GAME_CARD("OVERSEA_PGC_GAME_CARD"),
        OVERSEA_UGC_GAME_CARD("OVERSEA_UGC_GAME_CARD"),
        PROFILE_CARD("PROFILE_CARD"),
        VIDEO_FEED_CARD("VIDEO_FEED_CARD"),
        MOMENTS_VIDEO_CARD("MOMENTS_VIDEO_CARD"),

        //UGC设计卡片
        UGC_DESIGN_CARD("UGC_DESIGN_CARD"),

        UNKNOWN("UNKNOWN");

        private final String name;

        MessageType(String name) {
            this.name = name;

        }

        public String getName() {
            return this.name;
        }

    }
}
