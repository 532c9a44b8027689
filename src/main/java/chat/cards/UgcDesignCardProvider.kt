/*
 * Displays a shared design card with an icon and a title. newView inflates the layout and stores
 * an UgcDesignCardHolder in the view's tag. bindView reads the design info from the message, shows
 * the title or a localized default, loads the icon with a placeholder, and sets the background,
 * margins and text color by direction. Taps go through onDesignClick, which needs the design info,
 * the listener and the underlying message. getSummary returns a fixed localized string.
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
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.message.MessageContentHandler
import app.chat.message.MessageListAdapter
import app.lifecycle2.ColorUtils
import app.lifecycle2.DimenUtils
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setMargins
import app.resources.R
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage
import com.ly123.tes.mgs.quavonia.model.Message

@ProviderTag(messageContent = UgcDesignCardMessage::class, showReadState = false, showSenderPortrait = true, showWarning = true)
class UgcDesignCardProvider : MessageContentHandler<UgcDesignCardMessage>() {

    override fun newView(context: Context, group: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chat_design_card_holder, null)
        view.tag = UgcDesignCardHolder(view)
        return view
    }

    override fun bindView(view: View, i: Int, messageContent: UgcDesignCardMessage?, message: UIMessage?, actionListener: MessageListAdapter.OnMessageActionListener?) {
        val holder = view.tag as UgcDesignCardHolder

        val direction = message?.messageDirection
        // Direction and design info are both read up front; either may be null when the message is
        // null.
        val ugcInfo = messageContent?.getUgcDesignInfo()
        val title = ugcInfo?.title
        // A null or empty title falls back to the default string. For example, a title of "" shows
        // ugc_design_default_title, while "Castle" is shown as is.
        holder.title.text = if (title.isNullOrEmpty()) {
            ColorUtils.getString(view, R.string.ugc_design_default_title)
        } else {
            title
        }

        // The design placeholder shows while loading and also when the icon is null, since no
        // fallback or error drawable is set.
        Glide.with(view)
                .load(ugcInfo?.icon)
                .placeholder(R.drawable.design_placeholder)
                .into(holder.icon)
        if (direction == Message.MessageDirection.SEND) {
            holder.container.setBackgroundResource(R.drawable.chat_bubble_send)
            // The margins are mirrored: 12 left and 18 right for sent, 18 left and 12 right for
            // received, converted via DimenUtils.dp with the view.
            holder.container.setMargins(left = DimenUtils.dp(view, 12), right = DimenUtils.dp(view, 18))
            holder.title.setTextColorRes(R.color.chat_send_text)
        } else {
            holder.container.setBackgroundResource(R.drawable.chat_bubble_receive)
            holder.container.setMargins(left = DimenUtils.dp(view, 18), right = DimenUtils.dp(view, 12))
            holder.title.setTextColorRes(R.color.chat_receive_text)
        }
        // The whole UIMessage is passed along because the click callback needs the wrapped message
        // as well as the design info.
        view.setOnClickListener { v -> onDesignClick(ugcInfo, actionListener, message, v) }
    }

    override fun getSummary(context: Context?, messageContent: UgcDesignCardMessage): Spannable {
        return SpannableString(context?.getString(R.string.summary_ugc_design))
    }

    class UgcDesignCardHolder(view: View) {
        /**
         * Every lookup uses !!, so the layout must provide icon, text and container.
         */
        var icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
        var title: TextView = view.findViewById<TextView>(R.id.text)!!
        var container: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.container)!!
    }

    companion object {

        /**
         * The callback fires only if info, the listener and message?.message are all non-null; a
         * null inner message returns early through the elvis return.
         */
        fun onDesignClick(info: UgcDesignCardMessage.UgcDesignInfo?, actionListener: MessageListAdapter.OnMessageActionListener?, message: UIMessage?, view: View) {
            if (info != null && actionListener != null) {
                actionListener.onUgcDesignCardClick(message?.message ?: return, info)
            }
        }
    }


}
