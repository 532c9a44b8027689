/*
 * Keeps a game and the host activity in agreement on screen orientation over the message bus.
 * bindActivity runs when a ComponentActivity is created: it stores a weak reference, registers
 * listeners for set and get orientation messages, and subscribes to configuration changes.
 * unbindActivity runs on destroy: it passes the same listeners to registerHandler and removes the
 * configuration listener. Orientation is reported to the game as 1 for portrait and 2 otherwise,
 * both on creation and when a configuration change alters the orientation. Requests from the game
 * go through requestOrientation, which records the value and applies a mapped orientation to the
 * activity.
 */
package gametime

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import app.logging.Logger2
import app.protocol2.BridgeActionProtocols
import app.protocol2.UeActionProtocols
import com.meta.biz.ugc.model.GetOrientationMsg
import com.meta.biz.ugc.model.GetOrientationResultMsg
import com.meta.biz.ugc.model.OrientationChangedMsg
import com.meta.biz.ugc.model.SetOrientationMsg
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import obvovia.MWRegistry
import app.protocol.ProtocolListener

public class MWGameOrientationController(private val messageBus: MWRegistry) : LifecycleCallbacks() {

    private var activityRef: WeakReference<ComponentActivity>? = null

    /**
     * Holds the last orientation code the game asked for. requestOrientation records it before
     * checking for an activity.
     */
    private val requestedOrientationState = MutableStateFlow<Int?>(null)

    /**
     * Null until the first configuration change, so that first change is always published. After
     * that, only changes to a different orientation value are published.
     */
    private val currentOrientationState = MutableStateFlow<Int?>(null)

    private val setOrientationListener = object : ProtocolListener<SetOrientationMsg>(UeActionProtocols.orientationSet) {
        override fun onMessage(message: SetOrientationMsg?, requestId: Int) {
            val msg = message ?: return
            requestOrientation(msg.orientation)
        }
    }

    private val getOrientationListener = object : ProtocolListener<GetOrientationMsg>(UeActionProtocols.orientationGet) {
        override fun onMessage(message: GetOrientationMsg?, requestId: Int) {
            val activity = activityRef?.get() ?: return
            val config = activity.getResources().getConfiguration()
            // Answers from the activity's current configuration, not from the cached state. With
            // no bound activity, the request gets no reply.
            val orientation = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2
            messageBus.sendProtocol(
                BridgeActionProtocols.bridgeOrientationGetResult,
                GetOrientationResultMsg(orientation)
            )
        }
    }

    private val configurationListener = Consumer<Configuration> { configuration ->
        onConfigurationChanged(configuration)
    }

    private fun onConfigurationChanged(configuration: Configuration) {
        val oldOrientation: Int? = this.currentOrientationState.value
        val newOrientation = configuration.orientation
        // Example: a rotation from portrait to landscape updates the state and publishes 2, while
        // a configuration change that stays in landscape, such as a locale switch, publishes
        // nothing.
        if (oldOrientation == null || oldOrientation != newOrientation) {
            this.currentOrientationState.value = configuration.orientation
            Logger2.info("MWGameOrientationController orientation changed ${configuration.orientation}")
            publishOrientation(configuration)
        }
    }

    public override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        Logger2.info("MWGameOrientationController onActivityCreated activity $activity")
        (activity as? ComponentActivity)?.let { bindActivity(it) }
        // Published for every created activity, including one that is not a ComponentActivity and
        // so is never bound.
        publishOrientation(activity.getResources().getConfiguration())
    }

    public override fun onActivityDestroyed(activity: Activity) {
        Logger2.info("MWGameOrientationController onActivityDestroyed activity $activity")
        (activity as? ComponentActivity)?.let { unbindActivity(it) }
        super.onActivityDestroyed(activity)
    }

    public fun bindActivity(activity: ComponentActivity) {
        Logger2.info("MWGameOrientationController bindInternal activity $activity")
        activityRef = WeakReference(activity)
        messageBus.registerTypedHandler(SetOrientationMsg::class.java, setOrientationListener)
        messageBus.registerTypedHandler(GetOrientationMsg::class.java, getOrientationListener)
        activity.addOnConfigurationChangedListener(configurationListener)
    }

    public fun broadcastOrientation(orientation: Int) {
        val msg = OrientationChangedMsg(orientation)
        messageBus.sendProtocol(
            BridgeActionProtocols.bridgeOrientationChanged,
            msg
        )
    }

    public fun publishOrientation(configuration: Configuration) {
        // Landscape and ORIENTATION_UNDEFINED both map to 2.
        val orientation = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2
        broadcastOrientation(orientation)
    }

    public fun requestOrientation(orientation: Int) {
        Logger2.info("MWGameOrientationController requestOrientation orientation:$orientation activityRef:${activityRef?.get()}")
        requestedOrientationState.value = orientation
        // The request is already stored at this point, so it is kept even when no activity is
        // bound yet.
        val activity = activityRef?.get() ?: return
        // Maps the game's orientation codes to Android's requested screen orientations
        val requested = when (orientation) {
            129 -> 1
            130 -> 0
            1 -> 12
            2 -> 11
            else -> -1
        }
        activity.setRequestedOrientation(requested)
    }

    public fun unbindActivity(activity: ComponentActivity) {
        Logger2.info("MWGameOrientationController unbindInternal activity $activity")
        messageBus.registerHandler(setOrientationListener)
        messageBus.registerHandler(getOrientationListener)
        activity.removeOnConfigurationChangedListener(configurationListener)
    }
}
