/*
 * Draws a text message as a chat bubble and offers a long-press popup that copies its text.
 * newView keeps the text view in a ViewHolder tag. bindView picks the bubble and colour by
 * direction, then bindText fills in the text, hooks up the long press and turns links into spans.
 * Tapping the popup dismisses it and copies through copyToClipboard. summary gives the list
 * preview, capped at 100 characters.
 */
package chat.cards

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.chat.message.MessageContentHandler
import app.chat.message.MessageListAdapter.OnMessageActionListener
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.R
import app.resources.ResourceIds
import app.util2.DensityUtil
import androidx.core.widget.PopupWindowCompat
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AutoLinkTextView
import com.ly123.tes.mgs.quavonia.message.RecallNotificationMessage
import com.ly123.tes.mgs.quavonia.message.TextMessage
import com.ly123.tes.mgs.quavonia.model.Message

@ProviderTag(
    showReadState = false,
    showSenderPortrait = true,
    showWarning = true,
    messageContent = TextMessage::class
)
class TextMessageItemProvider : MessageContentHandler<TextMessage>() {

    /**
     * Copies only when the content is a TextMessage that is not a recall notice; any other content
     * leaves the clipboard untouched.
     */
    fun copyToClipboard(
        context: Context,
        message: UIMessage
    ) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val content = message.content
        if (content !is RecallNotificationMessage) {
            if (content is TextMessage) {
                clipboardManager.text = content.content
            }
        }
    }

    class ViewHolder {
        var textView: AutoLinkTextView? = null
    }

    /**
     * The holder goes in the root's tag, which bindView casts back.
     */
    override fun newView(context: Context?, viewGroup: ViewGroup?): View {
        val ViewGroup = LayoutInflater.from(context).inflate(R.layout.im_item_text_message, null)

        val holder = ViewHolder()
        holder.textView = ViewGroup.findViewById(R.id.messageText)
        ViewGroup.tag = holder
        return ViewGroup
    }

    override fun bindView(
        v: View,
        position: Int,
        content: TextMessage,
        message: UIMessage,
        action: OnMessageActionListener?
    ) {
        val holder = v.tag as ViewHolder

        // Only SEND gets the sent bubble and text colour; every other direction is styled as
        // received.
        if (message.messageDirection == Message.MessageDirection.SEND) {
            holder.textView?.setBackgroundResource(AvatarOptions.sendBubble)
            holder.textView?.setTextColor(
                ContextCompat.getColor(
                    v.context, ColorRes.sendTextColor
                )
            )
        } else {
            holder.textView?.setBackgroundResource(AvatarOptions.receiveBubble)
            holder.textView?.setTextColor(
                ContextCompat.getColor(
                    v.context, ColorRes.receiveTextColor
                )
            )
        }
        bindText(v, position, content, message, holder.textView, action)
    }

    /**
     * Null content gives null and a self-destructed message gives the destructed-text string.
     * Otherwise the text is cut to its first 100 characters, so a 150-character message previews
     * as characters 0 to 99. Any exception yields null.
     */
    override fun summary(
        context: Context?, content: TextMessage?
    ): Spannable? {
        return if (content != null) {
            if (content.isDestruct) {
                SpannableString(context?.getString(ResourceIds.destructedText))
            } else {
                try {
                    var text = content.content
                    if (text == null) {
                        null
                    } else {
                        if (text.length > 100) {
                            text = text.substring(0, 100)
                        }
                        SpannableString(context?.let {
                            text
                        })
                    }
                } catch (e: Exception) {
                    null
                }

            }
        } else {
            null
        }
    }

    fun showPopupMenu(
        context: Context,
        v: View,
        contentMessage: UIMessage,
        anchor: View,
        listener: OnMessageActionListener?
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_popup_text_msg, null, false)
        // The last argument makes the popup focusable, and the transparent background lets the
        // inflated layout supply its own look.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false

        view.setOnClickListener {
            popupWindow.dismiss()
            copyToClipboard(context, contentMessage)
        }

        // Measuring with 0 specs, which are UNSPECIFIED, gives the popup's natural width before it
        // is shown.
        view.measure(0, 0)
        val offsetY = -DensityUtil.dpToPx(context, 28f)
        val popupWidth = view.measuredWidth/2
        val viewWidth = v.measuredWidth/2
        // This centres the popup over v. With v 300px wide and the popup 120px, the offset is 150
        // - 60 = 90px, and offsetY shifts it 28dp up from the drop-down position.
        val halfXOffset = viewWidth - popupWidth

        // Sent messages anchor on anchor with TOP|START gravity, and received ones on v with TOP;
        // bindText passes the same view for both.
        if (contentMessage.messageDirection == Message.MessageDirection.SEND) {
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, halfXOffset, offsetY, Gravity.TOP or Gravity.START)
        } else {
            PopupWindowCompat.showAsDropDown(popupWindow, v, halfXOffset, offsetY, Gravity.TOP)
        }
    }

    /**
     * Any exception here is printed and swallowed instead of propagating out of bindView.
     */
    fun bindText(
        v: View,
        position: Int,
        content: TextMessage,
        message: UIMessage,
        textView: AutoLinkTextView?,
        listener: OnMessageActionListener?
    ) {

        try {

            textView?.text = content.content
            textView?.setOnLongClickListener {
                showPopupMenu(v.context, v, message, v, listener)
                // Returning true consumes the long press, so it does not also count as a click.
                true
            }
            textView?.parseLinks()


        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
