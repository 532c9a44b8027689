/*
 * Carries the plot list's category id as a navigation argument, written to and read from a bundle
 * under the "categoryId" key.
 */
package app.plot

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlotListFragmentArgs(
    val categoryId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("categoryId", categoryId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlotListFragmentArgs {
            bundle.classLoader = PlotListFragmentArgs::class.java.classLoader
            // A bundle without the key yields -1, the same as the default.
            val categoryId = if (bundle.containsKey("categoryId")) {
                bundle.getInt("categoryId")
            } else {
                -1
            }
            return PlotListFragmentArgs(categoryId)
        }
    }
}
