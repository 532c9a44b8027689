/*
 * Routes incoming invite commands and private IM messages either to an in-app floating notice or
 * to the event bus, depending on whether the host reports itself in front. A NoticeHost given to
 * setHost supplies the navigation fragment, the current fragment and the foreground state. setHost
 * registers both listeners, and clearHost drops the host and unregisters them. showFloatNotice
 * needs a live host to get a context.
 */
package app.prilatec

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.quavonia.command.CommandMessageRegistry
import cache.RoomCacheHolder
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.ImMessageListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.ImMessageEvent
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.talrotix.gpark.data.model.mgs.CmdMgsInviteDataMessage
import com.talrotix.gpark.data.model.notification.ImPrivateMessage
import com.talrotix.gpark.function.pandora.PandoraToggle
import elvotec.CpEventBus
import mgs.interactor.FloatNoticeInteractor
import org.koin.core.context.GlobalContext
import timber.log.Timber
import com.talrotix.gpark.ui.im.conversation.IMConversationFragment
import app.conversation.ConversationListFragment

class ImNotificationHandler {

    /**
     * Null until setHost is called. With no host, the listeners still treat the app as in front,
     * but showFloatNotice returns early because it has no navigation fragment.
     */
    private var host: NoticeHost? = null

    /**
     * isFront chooses between the float notice and event-bus delivery. fragment lets
     * showFloatNotice drop private-message notices on conversation screens.
     */
    interface NoticeHost {
        val navHostFragment: NavHostFragment?
        val isFront: Boolean
        val fragment: Fragment?
    }

    // 邀请消息
    private val inviteListener: suspend (data: CmdMgsInviteDataMessage) -> Unit = { data ->
        Timber.tag("noticetag").d("this is ${this}, isFront: ${host?.isFront}")
        if (host?.isFront != false) {
            // A null host compares as "not false", so this branch runs when the host is in front
            // or when there is no host.
            showFloatNotice("unit_invite", data.content)
        } else {
            // Reached only when a host exists and reports isFront as false.
            CpEventBus.instance.post(data.content)
        }
    }

    // im 消息
    private val imListener = object : ImMessageListener {
        override fun onReceived(event: ImMessageEvent) {
            // The toggle is checked again on every message, not only when the listener is
            // registered.
            if (!PandoraToggle.isIMEntrance) {
                return
            }
            if (event.message.conversationType == Conversation.ConversationType.PRIVATE) {

                // Only senders found in the cached friend list produce a notice. If several
                // entries share the uuid, the last one is used.
                val target = RoomCacheHolder.friendCache.friends.value.lastOrNull { event.message.senderUserId == it.uuid }
                if (target == null) {
                    return
                }
                if (! ImPrivateMessage.isSupportMessage(event.message)) {
                    return
                }

                // The summary text needs a Context from the host's navigation fragment. With no
                // host, the title is the empty string.
                val title =host?.navHostFragment?.requireContext()
                    ?.let { ImPrivateMessage.getSummerContent(event.message.content, it).toString() }
                    ?: ""

                // The display name prefers the remark, then the name, then the empty string. The
                // last argument is the local clock at handling time, not a time taken from the
                // message.
                val data = ImPrivateMessage(
                    target.avatar.orEmpty(),
                    target.remark ?: target.name ?: "",
                    event.message.senderUserId,
                    event.message.messageId,
                    title,
                    System.currentTimeMillis()
                )
                // Same front/background rule as invites. When in front, showFloatNotice may still
                // drop the notice on conversation screens.
                if (host?.isFront != false) {
                    showFloatNotice("im_private_message", data)
                } else {
                    CpEventBus.instance.post(data)
                }

            }
        }
    }

    /**
     * Registers again on each call, without unregistering first.
     */
    fun setHost(newHost: NoticeHost) {
        host = newHost
        registerListeners()
    }

    fun clearHost() {
        host = null
        unregisterListeners()
    }


    /**
     * The invite listener is keyed by its message type. The IM listener is registered only while
     * the IM entrance toggle is on.
     */
    fun registerListeners() {
        CommandMessageRegistry.registerListener(
            object : TypeToken<CmdMgsInviteDataMessage>() {}.type,
            inviteListener
        )
        if (PandoraToggle.isIMEntrance) {
            QuavoNia.registerImMessageListener(imListener)
        }

    }

    /**
     * The IM listener is unregistered unconditionally, even if the toggle kept it from being
     * registered.
     */
    fun unregisterListeners() {
        CommandMessageRegistry.unregisterListener(
            object : TypeToken<CmdMgsInviteDataMessage>() {}.type,
            inviteListener
        )
        QuavoNia.unRegisterImMessageListener(imListener)
    }

    fun showFloatNotice(type: String, extras: Any?) {
        // runCatching absorbs exceptions thrown by the host getters. A missing navigation fragment
        // cancels the notice.
        val navHostFragment = runCatching { host?.navHostFragment }.getOrNull() ?: return
        val fragment = runCatching { host?.fragment }.getOrNull()
        Timber.d("showFloatNotice %s", fragment)
        // No private-message notice while a conversation screen is in front
        if (type == "im_private_message") {
            if (fragment is IMConversationFragment || fragment is ConversationListFragment) {
                return
            }
        }
        // The interactor is resolved from Koin on every call. The navigation fragment supplies the
        // context, the activity and the host.
        val floatNoticeInteractor = GlobalContext.get().get<FloatNoticeInteractor>()
        floatNoticeInteractor.showNoticeWithContext(
            navHostFragment.requireContext(),
            navHostFragment.requireActivity(),
            navHostFragment,
            type,
            extras,
            null,
            null,
            false
        )
    }
}
