package com.ly123.tes.mgs.im.model;

import com.ly123.tes.mgs.quavonia.model.Message;
import com.ly123.tes.mgs.quavonia.model.MessageContent;

/**
 * A message as a chat row shows it: the IM message it wraps.
 */
public class UIMessage {
    private final Message message;
    /** How much of the message's media is sent, in percent, as the send's progress reports it. */
    private int progress;

    public UIMessage(Message message) {
        this.message = message;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public String getMessageId() {
        return message.getMessageId();
    }

    public com.ly123.tes.mgs.quavonia.model.UserInfo getUserInfo() {
        return message.getContent() == null ? null : message.getContent().getUserInfo();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public long getSentTime() {
        return message.getSentTime();
    }
}
