package report

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talrotix.gpark.data.model.reportBlock.ReportType

/**
 * Navigation arguments of the report-reason sheet: what is reported (type and id), the game it
 * belongs to, an extra id (the room of a room report), and whether the caller waits for a result.
 */
data class ReportReasonDialogArgs(
    val type: ReportType,
    val reportId: String,
    val gameId: String? = null,
    val extraId: String? = null,
    val needResult: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("type", type)
        result.putString("reportId", reportId)
        result.putString("gameId", gameId)
        result.putString("extraId", extraId)
        result.putBoolean("needResult", needResult)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportReasonDialogArgs {
            bundle.classLoader = ReportReasonDialogArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val type = bundle.getSerializable("type") as? ReportType
                ?: throw IllegalArgumentException("Required argument \"type\" is missing")
            val reportId = bundle.getString("reportId")
                ?: throw IllegalArgumentException("Required argument \"reportId\" is missing")
            return ReportReasonDialogArgs(
                type,
                reportId,
                bundle.getString("gameId"),
                bundle.getString("extraId"),
                bundle.getBoolean("needResult", false),
            )
        }
    }
}
