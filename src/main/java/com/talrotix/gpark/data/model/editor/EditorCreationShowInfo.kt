/*
 * Combines up to three sources for one creation entry: a local draft, a published game and a cloud
 * project. Display values are derived from whichever sources are present. Each derived property
 * checks the sources in a fixed priority order, mostly draft first, so a draft overrides published
 * and cloud data for the name, banner and time. Audit state comes only from the draft, and an
 * entry without a draft counts as online. trackShow sends these derived values to analytics, and
 * isClouded also depends on a remote toggle.
 */
package com.talrotix.gpark.data.model.editor

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.Context
import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.editor.cloud.UgcCloudProject
import com.talrotix.gpark.function.pandora.PandoraToggle
import resources.R
import app.ugc.local.EditorLocalHelper

/**
 * 用来展示的列表信息
 */
data class EditorCreationShowInfo(
    var draftInfo: UgcDraftInfo? = null,
    var ugcInfo: UgcGameInfo.Games? = null,
    var cloudProject: UgcCloudProject? = null
) {
    /**
     * 展示时间（优先本地修改时间，其次云端更新时间，最后上架时间）
     */
    val showTime: Long
        get() = when {
            // The branch is chosen by which source exists, not by whether it has a value, so a
            // draft yields its own time or 0 and never falls back to the cloud or release time.
            draftInfo != null -> draftInfo?.lastModifiedTime ?: 0
            cloudProject != null -> cloudProject?.updateTime ?: 0
            ugcInfo != null -> ugcInfo?.releaseTime ?: 0
            else -> 0
        }

    /**
     * 游戏父包名（优先用已上架的，其次已导入的）
     */
    val parentGameCode: String?
        get() = when {
            ugcInfo != null -> ugcInfo?.availableGameCode
            draftInfo != null -> draftInfo?.jsonConfig?.gid
            else -> null
        }

    /**
     * 是不是已经上架并且可用的UGC游戏
     */
    fun hasAvailableUgcGame(): Boolean {
        return ugcInfo != null
    }

    /**
     * 是否有本地草稿
     */
    fun hasLocalGame(): Boolean {
        return draftInfo != null
    }

    /**
     * 是否审核成功
     */
    val isOnline: Boolean
        get() = auditStatusCode == 3

    /**
     * 是否审核失败
     */
    val auditReject: Boolean
        get() = auditStatusCode == 4

    /**
     * 是否只有云端，没有本地
     */
    val isOnlyCloud: Boolean
        get() = draftInfo == null && cloudProject != null

    /**
     * 审核状态，没有本地草稿时视为已上架(3)，本地没有状态时为1
     */
    val auditStatusCode: Int
        get() = when {
            // For example, a draft with no status gives 1, while a cloud-only or published-only
            // entry gives 3, which makes isOnline true for it.
            draftInfo != null -> draftInfo?.auditStatus ?: 1
            else -> 3
        }

    /**
     * 管理页面展示用的游戏编号，已上架用已上架的，本地用本地的，两个都无则是空
     */
    val ugcId: String?
        get() = ugcInfo?.id ?: draftInfo?.ugid

    /**
     * UGC游戏的包名（优先用已上架的，其次本地的）
     */
    val ugcPackageName: String?
        get() = when {
            ugcInfo != null -> ugcInfo?.packageName
            draftInfo != null -> draftInfo?.jsonConfig?.packageName
            else -> null
        }

    /**
     * 展示游戏封面的路径，本地的用草稿路径和缩略图拼接，其次已上架的封面，最后云端的缩略图
     */
    val gameBanner: String?
        get() = when {
            // A missing draft path or thumb is passed as an empty string instead of falling
            // through to the published banner.
            draftInfo != null -> EditorLocalHelper.resolveImagePath(draftInfo?.path ?: "", draftInfo?.jsonConfig?.thumb ?: "")
            ugcInfo != null -> ugcInfo?.banner
            cloudProject != null -> cloudProject?.thumbnailFileUrl
            else -> null
        }

    /**
     * 游戏展示名称
     */
    val gameName: String?
        get() = when {
            draftInfo != null -> draftInfo?.jsonConfig?.name
            ugcInfo != null -> ugcInfo?.ugcGameName
            cloudProject != null -> cloudProject?.projectName
            else -> null
        }

    /**
     * 审核状态的描述
     */
    fun getAuditStatus(context: Context): String {
        return when {
            draftInfo == null -> context.getString(R.string.notLocalStatus)
            // A draft whose description is null or blank shows the not-uploaded text; otherwise
            // its own description is shown.
            draftInfo?.auditStatusDesc.isNullOrBlank() && !isOnlyCloud -> context.getString(R.string.notUploadedStatus)
            else -> draftInfo?.auditStatusDesc ?: context.getString(R.string.cloudStatus)
        }
    }

    fun trackShow() {
        EventTracker.trackPairs(
            AnalyticsEvents.C_FEED_VIDEO_CLICK_MORE,
            "gameid" to (parentGameCode ?: ""),
            "fileid" to (draftInfo?.jsonConfig?.fileId ?: ""),
            "status" to auditStatusCode.toLong(),
            "ugcid" to if (isOnline) (ugcId ?: 0L).toString() else ""
        )
    }

    fun isClouded(): Boolean {
        // Returns true only when the toggle allows backups and a cloud project is attached; a
        // draft or published game alone is not enough.
        return (PandoraToggle.isUgcBackup && cloudProject != null)
    }
}
