/*
 * Renders chat messages as list rows: each row is inflated once, its child views are cached in a
 * ViewHolder, and the row is rebound for each item. Binding looks up a content handler and a
 * ProviderTag for the message's content class in MessageRegistry, falling back to UnknownMessage.
 * The handler fills the content area, and the tag's flags then drive bindViewContents. That method
 * calls bindMessageStatus, bindPortraitFrame, bindClickListeners and bindTimeDivider in a fixed
 * order, because portrait binding reads the row visibility that status binding sets. Avatars,
 * frames and bubbles come from UserInfoCache, and user actions go to the mutable listener field.
 */
package app.chat.message

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.ProviderContainerView
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.HistoryDividerMessage
import com.ly123.tes.mgs.quavonia.message.ImageMessage
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage
import com.ly123.tes.mgs.quavonia.message.UnknownMessage
import com.ly123.tes.mgs.quavonia.message.VideoFeedCardMessage
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.MessageContent
import app.files2.TimeUtils
import app.message.DrawableIds
import app.message.LayoutIds
import app.message.MessageRegistry
import app.message.UserInfoCache
import com.talrotix.gpark.R
import app.logging.Logger2

/**
 * Subclasses can change avatar loading through loadAvatar and loadOwnAvatar, and can add per-row
 * work in bindExtras, which runs last in bindView.
 */
open class MessageListAdapter(context: Context, listener: OnMessageActionListener?) : BaseListAdapter<UIMessage>() {
    /**
     * Inflation in newView uses this context rather than the context argument passed to newView.
     */
    val context2: Context = context
    var listener: OnMessageActionListener? = listener

    // 布局中的时间视图默认隐藏时，不再显示消息时间
    var timeHidden: Boolean = false

    /**
     * Caches every child view of one row so that rebinding skips findViewById. A field is null
     * when the inflated layout has no view with that id, which is why the binding code checks
     * fields before use.
     */
    class ViewHolder {
        var leftAvatar: ImageView? = null
        var rightAvatar: ImageView? = null
        var content: TextView? = null
        var contentView: ProviderContainerView? = null
        var sendProgress: ProgressBar? = null
        var statusIcon: ImageView? = null
        var time: TextView? = null
        var contentGroup: ViewGroup? = null
        var portraitFrame: ImageView? = null
        var chatBubbleFrame: ImageView? = null
        var leftRow: LinearLayout? = null
        var rightRow: LinearLayout? = null
        var leftBubble: View? = null
        var rightBubble: View? = null
    }

    /**
     * Receives user actions from rows. The click lambdas read the adapter's listener property when
     * the click happens, so replacing the listener also affects rows that are already bound.
     */
    interface OnMessageActionListener {
        fun onAvatarClick(senderUserId: String)

        fun onNicknameClick(nickname: String)

        fun onImagesClick(urls: Array<String>)

        fun onGameInvite(gameId: String, roomId: String)

        fun onGameJoin(gameId: String, roomId: String)

        fun onMessageRetry(message: Message)

        fun onUgcDesignCardClick(message: Message, ugcDesignInfo: UgcDesignCardMessage.UgcDesignInfo)

        fun onProfileCardClick(profileCardInfo: ProfileCardMessage.ProfileCardInfo)

        fun onUgcCardClick(ugcCardInfo: OverseaUgcGameCardMessage.UgcCardInfo)

        fun onVideoFeedCardClick(videoFeedCardInfo: VideoFeedCardMessage.VideoFeedCardInfo)

        fun onPgcCardClick(pgcCardInfo: OverseaPgcGameCardMessage.PgcCardInfo)

        fun onContentClick(pos: Int, message: Message?, holder: View?)
    }

    /**
     * The id is the position itself, so ids are not stable: an insert above a row gives every
     * later row a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * 创建消息条目视图，并把其中的子视图缓存到 ViewHolder 中
     */
    override fun newView(context: Context?, position: Int, parent: ViewGroup): View {
        // Inflating with a null parent and attachToRoot false means the root's layout_ attributes
        // from XML are not applied against a parent here.
        val view = LayoutInflater.from(context2).inflate(LayoutIds.messageListItem, null, false)
        val holder = ViewHolder()

        holder.leftAvatar = view.findViewById(R.id.leftAvatar)
        holder.rightAvatar = view.findViewById(R.id.rightAvatar)
        holder.portraitFrame = view.findViewById(R.id.portraitFrame)
        holder.chatBubbleFrame = view.findViewById(R.id.chatBubbleFrame)
        holder.leftRow = view.findViewById(R.id.leftRow)
        holder.rightRow = view.findViewById(R.id.rightRow)
        holder.leftBubble = view.findViewById(R.id.leftBubble)
        holder.rightBubble = view.findViewById(R.id.rightBubble)
        holder.content = view.findViewById(R.id.content)
        holder.contentView = view.findViewById(R.id.contentView)
        holder.contentGroup = view.findViewById(R.id.contentGroup)
        holder.sendProgress = view.findViewById(R.id.sendProgress)
        holder.statusIcon = view.findViewById(R.id.statusIcon)
        holder.time = view.findViewById(R.id.time)
        // bindView reads the holder back from the tag, so the tag must be set before the view is
        // returned.
        view.tag = holder

        // The flag is overwritten on every inflate and records whether the layout's time view
        // starts as GONE. bindTimeDivider then keeps times hidden for all rows.
        timeHidden = holder.time?.visibility == View.GONE

        return view
    }

    /**
     * Binding proceeds in four steps. The handler binds the content area, bindViewContents applies
     * the tag's layout flags, and bindExtras runs last. If no ProviderTag is found, the row keeps
     * only the handler's binding and the rest of its state is left from earlier use.
     */
    override fun bindView(view: View, position: Int, item: UIMessage?) {
        val holder = view?.getTag() as ViewHolder?
        if (item == null) {
            Logger2.error("MessageListAdapter Message is null !")
            return
        }

        // The content's runtime class is the lookup key. A type with no registered handler falls
        // back to the UnknownMessage handler and its tag.
        var providerMessage: Class<out MessageContent> = item.getContent().javaClass
        var provider = MessageRegistry.instance.getHandler(providerMessage)
        var providerTag: ProviderTag?
        if (provider == null) {
            providerMessage = UnknownMessage::class.java
            provider = MessageRegistry.instance.getHandler(providerMessage)
            providerTag = MessageRegistry.instance.getProviderTag(providerMessage)
        } else {
            providerTag = MessageRegistry.instance.getProviderTag(providerMessage)
        }

        // This is reached only when UnknownMessage has no handler either; the row is then left
        // unbound.
        if (provider == null) {
            Logger2.error("MessageListAdapter provider is null !")
            return
        }

        var contentView: View? = null
        try {
            // If the handler's inflation throws, the catch block repeats the lookup and inflation
            // with UnknownMessage, so the row still shows something. An exception from that second
            // attempt is not caught here.
            contentView = holder!!.contentView?.inflate(provider)
        } catch (e: Exception) {
            Logger2.error("MessageListAdapter bindView contentView inflate error %s", e)
            providerMessage = UnknownMessage::class.java
            provider = MessageRegistry.instance.getHandler(providerMessage)
            providerTag = MessageRegistry.instance.getProviderTag(providerMessage)
            contentView = holder!!.contentView?.inflate(provider)
        }

        // The listener passes to the handler, so clicks inside the content area reach the same
        // callbacks as avatar clicks.
        provider!!.bind(contentView, position, item, listener)

        if (providerTag == null) return

        bindViewContents(view, providerTag, holder!!, item, position)

        bindExtras(holder, position, item)
    }

    /**
     * Both avatar rows share one listener that reports the sender id, and it does nothing when the
     * message or its senderUserId is null. Taps on the status icon report the position, the
     * underlying Message and the whole row view through onContentClick.
     */
    fun bindClickListeners(view: View?, providerTag: ProviderTag?, holder: ViewHolder, position: Int, message: UIMessage?) {
        val avatarClickListener = View.OnClickListener { v: View ->
            if (message != null) {
                val senderUserId: String? = message.senderUserId
                if (senderUserId != null) {
                    listener?.onAvatarClick(senderUserId)
                }
            }
        }

        if (holder.rightRow != null) {
            holder.rightRow!!.setOnClickListener(avatarClickListener)
        }

        if (holder.leftRow != null) {
            holder.leftRow!!.setOnClickListener(avatarClickListener)
        }

        if (holder.statusIcon != null) {
            // The lambda parameter shadows the holder argument. The call below passes the row
            // view, not the clicked icon.
            holder.statusIcon!!.setOnClickListener { holder: View? ->
                this@MessageListAdapter.listener?.onContentClick(
                    position, if (message != null) message.getMessage() else null,
                    view
                )
            }
        }
    }

    /**
     * @param id 目标发送时间
     * @return 第一个发送时间大于目标时间的位置，如果没有则返回count
     */
    fun findPositionAfter(id: Long): Int {
        for (i in 0..<count) {
            if (getItem(i)!!.sentTime > id) {
                return i
            }
        }
        return count
    }

    /**
     * Hook for subclasses, empty by default. It runs only when a ProviderTag was found, after all
     * standard binding is done.
     */
    open fun bindExtras(holder: ViewHolder, position: Int, uiMessage: UIMessage?) {}

    /**
     * The view's layout params must be FrameLayout.LayoutParams, otherwise the cast throws. Only
     * the gravity field of the existing params object is changed.
     */
    fun setViewGravity(view: View, gravity: Int) {
        val params: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = gravity
    }

    /**
     * Sets side, alignment, send-state indicators and content width from the tag and the message
     * direction. Each view's visibility is set on every path that touches it, so a recycled row
     * does not keep state from its previous message.
     */
    fun bindMessageStatus(holder: ViewHolder, providerTag: ProviderTag, uiMessage: UIMessage) {
        var chatBubble: String? = null
        // The warning icon starts from showWarning, but the direction branches below set it again
        // for every sent status and for received messages.
        if (providerTag.showWarning) {
            if (holder.statusIcon != null) {
                holder.statusIcon!!.visibility = View.VISIBLE
            }
        } else {
            if (holder.statusIcon != null) {
                holder.statusIcon!!.visibility = View.GONE
            }
        }
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // 自己的
            if (providerTag.showPortrait && providerTag.showSenderPortrait) {
                if (holder.rightRow != null) {
                    holder.rightRow!!.visibility = View.VISIBLE
                }

                val userInfo = UserInfoCache.getCurrentUserInfo()
                chatBubble = if (userInfo != null) userInfo.dressUseOther?.chatBubbleUse?.nineBit else null
                if (!chatBubble.isNullOrEmpty()) {
                    if (holder.rightBubble != null) {
                        holder.rightBubble!!.visibility = View.VISIBLE
                    }
                } else {
                    if (holder.rightBubble != null) {
                        holder.rightBubble!!.visibility = View.GONE
                    }
                }
            } else {
                if (holder.rightRow != null) {
                    holder.rightRow!!.visibility = View.GONE
                }
            }

            if (holder.leftRow != null) {
                holder.leftRow!!.visibility = View.GONE
            }

            // Sent messages align right unless the tag asks for centering. Centered content also
            // gets a transparent background.
            if (!providerTag.centerInHorizontal) {
                if (holder.contentGroup != null) {
                    setViewGravity(holder.contentGroup!!, Gravity.RIGHT)
                }
                if (holder.contentView != null) {
                    holder.contentView!!.alignRight()
                }
                if (holder.content != null) {
                    holder.content!!.gravity = (Gravity.RIGHT)
                }
            } else {
                if (holder.contentGroup != null) {
                    setViewGravity(holder.contentGroup!!, Gravity.CENTER)
                }

                if (holder.contentView != null) {
                    holder.contentView!!.centerHorizontal()
                }
                if (holder.content != null) {
                    holder.content!!.gravity = (Gravity.CENTER_HORIZONTAL)
                }

                if (holder.contentView != null) {
                    holder.contentView!!.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            // With SENDING, the spinner follows showProgress and the warning icon is hidden.
            if (uiMessage.getSentStatus() == Message.SentStatus.SENDING) {
                if (holder.statusIcon != null) {
                    holder.statusIcon!!.visibility = View.GONE
                }
                if (providerTag.showProgress) {
                    if (holder.sendProgress != null) {
                        holder.sendProgress!!.visibility = View.VISIBLE
                    }
                } else {
                    if (holder.sendProgress != null) {
                        holder.sendProgress!!.visibility = View.GONE
                    }
                }
            } else if (uiMessage.getSentStatus() == Message.SentStatus.FAILED) {
                // With FAILED, when QuavoNia.needResend returns true, a spinner is shown for all
                // content except ImageMessage and the warning icon is hidden. Otherwise the
                // spinner is hidden and the icon is shown only if showWarning is set; with
                // showWarning false it keeps the GONE set at the top of the method.
                if (QuavoNia.needResend(uiMessage.getMessageId())) {
                    if (uiMessage.getMessage().content is ImageMessage) {
                        if (holder.sendProgress != null) {
                            holder.sendProgress!!.visibility = View.GONE
                        }
                    } else {
                        if (holder.sendProgress != null) {
                            holder.sendProgress!!.visibility = View.VISIBLE
                        }
                    }
                    if (holder.statusIcon != null) {
                        holder.statusIcon!!.visibility = View.GONE
                    }
                } else {
                    if (holder.sendProgress != null) {
                        holder.sendProgress!!.visibility = View.GONE
                    }
                    if (providerTag.showWarning) {
                        if (holder.statusIcon != null) {
                            holder.statusIcon!!.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // Any other sent status hides both the spinner and the warning icon.
                if (holder.sendProgress != null) {
                    holder.sendProgress!!.visibility = View.GONE
                }

                if (holder.statusIcon != null) {
                    holder.statusIcon!!.visibility = View.GONE
                }
            }
            // The plain content text view is hidden for every sent message.
            if (holder.content != null) {
                holder.content!!.visibility = View.GONE
            }
        } else {
            //别人的
            if (providerTag.showPortrait && providerTag.showReceiverPortrait) {
                if (holder.leftRow != null) {
                    holder.leftRow!!.visibility = View.VISIBLE
                }

                val userInfo = UserInfoCache.getUserInfo(uiMessage.targetId)
                chatBubble = if (userInfo != null) userInfo.dressUseOther?.chatBubbleUse?.nineBit else null
                if (!chatBubble.isNullOrEmpty()) {
                    if (holder.leftBubble != null) {
                        holder.leftBubble!!.visibility = View.VISIBLE
                    }
                } else {
                    if (holder.leftBubble != null) {
                        holder.leftBubble!!.visibility = View.GONE
                    }
                }
            } else {
                if (holder.leftRow != null) {
                    holder.leftRow!!.visibility = View.GONE
                }
            }

            if (holder.rightRow != null) {
                holder.rightRow!!.visibility = View.GONE
            }

            if (!providerTag.centerInHorizontal) {
                if (holder.contentGroup != null) {
                    setViewGravity(holder.contentGroup!!, Gravity.LEFT)
                }
                if (holder.contentView != null) {
                    holder.contentView!!.alignLeft()
                }
                if (holder.content != null) {
                    holder.content!!.gravity = (Gravity.LEFT)
                }
            } else {
                if (holder.contentGroup != null) {
                    setViewGravity(holder.contentGroup!!, Gravity.CENTER)
                }

                if (holder.contentView != null) {
                    holder.contentView!!.centerHorizontal()
                }
                if (holder.content != null) {
                    holder.content!!.gravity = (Gravity.CENTER_HORIZONTAL)
                }

                if (holder.contentView != null) {
                    holder.contentView!!.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            // Received messages never show a spinner or a warning icon.
            if (holder.sendProgress != null) {
                holder.sendProgress!!.visibility = View.GONE
            }

            if (holder.statusIcon != null) {
                holder.statusIcon!!.visibility = View.GONE
            }
        }

        /**
         * maxWidth 时内容撑满宽度，否则使用自适应宽度
         */
        if (providerTag.maxWidth) {
            if (holder.contentGroup == null || holder.contentGroup!!.layoutParams == null || holder.contentGroup!!.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                if (holder.contentGroup != null) {
                    val contentGroupLayoutParams: ViewGroup.LayoutParams? =
                        holder.contentGroup!!.layoutParams
                    contentGroupLayoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                    holder.contentGroup!!.layoutParams = contentGroupLayoutParams
                }
            }
            if (holder.contentView == null || holder.contentView!!.layoutParams == null || holder.contentView!!.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                if (holder.contentView != null) {
                    val contentLayoutParams: ViewGroup.LayoutParams? =
                        holder.contentView!!.layoutParams
                    contentLayoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                    holder.contentView!!.layoutParams = contentLayoutParams
                }
            }
        } else {
            if (holder.contentGroup == null || holder.contentGroup!!.layoutParams == null || holder.contentGroup!!.layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (holder.contentGroup != null) {
                    val contentGroupLayoutParams: ViewGroup.LayoutParams? =
                        holder.contentGroup!!.layoutParams
                    contentGroupLayoutParams!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.contentGroup!!.layoutParams = contentGroupLayoutParams
                }
            }
            if (holder.contentView == null || holder.contentView!!.layoutParams == null || holder.contentView!!.layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (holder.contentView != null) {
                    val contentLayoutParams: ViewGroup.LayoutParams? =
                        holder.contentView!!.layoutParams
                    contentLayoutParams!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.contentView!!.layoutParams = contentLayoutParams
                }
            }
        }
    }

    /**
     * The lookup prefers the cached user for targetId and falls back to the userInfo carried on
     * the message. With neither, the left avatar shows the default drawable and the frame is
     * hidden.
     */
    fun bindSenderAvatar(holder: ViewHolder, message: UIMessage) {
        val userInfo = UserInfoCache.getUserInfo(message.targetId) ?: message.userInfo

        if (userInfo == null) {
            Glide.with(holder.leftAvatar!!.context)
                .load(DrawableIds.defaultAvatar)
                .placeholder(DrawableIds.defaultAvatar)
                .centerInside()
                .into(holder.leftAvatar!!)

            if (holder.portraitFrame != null) {
                holder.portraitFrame!!.visibility = View.GONE
            }
        } else {
            loadAvatar(holder, userInfo.avatar)
            // The frame is shown only when a non-empty frame URL is present, so a recycled row
            // loses the frame of its previous user.
            if (!userInfo.dressUseOther?.portraitFrameUse?.frameUrl.isNullOrEmpty()) {
                Glide.with(holder.portraitFrame!!.context)
                    .load(userInfo.dressUseOther?.portraitFrameUse?.frameUrl)
                    .into(holder.portraitFrame!!)

                if (holder.portraitFrame != null) {
                    holder.portraitFrame!!.visibility = View.VISIBLE
                }
            } else {
                if (holder.portraitFrame != null) {
                    holder.portraitFrame!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Has the same effect as assigning the listener property; bound rows pick up the new value at
     * their next click.
     */
    fun setListenerHolder(listener: OnMessageActionListener?) {
        this.listener = listener
    }

    /**
     * The time label is hidden when the tag says hide or when the layout hides times by default.
     * Otherwise the text is always set, and visibility then depends on the row's position.
     */
    fun bindTimeDivider(view: View?, providerTag: ProviderTag?, holder: ViewHolder, position: Int, uiMessage: UIMessage) {
        if (providerTag!!.hide) {
            if (holder.time != null) {
                holder.time!!.visibility = View.GONE
            }
        } else {
            if (timeHidden || providerTag.hide) {
                if (holder.time != null) {
                    holder.time!!.visibility = View.GONE
                }
            } else {
                val timeContent: String? = TimeUtils.formatTime(uiMessage.sentTime, view!!.context)

                if (holder.time != null) {
                    holder.time!!.text = (timeContent)
                }

                // For the first row, a HistoryDividerMessage hides the time and any other content
                // shows it.
                if (position == 0) {
                    val displayContent = uiMessage.getMessage()?.content
                    if (displayContent is HistoryDividerMessage) {
                        if (holder.time != null) {
                            holder.time!!.visibility = View.GONE
                        }
                        return
                    }
                } else {
                    // For later rows, the time is compared with the previous item's time through
                    // TimeUtils.isWithin with the threshold 180. The label stays visible only when
                    // that call returns true. The previous item must exist, because the !! fails
                    // on a null item.
                    val previousMessage: UIMessage? = getItem(position - 1)
                    val currentTime: Long = uiMessage.getSentTime()
                    val previousTime: Long = previousMessage!!.getSentTime()
                    if (!TimeUtils.isWithin(currentTime, previousTime, 180)) {
                        if (holder.time != null) {
                            holder.time!!.visibility = View.GONE
                        }
                        return
                    }
                }

                if (holder.time != null) {
                    holder.time!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Must run after bindMessageStatus, because it picks a side by reading the row visibility that
     * method set. Nothing is loaded when neither row is visible or the sender id is null or empty.
     */
    fun bindPortraitFrame(holder: ViewHolder, message: UIMessage) {
        if (holder.rightRow != null && holder.rightRow!!.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(message.senderUserId)) {
                return
            }
            // The current user's avatar is loaded into the right avatar. The frame URL goes into
            // chatBubbleFrame, which is shown only when that URL is non-empty.
            loadOwnAvatar(holder, UserInfoCache.getCurrentUserInfo()?.avatar)
            if (!UserInfoCache.getCurrentUserInfo()?.dressUseOther?.portraitFrameUse?.frameUrl.isNullOrEmpty()) {
                Glide.with(holder.rightAvatar!!.context)
                    .load(UserInfoCache.getCurrentUserInfo()?.dressUseOther?.portraitFrameUse?.frameUrl)
                    .into(holder.chatBubbleFrame!!)
                if (holder.chatBubbleFrame != null) {
                    holder.chatBubbleFrame!!.visibility = View.VISIBLE
                }
            } else {
                if (holder.chatBubbleFrame != null) {
                    holder.chatBubbleFrame!!.visibility = View.GONE
                }
            }
        } else if (holder.leftRow != null && holder.leftRow!!.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(message.senderUserId)) {
                return
            }
            bindSenderAvatar(holder, message)
        }
    }

    /**
     * A null URL loads the default drawable, which also serves as the placeholder while a URL
     * loads.
     */
    open fun loadAvatar(holder: ViewHolder, url: String?) {
        Glide.with(holder.leftAvatar!!.context)
            .load(url ?: DrawableIds.defaultAvatar)
            .placeholder(DrawableIds.defaultAvatar)
            .centerInside()
            .into(holder.leftAvatar!!)
    }

    /**
     * Unlike loadAvatar, this also shows the default drawable when the load fails.
     */
    open fun loadOwnAvatar(holder: ViewHolder, url: String?) {
        Glide.with(holder.rightAvatar!!.context)
            .load(url ?: DrawableIds.defaultAvatar)
            .error(DrawableIds.defaultAvatar)
            .placeholder(DrawableIds.defaultAvatar)
            .centerInside()
            .into(holder.rightAvatar!!)
    }

    /**
     * A hidden tag collapses content, time, text and both rows before the other steps run.
     * bindMessageStatus runs next and sets row visibility from the portrait flags without checking
     * hide. When the message is null, only the click listeners are bound.
     */
    fun bindViewContents(view: View?, providerTag: ProviderTag, holder: ViewHolder, message: UIMessage?, position: Int) {
        if (providerTag.hide) {
            if (holder.contentView != null) {
                holder.contentView!!.visibility = View.GONE
            }
            if (holder.time != null) {
                holder.time!!.visibility = View.GONE
            }
            if (holder.content != null) {
                holder.content!!.visibility = View.GONE
            }
            if (holder.leftRow != null) {
                holder.leftRow!!.visibility = View.GONE
            }
            if (holder.rightRow != null) {
                holder.rightRow!!.visibility = View.GONE
            }
        } else {
            if (holder.contentView != null) {
                holder.contentView!!.visibility = View.VISIBLE
            }
        }

        if (message != null) {
            bindMessageStatus(holder, providerTag, message)
        }
        if (message != null) {
            bindPortraitFrame(holder, message)
        }

        // Click listeners are set again on every bind, so they always capture the current position
        // and message of this recycled row.
        bindClickListeners(view, providerTag, holder, position, message)

        if (message != null) {
            bindTimeDivider(view, providerTag, holder, position, message)
        }
    }
}
