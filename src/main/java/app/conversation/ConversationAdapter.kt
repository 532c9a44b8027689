package app.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import extension.pickDisplayName
import app.lifecycle2.setVisible
import app.message.MessageRegistry
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.util2.DateUtils
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.editor.EditorNotice.OuterShowNotice
import com.talrotix.gpark.data.model.im.AbsConversationMessage
import com.talrotix.gpark.data.model.im.ConversationMessage
import com.talrotix.gpark.databinding.AdapterConversationBinding
import com.ly123.tes.mgs.quavonia.model.MessageContent
import androidx.core.view.ViewCompat

/**
 * [ConversationAdapter] 会话列表。
 */
class ConversationAdapter(private val requestManager: RequestManager) :
    BaseBindingAdapter<
    AbsConversationMessage,
    AdapterConversationBinding
    >() {
    companion object {
        /**
         * Rows count as the same conversation when the friend uuid matches, so a new last message
         * updates the row in place. The content check relies on the equals of ConversationMessage.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ConversationMessage>() {
            override fun areItemsTheSame(
                oldItem: ConversationMessage,
                newItem: ConversationMessage
            ): Boolean {
                return oldItem.friendInfo.uuid == newItem.friendInfo.uuid
            }

            override fun areContentsTheSame(
                oldItem: ConversationMessage,
                newItem: ConversationMessage
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterConversationBinding {
        return AdapterConversationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    // Holders are reused across all three row types, so each bind method sets root.isSelected and
    // the text fields again.
    override fun convert(
        holder: BindingViewHolder<AdapterConversationBinding>,
        item: AbsConversationMessage,
        position: Int
    ) {
        when (item) {
            is ConversationMessage -> bindConversation(holder, item, position)
            is AbsConversationMessage.NoticeConversation -> bindNotice(
                holder,
                item,
                position
            )

            is AbsConversationMessage.SysConversation -> bindSysConversation(holder, item)
        }
    }

    private fun bindSysConversation(
        holder: BindingViewHolder<AdapterConversationBinding>,
        item: AbsConversationMessage.SysConversation
    ) {
        val sysHeaderInfo = item.info
        with(holder.binding) {
            textThird.text = sysHeaderInfo.title
            labelGroup.root.visibility = View.GONE
            requestManager.load(sysHeaderInfo.icon)
                .placeholder(AvatarOptions.AVATAR)
                .centerInside()
                .into(avatarImage)
            textFirst.text = sysHeaderInfo.lastMsgSimple
            textFirst.setVisible(!sysHeaderInfo.lastMsgSimple.isNullOrEmpty())
            textSecond.text = DateUtils.dateTimeFormat(sysHeaderInfo.lastModifyTime)
            metaText.setVisible(sysHeaderInfo.unread > 0)
            // The unread badge is capped for display. For example, 150 shows as "99+" and 7 as
            // "7". A count of 0 or less hides the badge.
            metaText.text = if (sysHeaderInfo.unread > 99) "99+" else sysHeaderInfo.unread.toString()
            root.isSelected = false
        }
    }

    private fun bindNotice(
        holder: BindingViewHolder<AdapterConversationBinding>,
        item: AbsConversationMessage.NoticeConversation,
        position: Int
    ) {
        // Types 1 and 3 get their own title. Any other type, including 2, uses the default title.
        // Every type shares the same icon.
        var icon: Int = AvatarOptions.NOTICE_ICON
        var text: Int = ResourceIds.NOTICE_DEFAULT_TEXT
        if (item.notice.type == 1) {
            icon = AvatarOptions.NOTICE_ICON
            text = ResourceIds.NOTICE_TYPE1_TEXT
        } else if (item.notice.type == 2) {
            icon = AvatarOptions.NOTICE_ICON
            text = ResourceIds.NOTICE_DEFAULT_TEXT
        } else if (item.notice.type == 3) {
            icon = AvatarOptions.NOTICE_ICON
            text = ResourceIds.NOTICE_TYPE3_TEXT
        }
        with(holder.binding) {
            textThird.text = context.getString(text)
            avatarImage.setImageDrawable(
                ContextCompat.getDrawable(context, icon)
            )
            holder.binding.root.isSelected = false
        }

        bindNoticeUnread(holder, item.notice)
        bindNoticeContent(holder, item.notice)
    }

    private fun bindNoticeUnread(
        holder: BindingViewHolder<AdapterConversationBinding>,
        item: OuterShowNotice
    ) {
        with(holder.binding) {
            metaText.visibility = if (item.hasUnread) View.VISIBLE else View.GONE
        }
    }

    private fun bindNoticeContent(
        holder: BindingViewHolder<AdapterConversationBinding>,
        item: OuterShowNotice
    ) {
        val hasContent = !item.content.isNullOrEmpty()
        with(holder.binding) {
            // The time shows only when there is content and a positive send time. Otherwise it is
            // cleared so a reused row does not keep an older time.
            textSecond.text = if (hasContent && item.sendTime > 0) {
                DateUtils.formatRelative(item.sendTime, holder.binding.avatarImage.context)
            } else {
                ""
            }
            textFirst.text = item.content
            textFirst.visibility = if (hasContent) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun bindConversation(
        holder: BindingViewHolder<AdapterConversationBinding>,
        item: ConversationMessage,
        position: Int
    ) {
        val friendInfo = item.friendInfo
        val lastMessage = item.conversation
        // The transition name is unique per friend, for example "trans_" followed by the uuid, so
        // each row's name view can be matched on its own.
        ViewCompat.setTransitionName(holder.binding.textThird, "trans_" + friendInfo.uuid)
        with(holder.binding) {
            textThird.text = friendInfo.pickDisplayName()
            labelGroup.root.visibility = if (friendInfo.isOfficial()) View.VISIBLE else View.GONE
            requestManager.load(friendInfo.avatar)
                .placeholder(AvatarOptions.AVATAR)
                .centerInside()
                .into(avatarImage)

            // A friend without a conversation clears every message field, because the holder may
            // still show another friend's data.
            if (lastMessage != null) {
                holder.binding.textFirst.text = getMessagePreview(lastMessage.latestMessage)
                // The preview text is set either way, but without a latest message id it stays
                // hidden and the time is blanked.
                if (lastMessage.latestMessageId != null) {
                    holder.binding.textFirst.setVisible(true)
                    holder.binding.textSecond.text =
                        lastMessage.sentTime?.let {
                            DateUtils.formatRelative(it, holder.binding.avatarImage.context)
                        }
                } else {
                    holder.binding.textFirst.setVisible(false)
                    holder.binding.textSecond.text = null
                }

                holder.binding.metaText.setVisible(lastMessage.unReadMessageCount > 0)
                // Unlike system and header rows, this count is shown as-is with no "99+" cap.
                holder.binding.metaText.text = lastMessage.unReadMessageCount.toString()
                // A null isTop counts as not pinned.
                root.isSelected = lastMessage.isTop == true
            } else {
                root.isSelected = false
                textFirst.text = null
                textFirst.setVisible(false)
                textSecond.text = null
                metaText.setVisible(false)
            }
        }
    }

    // A null content gives an empty preview. The handler is looked up by the content's exact
    // runtime class. With no handler or no rendered text, the preview falls back to the
    // unsupported-message string. Newlines become spaces to keep a single line, so "a\nb" shows as
    // "a b".
    private fun getMessagePreview(content: MessageContent?): CharSequence {
        if (content == null) {
            return ""
        }
        val handler = MessageRegistry.getInstance().getHandler(content::class.java)
        val rendered = handler?.summary(context, content)
        return rendered?.toString()?.replace("\n", " ") ?: context.getString(ResourceIds.UNSUPPORTED_MESSAGE)
    }
}
