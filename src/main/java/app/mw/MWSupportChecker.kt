/*
 * Answers whether a named feature is supported and reports each answer back over the bridge,
 * tagged with the caller's request id. Each entry adds itself to functionMap by name in its init
 * block, so a string lookup finds it once the companion object is initialised. Each predicate
 * receives the caller's initValue: some ignore it, some negate it, and some combine it with a
 * remote toggle.
 */
package app.mw

import app.logging.Logger2
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.FeatureSupportResultMsg
import com.talrotix.gpark.function.pandora.PandoraToggle

object MWSupportChecker {

    private data class MWSupportFunction(
        // 功能名称
        val functionName: String,
        // 功能is 判断逻辑
        val isSupport: (initValue: Boolean) -> Boolean = { true }
    ) {
        init {
            // A repeated name makes check throw IllegalStateException while the companion
            // initialises.
            check(functionName !in functionMap) { "must unique functionName" } // functionName 必须是唯一的
            functionMap[functionName] = this
        }

        companion object {
            /**
             * This map must be declared above the entries, because each entry's init writes into
             * it while the companion initialises.
             */
            val functionMap = HashMap<String, MWSupportFunction>()

            /**
             * True unless the toggle value is exactly "0".
             */
            val MEMBER = MWSupportFunction("member", isSupport = { PandoraToggle.IAP_PREMIUM != "0" })
            /**
             * Uses the default predicate, which returns true whatever initValue is.
             */
            val IS_IAP_ENABLE = MWSupportFunction("isIAPEnable")
            val UPLOAD_SINGLE_FILE = MWSupportFunction("upload_single_file")
            val AVATAR_HALF_SCREEN =
                MWSupportFunction("avatarHalfScreen", isSupport = { PandoraToggle.openAvatarHalfScreen })

            // 是否显示关注
            val IS_FOLLOW_ENABLE = MWSupportFunction("isFollowEnable")
            val IS_OPEN_PLAYER_HOME_ENABLE = MWSupportFunction("isOpenPlayerHomeEnable")

            // 预览页充值按钮
            val IS_EDITOR_VIEW_RECHARGE_ENABLE = MWSupportFunction("isEditorViewRechargeEnable")

            // IAP dialog
            val IS_SUPPORT_IAP_DIALOG = MWSupportFunction("isSupportIAPDialog")

            // 选择图片
            val CHOOSE_IMAGE_V2 =
                MWSupportFunction("choose_image_v2", isSupport = { !it })

            // 打开链接
            val JUMP_WEB = MWSupportFunction("jump_web")

            // 积分
            val IS_POINT_ENABLE = MWSupportFunction("isPointEnable")

            val STYLE_COMMUNITY =
                MWSupportFunction("styleCommunity", isSupport = { PandoraToggle.enableStyleCommunity })

            val CHOOSE_SINGLE_IMAGE_BY_LOCAL = MWSupportFunction("chooseSingleImageByLocal")

            // 上传方式到 相册
            val SAVE_SINGLE_IMAGE_TO_GALLERY = MWSupportFunction("saveSingleImageToGallery")

            val CLOTHES_UGC_V2 =
                MWSupportFunction("clothesUgcV2", isSupport = { PandoraToggle.openClothesUgcV2 })

            // 是否启用 IM SDK
            val IS_IM_SDK_ENABLE = MWSupportFunction("isImSdkEnable", isSupport = { true })

            /**
             * True only when the toggle is on and initValue is false.
             */
            val SHARE_OC_MOMENT =
                MWSupportFunction("share.ts.ocMoment", isSupport = {
                    PandoraToggle.enableShareOcMoment && !it
                })

            val SHARE_COMMON_DIRECT =
                MWSupportFunction("share.common.direct")

            /**
             * Reports unsupported whatever initValue or the toggles say.
             */
            val PUBLISH_POST_GPARK =
                MWSupportFunction("publish_post_gpark", isSupport = { false })

            /**
             * True only when the toggle is on and initValue is true.
             */
            val IS_SUPPORT_UGC_STORE = MWSupportFunction("isSupportUGCStore",
                isSupport = { PandoraToggle.enableUgcDesignFeed && it })
        }
    }

    /**
     * With the default initValue of true, choose_image_v2 evaluates to false and isSupportUGCStore
     * follows its toggle.
     */
    fun isSupported(functionName: String, requestId: Int, initValue: Boolean = true): Boolean {
        Logger2.i("support: $functionName")
        val function = MWSupportFunction.functionMap[functionName]
        // A name not in the map gives false.
        val result = function != null && function.isSupport?.invoke(initValue) ?: false

        // Unknown names are reported too, so every call sends one result message.
        reportSupport(functionName, requestId, result)
        return result
    }


    /**
     * Fills the map via FeatureSupportResultMsg.addJsonData and sends it; the value buildMessage
     * returns is discarded.
     */
    private fun reportSupport(functionName: String, requestId: Int, supported: Boolean) {
        MessageSender.buildMessage(
            BridgeActionProtocols.bridgeFeatureSupportResult,
            requestId,
            msg = hashMapOf<String, Any?>().also {
                FeatureSupportResultMsg(functionName, supported)
                    .addJsonData(it)
            }
        )
    }
}
