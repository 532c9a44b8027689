package app.deeplink.handlers

import android.content.Context
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import com.talrotix.gpark.function.deeplink.MgsShareDispatcher
import mgs.interactor.FloatNoticeInteractor
import u923.u528_2

class AddFriendLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val shareId = req.uri.getQueryParameter("share_id")
        val type = req.uri.getQueryParameter("type")
        if (shareId.isNullOrEmpty()) {
            return chain.proceed(req)
        }

        return when (type) {
            "add_friend" -> {
                MgsShareDispatcher.setLastShareId(shareId)

                val floatInteractor: FloatNoticeInteractor =
                    u528_2.get().Ԫ().Ԩ().Ԩ(FloatNoticeInteractor::class, null, null)
                val app: Context = u528_2.get().Ԫ().Ԩ().Ԩ(Context::class, null, null)
                floatInteractor.showFloatNotice(
                    app, req.activity, req.fragment,
                    shareId, type,
                )
                LinkResult.Success
            }

            else -> LinkResult.Failed("no type matched")
        }
    }
}
