/*
 * Forwards invite and private-message events from the app-wide event bus to a floating notice
 * shown over the last resumed activity. It listens to the bus only between an activity's resume
 * and pause, and keeps that activity until an activity is destroyed. Each notice is tagged with
 * its source and, when a host is given, with the host game's package and id.
 */
package gametime

import android.app.Activity
import android.app.Application
import app.mw.GameHost
import com.talrotix.gpark.data.model.mgs.MgsInviteData
import com.talrotix.gpark.data.model.notification.ImPrivateMessage
import elvotec.CpEventBus
import mgs.interactor.FloatNoticeInteractor
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext

class InviteEventBridge(private val application: Application, private val gameInfo: GameHost?) :
    LifecycleCallbacks() {
    private var currentActivity: Activity? = null

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        CpEventBus.instance.register(this)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        CpEventBus.instance.unregister(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        currentActivity = null
    }

    @Subscribe
    fun onEvent(data: MgsInviteData?) {
        data ?: return
        reportEvent(data, "unit_invite")
    }

    @Subscribe
    fun onEvent(message: ImPrivateMessage?) {
        message ?: return
        reportEvent(message, "im_private_message")
    }

    fun reportEvent(data: Any, from: String) {
        // No notice is shown while no activity is held, for example after a destroy and before the
        // next resume.
        val activity = currentActivity ?: return
        GlobalContext.get().get<FloatNoticeInteractor>().showNoticeWithContext(
            application, activity, null, from, data, gameInfo?.getPackageName(), gameInfo?.getGameId(), true
        )
    }
}
