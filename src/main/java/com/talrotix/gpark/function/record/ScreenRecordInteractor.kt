/*
 * Coordinates screen recording in the main process. A singleton takes user actions from the event
 * bus, sets up the capture projection and screen size, and drives ScreenRecorder. After a stop it
 * copies the output file to the album. It reports each step to other processes as a numbered
 * action broadcast through ScreenRecordReceiver, tagged with the current package name. The capture
 * grant from onUserPermit, the projection manager, the screen size and the game info live in the
 * object's fields, and every call shares them; setGameInfo sets the file-name prefix
 * asynchronously.
 */
package com.talrotix.gpark.function.record

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import app.data.base.ResourceUtils
import app.logging.Logger2
import app.resources.ResourceIds
import app.screenrecord2.GameEventReporter
import app.screenrecord2.RecordPaths
import app.screenrecord2.ScreenRecorder
import app.util2.FileUtils
import app.util2.ProcessUtil
import app.viewutil.ToastUtil
import app.util2.VideoUtils
import com.talrotix.gpark.data.model.event.ScreenRecordUserActionEvent
import com.talrotix.gpark.ui.permission.PermissionRequest
import elvotec.CpEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import java.io.File

object ScreenRecordInteractor {

    /**
     * Resolved from Koin when the object is first accessed, so Koin must already be started before
     * any member is touched.
     */
    private val appContext: Context = GlobalContext.get().get()
    private val gameRepository: GparkApi = GlobalContext.get().get()
    private val settings: ServiceProvider = GlobalContext.get().get()

    private var mediaProjectionManager: MediaProjectionManager? = null
    /**
     * Maps outcomes to broadcast codes: 1 start, 2 stopped, 3 failed, 4 mic toggled, 5 saved with
     * a URI.
     */
    private val callback = RecordStateCallback()

    /**
     * Holds the capture grant stored by onUserPermit; both stay null until a complete pair
     * arrives, and setMediaProjection does nothing until then.
     */
    private var resultCode: Int? = null
    private var projectionIntent: Intent? = null

    // 屏幕参数
    private var screenWidth = 1080
    /**
     * Fallback values that last only until loadScreenMetrics overwrites them.
     */
    private var screenHeight = 720
    private var screenDensity = 294

    private val recordPath: String = RecordPaths.getRecordRootDir(appContext)
    private val cachePath: String = RecordPaths.getCacheBaseDir(appContext)

    private var gameId: String? = null
    private var packageName: String? = null
    private var defaultName: String? = null

    /**
     * Runs once, on first access: it creates both directories, points the recorder at the record
     * directory and subscribes to the bus so onEvent starts receiving.
     */
    init {
        Logger2.d("ScreenRecordInteractor init")
        FileUtils.makeDirs(cachePath)
        FileUtils.makeDirs(recordPath)
        ScreenRecorder.setSaveDirectory(recordPath)
        registerEventBus()
    }

    private class RecordStateCallback {
        fun notifyRecordStart() {
            sendRecordAction(1)
        }

        fun notifyRecordStopped() {
            sendRecordAction(2)
        }

        fun notifyRecordSaved(uri: Uri?, showEndDialog: Boolean) {
            sendRecordAction(5, uri, showEndDialog)
        }

        fun notifyRecordFailed() {
            sendRecordAction(3)
        }

        fun notifyMicToggled() {
            sendRecordAction(4)
        }
    }

    // 事件总线监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScreenRecordUserActionEvent) {
        // 只在主进程中处理录屏事件
        if (!ProcessUtil.isInMainProcess(appContext)) {
            Logger2.d("not main process")
            return
        }
        // Action 1 starts recording, through the service on Android 8.0 and later and directly
        // before that; 2 stops, 3 unmutes the mic, 4 mutes it; any other value is ignored.
        when (event.action) {
            1 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ScreenRecorderService.startService(appContext)
                } else {
                    startRecord()
                }
            }

            2 -> {
                stopRecord(event.showEndDialog)
            }

            3 -> setMicMute(false)
            4 -> setMicMute(true)
        }
    }

    /**
     * The package name set by setGameInfo travels with every broadcast, so listeners in other
     * processes can tell which game it concerns.
     */
    private fun sendRecordAction(
        actionType: Int,
        saveUri: Uri? = null,
        showEndDialog: Boolean = true
    ) {
        ScreenRecordReceiver.sendRecordBroadcast(
            appContext, actionType, packageName.orEmpty(), saveUri, showEndDialog
        )
    }

    /**
     * Brings the stored preference in line with the real permission. An audio preference without
     * the permission is cleared. With the permission, the mic is muted exactly when audio
     * recording is off; for example, granted plus isRecordAudio false mutes the mic and returns
     * true. The result tells startRecording whether to capture audio.
     */
    private fun checkAudioPermission(): Boolean {
        val isAuthorized = PermissionRequest.hasAllPermissions(
            appContext, android.Manifest.permission.RECORD_AUDIO
        )

        if (settings.gameCacheHelper.isRecordAudio && !isAuthorized) {
            settings.gameCacheHelper.isRecordAudio = false
        }

        if (isAuthorized) {
            setMicMute(!settings.gameCacheHelper.isRecordAudio)
        }
        return isAuthorized
    }

    /**
     * Returns early when nothing is running, so a repeated stop sends no broadcasts and saves
     * nothing.
     */
    private fun stopRecord(showEndDialog: Boolean) {
        if (!ScreenRecorder.isRunning) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ScreenRecorderService.stopService(appContext)
        }
        saveRecordIfNeeded(showEndDialog)
    }

    /**
     * Caches the manager lazily. Returns null and reports a failure when the service is
     * unavailable; any exception also shows a toast. The intent asks the user for capture consent,
     * and the outcome is then passed to onUserPermit.
     */
    fun createCaptureIntent(context: Context): Intent? {
        return try {
            if (mediaProjectionManager == null) {
                mediaProjectionManager =
                    context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
            }
            var intent: Intent? = null
            mediaProjectionManager?.let {
                intent = it.createScreenCaptureIntent()
            } ?: let {
                GameEventReporter.reportFailure("MediaProjectionManager is null")
            }
            return intent
        } catch (e: Throwable) {
            GameEventReporter.reportFailure("create apply user record permission intent exception")
            ToastUtil.showToast(context, "failed")

            null
        }

    }

    /**
     * Takes the smaller of the app-visible metrics and the real display size on each axis; for
     * example, metrics 1080x2200 and real size 1080x2400 give 1080x2200.
     */
    private fun loadScreenMetrics(context: Context) {
        val metrics = DisplayMetrics()
        val wManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wManager.defaultDisplay.getMetrics(metrics)
        val display = wManager.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        screenDensity = metrics.densityDpi
        screenWidth = minOf(metrics.widthPixels, point.x)
        screenHeight = minOf(metrics.heightPixels, point.y)

        Logger2.i("initRecorder,point.X:${point.x} y:${point.y}")
    }

    fun isRecording() = ScreenRecorder.isRunning

    /**
     * initPath finishes later, so a recording started right after this call may still use the
     * previous prefix.
     */
    fun setGameInfo(gameId: String?, packageName: String?, defaultName: String?) {
        this.gameId = gameId
        this.packageName = packageName
        this.defaultName = defaultName
        initPath()
    }

    /**
     * 初始化录制文件保存的路径，以游戏名为前缀，未获取到游戏详情时用defaultName
     */
    private fun initPath() {
        // Runs on GlobalScope's default dispatcher. Uses defaultName when there is no game id,
        // when the fetch fails or when the detail has no name.
        GlobalScope.launch {
            if (gameId == null) {
                ScreenRecorder.setFileNamePrefix(defaultName)
                return@launch
            }
            val result = gameRepository.fetchGameDetailCached(gameId!!)
            val data = if (ResourceUtils.isSuccess(result)) {
                ResourceUtils.getData(result)
            } else {
                null
            }
            val gameName = data?.name ?: defaultName
            ScreenRecorder.setFileNamePrefix(gameName)
        }
    }

    /**
     * 用户授权录屏
     */
    fun onUserPermit(resultCode: Int?, data: Intent?) {
        Logger2.i("my_record onRecordUserPermit,resultCode:$resultCode,data:$data")
        // An incomplete result is ignored, so an earlier grant stays in place.
        if (resultCode != null && data != null) {
            this.resultCode = resultCode
            this.projectionIntent = data
        }
    }

    private fun registerEventBus() {
        CpEventBus.register(this)
    }

    private fun saveScreenRecord(showDialog: Boolean) {
        val file = File(ScreenRecorder.outputPath)
        // 录制的视频文件不存在的时候，直接返回
        if (!file.exists() || !file.isFile) {
            Logger2.d("my_record，file not exist! current recording path:" + file.absolutePath + " isFile:" + file.isFile)
            GameEventReporter.reportReason("recorded file does not exist")
            return
        }

        // Copies to the album off the main thread; any exception turns into (false, null) and
        // counts as a failure.
        GlobalScope.launch(Dispatchers.IO) {
            // 保存成功后再删缓存文件
            val saveVideoToAlbum = runCatching {
                VideoUtils.saveVideoToAlbum(appContext, ScreenRecorder.outputPath)
            }.getOrDefault(Pair(false, null))

            withContext(Dispatchers.Main) {
                // Only (false, null) counts as a failure. The cache file is deleted only when
                // first is true, and the saved broadcast goes out only when a URI came back, so
                // (false, uri) notifies without deleting.
                if (!saveVideoToAlbum.first && saveVideoToAlbum.second == null) {
                    ToastUtil.showToastRes(appContext, ResourceIds.recordSaveFailed)
                    Logger2.i("save record video file to save path failed")
                    GameEventReporter.reportReason("record save file failed")
                } else {
                    // 如果保存视频成功，就删除缓存的录制视频
                    if (saveVideoToAlbum.first) {
                        runCatching {
                            val recordFile = File(ScreenRecorder.outputPath)
                            FileUtils.deleteFile(recordFile)
                        }
                    }

                    GameEventReporter.reportStart()
                    saveVideoToAlbum.second?.let {
                        callback.notifyRecordSaved(it, showDialog)
                    }
                }
            }

        }
    }

    private fun setMediaProjection() {
        Logger2.i("my_record setMediaProjection,resultCode:$resultCode data:$projectionIntent")
        // Copies the fields into locals so the null checks smart-cast; without a stored grant the
        // recorder keeps whatever projection it had.
        val resultCode = resultCode
        val intent = projectionIntent
        if (resultCode != null && intent != null) {
            val mediaProjection: MediaProjection? =
                mediaProjectionManager?.getMediaProjection(resultCode, intent)
            ScreenRecorder.setMediaProjection(mediaProjection)
        }

    }

    /**
     * Public so callers can push the screen size ahead of time; startRecord also calls it on every
     * start.
     */
    fun prepareRecorder(context: Context) {
        loadScreenMetrics(context)
        ScreenRecorder.setScreenParams(screenWidth, screenHeight, screenDensity)
    }

    /**
     * Order of steps: screen size, projection manager, projection, start broadcast, then the audio
     * check and the recorder start. Any exception releases the recorder, reports the failure and
     * sends action 3.
     */
    fun startRecord() {
        if (ScreenRecorder.isRunning) {
            Logger2.i("my_record recording, save first")
            GameEventReporter.reportFailure("record is running")
            return
        }

        try {
            Logger2.i("startRecord")
            prepareRecorder(appContext)

            if (mediaProjectionManager == null) {
                Logger2.i("my_record startRecord mediaProjectionManager is null")
                mediaProjectionManager =
                    appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }

            // While the recorder is paused, no new projection is handed to it.
            if (!ScreenRecorder.isPaused) {
                setMediaProjection()
            } else {
                Logger2.i("is config not set projection ")
            }
            // 通知游戏进程，录屏已开始
            callback.notifyRecordStart()

            // checkAudioPermission runs here, so the mic mute state is set just before capture
            // begins.
            val recordSuccess = ScreenRecorder.startRecording(checkAudioPermission())
            if (!recordSuccess) {
                // 通知游戏进程，录屏失败了
                ToastUtil.showToast(appContext, "failed")
                callback.notifyRecordFailed()
            } else {
                callback.notifyRecordStopped()
            }
        } catch (e: Exception) {
            ScreenRecorder.release()
            GameEventReporter.reportFailure("start record exception")
            Logger2.i("record error, start error =%s", e)
            ToastUtil.showToast(appContext, "failed")
            callback.notifyRecordFailed()
        }
    }

    /**
     * Saves the file only when the recorder reports a successful stop.
     */
    private fun saveRecordIfNeeded(showEndDialog: Boolean) {
        if (isRecordReady()) {
            saveScreenRecord(showEndDialog)
        }
    }

    /**
     * Sends action 4 to listeners, then returns the recorder's stop result.
     */
    private fun isRecordReady(): Boolean {
        callback.notifyMicToggled()
        return ScreenRecorder.stopRecord()
    }

    /**
     * AudioManager's microphone mute applies to the whole device, not only to this recording.
     */
    private fun setMicMute(mute: Boolean) {
        (appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .setMicrophoneMute(mute)
    }
}
