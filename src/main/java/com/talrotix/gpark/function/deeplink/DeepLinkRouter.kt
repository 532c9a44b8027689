/*
 * Routes a deep link Uri to a registered HandlerChain by its "action" query parameter and returns
 * that chain's LinkResult. The init block fills the action-to-chain map once, when the object is
 * first used. route reports progress to DeepLinkTracker, picks the fragment to act on and wraps
 * the inputs in a LinkRequest. It then runs the chain, whose handlers take turns through
 * HandlerChain.proceed. Each chain keeps a position that route sets back to zero after every run.
 */
package com.talrotix.gpark.function.deeplink

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.handlers.ActivateLinkHandler
import app.deeplink.handlers.AddFriendLinkHandler
import app.deeplink.handlers.AvatarEditorLinkHandler
import app.deeplink.handlers.BasicNavigateLinkHandler
import app.deeplink.handlers.ContentLinkHandler
import app.deeplink.handlers.FeedbackLinkHandler
import app.deeplink.handlers.FixedRouteLinkHandler
import app.deeplink.handlers.GameDetailLinkHandler
import app.deeplink.handlers.GameDetailWithResIdLinkHandler
import app.deeplink.handlers.GameDownloadLinkHandler
import app.deeplink.handlers.GameFragmentLinkHandler
import app.deeplink.handlers.GameIdLinkHandler
import handlers.GroupNotificationLinkHandler
import handlers.JumpUgcGameDetailLinkHandler
import handlers.LoginLinkHandler
import app.deeplink.handlers.LoginSourceLinkHandler
import handlers.MarketLinkHandler
import handlers.MgsShareLinkHandler
import handlers.MomentsLinkHandler
import handlers.PostDetailLinkHandler
import handlers.PostPublishLinkHandler
import handlers.ScanLinkHandler
import app.deeplink.handlers.ShareLinkHandler
import handlers.TabAnyLinkHandler
import handlers.TabLinkHandler
import handlers.TopicSquareLinkHandler
import handlers.UgcCommentListLinkHandler
import handlers.UgcDesignDetailLinkHandler
import handlers.UgcGameDetailLinkHandler
import handlers.UserHomeLinkHandler
import app.deeplink.handlers.UserProfileLinkHandler
import handlers.VideoFeedLinkHandler
import handlers.WebLinkHandler
import app.logging.Logger2

/**
 * 深度分发dispatcher
 */
object DeepLinkRouter {

    //action为key，HandlerChain为value
    private val handlerChains = mutableMapOf<String, HandlerChain>()

    /**
     * Appends the handler to the chain for key and creates that chain on first use, so several
     * registrations under one key run in registration order. It returns the router so calls can be
     * chained.
     */
    fun register(key: String, handler: LinkHandler): DeepLinkRouter {
        handlerChains.getOrPut(key) { HandlerChain() }.addHandler(handler)
        return this
    }

    /**
     * Returns false when the Uri has no action parameter or when no chain is registered for that
     * action.
     */
    fun canHandle(uri: Uri): Boolean {
        return uri.getQueryParameter("action")?.let { handlerChains.containsKey(it) }
            ?: false
    }

    /**
     * This block must stay below the handlerChains declaration, because object properties and init
     * blocks run top to bottom and register would otherwise find the map not yet created. Every
     * key here is registered once, so each chain starts with a single handler.
     */
    init {
        register("tab", TabLinkHandler())
        register("tabAny", TabAnyLinkHandler())
        register("navigate", BasicNavigateLinkHandler())
        register("scan", ScanLinkHandler())
        register("jump_game_detail_from_game", GameDownloadLinkHandler())
        register("friendShare", AddFriendLinkHandler())
        register("mgsShare", MgsShareLinkHandler())
        register("login", LoginLinkHandler())
        register("bind_account", LoginSourceLinkHandler())
        register("gameDetail", GameDetailWithResIdLinkHandler())
        register("edit_profile", GameFragmentLinkHandler())
        register("jump_ugc_game_detail_from_game", JumpUgcGameDetailLinkHandler())
        register("gameCommentList", GameDetailLinkHandler())
        register("ugcGameDetail", UgcGameDetailLinkHandler())
        register("userHome", UserHomeLinkHandler())
        register("postDetail", PostDetailLinkHandler())
        register("postPublish", PostPublishLinkHandler())
        register("ugcCommentList", UgcCommentListLinkHandler())
        register("videoFeed", VideoFeedLinkHandler())
        register("conversation", UserProfileLinkHandler())
        register("market", MarketLinkHandler())
        register("friendRequest", ContentLinkHandler())
        register("moments", MomentsLinkHandler())
        register("editorCreate", FixedRouteLinkHandler())
        register("groupNotification", GroupNotificationLinkHandler())
        register("topicSquare", TopicSquareLinkHandler())
        register("feedback", FeedbackLinkHandler())
        register("avatarEditor", AvatarEditorLinkHandler())
        register("pop_up_game_review", GameIdLinkHandler())
        register("web", WebLinkHandler())
        register("activate", ActivateLinkHandler())
        register("contacts", ShareLinkHandler())
        register("ugcDesignDetail", UgcDesignDetailLinkHandler())
    }

    fun route(
        activity: Activity?,
        fragment: Fragment?,
        scanHandler: TabSelector?,
        uri: Uri,
        extra: String?
    ): LinkResult {
        DeepLinkTracker.reportDistributeStart(uri.toString())
        // A missing or unregistered action fails before the try, so no chain has moved and no
        // reset is needed. Only the start event has been reported at that point.
        val action = uri.getQueryParameter("action") ?: return LinkResult.Failed("action is null")
        val linkHandlerChain = handlerChains[action] ?: return LinkResult.Failed("linkHandlerChain is null")
        DeepLinkTracker.reportDistributeAction(uri.toString(), action)
        try {
            // For a NavHostFragment this picks its first child that is resumed and visible, then
            // its first visible child, then the host itself. Any other fragment, or null, passes
            // through unchanged.
            val hostFragment = fragment?.takeIf { it is NavHostFragment }?.let {
                val fragments = it.childFragmentManager.fragments
                val fitFragment = fragments.firstOrNull { it.isResumed && it.isVisible }
                    ?: fragments.firstOrNull { it.isVisible }
                    ?: fragment
                fitFragment
            }?: fragment
            val request = LinkRequest(activity,hostFragment,scanHandler,uri,extra)
            // The result is whatever the first handler returns, which may come from later handlers
            // reached through proceed.
            return linkHandlerChain.proceed(request)
        } catch (e: Exception) {
            Logger2.logError(e, "Failed to process deep link")
            // Exceptions thrown by any handler become a Failed result carrying the exception's
            // text instead of reaching the caller.
            return LinkResult.Failed(e.toString())
        } finally {
            // Always reset chain to prepare for the next request
            linkHandlerChain.reset()
        }
    }
}
