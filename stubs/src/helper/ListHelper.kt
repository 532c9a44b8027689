// Stand-in for the outside root tool the developer page's event switch uses (an obfuscated
// library that no registry serves): root is never granted here, and there is nothing to refresh.
package helper

import android.app.Activity
import android.content.Context

object ListHelper {
    fun requestRoot(activity: Activity, callback: (Boolean) -> Unit) {
        callback(false)
    }

    fun refresh(context: Context) {
    }
}
