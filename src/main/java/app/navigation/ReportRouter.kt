package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.data.model.reportBlock.ReportType

object ReportRouter {

    fun report(fragment: Fragment, contentId: String, reportType: ReportType, callback: (Boolean) -> Unit) {
        ReportNavigator.openReportReason(fragment, contentId, reportType, callback = callback)
    }
}
