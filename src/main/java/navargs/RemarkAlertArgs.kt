package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the remark editor: whose remark, the current one, the name shown when
 * there is none, and the key the new remark goes back under.
 */
data class RemarkAlertArgs(
    val userId: String,
    val currentRemark: String,
    val defaultRemark: String,
    val resultKey: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", userId)
        result.putString("currentRemark", currentRemark)
        result.putString("defaultRemark", defaultRemark)
        result.putString("resultKey", resultKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemarkAlertArgs {
            bundle.classLoader = RemarkAlertArgs::class.java.classLoader
            return RemarkAlertArgs(
                bundle.getString("userId") ?: throw IllegalArgumentException("Required argument \"userId\" is missing"),
                bundle.getString("currentRemark").orEmpty(),
                bundle.getString("defaultRemark").orEmpty(),
                bundle.getString("resultKey") ?: throw IllegalArgumentException("Required argument \"resultKey\" is missing"),
            )
        }
    }
}
