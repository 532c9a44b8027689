/*
 * Shows a shared post as a chat bubble with its text and a rounded picture. newView inflates the
 * layout and stores a PostCardHolder as the view's tag. bindView reads the post info from the
 * message, sets the text, loads either the post's picture or a bundled placeholder, and styles the
 * bubble by direction. Taps pass the post id to the listener. getSummary returns a fixed localized
 * string.
 */
package chat.cards

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.message.MessageContentHandler
import app.chat.message.MessageListAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lifecycle2.DimenUtils
import app.resources.R
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.ly123.tes.mgs.quavonia.model.Message

@ProviderTag(messageContent = PostCardMessage::class, showReadState = false, showSenderPortrait = true, showWarning = true)
class PostCardProvider : MessageContentHandler<PostCardMessage>() {

    override fun newView(context: Context, group: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chat_post_card, null)
        view.tag = PostCardHolder(view)
        return view
    }

    override fun bindView(view: View, i: Int, postCardMessage: PostCardMessage?, message: UIMessage?, onMessageActionListener: MessageListAdapter.OnMessageActionListener?) {
        val postCardHolder = view.tag as PostCardHolder
        // A null message yields null post info; every later use handles that through safe calls.
        val postInfo = postCardMessage?.getPostInfo_2()
        // Passing null text clears the view, so a recycled row never keeps an older post's text.
        postCardHolder.content.setText(postInfo?.content)

        // A null or empty picUrl, including when postInfo itself is null, loads the placeholder
        // resource as the image. Both branches apply CenterCrop before RoundedCorners of 10 dp, so
        // corners are rounded on the cropped bitmap and the two cases look alike.
        if (postInfo?.picUrl.isNullOrEmpty()) {
            Glide.with(view.context)
                    .load(R.mipmap.drawable_placeholder)
                    .transform(CenterCrop(), RoundedCorners(DimenUtils.dp(10)))
                    .into(postCardHolder.picture)
        } else {
            // This branch loads the remote picture through the same transform chain; the request
            // is bound to view.context rather than to the view.
            Glide.with(view.context)
                    .load(postInfo?.picUrl)
                    .transform(CenterCrop(), RoundedCorners(DimenUtils.dp(10)))
                    .into(postCardHolder.picture)
        }

        val direction = message?.messageDirection
        if (direction == Message.MessageDirection.SEND) {
            postCardHolder.container.setBackgroundResource(R.drawable.chat_bubble_send)
            // Padding is mirrored: 14 left and 28 right for sent, 28 left and 14 right for
            // received.
            postCardHolder.container.setPadding(DimenUtils.dp(14), DimenUtils.dp(8), DimenUtils.dp(28), DimenUtils.dp(8))
            postCardHolder.content.setTextColor(ContextCompat.getColor(view.context, R.color.chat_send_text))
        } else {
            postCardHolder.container.setBackgroundResource(R.drawable.chat_bubble_receive)
            postCardHolder.container.setPadding(DimenUtils.dp(28), DimenUtils.dp(8), DimenUtils.dp(14), DimenUtils.dp(8))
            postCardHolder.content.setTextColor(ContextCompat.getColor(view.context, R.color.chat_receive_text))
        }
        // The post id is forwarded to onNicknameClick. Nothing happens if postInfo, its postId or
        // the listener is null.
        view.setOnClickListener { v ->
            postInfo?.let {
                it.postId?.let { id ->
                    onMessageActionListener?.onNicknameClick(id)
                }
            }
        }
    }

    override fun getSummary(context: Context?, postCardMessage: PostCardMessage): Spannable {
        return SpannableString(context?.getString(R.string.summary_post))
    }

    class PostCardHolder(view: View) {
        /**
         * Lookups use !!, so the layout must contain text, container and picture.
         */
        var content: TextView = view.findViewById<TextView>(R.id.text)!!
        var container: View = view.findViewById<View>(R.id.container)!!
        var picture: ImageView = view.findViewById<ImageView>(R.id.picture)!!

    }

}
