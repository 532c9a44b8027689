/*
 * Renders a game card message with an icon, a name and a description. newView inflates the layout
 * and keeps an OverseaPgcCardHolder in the view's tag. bindView reads the parsed card info, loads
 * the icon with Glide, and sets the bubble background and text colors by message direction. Taps
 * hand the card info to onPgcCardClick. getSummary returns a fixed localized string.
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
import app.lifecycle2.setTextColorRes
import app.resources.R
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage
import com.ly123.tes.mgs.quavonia.model.Message

@ProviderTag(messageContent = OverseaPgcGameCardMessage::class, showReadState = false, showSenderPortrait = true, showWarning = true)
class OverseaPgcCardProvider : MessageContentHandler<OverseaPgcGameCardMessage>() {
    override fun newView(context: Context, group: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chat_oversea_pgc_card, null)
        view.tag = OverseaPgcCardHolder(view)
        return view
    }

    override fun bindView(view: View, i: Int, cardMessage: OverseaPgcGameCardMessage?, message: UIMessage?, onMessageActionListener: MessageListAdapter.OnMessageActionListener?) {
        val pgcCardHolder = view.tag as OverseaPgcCardHolder
        // A null message or a null parse result sets both texts to null, which clears them, and
        // disables the click action.
        val pgcCardInfo = cardMessage?.getParsedPgcCardInfo()
        pgcCardHolder.name.text = pgcCardInfo?.name
        pgcCardHolder.description.text = pgcCardInfo?.description
        // Glide cancels any earlier load into the same ImageView, so a recycled row does not show
        // the previous card's icon. With a null icon and no fallback or error drawable set, the
        // placeholder is shown.
        Glide.with(view)
                .load(pgcCardInfo?.icon)
                .placeholder(R.mipmap.drawable_placeholder)
                .centerCrop()
                .into(pgcCardHolder.icon)
        val direction = message?.messageDirection
        // Only the background and the text colors change with direction; this provider sets no
        // padding or margins.
        if (direction == Message.MessageDirection.SEND) {
            pgcCardHolder.container.setBackgroundResource(R.drawable.chat_bubble_send)
            pgcCardHolder.name.setTextColorRes(R.color.chat_send_text)
            pgcCardHolder.description.setTextColorRes(R.color.chat_send_text)
        } else {
            pgcCardHolder.container.setBackgroundResource(R.drawable.chat_bubble_receive)
            pgcCardHolder.name.setTextColorRes(R.color.chat_receive_text)
            pgcCardHolder.description.setTextColorRes(R.color.chat_receive_text)
        }
        // A tap does nothing unless both the card info and the listener are present.
        view.setOnClickListener { v -> if (pgcCardInfo != null && onMessageActionListener != null) onMessageActionListener.onPgcCardClick(pgcCardInfo) }
    }

    override fun getSummary(context: Context?, pgcGameCardMessage: OverseaPgcGameCardMessage): Spannable {
        return SpannableString(context?.getString(R.string.summary_pgc))
    }

    class OverseaPgcCardHolder(view: View) {
        /**
         * Each lookup uses !!, so a missing id fails when the holder is built in newView.
         */
        var icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
        var name: TextView = view.findViewById<TextView>(R.id.text)!!
        var description: TextView = view.findViewById<TextView>(R.id.description)!!
        var container: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.container)!!
    }


}
