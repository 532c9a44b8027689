/*
 * Opens a share notice from JSON found on the clipboard. dispatchMgsShare parses the text and
 * skips shares whose time is not more than 60,000 past the stored last share time. It hands newer
 * ones to openShare, which shows the notice through the FloatNoticeInteractor resolved lazily from
 * the Koin root scope.
 */
package com.talrotix.gpark.function.deeplink

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.talrotix.gpark.data.model.mgs.MgsShareContent
import mgs.interactor.FloatNoticeInteractor
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import app.cache.local.AppDataStore
import app.util2.ClipBoardUtil
import app.util2.GsonUtil

object MgsShareDispatcher {

    private val shareStore: FloatNoticeInteractor by lazy { loadShareStore()  }

    private fun loadShareStore(): FloatNoticeInteractor {
        return GlobalContext.get().scopeRegistry.rootScope.get()
    }

    private val userStore: AppDataStore by lazy { loadUserStore() }

    private fun loadUserStore(): AppDataStore {
        return GlobalContext.get().scopeRegistry.rootScope.get()
    }

    var lastShareId: String = ""


    suspend fun dispatchMgsShare(
        sourceActivity: Activity?,
        sourceFragment: Fragment?
    ): Boolean {
        // 获取剪切板的数据
        val clipboardContent = ClipBoardUtil.getClipBoardContent(sourceActivity)
        Logger2.log("mgsdev - clipBoard txt : $clipboardContent")
        // Blank text, or JSON that fails to parse, yields null, so the method returns false
        // without touching the clipboard.
        val mgsShareContent = clipboardContent?.let {
            try {
                if (!it.isBlank()) GsonUtil.gson.fromJson(it, MgsShareContent::class.java) else null
            } catch (e: Exception) {
                Logger2.logError(e)
                null
            }
        }

        if (mgsShareContent == null) {
            // 获取剪切板中的分享文本失败
            return false
        }

        val store = GlobalContext.get().scopeRegistry.rootScope.get<AppDataStore>()
        val lastShareTimestamp = store.getMetaAppHelper().lastShareTime
        val curShareTimestamp = mgsShareContent.time

        // A null or empty type falls back to "join_room".
        val type = mgsShareContent.type.takeIf { !it.isNullOrEmpty() } ?: "join_room"

        // The share time must be strictly greater than the last share time plus 60,000. With a
        // stored 1,000,000, time 1,060,000 is rejected and 1,060,001 is accepted.
        if (curShareTimestamp > (lastShareTimestamp + 60 * 1000)) {
            val isOpenDlg = openShare(
                sourceActivity,
                sourceFragment,
                mgsShareContent.shareId,
                type
            )
            // The stored time is updated and the clipboard cleared even when openShare returned
            // false, so the same clipboard content is not read again.
            store.getMetaAppHelper().lastShareTime = mgsShareContent.time
            ClipBoardUtil.clearClipBoard(sourceActivity)
            return isOpenDlg
        } else {
            // 分享时间有效期已经过了（建议是1分钟）
            ClipBoardUtil.clearClipBoard(sourceActivity)
        }
        return false
    }

    private fun openShare(
        sourceActivity: Activity?,
        sourceFragment: Fragment?,
        shareId: String,
        type: String
    ): Boolean {
        // Returns false without showing anything when shareId matches lastShareId, or when either
        // the activity or the fragment is null.
        if (lastShareId == shareId) return false
        shareStore.showFloatNotice(GlobalContext.get().scopeRegistry.rootScope.get<Context>(), sourceActivity ?: return false, sourceFragment ?: return false, shareId, type)
        return true
    }

}
