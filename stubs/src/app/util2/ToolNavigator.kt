// Stand-in for the two outside debugging tools the developer page's "primary tool" and
// "secondary tool" rows open (neither is in the program nor served by a registry): opening one
// is logged and shows nothing.
package app.util2

import android.content.Context
import timber.log.Timber

object ToolNavigator {
    fun openPrimary(context: Context) {
        Timber.d("no primary debugging tool in this build")
    }

    fun openSecondary(context: Context) {
        Timber.d("no secondary debugging tool in this build")
    }
}
