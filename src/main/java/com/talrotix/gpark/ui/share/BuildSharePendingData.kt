/*
 * Builds the pending share payload for one platform from a copy of the share result. When the jump
 * URL is not blank, scene-specific query parameters from the share state and the view model's
 * language are appended to it.
 */
package com.talrotix.gpark.ui.share

import util.StringUtils
import com.talrotix.gpark.data.model.friend.CommonShareResult
import com.talrotix.gpark.data.model.share.SharePendingData

/**
 * A blank jumpUrl becomes null. For scenes other than videoFeed, pgcDetail and ugcDetail, a
 * non-blank URL is kept unchanged. A missing id or reqId gives an empty value, for example
 * postId=&reqId=.
 */
fun buildSharePendingData(result: CommonShareResult, id: String, state: GlobalShareState, viewModel: GlobalShareViewModel): SharePendingData =  SharePendingData(
        platform = id,
        info = result.copy(jumpUrl = result.jumpUrl?.takeIf { StringUtils.isBlank(it).not() }
            ?.let { url ->
                when (state.raw.scene){
                    "videoFeed" -> {
                        "postId=" + (state.raw.videoFeed?.videoId?:"") + "&reqId=" + (state.raw.reqId?:"")+ "&lang=" + viewModel.getLanguage()
                    }
                    "pgcDetail" -> {
                        "gameId=" + (state.raw.pgcGame?.id?:"") + "&reqId=" + (state.raw.reqId?:"")+ "&lang=" + viewModel.getLanguage()
                    }
                    "ugcDetail" -> {
                        "gameId=" + (state.raw.ugcGame?.id?:"") + "&reqId=" + (state.raw.reqId?:"") + "&lang=" + viewModel.getLanguage()
                    }
                    else -> null
                }?.let {params ->
                    // use "&" when the URL already carries a query
                    url + (if (url.contains("?")) "&" else "?") + params
                } ?: url
        })
    )
