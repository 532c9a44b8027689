package router

import androidx.fragment.app.Fragment
import app.navigation.ReportNavigator
import com.talrotix.gpark.data.model.reportBlock.ReportType

object ReportAnalytics {

    fun openReportPage(fragment: Fragment, reportId: String?, type: ReportType, gameId: String?) {
        ReportNavigator.openReportPage(fragment, reportId, type, gameId)
    }
}
