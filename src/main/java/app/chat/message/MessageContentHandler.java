package app.chat.message;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.quavonia.model.MessageContent;

/**
 * Shows one kind of message content in a chat row (the kind its ProviderTag names): makes the
 * row's content view, binds a message to it, and sums the content up in a line. Providers make the
 * view under either name (newView or createView) and sum up under either (summary or getSummary).
 */
public abstract class MessageContentHandler<T extends MessageContent> {

    public View newView(Context context, ViewGroup group) {
        return createView(context, group);
    }

    public View createView(Context context, ViewGroup group) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no view");
    }

    public abstract void bindView(View view, int position, T content, UIMessage message, MessageListAdapter.OnMessageActionListener listener);

    public Spannable summary(Context context, T content) {
        return getSummary(context, content);
    }

    public Spannable getSummary(Context context, T content) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public void bind(View view, int position, UIMessage message, MessageListAdapter.OnMessageActionListener listener) {
        bindView(view, position, (T) message.getContent(), message, listener);
    }
}
