/*
 * Defines the MWProtocol messages that the client side sends toward the game, each built from a
 * dotted action string and a readable description. Every message is a @JvmField constant, so Java
 * code reads it as a static field. Most also have a camelCase getter that returns that same
 * constant, so both names always give one instance. Many entries answer a request declared in
 * UeActionProtocols: the request uses the ue.action prefix, and the reply uses bridge.action,
 * usually with a result or callback suffix.
 */
package app.protocol2

import com.meta.biz.ugc.model.MWProtocol

/**
 * Every reference here is a val assigned once, when the object is first accessed; nothing
 * reassigns them afterwards.
 */
object BridgeActionProtocols {
    //客户端发送请求
    @JvmField
    val BRIDGE_GAME_FEATURE = MWProtocol("bridge.action.game.feature", "TS游戏通用协议-客户端发起")
    /**
     * The getter reads the field on each call, so it can never point to a different protocol than
     * BRIDGE_GAME_FEATURE; the other getters below follow the same pattern.
     */
    val bridgeGameFeature: MWProtocol get() = BRIDGE_GAME_FEATURE

    //通用回调结果
    @JvmField
    val BRIDGE_GAME_FEATURE_RESULT = MWProtocol("bridge.action.game.feature.result", "TS游戏通用协议-客户端返回")
    val bridgeGameFeatureResult: MWProtocol get() = BRIDGE_GAME_FEATURE_RESULT

    //查询通用协议是否支持的结果
    @JvmField
    val BRIDGE_FEATURE_SUPPORT_RESULT = MWProtocol("bridge.action.feature.support.result", "是否支持某接口回调")
    val bridgeFeatureSupportResult: MWProtocol get() = BRIDGE_FEATURE_SUPPORT_RESULT

    //用于模板游戏
    @JvmField
    val BRIDGE_EDITOR_TEMPLATE = MWProtocol("bridge.action.editor.template", "模板游戏相关功能回调")
    val bridgeEditorTemplate: MWProtocol get() = BRIDGE_EDITOR_TEMPLATE

    //点击悬浮球退出游戏
    @JvmField
    val BRIDGE_GAME_EXIT = MWProtocol("bridge.action.game.exit", "点击悬浮球退出游戏")
    val bridgeGameExit: MWProtocol get() = BRIDGE_GAME_EXIT

    /**
     * Has no camelCase getter, so callers use the field name directly; it pairs with
     * UeActionProtocols.ALL_MEMBER_INFO, while BRIDGE_MEMBER_INFO pairs with MEMBER_INFO.
     */
    @JvmField
    val BRIDGE_ALL_MEMBER_INFO = MWProtocol("bridge.action.all.member.info", "发送会员所有信息")

    @JvmField
    val BRIDGE_MEMBER_INFO = MWProtocol("bridge.action.member.info", "发送会员信息")
    val bridgeMemberInfo: MWProtocol get() = BRIDGE_MEMBER_INFO

    /**
     * Reply to UeActionProtocols.REQUEST_SEND_GOOD; here result comes before send.good in the
     * action string, not at the end as in most replies.
     */
    @JvmField
    val BRIDGE_SEND_GOOD_RESULT = MWProtocol("bridge.action.result.send.good", "申请发货结果")

    //角色横竖屏切换
    @JvmField
    val UE_GAME_TRANSFORM = MWProtocol("ue.action.game.transform", "角色横竖屏切换")
    val ueGameTransform: MWProtocol get() = UE_GAME_TRANSFORM

    //通知角色游戏埋点信息
    @JvmField
    val BRIDGE_GAME_EVENT_PARAMS = MWProtocol("bridge.action.game.event.params", "通知角色游戏埋点信息")
    val bridgeGameEventParams: MWProtocol get() = BRIDGE_GAME_EVENT_PARAMS

    /**
     * Payment replies use the iap.android prefix, while their requests in UeActionProtocols use
     * iap.ts, so matching on a bridge or ue prefix misses them.
     */
    @JvmField
    val IAP_PAY_CALLBACK = MWProtocol("iap.android.pay.callback", "支付回调")
    val iapPayCallback: MWProtocol get() = IAP_PAY_CALLBACK

    @JvmField
    val IAP_BALANCE_CALLBACK = MWProtocol("iap.android.ark.balance.callback", "余额回调")
    val iapBalanceCallback: MWProtocol get() = IAP_BALANCE_CALLBACK

    //通知游戏刷新
    @JvmField
    val ON_REFRESH_VIEW = MWProtocol("ue.action.onrefreshview", "通知角色游戏刷新")

    //下载资源列表
    @JvmField
    val BRIDGE_GAME_RESOURCES = MWProtocol("bridge.action.game.resources", "下载资源列表")

    //通知游戏屏幕方向发生了变更
    @JvmField
    val BRIDGE_ORIENTATION_CHANGED = MWProtocol("bridge.action.orientation.changed", "通知游戏屏幕方向发生了变更")
    val bridgeOrientationChanged: MWProtocol get() = BRIDGE_ORIENTATION_CHANGED

    //游戏获取屏幕方向结果回调
    @JvmField
    val BRIDGE_ORIENTATION_GET_RESULT = MWProtocol("bridge.action.orientation.get.result", "游戏获取屏幕方向结果回调")
    val bridgeOrientationGetResult: MWProtocol get() = BRIDGE_ORIENTATION_GET_RESULT

    //角色编辑器上传全身照回调
    @JvmField
    val BRIDGE_UPLOAD_FULLBODYIMG_RESULT = MWProtocol("bridge.action.game.upload.fullbodyimg.result", "角色编辑器游戏上传全全身照回调")
    val bridgeUploadFullbodyimgResult: MWProtocol get() = BRIDGE_UPLOAD_FULLBODYIMG_RESULT

    //客户端发送MW公参
    @JvmField
    val BRIDGE_EDITOR_GENERAL_INFO = MWProtocol("bridge.action.editor.general.info", "获取MW公参-请求")

    //角色编辑器在user.load之前更换完surface发送通知引擎
    @JvmField
    val SURFACE_READY = MWProtocol("ue.action.game.surface.ready", "角色编辑器在user.load之前更换完surface发送通知引擎擎")
    val surfaceReady: MWProtocol get() = SURFACE_READY

    //发送实名信息
    @JvmField
    val BRIDGE_REALNAME_INFO_RESULT = MWProtocol("bridge.action.game.realname.info.result", "发送实名信息")

    /**
     * A single protocol covers both follow and unfollow; it answers
     * UeActionProtocols.FOLLOW_PLAYER.
     */
    @JvmField
    val BRIDGE_FOLLOW_CALLBACK = MWProtocol("bridge.action.follow.callback", "关注|取消关注玩家协议")
    val bridgeFollowCallback: MWProtocol get() = BRIDGE_FOLLOW_CALLBACK

    @JvmField
    val BRIDGE_IS_FOLLOW_CALLBACK = MWProtocol("bridge.action.is.follow.callback", "是否关注玩家")
    val bridgeIsFollowCallback: MWProtocol get() = BRIDGE_IS_FOLLOW_CALLBACK


    @JvmField
    val IAP_RECHARGE_CALLBACK = MWProtocol("iap.android.ark.recharge.callback", "充值回调")
    val iapRechargeCallback: MWProtocol get() = IAP_RECHARGE_CALLBACK

    @JvmField
    val BRIDGE_AVATAR_SHARE_DIALOG_NO_REMINDERS = MWProtocol("bridge.action.avatar.save.share.dialog.no.reminders.today", "今日不再显示保存分享弹窗")
    val bridgeAvatarShareDialogNoReminders: MWProtocol get() = BRIDGE_AVATAR_SHARE_DIALOG_NO_REMINDERS

    @JvmField
    val BRIDGE_GAME_IMSDK = MWProtocol("bridge.action.game.imsdk", "客户端发送IM消息")
    val bridgeGameImsdk: MWProtocol get() = BRIDGE_GAME_IMSDK

    @JvmField
    val BRIDGE_GAME_PERMISSION = MWProtocol("bridge.action.game.permission", "提供ts游戏权限")
    val bridgeGamePermission: MWProtocol get() = BRIDGE_GAME_PERMISSION

    @JvmField
    val BRIDGE_INVOKE_API_COMMON_PARAMS = MWProtocol("bridge.action.invoke.api.common.params", "获取请求公参")
    val bridgeInvokeApiCommonParams: MWProtocol get() = BRIDGE_INVOKE_API_COMMON_PARAMS

    /**
     * Answers UeActionProtocols.REFRESH_API_ACCESS_TOKEN; the two action strings differ only in
     * their prefix.
     */
    @JvmField
    val BRIDGE_REFRESH_ACCESS_TOKEN = MWProtocol("bridge.action.refresh.api.accesstoken", "刷新Token")
    val bridgeRefreshAccessToken: MWProtocol get() = BRIDGE_REFRESH_ACCESS_TOKEN

    @JvmField
    val BRIDGE_GAME_LOAD_END = MWProtocol("bridge.action.game.load.end", "ts游戏加载结束")
    val bridgeGameLoadEnd: MWProtocol get() = BRIDGE_GAME_LOAD_END

    /**
     * Input-method events for the editor that UeActionProtocols.GAME_MGSIME_OPEN opens: textcommit
     * is sent when it closes, textchange as the user types.
     */
    @JvmField
    val BRIDGE_MGSIME_TEXT_COMMIT = MWProtocol("bridge.action.game.mgsime.textcommit", "MGS输入法关闭")
    val bridgeMgsimeTextCommit: MWProtocol get() = BRIDGE_MGSIME_TEXT_COMMIT

    @JvmField
    val BRIDGE_MGSIME_TEXT_CHANGE = MWProtocol("bridge.action.game.mgsime.textchange", "MGS输入法用户输入")
    val bridgeMgsimeTextChange: MWProtocol get() = BRIDGE_MGSIME_TEXT_CHANGE

    @JvmField
    val BRIDGE_ROOMSHARE_FEATURE = MWProtocol("bridge.action.game.roomshare.feature", "查询客户端支持的分享渠道")
    val bridgeRoomshareFeature: MWProtocol get() = BRIDGE_ROOMSHARE_FEATURE

    /**
     * Callbacks for UeActionProtocols.SELECT_PHOTO and SAVE_IMAGE; these action strings run words
     * together without dots.
     */
    @JvmField
    val BRIDGE_SELECT_PHOTO_CALLBACK = MWProtocol("bridge.action.selectphotocallback", "选择单张图片复制到指定路径回调")
    val bridgeSelectPhotoCallback: MWProtocol get() = BRIDGE_SELECT_PHOTO_CALLBACK

    @JvmField
    val BRIDGE_SAVE_IMAGE_CALLBACK = MWProtocol("bridge.action.saveimagecallback", "保存单张图片到图库回调")
    val bridgeSaveImageCallback: MWProtocol get() = BRIDGE_SAVE_IMAGE_CALLBACK

    /**
     * Result of UeActionProtocols.GAME_MGS_INVITE, declared without a getter.
     */
    @JvmField
    val BRIDGE_GAME_MGS_INVITE = MWProtocol("bridge.action.game.mgs.invite", "游戏发送mgs邀请结果")
}
