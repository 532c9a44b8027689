/*
 * Launches editor games from three entry points: a UGC id, a downloadable template and a
 * recent-game entry. Each launch reports a check to the callback, validates its inputs and passes
 * a login gate that sets the launching flag. It then hands off to TSLaunch, with launchPending set
 * and a listener attached. Whether it succeeds or fails, the launch ends in onLaunchEnd, which
 * clears both flags and posts onLaunchOver on the main thread. bindLifecycle must come before any
 * launch that may wait for login, and the owner's ON_DESTROY calls release, which cancels the
 * scope and drops the callback.
 */
package editor

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.cache.local.AppDataStore
import app.launch2.LaunchCallback as GameLaunchCallback
import app.launch2.TSLaunch
import launch.LaunchParams
import report.LaunchReporter
import app.api.GparkApi
import resources.IGameResources
import app.data.base.getData
import app.data.base.isSuccess
import startup.LoginManager
import app.startup2.AuthInfoCache
import app.ugc.local.EditorLocalHelper
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The callback is a var so that release can null it, after which results posted to the scope are
 * no longer delivered.
 */
class EditorGameLaunchHelper(private var callback: LaunchCallback?) {
    /**
     * The launcher is only built on the first read of launcher, so a helper that never launches
     * never creates one.
     */
    private val launcherLazy: Lazy<TSLaunch> = lazy {
        TSLaunch()
    }
    val launcher: TSLaunch
        get() = launcherLazy.value

    /**
     * Both dependencies are read from Koin's global context while the object is constructed, so
     * Koin must be started before this helper is created.
     */
    val application: Application = GlobalContext.get().get()
    private val ugcService: GparkApi = GlobalContext.get().get()
    /**
     * Set by checkLoginThen and cleared by onLaunchEnd; while it is true, a second login-gated
     * launch is turned away with LAUNCH_IN_PROGRESS.
     */
    private val launching = AtomicBoolean(false)
    /**
     * Set just before the launcher is called and cleared by onLaunchEnd; it turns away a second
     * launcher call with LAUNCH_PENDING.
     */
    private val launchPending = AtomicBoolean(false)
    /**
     * All callback posting and the template pipeline run in this scope; once release cancels it,
     * nothing launched in it runs.
     */
    private val scope: CoroutineScope = MainScope()
    private var lifecycleOwner: LifecycleOwner? = null

    private val lifecycleObserver = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    /**
     * The owner is kept because checkLoginStatus needs it to observe auth state, and the observer
     * releases this helper when the owner is destroyed.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        lifecycleOwner = owner
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * The icon is passed as an empty string because this entry point has no icon to supply.
     */
    fun startUgcGame(
        fragment: Fragment,
        ugcId: String,
        packageName: String?,
        gameName: String,
        gameCode: String?,
        resBeanBuilder: ResIdBean,
    ) {
        launchUgcGameOnly(fragment, EditorGameInfo(ugcId, packageName, gameName, "", gameCode), resBeanBuilder)
    }

    fun startTemplateGame(
        fragment: Fragment,
        game: EditorTemplate,
        resBeanBuilder: ResIdBean
    ) {
        // The check is reported before validation, so the UI sees the attempt even when the
        // template is rejected at once.
        callBackOnCheck(null, null, null, "type_template")
        if (game.gid.isNullOrEmpty()
            || game.fileUrl == null
            || game.gameIdentity.isNullOrEmpty()
        ) {
            onLaunchEnd(
                null,
                null,
                null,
                IGameResources.TEMPLATE_INVALID,
                false,
            )
            return
        }
        // Each later step runs on IO and stops at its first failure, reporting a distinct resource
        // id: the archive check, the download, the copy into a local project folder and the config
        // read.
        scope.launch(Dispatchers.IO) {
            // With UGC backup on, a conflicting archive stops the launch
            if (PandoraToggle.isUgcBackup) {
                // The call can fail in two ways with different outcomes. A successful call whose
                // data is true means ARCHIVE_CONFLICT. A failed call means ARCHIVE_UNAVAILABLE.
                // Both outcomes ask the UI to switch tabs.
                val hasNewMessages = ugcService.checkMaxCloud()
                if (hasNewMessages.isSuccess()) {
                    if (hasNewMessages.getData() == true) {
                        onLaunchEnd(
                            null,
                            null,
                            null,
                            IGameResources.ARCHIVE_CONFLICT,
                            false,
                            isSwitchTab = true
                        )
                        return@launch
                    }
                } else {
                    onLaunchEnd(
                        null,
                        null,
                        null,
                        IGameResources.ARCHIVE_UNAVAILABLE,
                        false,
                        isSwitchTab = true
                    )
                    return@launch
                }
            }

            val file = EditorLocalHelper.downloadProjectFile(game)
            if (file == null) {
                onLaunchEnd(
                    null,
                    null,
                    null,
                    IGameResources.DOWNLOAD_FAILED,
                    false,
                )
                return@launch
            }
            // The default file name of the id store group is passed to the copy as its third
            // argument.
            val commonId = GlobalContext.get().get<AppDataStore>().getIdStoreGroup().getDefaultFileName()
            // The coroutine is already on IO, so this withContext stays on the same dispatcher
            // pool.
            val copyFile = withContext(Dispatchers.IO) {
                EditorLocalHelper.copyProjectFolder(
                    file,
                    EditorLocalHelper.getLocalProjectFile(file.name),
                    commonId
                )
            }
            if (copyFile == null) {
                onLaunchEnd(
                    null,
                    null,
                    null,
                    IGameResources.LAUNCH_FAILED,
                    false,
                )
                return@launch
            }
            // The config is read from the copied folder, not the downloaded file, and its fileId
            // later becomes the sandboxId; a missing fileId becomes an empty string.
            val gameConfig = EditorLocalHelper.getEditorConfigFile(copyFile)
            val editorConfig = EditorLocalHelper.readEditorConfig(gameConfig)
            if (editorConfig == null) {
                onLaunchEnd(
                    null,
                    null,
                    copyFile.path,
                    IGameResources.PROJECT_FILE_INVALID,
                    false,
                )
                return@launch
            }
            // From here on, the launch runs on the main thread, through the same validation and
            // login gate as a direct launchGameById call.
            withContext(Dispatchers.Main) {
                launchGameById(
                    fragment,
                    game.gid,
                    copyFile.path,
                    game.packageName ?: "",
                    editorConfig.fileId ?: "",
                    resBeanBuilder
                )
            }
        }
    }

    fun startRecentGame(
        fragment: Fragment,
        game: RecentUgcGameEntity.Convertor,
        resBeanBuilder: ResIdBean,
    ) {
        // When the entry cannot be converted, the method returns without reporting a check or a
        // result to the callback.
        val ugcGameData = game.toMetaRecentUgcGameEntity() ?: return
        // The game is stored as a recent UGC game before the launch is attempted, so it is
        // recorded even if the launch then fails.
        GlobalContext.get().get<GparkApi>().saveRecentUgcGame(ugcGameData, true)
        launchUgcGameOnly(
            fragment, EditorGameInfo(
                ugcGameData.id,
                ugcGameData.packageName,
                ugcGameData.gameName ?: "",
                ugcGameData.gameIcon ?: "",
                ugcGameData.gameCode
            ), resBeanBuilder
        )
    }

    fun launchUgcGameOnly(
        fragment: Fragment,
        game: EditorGameInfo,
        resBeanBuilder: ResIdBean
    ) {
        callBackOnCheck(null, game.ugcId, null)
        // The package name is the only field checked here; the ugcId and gameName are passed on as
        // they are.
        if (game.packageName.isNullOrEmpty()) {
            onLaunchEnd(
                null,
                game.ugcId,
                null,
                IGameResources.INVALID_PARAMS,
                false,
            )
            return
        }
        checkLoginThen { success, errorCode ->
            if (success) {
                launchUgcGame(fragment, game, resBeanBuilder)
            } else {
                onLaunchEnd(null, game.ugcId, null, errorCode, false)
            }
        }
    }

    fun launchGameById(
        fragment: Fragment,
        gid: String?,
        filePath: String?,
        packageName: String,
        sandboxId: String,
        resBeanBuilder: ResIdBean,
        ugcSlot: Long? = null,
        archiveId: String? = null
    ) {
        callBackOnCheck(null, null, filePath)
        // Both gid and filePath must be non-empty; the filePath is echoed back in the result
        // either way, so the caller can match it.
        if (gid.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            onLaunchEnd(
                null,
                null,
                filePath,
                IGameResources.INVALID_PARAMS,
                false,
            )
            return
        }
        checkLoginThen { success, errorCode ->
            if (success) {
                launchGame(
                    fragment,
                    gid,
                    filePath,
                    packageName,
                    sandboxId,
                    resBeanBuilder,
                    ugcSlot,
                    archiveId
                )
            } else {
                onLaunchEnd(null, null, filePath, errorCode, false)
            }
        }
    }

    fun launchUgcGame(
        fragment: Fragment,
        game: EditorGameInfo,
        resBeanBuilder: ResIdBean
    ) {
        // Only one launcher call may be in flight, so a second call made before onLaunchEnd runs
        // is rejected at once.
        if (launchPending.get()) {
            onLaunchEnd(null, game.ugcId, null, IGameResources.LAUNCH_PENDING, false)
            return
        }
        launchPending.set(true)
        // The listener is attached before the launch starts, so the launcher's end event reaches
        // requestTemplateCheck; this is the launcher's LaunchCallback receiver.
        launcher.attachListener {
            requestTemplateCheck(fragment, game, this)
        }
        val gameDetailInfo = launcher.buildGameDetailInfo(
            game.ugcId,
            game.packageName ?: "",
            game.gameName,
            icon = game.icon
        )
        // For tracking, the ugcId is put in the screen name, the expose type in the duration and
        // the gameCode in the action name.
        val launchParams = LaunchParams(
            gameDetailInfo, resBeanBuilder
                .setScreenName(game.ugcId)
                .setDuration(ResIdBean.getTypeExpose())
                .setActionName(game.gameCode)
        )
        launcher.launchUgcGame(application, launchParams)
    }

    fun launchGame(
        fragment: Fragment,
        gid: String?,
        filePath: String,
        packageName: String,
        sandboxId: String,
        resBeanBuilder: ResIdBean,
        ugcSlot: Long?,
        archiveId: String?
    ) {
        if (launchPending.get()) {
            onLaunchEnd(null, null, filePath, IGameResources.LAUNCH_PENDING, false)
            return
        }
        launchPending.set(true)
        launcher.attachListener {
            requestLaunchCheck(fragment, filePath, this)
        }
        // The package name fills both the package and display-name arguments, because a local
        // project has no separate title here.
        val gameDetailInfo =
            launcher.buildGameDetailInfo(gid.orEmpty(), packageName, packageName)
        // For tracking, the sandboxId is put in the page name and the local filePath in the
        // element name.
        val beanBuilder = resBeanBuilder
            .setScreenName(gid)
            .setDuration(ResIdBean.getTypeNone())
            .setPageName(sandboxId)
            .setElementName(filePath)
        val launchParams = LaunchParams(
            gameDetailInfo, beanBuilder
        )
        // The launcher receives the file path as its slot. The fileId extra is always set, while
        // UGCSlot and archiveId are only added when they are non-null.
        launchParams.slot = filePath
        if (ugcSlot != null) {
            launchParams.extras["UGCSlot"] = ugcSlot
        }
        launchParams.extras["fileId"] = sandboxId
        if (archiveId != null) {
            launchParams.extras["archiveId"] = archiveId
        }
        launcher.launchSilently(application, launchParams)
    }

    /**
     * The result is posted to the main thread, so it arrives after the current call returns, even
     * when validation fails synchronously.
     */
    fun callBackOnCheck(
        gameInfo: GameDetailInfo?,
        ugcId: String?,
        filePath: String?,
        interactionType: String? = null
    ) {
        scope.launch(Dispatchers.Main) {
            callback?.onLaunchResult(gameInfo, ugcId, filePath, interactionType)
        }
    }

    /**
     * For example, a first call sets launching and proceeds. A second call made before onLaunchEnd
     * gets LAUNCH_IN_PROGRESS, and onLaunchEnd leaves the flags alone for that code, so the first
     * launch stays guarded.
     */
    fun checkLoginThen(callback: (success: Boolean, errorCode: Int?) -> Unit) {
        if (launching.get()) {
            callback(false, IGameResources.LAUNCH_IN_PROGRESS)
            return
        }
        markLaunching()
        // When already logged in, the callback runs synchronously; otherwise the answer waits on
        // the auth state observer.
        if (LoginManager.isLoggedIn()) {
            callback(true, null)
        } else {
            checkLoginStatus { isLogin ->
                if (isLogin) callback(true, null)
                else callback(false, IGameResources.LOGIN_REQUIRED)
            }
        }
    }

    fun markLaunching() {
        launching.set(true)
    }

    private fun requestLaunchCheck(
        fragment: Fragment,
        filePath: String?,
        callback: GameLaunchCallback,
    ) {
        // The same error id is passed whether or not the launch threw, so receivers must read
        // isLaunchSuccess, which is true only when the throwable is null.
        callback.onLaunchGameEnd { launchParams, throwable ->
            LaunchReporter.report(fragment, launchParams, throwable)
            onLaunchEnd(
                null,
                null,
                filePath,
                IGameResources.LAUNCH_FAILED,
                throwable == null,
                throwable
            )
        }
    }

    private fun requestTemplateCheck(
        fragment: Fragment,
        game: EditorGameInfo,
        callback: GameLaunchCallback,
    ) {
        // Unlike the file-based path, this result carries the launcher's gameInfo and the ugcId
        // instead of a file path.
        callback.onLaunchGameEnd { launchParams, throwable ->
            LaunchReporter.report(fragment, launchParams, throwable)
            onLaunchEnd(
                launchParams.gameInfo,
                game.ugcId,
                null,
                IGameResources.LAUNCH_FAILED,
                throwable == null,
                throwable
            )
        }
    }

    /**
     * The owner's previous observer is removed first, so repeated waits do not stack callbacks.
     * Without a bound owner, the method returns and never calls back.
     */
    fun checkLoginStatus(callback: (isLogin: Boolean) -> Unit) {
        val owner = lifecycleOwner ?: return
        AuthInfoCache.boolStringState.removeObserver(owner)
        AuthInfoCache.boolStringState.observe(owner, true) { (isLoggedIn, _) ->
            callback(isLoggedIn)
        }
    }

    private fun onLaunchEnd(
        gameInfo: GameDetailInfo?,
        ugcId: String?,
        filePath: String?,
        launchErrResId: Int?,
        isLaunchSuccess: Boolean,
        throwable: Throwable? = null,
        isSwitchTab: Boolean = false
    ) {
        // A duplicate rejected with LAUNCH_IN_PROGRESS must not unlock the launch that is still
        // running, so only other results clear the flags.
        if (launchErrResId != IGameResources.LAUNCH_IN_PROGRESS) {
            launching.set(false)
            launchPending.set(false)
        }
        scope.launch(Dispatchers.Main) {
            // The resource id is resolved to text on the main thread, and a null id gives a null
            // message.
            val launchErrMsg = launchErrResId?.let { application.getString(it) }
            callback?.onLaunchOver(
                LaunchOverResult(
                    gameInfo,
                    ugcId,
                    filePath,
                    launchErrMsg,
                    isLaunchSuccess,
                    throwable,
                    isSwitchTab
                )
            )
        }
    }

    /**
     * Cancelling the scope drops any result still queued for the callback, and removing the auth
     * observer stops a pending login wait from firing later.
     */
    fun release() {
        callback = null
        scope.cancel()
        lifecycleOwner?.let {
            AuthInfoCache.boolStringState.removeObserver(it)
        }
        lifecycleOwner = null
    }

    companion object
}
