package handlers

import app.deeplink.handlers.BasicNavigateLinkHandler
import app.navigation.LoginNavigator
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

/**
 * action=login, in both forms the app writes: a "data" bundle (DeepLinkRouter.openLogin, with
 * "sourceFrom" and "from_game_id") or plain query parameters (LoginNavigator.startLoginActivity,
 * with "sourceFrom", "from_game_id", "onlyLogin", "continueAccountInfo" as JSON, "successToMain").
 */
class LoginLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        val uri = request.uri
        val data = uri.getQueryParameter("data")?.let(BasicNavigateLinkHandler::decodeBundle)
        val source = (data?.getString("sourceFrom") ?: uri.getQueryParameter("sourceFrom"))
            .takeIf { !it.isNullOrEmpty() } ?: LoginSource.SchemeUnknown.source
        val gameId = data?.getString("from_game_id") ?: uri.getQueryParameter("from_game_id")
        val continueAccountInfo = uri.getQueryParameter("continueAccountInfo")?.let {
            runCatching { GsonUtil.getGson().fromJson(it, ContinueAccountInfo::class.java) }.getOrNull()
        }
        LoginNavigator.navigateToLogin(
            fragment,
            source,
            gameId,
            uri.getQueryParameter("onlyLogin").toBoolean(),
            continueAccountInfo,
            uri.getQueryParameter("successToMain").toBoolean()
        )
        return LinkResult.Success
    }
}
