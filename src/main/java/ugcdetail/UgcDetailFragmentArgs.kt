package ugcdetail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/** Navigation arguments of a UGC work's detail page: the work ("id"), its game code and where it was opened from. */
data class UgcDetailFragmentArgs(
    val id: String,
    val gcode: String?,
    val category: ResIdBean,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", id)
        result.putString("gcode", gcode)
        result.putSerializable("category", category)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UgcDetailFragmentArgs {
            bundle.classLoader = UgcDetailFragmentArgs::class.java.classLoader
            return UgcDetailFragmentArgs(
                bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing"),
                bundle.getString("gcode"),
                bundle.getSerializable("category") as? ResIdBean ?: ResIdBean(),
            )
        }
    }
}
