/*
 * Opens a web page for each InGameOpenWebEvent whose isHost matches the flag given at
 * construction, using the currently resumed activity. The object subscribes to CpEventBus on each
 * resume and unsubscribes on destroy, while the activity reference is held only between resume and
 * pause.
 */
package gametime

import android.app.Activity
import app.mgs.launch.RoomActionLauncher
import com.talrotix.gpark.data.model.event.InGameOpenWebEvent
import elvotec.CpEventBus
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class InGameWebEventLifecycle(private val isHostEvent: Boolean) : LifecycleCallbacks() {

    private var activityRef: WeakReference<Activity>? = null

    public fun getActivity(): Activity? {
        return activityRef?.get()
    }

    public override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        CpEventBus.instance.unregister(this)
    }

    public override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        activityRef = null
    }

    public override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        CpEventBus.instance.register(this)
        activityRef = WeakReference(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: InGameOpenWebEvent) {
        if (event.isHost == this.isHostEvent) {
            // Between a pause and the next resume getActivity returns null, so in that window
            // openWeb receives null.
            RoomActionLauncher.instance.openWeb(this.getActivity(), event)
        }
    }
}
