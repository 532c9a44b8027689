/*
 * Draws an information message as a centered card that becomes visible only for a
 * notification-reminder payload. newView inflates the item, lets links in its text be tapped and
 * keeps the looked-up views in a ViewHolder stored as the root's tag. bindView reads that tag
 * back, so it needs a view produced by newView. Each bind starts with both containers hidden,
 * parses the message's JSON data, and shows the reminder card only when every condition passes.
 * summary yields an empty string for these messages.
 */
package chat.cards

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.message.MessageContentHandler
import app.chat.message.MessageListAdapter.OnMessageActionListener
import app.lifecycle2.hideView
import app.lifecycle2.showView
import app.logging.Logger2
import app.notice.NotificationReminder
import app.resources.R
import app.util2.GsonUtil
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.InformationMultiTypeMessage
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.view.MetaTextView

@ProviderTag(
    messageContent = InformationMultiTypeMessage::class,
    showPortrait = false,
    centerInHorizontal = true,
    showProgress = false,
    showWarning = false,
    showSummaryWithName = false
)
class InformationMessageItemProvider : MessageContentHandler<InformationMultiTypeMessage>() {

    companion object {
        /**
         * Type value in the parsed payload that selects the reminder card.
         */
        private const val MESSAGE_TYPE_NOTIFICATION_REMINDER = "app_notification"
    }

    class ViewHolder {
        var textView: TextView? = null
        var layout: RelativeLayout? = null
        var constraintLayout: ConstraintLayout? = null
        var metaTextView: MetaTextView? = null
    }

    override fun newView(context: Context?, group: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.im_item_information_message, null).apply {
            val holder = ViewHolder()
            holder.textView = findViewById(R.id.infoText)
            // Link movement makes clickable spans in the text react to taps; the !! assumes the
            // inflated layout contains this id.
            holder.textView!!.movementMethod = LinkMovementMethod.getInstance()

            holder.layout = findViewById(R.id.infoLayout)
            holder.constraintLayout = findViewById(R.id.infoConstraint)
            holder.metaTextView = findViewById(R.id.infoMeta)
            tag = holder
        }

        return view
    }

    override fun bindView(
        v: View,
        position: Int,
        content: InformationMultiTypeMessage?,
        message: UIMessage?,
        listener: OnMessageActionListener?
    ) {
        val holder = v.tag as ViewHolder

        // Hiding first means a recycled view never keeps a card shown for the message it held
        // before.
        holder.layout?.hideView()
        holder.constraintLayout?.hideView()

        // A blank or unparsable payload is treated as carrying no type
        val jsonString = content?.data
        // For example, data of {"type":"app_notification"} parses to that type and can reach the
        // reminder branch; any other type falls through to the hiding branches.
        val multiType = try {
            if (jsonString.isNullOrBlank().not()) {
                GsonUtil.onceGson().fromJson(jsonString, InformationMultiTypeMessage.InformationMultiType::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
        if (multiType?.type == MESSAGE_TYPE_NOTIFICATION_REMINDER) {
            // All three must hold: the feature toggle is on, notifications are off according to
            // NotificationReminder, and the message's show flag is true; a null content fails the
            // show test.
            if (PandoraToggle.isChatPushNotification && !NotificationReminder.notificationsEnabled
                && content?.show == true
            ) {
                holder.layout?.hideView()
                holder.constraintLayout?.showView()
                // The tap handler is replaced on every bind, and it forces the listener with !!,
                // so a listener must be supplied whenever the card can be tapped.
                holder.constraintLayout?.setOnClickListener {
                    listener!!.onGameInvite(MESSAGE_TYPE_NOTIFICATION_REMINDER, "")
                }
            } else {
                holder.layout?.hideView()
                holder.constraintLayout?.hideView()
            }
        } else {
            holder.layout?.hideView()
            holder.constraintLayout?.hideView()
        }
    }

    override fun summary(
        context: Context?,
        content: InformationMultiTypeMessage?
    ): Spannable {
        return SpannableString("")
    }


}
