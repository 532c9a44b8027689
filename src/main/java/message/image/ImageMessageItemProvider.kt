/*
 * Renders image chat messages in a message list. createView inflates the row once and stores a
 * ViewHolder in the view's tag, and bindView reads that holder back for each UIMessage. bindView
 * shows an upload percentage while the image is sending or has failed and can be resent. Partway
 * through an upload it stops there; otherwise it loads the thumbnail and sets a click handler that
 * passes one image URL to the listener. getSummary returns a fixed localized text for list
 * previews.
 */
package message.image

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.message.MessageContentHandler
import app.chat.message.MessageListAdapter
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AsyncImageViewNew
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.ImageMessage
import com.ly123.tes.mgs.quavonia.model.Message
import messaging.R

@ProviderTag(messageContent = ImageMessage::class, showProgress = false, showReadState = false, showWarning = true)
class ImageMessageItemProvider : MessageContentHandler<ImageMessage>() {
    override fun createView(context: Context, group: ViewGroup?): View {
        // The row is inflated without a parent, so no root layout params are applied here.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_image_message, null, false)
        val holder = ViewHolder()
        holder.imageView = view.findViewById(R.id.image_content)
        holder.progressView = view.findViewById(R.id.progress_text)
        view.tag = holder
        return view
    }

    override fun bindView(
        v: View?,
        position: Int,
        data: ImageMessage?,
        item: UIMessage,
        listener: MessageListAdapter.OnMessageActionListener
    ) {
        // Depends on createView having stored the ViewHolder as the tag; a null view throws at the
        // non-null assertion.
        val holder = v!!.tag as ViewHolder
        val progress: Int = item.progress
        // && binds tighter than ||, so this reads (sending and below 100) or (failed and
        // QuavoNia.needResend is true for this message id); a SENDING item at 100 hides the label.
        if (item.sentStatus == Message.SentStatus.SENDING && progress < 100 || item.sentStatus === Message.SentStatus.FAILED && QuavoNia.needResend(
                item.messageId
            )
        ) {
            holder.progressView?.setText("$progress%")
            holder.progressView?.setVisibility(View.VISIBLE)
        } else {
            holder.progressView?.setVisibility(View.GONE)
        }
        // While an upload is between 1 and 99 percent, the image and click handler are left as
        // they were; at 0 or 100 binding continues.
        if (item.sentStatus === Message.SentStatus.SENDING && progress in 1..99) {
            return
        }
        holder.imageView?.setCornerRadius(20)
        // Prefers thumUri, falls back to remoteUri, and passes localUri to loadImage separately.
        val thumb: Uri? = if (data!!.thumUri == null) data.remoteUri else data.thumUri
        holder.imageView?.loadImage(v.context, thumb, data.localUri)
        holder.imageView?.setOnClickListener(View.OnClickListener {
            var url: String? = ""
            // Priority is local file path, then remote URI, then thumbnail URI.
            if (data.localUri != null) {
                url = data.localUri?.getPath()
            } else if (data.remoteUri != null) {
                url = data.remoteUri?.toString()
            } else if (data.thumUri != null) {
                url = data.thumUri?.toString()
            }
            // A local Uri with no path leaves url null, and the click is then ignored.
            if (url == null) {
                return@OnClickListener
            }
            listener.onImagesClick(arrayOf(url))
        })
    }

    override fun getSummary(context: Context?, data: ImageMessage): Spannable {
        return SpannableString(context?.getString(R.string.image_message_summary))
    }

    class ViewHolder {
        var imageView: AsyncImageViewNew? = null
        var progressView: TextView? = null
    }
}
