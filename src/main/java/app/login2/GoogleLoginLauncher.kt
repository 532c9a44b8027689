/*
 * Opens GoogleCallbackActivity with isLogin set to true plus the source and login type, using the
 * Application when no activity is passed.
 */
package app.login2

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.function.auth.oauth.platform.GoogleCallbackActivity
import app.di.ServiceLocator

class GoogleLoginLauncher : LoginLauncher {

    override fun launch(context: Activity?, source: String?, type: LoginType?) {
        val activity = context ?: ServiceLocator.get().get<Application>()

        activity.startActivity(Intent(activity, GoogleCallbackActivity::class.java).apply {
                    putExtra("isLogin", true)
                    putExtra("source", source)
                    putExtra("loginType", type?.type)

            // Needed when starting from the Application, since a non-Activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (activity !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }

    companion object
}
