/*
 * Opens FacebookCallbackActivity with the source and login type as extras, using the Application
 * when no activity is passed.
 */
package app.login2

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.function.auth.oauth.platform.FacebookCallbackActivity
import app.di.ServiceLocator
import sdk.bridge.ApiResult2

class FacebookLoginLauncher : LoginLauncher {
    private val api by lazy { ServiceLocator.get().get<ApiResult2>() }

    override fun launch(context: Activity?, source: String?, type: LoginType?) {
        val activity = context ?: ServiceLocator.get().get<Application>()

        activity.startActivity(Intent(activity, FacebookCallbackActivity::class.java).apply {
            putExtra("source", source)
            // Stores the type's type value, or null when no type is given.
            putExtra("loginType", type?.type)

            // A non-Activity context has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if (activity !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }
}
