/*
 * Connects a game's record bar to a screen recorder through broadcast actions and event-bus posts.
 * Actions arriving from ScreenRecordReceiver update the recording state, notify the record view,
 * and confirm or cancel recordHandler. User requests go out as ScreenRecordUserActionEvent codes.
 * registerListener must be called before the recorder is heard, and release stops listening.
 * setCurrentActivity supplies the activity that the countdown and share dialogs need.
 */
package app.screenrecord

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.talrotix.gpark.data.model.event.ScreenRecordUserActionEvent
import com.talrotix.gpark.function.record.ScreenRecordReceiver
import com.talrotix.gpark.ui.mgs.record.MgsRecordView
import com.talrotix.gpark.ui.permission.GamePermissionActivity
import com.talrotix.gpark.ui.permission.PermissionRequest
import app.cache.local.AppDataStore
import app.logging.Logger2 as Logger3
import app.mgs.launch.RoomActionLauncher
import app.screenrecord2.GameEventReporter
import app.screenrecord2.RecordPaths
import app.util2.ProcessUtil
import elvotec.CpEventBus
import mgs.callback.ConfirmCancelListener
import org.koin.core.context.GlobalContext

class ScreenRecordController(
    private val context: Application,
    private val application: Application,
    private val gameId: String,
    private val gameName: String,
    private val recordHandler: ConfirmCancelListener,
    private val recordView: MgsRecordView,
    private val textProvider: () -> String,
) {
    private val recordManager: AppDataStore = GlobalContext.get().get()
    private var currentActivity: Activity? = null
    /**
     * Maps action codes: 0 starts the countdown, 1 resets state, 2 marks recording as running, 3
     * is a failed start, 4 marks recording as ended and 5 carries the saved file. Any other code
     * is ignored.
     */
    private val recordListener = object : ScreenRecordReceiver.RecordActionListener {
        // action codes delivered by ScreenRecordReceiver
        override fun onAction(action: Int, intent: Intent) {
            when (action) {
                0 -> {
                    startCountDown()
                }

                1 -> {
                    onBeforeStartRecord()
                }

                2 -> {
                    pendingResume = true
                    onStartRecordSuccess()
                }

                3 -> {
                    onStartRecordFailed()
                }

                4 -> {
                    pendingResume = false
                    onEndRecord()
                }

                5 -> {
                    // A code-5 intent without a file URI is dropped. When the extra is absent, the
                    // end dialog defaults to shown.
                    val path = intent.getParcelableExtra<Uri>("EXTRA_FILE_PATH")
                    val showEndDialog = intent.getBooleanExtra("EXTRA_SHOW_END_DIALOG", true)
                    if (path != null) {
                        handleRecordSaved(path, showEndDialog)
                    }
                }
            }
        }
    }
    /**
     * True between a successful start (code 2) and an end (code 4); isRecording reads it.
     */
    var pendingResume = false
    /**
     * Set to -2 after a reset and to 1 once the result is ignored; only this class writes them.
     */
    var startState = -2
        private set
    var endState = -2
        private set

    init {
        // Posts user action 2, without the end dialog, as soon as the controller is built.
        sendUserAction(2, false)
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    private fun onBeforeStartRecord() {
        Logger3.log("game assistant onBeforeStartRecord")
        resetState()
    }

    private fun onEndRecord() {
        Logger3.log("game assistant onEndRecord")
        recordView.onRecordEnd()
    }

    private fun onStartRecordFailed() {
        Logger3.log("game assistant onStartRecordFailed")
        ignoreResult()
    }

    private fun onStartRecordSuccess() {
        Logger3.log("game assistant onStartRecordSuccess")
        GameEventReporter.reportCancel(gameId)
        recordView.onRecordStart()
    }

    private fun handleRecordSaved(path: Uri, showEndDialog: Boolean) {
        Logger3.log("onAfterSaveRecord path:$path")
        GameEventReporter.reportDownload(gameId)
        recordView.onRecordSaved()
        ignoreResult()
        if (showEndDialog) {
            shareRecord(path)
        }
    }

    /**
     * Posts user action 2 without the end dialog, but only while a recording is marked as running.
     */
    fun resumeIfPending() {
        if (!pendingResume) return
        sendUserAction(2, false)
    }

    fun registerListener() {
        // Keeps the returned receiver so release can unregister it.
        receiver = ScreenRecordReceiver.register(application, gameName, recordListener)
    }

    private var receiver: ScreenRecordReceiver? = null

    /** Recording runs between the recorder's start and its end. */
    val isRecording: Boolean get() = pendingResume

    /** The record bar's windows take the size their content needs. */
    val width: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
    val height: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Stops hearing the recorder (the game is left). */
    fun release() {
        // runCatching absorbs the exception that unregisterReceiver throws for a receiver that is
        // not registered, so releasing twice does no harm.
        receiver?.let { runCatching { application.unregisterReceiver(it) } }
        receiver = null
        // With no activity, later countdowns and share dialogs are skipped.
        currentActivity = null
    }

    private fun startCountDown() {
        // A running recording gets action 2 first. With no current activity nothing else happens;
        // otherwise the countdown ends by posting action 1.
        resumeIfPending()
        currentActivity?.let { activity ->
            GameEventReporter.reportGame(gameId)
            RoomActionLauncher.showCountDown(context, activity) {
                Logger3.log("count down end,start record")
                sendUserAction(1)
            }
        }
    }

    private fun shareRecord(path: Uri) {
        currentActivity?.let { activity ->
            GameEventReporter.reportGameClose(gameId)
            RoomActionLauncher.showShareDialog(
                path,
                gameId,
                gameName,
                textProvider(),
                activity,
                context
            ) {

            }
        }
    }

    private fun resetState() {
        startState = -2
        // resetState and ignoreResult are the only writers of this state pair. Each also makes one
        // recordHandler call: onConfirm here and onCancel in ignoreResult.
        endState = -2
        recordHandler.onConfirm()
    }

    private fun ignoreResult() {
        startState = 1
        endState = 1
        recordHandler.onCancel()
    }

    /**
     * Callers that omit showEndDialog post it as true.
     */
    private fun sendUserAction(action: Int, showEndDialog: Boolean = true) {
        CpEventBus.post(
            ScreenRecordUserActionEvent(action).apply {
                this.showEndDialog = showEndDialog
            }
        )
    }

    fun requestRecord() {
        // With audio off, this posts action 4. With audio on and RECORD_AUDIO granted, it posts
        // action 3. Without the permission, it only opens the permission activity, passing 2, and
        // posts nothing.
        if (!recordManager.gameCacheHelper.isRecordAudio) {
            toggleRecording(false)
        } else {
            if (PermissionRequest.hasPermissions(
                    context,
                    listOf(Manifest.permission.RECORD_AUDIO)
                )
            ) {
                toggleRecording(true)
            } else {
                GamePermissionActivity.start(
                    application,
                    gameName,
                    gameId,
                    ProcessUtil.getCurrentProcessName(application).orEmpty(),
                    2
                )
            }
        }
    }

    fun finishRecording(showEndDialog: Boolean = true) {
        // Marks the result as ignored before posting action 2 with the caller's showEndDialog.
        ignoreResult()
        GameEventReporter.reportGameShow(gameId)
        sendUserAction(2, showEndDialog)
    }

    private fun toggleRecording(record: Boolean) {
        sendUserAction(if (record) 3 else 4)
        // Each toggle also stores the switch for this game and tells the record view that a
        // recording was requested.
        RecordPaths.updateRecordSwitch(record, gameId)
        recordView.onRecordRequested()
    }
}
