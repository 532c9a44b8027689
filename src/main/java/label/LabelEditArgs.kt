package label

import android.os.Bundle
import androidx.navigation.NavArgs
import com.meta.box.biz.friend.model.LabelInfo

/**
 * Navigation arguments of the label editor: the game and report key it is opened for, the kind of
 * edit and where from, the user, the label, and whether a label is added or changed.
 */
data class LabelEditArgs(
    val gameCode: String,
    val reportKey: String,
    val editType: String,
    val functionSource: String,
    val userId: String,
    val labelInfo: LabelInfo,
    val isAdd: Boolean,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("gameCode", gameCode)
        result.putString("reportKey", reportKey)
        result.putString("editType", editType)
        result.putString("functionSource", functionSource)
        result.putString("userId", userId)
        result.putParcelable("labelInfo", labelInfo)
        result.putBoolean("isAdd", isAdd)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LabelEditArgs {
            bundle.classLoader = LabelEditArgs::class.java.classLoader
            return LabelEditArgs(
                bundle.getString("gameCode").orEmpty(),
                bundle.getString("reportKey").orEmpty(),
                bundle.getString("editType").orEmpty(),
                bundle.getString("functionSource").orEmpty(),
                bundle.getString("userId").orEmpty(),
                bundle.getParcelable("labelInfo") ?: throw IllegalArgumentException("Required argument \"labelInfo\" is missing"),
                bundle.getBoolean("isAdd", false),
            )
        }
    }
}
