package launch

import app.core2.LaunchMode
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.mw.bean.MWLaunchParams
import com.talrotix.gpark.function.mw.bean.MWStartDeveloper

/**
 * One game launch: the game, where the launch came from, and what the launch steps record on it.
 */
class LaunchParams(
    val gameInfo: GameDetailInfo,
    val resIdBean: ResIdBean,
) {
    val gameDetailInfo get() = gameInfo
    val resId get() = resIdBean
    val gameId get() = gameInfo.id
    /** An empty package name (a launch by game id, e.g. a post's moment card) falls back to the id. */
    val packageName: String get() = gameInfo.pkg?.ifEmpty { null } ?: gameInfo.resource?.packageName?.ifEmpty { null } ?: gameInfo.id
    val pkgName get() = packageName
    val pageName get() = packageName
    val appId get() = gameInfo.id
    val gameName get() = gameInfo.name
    val displayName get() = gameInfo.name
    val gameVersion get() = gameInfo.gameVersion() ?: ""
    val isMgs get() = gameInfo.isMgsGame()
    val extras = mutableMapOf<String, Any>()
    val extra: String get() = gameInfo.startupExtension ?: ""
    var launchMode = LaunchMode.GAME
    var savePlayedDb = true
    var isUgc = false
    /** Set by the MetaVerse developer page for the games it starts. */
    var autoStart = false
    var isSilent = false
    var isRetry = false
    var isDirect = false
    var isPreDownloaded = false
    var showDialog = true
    var forceKillGameProcess = false
    var tsStartUp = ""
    var mwServerType = ""
    var viewer = MWStartDeveloper()
    var mwParams: MWLaunchParams? = null
    var prepareError: Throwable? = null
    var launchError: Throwable? = null
    /** The local project an editor launch opens (its path). */
    var slot: String? = null
    /** The room the game joins and the player who invited there (setInviteInfo): the engine's start gets them as its mgs part. */
    var roomIdFromCp = ""
    var inviteOpenId = ""
    val currentError get() = launchError ?: prepareError

    /** The engine's start parameters: the game (package, name), the room it joins, the viewer, the launch info fetched for this game (the player's MGS account as its mgsInfo part, the game's code and expand), the extras and the project an editor launch opens. */
    val startParams: MWStartGameParams
        get() = MWStartGameParams().also { start ->
            start.gameInfo.packageName = packageName
            start.gameInfo.displayName = gameName
            start.mgs.roomIdFromCp = roomIdFromCp
            start.mgs.inviteOpenId = inviteOpenId
            start.custom.putAll(extras)
            slot?.let { start.custom["slot"] = it }
            mwParams?.let { mw ->
                start.mgsInfo.apply {
                    uuid = mw.mgsInfo.uuid; openId = mw.mgsInfo.openId; openCode = mw.mgsInfo.openCode; nickname = mw.mgsInfo.nickname
                    avatar = mw.mgsInfo.avatar; gender = mw.mgsInfo.gender; appKey = mw.mgsInfo.appKey; gamePackageName = mw.mgsInfo.gamePackageName
                }
                start.gameInfo.gameCode = mw.gameExpand.gameCode
                start.gameInfo.expand = mw.gameExpand.expand
                start.gameInfo.gameTags = mw.gameExpand.gameTags
            }
        }

    /** A developer launch names the viewer it runs for. */
    fun isDeveloper() = viewer.viewerId.isNotEmpty()

    /** A launch from a page carries that page's start-up data, or a developer's viewer. */
    fun isLaunchFromPage() = tsStartUp.isNotEmpty() || isDeveloper()

    fun isTsLaunch() = gameInfo.isTSGame()

    fun resetState(prepareError: Throwable?, launchError: Throwable?) {
        this.prepareError = prepareError
        this.launchError = launchError
    }

    fun setInviteInfo(hostOpenId: String?, roomIdFromCp: String?) {
        inviteOpenId = hostOpenId.orEmpty()
        this.roomIdFromCp = roomIdFromCp.orEmpty()
    }

    fun configure(block: LaunchParams.() -> Unit) = apply(block)
}
