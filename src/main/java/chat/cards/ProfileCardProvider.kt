/*
 * Renders a shared user profile as a chat bubble with an avatar and a nickname. newView inflates
 * the layout and stores a ProfileCardHolder in the tag. bindView reads the profile info from the
 * message, loads the portrait with Glide, and sets the background, the side margins and the text
 * color by direction. Taps pass the profile info to onProfileCardClick. getSummary returns a fixed
 * localized string.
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
import app.lifecycle2.DimenUtils
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setMargins
import app.resources.R
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.model.Message

@ProviderTag(messageContent = ProfileCardMessage::class, showReadState = false, showSenderPortrait = true, showWarning = true)
class ProfileCardProvider : MessageContentHandler<ProfileCardMessage>() {

    override fun newView(context: Context, group: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chat_profile_card, null)
        view.tag = ProfileCardHolder(view)
        return view
    }

    override fun bindView(view: View, i: Int, messageContent: ProfileCardMessage?, message: UIMessage?, onMessageActionListener: MessageListAdapter.OnMessageActionListener?) {
        val profileCardHolder = view.tag as ProfileCardHolder
        // A null message gives null info, which clears the nickname and makes the tap a no-op.
        val profileCardInfo = messageContent?.getProfileCardInfo()
        profileCardHolder.nickname.text = profileCardInfo?.nickname
        // The avatar placeholder shows while loading and stays when portrait is null, since no
        // fallback or error drawable is set.
        Glide.with(view)
                .load(profileCardInfo?.portrait)
                .placeholder(R.drawable.avatar_placeholder)
                .into(profileCardHolder.icon)

        val direction = message?.messageDirection
        if (direction == Message.MessageDirection.SEND) {
            profileCardHolder.container.setBackgroundResource(R.drawable.chat_bubble_send)
            // Unlike padding, these are margins on the container. They are mirrored: 12 left and
            // 18 right for sent, 18 left and 12 right for received. Only left and right are
            // passed.
            profileCardHolder.container.setMargins(
                    left = DimenUtils.dp(view, 12),
                    right = DimenUtils.dp(view, 18))
            profileCardHolder.nickname.setTextColorRes(R.color.chat_send_text)
        } else {
            // Any direction other than SEND, including a null message, takes this received branch.
            profileCardHolder.container.setBackgroundResource(R.drawable.chat_bubble_receive)
            profileCardHolder.container.setMargins(
                    left = DimenUtils.dp(view, 18),
                    right = DimenUtils.dp(view, 12))
            profileCardHolder.nickname.setTextColorRes(R.color.chat_receive_text)
        }
        view.setOnClickListener {
            // Both the profile info and the listener must be non-null for the tap to reach the
            // listener.
            if (profileCardInfo != null && onMessageActionListener != null) {
                onMessageActionListener.onProfileCardClick(profileCardInfo)
            }
        }
    }

    override fun getSummary(context: Context?, message: ProfileCardMessage): Spannable {
        return SpannableString(context?.getString(R.string.summary_profile))
    }

    class ProfileCardHolder(view: View) {
        /**
         * Each lookup uses !!, so missing ids fail when the holder is built in newView.
         */
        var icon: ImageView = view.findViewById<ImageView>(R.id.profile_icon)!!
        var nickname: TextView = view.findViewById<TextView>(R.id.nickname)!!
        var container: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.container)!!
    }

}
