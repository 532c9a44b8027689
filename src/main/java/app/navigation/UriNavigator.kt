/*
 * Opens links by scheme: gpark URIs start an in-app main intent carrying the URI, and any other
 * scheme goes to the system as ACTION_VIEW. handleDeepLink instead routes gpark URIs directly
 * against the current activity and reports success. Launch failures in openUri are caught and
 * logged with the URI and openerTag, never rethrown.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.logging.Logger2 as Logger
import com.talrotix.gpark.ui.main.StartupModeViewModel

/**
 * URI Navigator - 统一外链/深链跳转
 *
 * 使用 onFailure 处理异常，失败只记录日志，不影响 UI 流程
 */
object UriNavigator {

    /**
     * 打开 URI（gpark:// 在应用内打开，其他交给系统）
     */
    fun openUri(openerFragment: Fragment, uri: Uri, openerTag: String) {
        // The scheme match is exact and case-sensitive; with no context attached nothing happens
        // and nothing is logged.
        if (uri.scheme == "gpark") {
            openerFragment.context?.let { openerContext ->
                runCatching {
                    val insideSchemeIntent = DeepLinkRouter.createMainIntent(openerContext, openerTag)
                    insideSchemeIntent.data = uri
                    openerContext.startActivity(insideSchemeIntent)
                }.onFailure { throwable ->
                    Logger.error(throwable, "inside scheme jump failed. uri:$uri, source:$openerTag")
                }
            }
        } else {
            runCatching {
                val outsideSchemeIntent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the handling app start in its own task; if no app can handle the
                // URI, the exception is caught and logged below.
                outsideSchemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openerFragment.startActivity(outsideSchemeIntent)
            }.onFailure { throwable ->
                Logger.error(throwable, "outside scheme jump failed. uri:$uri, source:$openerTag")
            }
        }
    }

    /**
     * 处理深链（使用 DeepLinkHandler）
     */
    fun handleDeepLink(
        openerFragment: Fragment,
        openerViewModel: StartupModeViewModel,
        uri: Uri,
        openerTag: String
    ): Boolean {
        // Non-gpark URIs return false without routing; requireActivity throws when the fragment is
        // detached, and no catch surrounds it.
        return if (uri.scheme == "gpark") {
            val result = com.talrotix.gpark.function.deeplink.DeepLinkRouter.route(
                openerFragment.requireActivity(),
                openerFragment,
                openerViewModel,
                uri,
                openerTag
            )
            result.isSuccess()
        } else {
            false
        }
    }
}
