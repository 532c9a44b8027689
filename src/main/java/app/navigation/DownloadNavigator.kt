package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.R

/**
 * Download Navigator - 下载管理内部跳转
 */
object DownloadNavigator {

    /**
     * 打开下载页面
     *
     * @param fragment 源 Fragment
     */
    fun openDownloadPage(fragment: Fragment) {
        // Opens the download page with no argument bundle.
        NavigationHelper.navigate(fragment, R.id.downloadPage)
    }
}
