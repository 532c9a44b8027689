/*
 * Defines the MWProtocol messages that start on the game side, each a @JvmField constant pairing
 * an action string with a readable description. Most entries also have a camelCase getter that
 * returns the same constant. Most action strings start with ue.action; payment ones use iap.ts,
 * and GAME_FINISHED_CALLBACK uses game.ts. Many are requests whose replies are declared in
 * BridgeActionProtocols under a bridge.action name, while some, such as GAME_EXIT, are the game's
 * answers to client messages.
 */
package app.protocol2

import com.meta.biz.ugc.model.MWProtocol

/**
 * Every reference is a val assigned once, when the object is first accessed.
 */
object UeActionProtocols {
    @JvmField
    val GAME_FEATURE = MWProtocol("ue.action.game.feature", "TS游戏通用协议-游戏发起")
    val gameFeature: MWProtocol get() = GAME_FEATURE

    //通用回调结果 在游戏中可进行回调
    @JvmField
    val GAME_FEATURE_RESULT = MWProtocol("ue.action.game.feature.result", "TS游戏通用协议-游戏回调")
    val gameFeatureResult: MWProtocol get() = GAME_FEATURE_RESULT

    //查询通用协议是否支持
    @JvmField
    val FEATURE_SUPPORT = MWProtocol("ue.action.feature.support", "是否支持某接口")
    val featureSupport: MWProtocol get() = FEATURE_SUPPORT

    //用于模板游戏
    @JvmField
    val EDITOR_TEMPLATE = MWProtocol("ue.action.editor.template", "模板游戏相关功能")
    val editorTemplate: MWProtocol get() = EDITOR_TEMPLATE

    //在主/游戏进程启动指定TS游戏
    @JvmField
    val NEW_START_GAME = MWProtocol("ue.action.new.start.game", "在主/游戏进程启动指定TS游戏")
    val newStartGame: MWProtocol get() = NEW_START_GAME

    //点击悬浮球退出游戏-游戏回调
    @JvmField
    val GAME_EXIT = MWProtocol("ue.action.game.exit", "点击悬浮球退出游戏-游戏回调")
    val gameExit: MWProtocol get() = GAME_EXIT

    //游戏跳游戏回调
    @JvmField
    val LAUNCH_GAME = MWProtocol("ue.action.launch.game", "游戏跳游戏回调")
    val launchGame: MWProtocol get() = LAUNCH_GAME

    /**
     * MEMBER_INFO and ALL_MEMBER_INFO are requests answered by BRIDGE_MEMBER_INFO and
     * BRIDGE_ALL_MEMBER_INFO; ALL_MEMBER_INFO has no getter.
     */
    @JvmField
    val MEMBER_INFO = MWProtocol("ue.action.member.info", "获取会员信息")
    val memberInfo: MWProtocol get() = MEMBER_INFO

    @JvmField
    val ALL_MEMBER_INFO = MWProtocol("ue.action.all.member.info", "获取会员所有信息")

    //会员充值
    @JvmField
    val MEMBER_RECHARGE = MWProtocol("ue.action.member.recharge", "会员充值")
    val memberRecharge: MWProtocol get() = MEMBER_RECHARGE

    //申请发货
    @JvmField
    val REQUEST_SEND_GOOD = MWProtocol("ue.action.request.send.good", "申请发货")

    //游戏进入加载状态
    @JvmField
    val MW_LOADING = MWProtocol("ue.action.mw.loading", "游戏进入加载状态")
    val mwLoading: MWProtocol get() = MW_LOADING

    @JvmField
    val GAME_USER_LOAD = MWProtocol("ue.action.game.user.load", "TS游戏用户数据加载完成")
    val gameUserLoad: MWProtocol get() = GAME_USER_LOAD

    //角色横竖屏切换
    @JvmField
    val GAME_TRANSFORM = MWProtocol("ue.action.game.transform", "角色横竖屏切换")
    val gameTransform: MWProtocol get() = GAME_TRANSFORM

    //角色游戏通知客户端内部状态发生了变化
    @JvmField
    val GAME_TRANSFORM_CHANGED = MWProtocol("ue.action.game.transform.changed", "角色游戏通知客户端内部状态发生了变化")
    val gameTransformChanged: MWProtocol get() = GAME_TRANSFORM_CHANGED

    // Compatible（兼容）：ts
    @JvmField
    val IAP_PAY_START = MWProtocol("iap.ts.pay.start", "开始支付")
    val iapPayStart: MWProtocol get() = IAP_PAY_START

    // Compatible（兼容）：ts
    @JvmField
    val IAP_GET_ARK = MWProtocol("iap.ts.pay.get.ark", "获取余额")
    val iapGetArk: MWProtocol get() = IAP_GET_ARK

    @JvmField
    val GAME_FINISHED_CALLBACK = MWProtocol("game.ts.finished.callback", "支付完成")
    val gameFinishedCallback: MWProtocol get() = GAME_FINISHED_CALLBACK

    @JvmField
    val QUIT = MWProtocol("ue.action.quit", "退出MW游戏")
    val quit: MWProtocol get() = QUIT

    @JvmField
    val REBOOT_START_GAME = MWProtocol("ue.action.reboot.start.game", "在游戏进程杀掉进程并启动指定游戏")
    val rebootStartGame: MWProtocol get() = REBOOT_START_GAME

    //游戏获取当前屏幕方向
    @JvmField
    val ORIENTATION_GET = MWProtocol("ue.action.orientation.get", "游戏获取当前屏幕方向")
    val orientationGet: MWProtocol get() = ORIENTATION_GET

    //游戏设置当前屏幕方向
    @JvmField
    val ORIENTATION_SET = MWProtocol("ue.action.orientation.set", "游戏设置当前屏幕方向")
    val orientationSet: MWProtocol get() = ORIENTATION_SET

    //角色编辑器游戏加载进度
    @JvmField
    val GAME_LOAD_STATUS_CHANGED = MWProtocol("ue.action.game.load.status.changed", "角色编辑器游戏加载进度")
    val gameLoadStatusChanged: MWProtocol get() = GAME_LOAD_STATUS_CHANGED

    //角色编辑器上传全身照
    @JvmField
    val GAME_UPLOAD_FULLBODY_IMG = MWProtocol("ue.action.game.upload.fullbodyimg", "角色编辑器上传全身照")
    val gameUploadFullbodyImg: MWProtocol get() = GAME_UPLOAD_FULLBODY_IMG

    //获取公参-结果
    @JvmField
    val EDITOR_GENERAL_INFO = MWProtocol("ue.action.editor.general.info", "获取MW公参-结果")

    //游戏渲染完成
    @JvmField
    val GAME_SCENE_READY = MWProtocol("ue.action.game.scene.ready", "- TS游戏渲染完成（会在user.load消息之后，仅发送一次。用于关闭loading）")
    val gameSceneReady: MWProtocol get() = GAME_SCENE_READY

    //进入游戏过程中失败通知
    @JvmField
    val GAME_LOADING_FAILED = MWProtocol("ue.action.game.loading.failed", "进入游戏过程中失败通知")
    val gameLoadingFailed: MWProtocol get() = GAME_LOADING_FAILED

    //获取实名信息
    @JvmField
    val GAME_REALNAME_INFO = MWProtocol("ue.action.game.realname.info", "获取实名信息")

    //展示实名拦截弹窗
    @JvmField
    val GAME_REALNAME_SHOW_DIALOG = MWProtocol("ue.action.game.realname.showdialog", "展示实名拦截弹窗")

    //打开玩家主页协议
    @JvmField
    val OPEN_PLAYER_HOME = MWProtocol("ue.action.open.player.home", "打开玩家主页协议")
    val openPlayerHome: MWProtocol get() = OPEN_PLAYER_HOME

    //关注|取消关注玩家协议
    @JvmField
    val FOLLOW_PLAYER = MWProtocol("ue.action.follow.player", "关注|取消关注玩家协议")
    val followPlayer: MWProtocol get() = FOLLOW_PLAYER

    //是否关注玩家
    @JvmField
    val IS_FOLLOW_PLAYER = MWProtocol("ue.action.is.follow.player", "是否关注玩家")
    val isFollowPlayer: MWProtocol get() = IS_FOLLOW_PLAYER

    //显示角色保存分享弹窗
    @JvmField
    val AVATAR_SAVE_SHARE_DIALOG_SHOW = MWProtocol("ue.action.avatar.save.share.dialog.show", "显示角色保存分享弹窗")
    val avatarSaveShareDialogShow: MWProtocol get() = AVATAR_SAVE_SHARE_DIALOG_SHOW

    //mw调用查询IM消息
    @JvmField
    val GAME_IMSDK = MWProtocol("ue.action.game.imsdk", "mw调用查询IM消息")
    val gameImsdk: MWProtocol get() = GAME_IMSDK

    @JvmField
    val GAME_LOAD_END = MWProtocol("ue.action.game.load.end", "ts游戏加载结束")
    val gameLoadEnd: MWProtocol get() = GAME_LOAD_END

    @JvmField
    val GAME_CIRCLE = MWProtocol("ue.action.game.circle", "ts游戏跳转游戏圈")
    val gameCircle: MWProtocol get() = GAME_CIRCLE

    @JvmField
    val GAME_PERMISSION = MWProtocol("ue.action.game.permission", "提供ts游戏权限")
    val gamePermission: MWProtocol get() = GAME_PERMISSION

    @JvmField
    val GAME_RECORD = MWProtocol("ue.action.game.record", "ts游戏录屏")
    val gameRecord: MWProtocol get() = GAME_RECORD

    @JvmField
    val GAME_SHARE_ROOM = MWProtocol("ue.action.game.share.room", "ts游戏房间分享")
    val gameShareRoom: MWProtocol get() = GAME_SHARE_ROOM

    @JvmField
    val GAME_QUIT_DIALOG = MWProtocol("ue.action.game.quit.dialog", "游戏退出确认弹窗")
    val gameQuitDialog: MWProtocol get() = GAME_QUIT_DIALOG

    //游戏获取请求公参
    @JvmField
    val INVOKE_API_COMMON_PARAMS = MWProtocol("ue.action.invoke.api.common.params", "获取请求公参")
    val invokeApiCommonParams: MWProtocol get() = INVOKE_API_COMMON_PARAMS

    //刷新请求token
    @JvmField
    val REFRESH_API_ACCESS_TOKEN = MWProtocol("ue.action.refresh.api.accesstoken", "刷新Token")
    val refreshApiAccessToken: MWProtocol get() = REFRESH_API_ACCESS_TOKEN

    @JvmField
    val GAME_REPORT_USER_DIALOG = MWProtocol("ue.action.game.reportuser.dialog", "玩家举报")
    val gameReportUserDialog: MWProtocol get() = GAME_REPORT_USER_DIALOG
    @JvmField
    val GAME_MGSIME_OPEN = MWProtocol("ue.action.game.mgsime.open", "输入法")
    val gameMgsimeOpen: MWProtocol get() = GAME_MGSIME_OPEN

    @JvmField
    val GAME_ROOMSHARE_FEATURE = MWProtocol("ue.action.game.roomshare.feature", "查询客户端支持的分享渠道")
    val gameRoomshareFeature: MWProtocol get() = GAME_ROOMSHARE_FEATURE

    @JvmField
    val SELECT_PHOTO = MWProtocol("ue.action.selectphoto", "选择单张图片复制到指定路径")
    val selectPhoto: MWProtocol get() = SELECT_PHOTO

    @JvmField
    val SAVE_IMAGE = MWProtocol("ue.action.saveimage", "保存单张图片到图库")
    val saveImage: MWProtocol get() = SAVE_IMAGE

    /**
     * Answered by BridgeActionProtocols.BRIDGE_GAME_MGS_INVITE; declared without a getter.
     */
    @JvmField
    val GAME_MGS_INVITE = MWProtocol("ue.action.game.mgs.invite", "游戏发送mgs邀请")

    /**
     * Declared without a getter and with no bridge.action counterpart in either object.
     */
    @JvmField
    val LAUNCH_PAGE = MWProtocol("ue.action.launch.page", "打开指定页面")
}
