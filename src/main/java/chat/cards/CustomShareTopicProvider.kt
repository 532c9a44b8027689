/*
 * Shows a chat message that shares a post topic as a tappable label bubble. newView inflates the
 * layout and stores a holder in the view's tag. bindView, which relies on that tag, parses the
 * message's JSON content into a PostTag, shows its name, and styles the bubble by whether the
 * message was sent or received. Taps go through onTagClick to the listener. getSummary returns a
 * fixed localized string whatever the content is.
 */
package chat.cards

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.message.MessageContentHandler
import app.chat.message.MessageListAdapter
import app.lifecycle2.DimenUtils
import app.resources.R
import app.util2.GsonUtil
import app.hotfix.Logger2
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.CustomShareTopicMessage
import com.ly123.tes.mgs.quavonia.model.Message
import com.talrotix.gpark.data.model.post.PostTag

@ProviderTag(messageContent = CustomShareTopicMessage::class, showReadState = false, showSenderPortrait = true, showWarning = true)
class CustomShareTopicProvider : MessageContentHandler<CustomShareTopicMessage>() {

    override fun newView(context: Context, group: ViewGroup): View {
        // The layout is inflated with a null parent, so layout params declared on its root are not
        // applied here.
        val view = LayoutInflater.from(context).inflate(R.layout.item_chat_question_label, null)
        // bindView casts view.tag to this holder, so every view passed to bindView must have been
        // created by newView.
        view.tag = CustomShareTopicHolder(view)
        return view
    }

    override fun bindView(view: View, position: Int, tag: CustomShareTopicMessage?, message: UIMessage?, onMessageActionListener: MessageListAdapter.OnMessageActionListener?) {
        val topicHolder = view.tag as CustomShareTopicHolder
        val content = tag?.content
        var postTag: PostTag? = null
        // Null or blank content leaves postTag null. Malformed JSON is logged and also leaves it
        // null, so the label shows no text and tapping does nothing.
        try {
            if (!content.isNullOrBlank()) {
                postTag = GsonUtil.gson.fromJson(content, PostTag::class.java)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        topicHolder.tagName.text = postTag?.tagName

        val direction = message?.messageDirection
        // Any direction other than SEND, including a null message, gets the received styling.
        if (direction == Message.MessageDirection.SEND) {
            topicHolder.container.setBackgroundResource(R.drawable.chat_bubble_send)
            // Padding is mirrored between the branches: 14 left and 28 right for sent, 28 left and
            // 14 right for received, each converted with DimenUtils.dp.
            topicHolder.container.setPadding(DimenUtils.dp(14), DimenUtils.dp(8), DimenUtils.dp(28), DimenUtils.dp(8))
            topicHolder.tagName.setTextColor(ContextCompat.getColor(view.context, R.color.chat_send_text))
        } else {
            topicHolder.container.setBackgroundResource(R.drawable.chat_bubble_receive)
            topicHolder.container.setPadding(DimenUtils.dp(28), DimenUtils.dp(8), DimenUtils.dp(14), DimenUtils.dp(8))
            topicHolder.tagName.setTextColor(ContextCompat.getColor(view.context, R.color.chat_receive_text))
        }
        // The lambda captures this bind's postTag, so rebinding a recycled view replaces it with
        // the new message's tag.
        view.setOnClickListener { v ->
            onTagClick(postTag, onMessageActionListener, v)
        }
    }

    override fun getSummary(context: Context?, message: CustomShareTopicMessage): Spannable {
        return SpannableString(context?.getString(R.string.summary_share_topic))
    }

    class CustomShareTopicHolder(view: View) {
        /**
         * Both lookups use !!, so a layout lacking either id throws a NullPointerException in
         * newView.
         */
        var tagName: TextView = view.findViewById<TextView>(R.id.text)!!
        var container: View = view.findViewById<View>(R.id.container)!!
    }

    companion object {

        /**
         * The callback fires only when both tagId and the listener are non-null. tagId is passed
         * as a string, and a null tagName becomes an empty string.
         */
        fun onTagClick(tag: PostTag?, onMessageActionListener: MessageListAdapter.OnMessageActionListener?, view: View) {
            tag?.tagId?.let {
                onMessageActionListener?.onGameJoin(it.toString(), tag.tagName ?: "")
            }
        }
    }

}
