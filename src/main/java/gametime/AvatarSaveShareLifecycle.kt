/*
 * Shows or updates the avatar save/share dialog on the most recently started activity, driven by
 * protocol messages from the message bus. The protocol listener is created once, lazily, and is
 * registered with messageBus.registerTypedHandler when an activity starts. Each incoming message
 * with a non-null image list is handled on a lazily created main-thread coroutine scope, where
 * status 0 leads to showShareDialog and status 1 to hideShareDialog. Both dialog methods read the
 * weak activity reference set in onActivityStarted, and do nothing when it is cleared or the
 * activity is not a FragmentActivity.
 */
package gametime

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.logging.Logger2
import app.protocol2.UeActionProtocols
import avatar.share.AvatarSaveShareDialog
import com.meta.biz.ugc.model.AvatarSaveShareDialogShowMsg
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import obvovia.MWRegistry
import app.protocol.ProtocolListener

public class AvatarSaveShareLifecycle(private val messageBus: MWRegistry) : LifecycleCallbacks() {

    /**
     * Created on first use, so a MainScope exists only once a protocol message has arrived.
     */
    private val scopeHolder = lazy { createScope() }
    private fun getScope(): CoroutineScope {
        return scopeHolder.value
    }

    private fun createScope(): CoroutineScope {
        return MainScope()
    }

    private var activityRef: WeakReference<Activity>? = null

    /**
     * The analytics event is dispatched before the activity check, so it is recorded even when no
     * dialog can be shown. The last argument is true only when the bus reports the AVATAR game
     * type.
     */
    public fun showShareDialog(images: List<String>) {
        EventTracker.dispatch(AnalyticsEvents.eventOnClickVideoAuthorAvatar)

        val activity = activityRef?.get() as? FragmentActivity ?: return
        AvatarSaveShareDialog.show(activity.getSupportFragmentManager(), images.toMutableList(), messageBus.gameType() == MWRegistry.GameType.AVATAR)
    }

    /**
     * Passes the images to AvatarSaveShareDialog.updateIfShowing on the current activity's
     * fragment manager. With no live FragmentActivity, nothing happens.
     */
    public fun hideShareDialog(images: List<String>) {
        val activity = activityRef?.get() as? FragmentActivity ?: return
        AvatarSaveShareDialog.updateIfShowing(activity.getSupportFragmentManager(), images.toMutableList())
    }

    /**
     * Lazy, so every getListener call returns the same listener instance, and onActivityStarted
     * and onActivityStopped pass the identical object to the bus.
     */
    private val listenerHolder = lazy { createProtocolListener() }

    public fun getListener(): ProtocolListener<AvatarSaveShareDialogShowMsg> {
        return listenerHolder.value
    }

    private fun createProtocolListener(): ProtocolListener<AvatarSaveShareDialogShowMsg> {
        return object : ProtocolListener<AvatarSaveShareDialogShowMsg>(UeActionProtocols.avatarSaveShareDialogShow) {
            override fun onMessage(message: AvatarSaveShareDialogShowMsg?, requestId: Int) {
                val msg = message ?: return
                val images = msg.images ?: return
                getScope().launch {
                    val status = msg.status
                    // A null status, or any value other than 0 or 1, is ignored.
                    if (status != null && status == 0) {
                        showShareDialog(images)
                    } else if (status != null && status == 1) {
                        hideShareDialog(images)
                    }
                }
            }
        }
    }

    public override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activityRef = WeakReference(activity)
        messageBus.registerTypedHandler(AvatarSaveShareDialogShowMsg::class.java, getListener())
        Logger2.info("AvatarSaveShareLifecycle onActivityStarted")
    }

    public override fun onActivityStopped(activity: Activity) {
        messageBus.registerHandler(getListener())
        // Cleared only when the stopping activity is the stored one, so a stop that arrives after
        // another activity has started keeps the newer reference.
        if (activityRef?.get() === activity) {
            activityRef = null
        }
        Logger2.info("AvatarSaveShareLifecycle onActivityStopped")
        super.onActivityStopped(activity)
    }

    public override fun onAfterApplicationCreated(application: Application) {
        super.onAfterApplicationCreated(application)
        Logger2.info("AvatarSaveShareLifecycle onAfterApplicationCreated")
    }
}
