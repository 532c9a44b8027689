/*
 * Single-method interface for starting a sign-in screen, so a lambda can implement it.
 */
package app.login2

import android.app.Activity
import com.talrotix.gpark.data.model.LoginType

fun interface LoginLauncher {
    fun launch(context: Activity?, source: String?, type: LoginType?)
}
