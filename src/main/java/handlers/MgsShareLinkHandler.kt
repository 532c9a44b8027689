package handlers

import android.content.Context
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import com.talrotix.gpark.function.deeplink.MgsShareDispatcher
import mgs.interactor.FloatNoticeInteractor
import org.koin.core.context.GlobalContext

/**
 * action=mgsShare: a shared game room ("share_id", "type" defaulting to "join_room") is offered as
 * a float notice, once per share id, like a share read from the clipboard.
 */
class MgsShareLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val shareId = request.uri.getQueryParameter("share_id")
        if (shareId.isNullOrEmpty()) return chain.proceed(request)
        val type = request.uri.getQueryParameter("type").takeIf { !it.isNullOrEmpty() } ?: "join_room"
        val activity = request.activity ?: return LinkResult.Failed("activity is null")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        if (MgsShareDispatcher.lastShareId == shareId) return LinkResult.Failed("share already shown")
        MgsShareDispatcher.lastShareId = shareId

        val koin = GlobalContext.get()
        koin.get<FloatNoticeInteractor>()
            .showFloatNotice(koin.get<Context>(), activity, fragment, shareId, type)
        return LinkResult.Success
    }
}
