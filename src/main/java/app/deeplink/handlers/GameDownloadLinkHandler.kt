/*
 * Decodes a Bundle from the data parameter. If it holds a nested extra_bundle of game detail
 * arguments, that game's detail page opens together with the originating game id, package and
 * auto-download flag.
 */
package app.deeplink.handlers

import app.gamedetail.GameDetailFragmentArgs
import app.navigation.GameDetailRouter
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult

class GameDownloadLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, req: LinkRequest): LinkResult {
        //handle data
        val data = req.uri.getQueryParameter("data")
        if (null == data) {
            return LinkResult.Failed("no data")
        }

        val argsData = BasicNavigateLinkHandler.decodeBundle(data)
        val gamePkg = argsData.getString("from_game_package_name")
        val gameId = argsData.getString("from_game_id")
        val autoDownload = argsData.getBoolean("game_auto_download", false)
        val extra = argsData.getBundle("extra_bundle")//GameDetailFragmentArgs

        // Checked only after decoding, so the data string is decoded before a missing fragment is
        // reported.
        val fragment = req.fragment ?: return LinkResult.Failed("fragment is null")
        // When extra_bundle is absent or fromBundle returns null, nothing opens, yet Success is
        // still returned.
        if (null != extra) {
            GameDetailFragmentArgs.fromBundle(extra)?.let { args ->
                GameDetailRouter.openGameDetailWithArgs(
                    fragment,
                    args.gId,
                    args.resIdBean,
                    args.packageName,
                    gameId,
                    gamePkg,
                    autoDownload,
                    args.type
                )
            }
        }

        return LinkResult.Success
    }
}
