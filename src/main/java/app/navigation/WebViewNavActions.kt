/*
 * Opens web content as an in-app page, in an external browser, or as a dialog. openUrl and
 * openPage both lead into openWebPage. openWebPage maps its parameters onto WebFragmentArgs and
 * navigates to the webPage destination, either from a fragment or, when there is none, by starting
 * RootNavHostFragmentActivity from a context. showWebViewDialog works on its own and picks the
 * fragment manager that will host a WebViewDialog.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.dialogmanager.WebViewDialogArgs
import app.gameweb.WebFragmentArgs
import com.talrotix.gpark.R

import com.talrotix.gpark.ui.base.RootNavHostFragmentActivity
import com.talrotix.gpark.ui.dialog.WebViewDialog
import com.talrotix.gpark.ui.main.MainActivity

import app.logging.Logger2

object WebViewNavActions {

    /**
     * 打开 WebView 页面
     *
     * @param title        页面标题（可为空）
     * @param url          要加载的 URL
     * @param bgColor      背景色
     * @param navVisible   是否显示导航栏
     * @param exData       扩展数据
     */
    fun openWebPage(
        context: Context?,
        fragment: Fragment?,
        title: String? = null,
        url: String,
        isLayoutMax: Boolean = true,
        bgColor: String? = null,
        navVisible: Boolean = true,
        exData: String? = null,
    ) {
        // At least one of context or fragment must be non-null. If both are null, the call only
        // logs and returns.
        if (context == null && fragment == null) {
            Logger2.e("context/fragment all null!")
            return
        }

        // 使用 WebFragmentArgs 构建参数Bundle
        val args = WebFragmentArgs(
            url = url,
            statusBarColor = bgColor,
            title = title,
            showTitle = isLayoutMax,
            showStatusBar = navVisible,
            extra = exData
        )

        // The names change in the mapping: bgColor becomes statusBarColor, isLayoutMax becomes
        // showTitle and navVisible becomes showStatusBar.
        val bundle = args.toBundle()

        // The fragment takes priority, so the page opens inside its navigation graph even when a
        // context is also given.
        if (fragment != null) {
            NavigationHelper.navigate(fragment, R.id.webPage, bundle)
        } else if (context != null) {
            RootNavHostFragmentActivity.start(context, R.id.webPage, bundle)
        } else {
            Logger2.e("context or fragment all null!")
        }
    }

    fun openUrl(
        fragment: Fragment,
        title: String? = null,
        url: String,
        isLayoutMax: Boolean = true,
        bgColor: String? = null,
        openInBrowser: Boolean = false,
        fallbackOpenInWebPage: Boolean = true,
        navVisible: Boolean = true,
    ) {
        if (openInBrowser) {
            // If starting the browser throws, for example because no app handles the URL, the
            // in-app page is used only when fallbackOpenInWebPage is true. Otherwise nothing
            // opens.
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
            }.onFailure {
                if (fallbackOpenInWebPage) {
                    // openUrl never passes exData on, so pages opened this way get a null extra.
                    openWebPage(null, fragment, title, url, isLayoutMax, bgColor, navVisible)
                }
            }
        } else {
            openWebPage(null, fragment, title, url, isLayoutMax, bgColor, navVisible)
        }
    }

    fun openPage(fragment: Fragment, title: String?, url: String) {
        openUrl(fragment, title, url, true)
    }

    /**
     * 在当前可见的子 Fragment 中显示 WebView 弹窗
     */
    fun showWebViewDialog(activity: FragmentActivity, url: String?, exData: String?): WebViewDialog? {
        val fragmentManager: FragmentManager = if (activity is MainActivity) {
            val currFragment = activity.currentFragment ?: return null
            if (!currFragment.isAdded) return null
            // The host is chosen in this order: a child that is resumed and visible, then any
            // visible child, then the current fragment itself. The dialog is placed in that
            // fragment's child manager.
            val selectedFragment = currFragment.childFragmentManager.fragments.find { it.isResumed && it.isVisible }
                ?: currFragment.childFragmentManager.fragments.find { it.isVisible }
                ?: currFragment
            selectedFragment.childFragmentManager
        } else {
            activity.supportFragmentManager
        }
        // A null url is passed on as an empty string.
        val dialogArgs = WebViewDialogArgs(url.orEmpty(), exData)
        val dialog = WebViewDialog()
        dialog.arguments = dialogArgs.toBundle()
        dialog.show(fragmentManager, "showDialog")
        return dialog
    }
}
