/*
 * Handles scanned links that carry a profile uid or a room share id. process classifies the
 * content with parseScanLink, then either opens chat settings for the uid or fetches the shared
 * room and enters its game. Because my_uid is checked before shareId, a link carrying both is
 * treated as a home page. Links with neither return false.
 */
package qrcode.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.errors.ApiException
import app.mgs.impl.MgsServiceImpl
import app.mgs.launch.MgsGameRoomLauncher
import app.navigation.ChatSettingNavigator
import app.viewutil.ToastUtil
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.exception
import com.meta.lib.api.resolve.data.model.failed
import com.meta.lib.api.resolve.data.model.succeeded
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

object MgsHandler: QrHandler {
    override suspend fun process(
        context: Context,
        fragment: Fragment,
        scanData: ScanRequestData,
        scanResultData: ScanResultData
    ): Boolean {
        // 使用统一方法解析链接，但业务逻辑仍由handler自己控制
        val linkInfo = parseScanLink(scanResultData.content)
        val linkType = linkInfo.first
        val linkParam = linkInfo.second ?: ""
        
        // 根据链接类型处理业务逻辑
        when (linkType) {
            "home_page" -> {
                // A detached fragment still counts as handled, but no navigation happens.
                if (!fragment.isAdded)  return  true
                openHomePage(fragment, linkParam)
            }
            "room" -> {
                // In this branch the id is non-empty, since parseScanLink only returns "room" with
                // a non-empty shareId.
                getMgsRoomByShareId(context, linkInfo.second) {
                    joinSharedRoom(fragment, it)
                }
            }
            else -> return false 
        }
        return true
    }
    
    suspend fun getMgsRoomByShareId(
        context: Context,
        shareId: String?,
        result: (MgsGameShareResult?) -> Unit
    ) {
        // A blank id skips the network call and reports null to the callback.
        if (shareId.isNullOrBlank()) {
            result.invoke(null)
            return
        }
        // Every emission is handled, each on the main thread, so the callback may run more than
        // once.
        MgsServiceImpl.getMgsRoomByShareId(shareId).collect {
            withContext(Dispatchers.Main) {
                // The callback runs before the error check, so on failure joinSharedRoom gets null
                // data and returns without launching.
                result.invoke(it.data)
                if (!it.succeeded) {
                    // The message is built with the app-level context from Koin, while the toast
                    // uses the caller's context; a result that is neither succeeded nor failed
                    // shows empty text.
                    val localContext = GlobalContext.get().get<Context>()
                    ToastUtil.showToast(
                        context = context,
                        text = if (it.failed) ApiException.getErrorMessage(
                            localContext,
                            it.exception
                        ) else "",
                    )
                }
            }
        }
    }

    fun joinSharedRoom(fragment: Fragment, shareResult: MgsGameShareResult?) {
        shareResult ?: return
        // A share result without content is ignored silently.
        val content = shareResult.content ?: return
        val packageName = content.packageName ?: ""
        val gameId = content.gameId ?: ""
        // Only roomIdFromCp and roomShowNum come from the share content; the other fields are zero
        // or null.
        val roomInfo = MgsBriefRoomInfo(0, content.roomIdFromCp, 0, null, content.roomShowNum, 0, null)
        MgsGameRoomLauncher.enterMgsGame(
            fragment = fragment,
            packageName = packageName,
            gameId = gameId,
            mgsBriefRoomInfo = roomInfo,
            roomId = "source_scan",
            fromToken = 0,
            fromUuid = shareResult.content?.fromUuid
        )
    }

    fun openHomePage(fragment: Fragment, uid: String) {
        // An empty uid does nothing.
        if (uid.isNotEmpty()) {
            ChatSettingNavigator.openChatSetting(fragment,uid)
        }
    }
    
    /**
     * 统一解析扫码链接，提取参数或标识
     * 这个方法只负责解析，不涉及业务逻辑
     * @param content 二维码扫描结果
     * @return Pair<链接类型, 参数>，如果未找到参数返回 Pair("not_gpark", null)
     */
    fun parseScanLink(content: String): Pair<String, String?> {
        // 首先尝试解析为URI（结果未使用）
        val uri = try {
            android.net.Uri.parse(content)
        } catch (e: Throwable) {
            null
        }
        
        // 尝试提取my_uid参数（个人主页）
        val uid = try {
            android.net.Uri.parse(content).getQueryParameter("my_uid")
        } catch (e: Throwable) {
           null
        }
        if (!uid.isNullOrEmpty()) {
            return Pair("home_page", uid)
        }
        
        // 尝试提取shareId参数（房间ID）
        val shareId = try {
            android.net.Uri.parse(content).getQueryParameter("shareId")
        } catch (e: Throwable) {
            null
        }
        // An empty shareId value, as in "?shareId=", is treated as absent.
        if (!shareId.isNullOrEmpty()) {
            return Pair("room", shareId)
        }
        
        // Neither parameter was found, so the caller returns false.
        return Pair("not_gpark", null)
    }
    

}
