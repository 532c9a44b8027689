/*
 * Handles a share link carrying share_id and type. Without a share_id the request is passed down
 * the chain. With type "add_friend" the id is stored and a float notice is shown through
 * dependencies resolved from Koin. Any other type fails.
 */
package app.deeplink.handlers

import android.content.Context
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import com.talrotix.gpark.function.deeplink.MgsShareDispatcher
import mgs.interactor.FloatNoticeInteractor
import org.koin.core.context.GlobalContext

class AddFriendLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        val shareId = req.uri.getQueryParameter("share_id")
        val type = req.uri.getQueryParameter("type")
        if (shareId.isNullOrEmpty()) {
            return chain.proceed(req)
        }

        return when (type) {
            "add_friend" -> {
                val activity = req.activity ?: return LinkResult.Failed("activity is null")
                val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
                // Stored only after both the activity and fragment checks pass, so a failed
                // request leaves lastShareId unchanged.
                MgsShareDispatcher.lastShareId = shareId

                val floatInteractor: FloatNoticeInteractor =
                    GlobalContext.get().scopeRegistry.rootScope.get(FloatNoticeInteractor::class, null, null)
                val app: Context = GlobalContext.get().scopeRegistry.rootScope.get(Context::class, null, null)
                floatInteractor.showFloatNotice(
                    app, activity, fragment,
                    shareId, type,
                )
                LinkResult.Success
            }

            else -> LinkResult.Failed("no type matched")
        }
    }
}
