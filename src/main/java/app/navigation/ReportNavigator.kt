/*
 * Opens report flows (the reason dialog, room reports, the user report page and the violate-rules
 * dialog) and turns their fragment results back into callbacks or a confirm dialog. Result
 * listeners are registered before navigating, so an answer sent once the page is open can reach
 * them. When a result arrives, the handlers pop the back stack under the result key before calling
 * back or confirming.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.lifecycle2.popBackStackAndClear
import app.lifecycle2.setActivityResultListener
import app.lifecycle2.setFragmentResultListener
import app.report.ui.AppReportUserFragmentArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import com.talrotix.gpark.ui.reportBlock.ViolateRulesDialogArgs
import report.ReportReasonDialogArgs
import ui.violaterules.ViolateRulesDialog

/**
 * Report Navigator - 举报内部跳转
 */
object ReportNavigator {

    /**
     * 打开举报页面，reportType 为空时不跳转
     */
    fun openReportPage(
        fragment: Fragment,
        reportType: String?,
        allowMultipleReports: ReportType,
        reportRoomId: String?,
        resultKey: String = "request_report_reason_dialog"
    ) {
        // A null reportType skips navigation with no feedback; the last argument false tells the
        // dialog that no result callback is waiting.
        if (reportType != null) {
            NavigationHelper.navigate(
                fragment,
                R.id.report,
                ReportReasonDialogArgs(
                    allowMultipleReports,
                    reportType,
                    reportRoomId,
                    null,
                    false
                ).toBundle()
            )
        }
    }

    /**
     * 打开举报页面，有回调时监听举报结果
     */
    fun openReportReason(
        fragment: Fragment,
        reportRoomId: String,
        reportType: ReportType,
        resultKey: String? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Registered only when a callback exists, keyed on "reportResult" and bound to the view
        // lifecycle, before the dialog opens.
        callback?.let {
            fragment.setActivityResultListener(
                "reportResult",
                fragment.viewLifecycleOwner
            ) { requestKey, result ->
                onReportResult(fragment, it, requestKey, result)
            }
        }
        // The last flag tells the dialog whether a listener is waiting. Args are positional, and
        // here reportRoomId fills the slot that openReportPage gives to its reportType string.
        NavigationHelper.navigate(
            fragment,
            R.id.report,
            ReportReasonDialogArgs(
                reportType,
                reportRoomId,
                resultKey,
                null,
                callback != null
            ).toBundle()
        )
    }

    /**
     * 举报房间
     */
    fun openReportRoom(fragment: Fragment, roomId: String, ugcId: String?) {
        NavigationHelper.navigate(
            fragment,
            R.id.report,
            ReportReasonDialogArgs(
                ReportType.ReportRoom,
                roomId,
                null,
                ugcId,
                false
            ).toBundle()
        )
    }

    /**
     * 打开举报用户页面，并监听举报结果
     */
    fun openReportPanel(
        fragment: Fragment,
        roomId: String,
        ugcId: String,
        contentId: String,
        launchType: String
    ) {
        // launchType is both the key listened on here and a value handed to the report page, so a
        // result must come back under that same string.
        fragment.setFragmentResultListener(launchType) { requestKey, result ->
            onReportReasonResult(fragment, requestKey, result)
        }
        NavigationHelper.navigate(
            fragment,
            R.id.reportUser,
            AppReportUserFragmentArgs(
                contentId,
                ugcId,
                roomId,
                launchType
            ).toBundle()
        )
    }

    /**
     * 显示违规规则对话框
     *
     * @param fragment 源 Fragment
     * @param args 对话框参数
     */
    fun showViolateRulesDialog(fragment: Fragment, args: ViolateRulesDialogArgs) {
        // Shown on the child fragment manager under a fixed tag.
        ViolateRulesDialog.newInstance(
            args
        ).show(fragment.childFragmentManager, "ViolateRulesDialog")
    }

    fun onReportResult(fragment: Fragment, callback: (Boolean) -> Unit, requestKey: String, result: Bundle) {
        // Clears the "reportResult" entry before calling back; a result bundle without the flag
        // counts as false.
        fragment.popBackStackAndClear("reportResult")
        callback.invoke(result.getBoolean("reportResult", false))
    }

    fun onReportReasonResult(fragment: Fragment, resultKey: String, result: Bundle) {
        // Only a success result pops the back stack under the request key and shows the confirm
        // dialog; any other result is ignored here.
        if (result.getBoolean("result_success")) {
            fragment.popBackStackAndClear(resultKey)
            ReportReasonDialog.showConfirmDialog(fragment, true)
        }
    }
}
