/*
 * Records the screen to an MP4 file through a MediaProjection, a VirtualDisplay and a
 * MediaRecorder, all held as singleton state. Before calling startRecording, callers must supply
 * setScreenParams, setSaveDirectory and setMediaProjection. startRecording checks its
 * preconditions, builds the recorder in initRecorder, then starts it in beginCapture. stopRecord
 * ends a running capture, and release also drops the projection. recordState (1 idle, 2 recording)
 * drives isRunning, which gates both starting and stopping.
 */
package app.screenrecord2

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import app.util2.FileUtils
import timber.log.Timber
import kotlin.math.roundToInt

object ScreenRecorder {
    private var projection: MediaProjection? = null

    private var recorder: MediaRecorder? = null

    private var virtualDisplay: VirtualDisplay? = null

    // 存放录制文件的文件夹，用来拼接文件名
    private var saveDirectory: String? = null
    // 游戏屏幕宽度，用于计算录制尺寸
    private var gameWidth: Int = DEF_WIDTH
    // 游戏屏幕高度，用于计算录制尺寸
    private var gameHeight: Int = DEF_HEIGHT
    // 录屏的dpi
    private var dpi: Int = 0
    // 录制状态：1 未录制，2 录制中
    private var recordState = 1
    /**
     * Set to true when initRecorder fails with a SecurityException whose message contains
     * "projection".
     */
    private var projectionDenied = false
    /**
     * Rebuilt on each initRecorder as saveDirectory + prefix + "_" + current millis + ".mp4". No
     * separator is inserted, so saveDirectory must end with one.
     */
    var outputPath = ""
        private set
    private var fileNamePrefix: String = "gpark"
    /**
     * Fixes the shorter side at 720 and scales the longer side by the aspect ratio, bumping an odd
     * result to even. For example, 720x1081 gives 1081 for the long side, which becomes 1082.
     * Equal sides take the else branch and give 720x720.
     */
    private val recordSize: Pair<Int, Int>
        get() {
            var capturedWidthTmp = DEF_MAX_RECORD_SIZE
            var capturedHeightTmp = DEF_MAX_RECORD_SIZE
            if (gameWidth > gameHeight) {
                capturedHeightTmp = DEF_MAX_RECORD_SIZE
                capturedWidthTmp = (gameWidth.toFloat() / gameHeight * DEF_MAX_RECORD_SIZE).roundToInt()
                if (capturedWidthTmp % 2 != 0) {
                    capturedWidthTmp++
                }
            } else {
                capturedWidthTmp = DEF_MAX_RECORD_SIZE
                capturedHeightTmp = (gameHeight.toFloat() / gameWidth * DEF_MAX_RECORD_SIZE).roundToInt()
                if (capturedHeightTmp % 2 != 0) {
                    capturedHeightTmp++
                }
            }
            return Pair(capturedWidthTmp, capturedHeightTmp)
        }

    /**
     * A null or empty value makes startRecording refuse to start.
     */
    fun setSaveDirectory(directory: String?) {
        saveDirectory = directory
    }

    fun setFileNamePrefix(prefix: String?) {
        // A null prefix is ignored and keeps the previous one, which starts as "gpark".
        if (prefix != null) {
            fileNamePrefix = prefix
        }
    }
    /**
     * 初始化media recorder 对象
     */
    private fun initRecorder(withAudio: Boolean): Boolean {
        Timber.d("initRecorder, game screen width:$gameWidth height:$gameHeight dpi:$dpi")

        // Drops any earlier recorder and virtual display so each start builds a fresh pair.
        if (recorder != null) {
            recorder?.release()
            recorder = null
        }
        virtualDisplay?.release()
        virtualDisplay = null
        // Tries the 720p profile, then 480p. If both are null, the fallbacks below apply: 30 fps,
        // 14000000 bps video, and 156000 bps mono AAC at 48000 Hz.
        var mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
        if (mProfile == null) {
            mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
        }
        val mediaRecorder = MediaRecorder()
        // MediaRecorder's state machine requires sources to be set before the output format, and
        // the format before the encoders and sizes, so this order must be kept.
        if (withAudio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorder.setVideoFrameRate(mProfile?.videoFrameRate ?: 30)
        // The profile bitrate is divided by 6, so a 12000000 bps profile yields 2000000 bps.
        mediaRecorder.setVideoEncodingBitRate(if (mProfile == null) 14000000 else mProfile.videoBitRate / 6)
        if (withAudio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioEncodingBitRate(mProfile?.audioBitRate ?: 156000)
            mediaRecorder.setAudioChannels(mProfile?.audioChannels ?: 1)
            mediaRecorder.setAudioSamplingRate(mProfile?.audioSampleRate ?: 48000)
        }
        outputPath = "$saveDirectory$fileNamePrefix${'_'}${System.currentTimeMillis()}.mp4"
        // The directory must exist before prepare opens outputPath.
        FileUtils.makeDirs(saveDirectory)
        mediaRecorder.setOutputFile(outputPath)
        val (nowWidth, nowHeight) = recordSize
        mediaRecorder.setVideoSize(nowWidth, nowHeight)
        mediaRecorder.setOnErrorListener { _, what, extra ->
            Timber.d("what:$what  extra:$extra")
        }
        Timber.d("record mProfile.nowWidth:$nowWidth, nowHeight:$nowHeight")
        Timber.d(
            "record mProfile.videoFrameRate :" + (mProfile?.videoBitRate ?: 14000000) +
                " videoFrameWidth:" + (mProfile?.videoFrameWidth ?: 0) +
                " videoFrameHeight:" + (mProfile?.videoFrameHeight ?: 0)
        )
        try {
            mediaRecorder.prepare()
            // The recorder's input surface exists only after prepare, so the display is created
            // here; it mirrors the screen into that surface at recordSize.
            virtualDisplay = projection?.createVirtualDisplay(
                "MainScreen", nowWidth, nowHeight, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.surface, null, null
            )
            Timber.e("my_record record,initRecorder success,record file path:$outputPath")
        } catch (e: Exception) {
            Timber.d("init MediaRecorder error " + e.message)
            if (e is SecurityException) {
                if (e.message?.contains("projection") == true) {
                    projectionDenied = true
                }
            }
            GameEventReporter.reportFailure("initRecorder exception $e")
            e.printStackTrace()
            mediaRecorder.release()
            // release also clears projection, so setMediaProjection must be called again before
            // startRecording can succeed.
            release()
            return false
        }
        recorder = mediaRecorder
        // recordState stays 1 until beginCapture succeeds.
        recordState = 1
        return true
    }
    /**
     * 释放解决资源
     */
    fun release(): Boolean {
        // In finally, all handles are nulled and recordState reset even when releasing throws. The
        // result is false only if that release threw.
        var result = true
        try {
            virtualDisplay?.release()
            stopRecorder()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d("release mediaRecorder error ")
            result = false
        } finally {
            recordState = 1
            recorder = null
            projection = null
            virtualDisplay = null
        }
        return result
    }

    /**
     * Values are read when initRecorder runs, so set them before startRecording.
     */
    fun setScreenParams(w: Int, h: Int, dpicurrent: Int) {
        gameWidth = w
        gameHeight = h
        dpi = dpicurrent
    }

    /**
     * A null argument keeps the current projection. With a null handler, the callback runs on the
     * calling thread's looper.
     */
    fun setMediaProjection(data: MediaProjection?) {
        Timber.d("setMediaProject $data")
        if (null != data) {
            projection = data
            projection?.registerCallback(projectionCallback, null)
        }
    }

    /**
     * recordState becomes 2 only after start returns. On an exception the failure is reported and
     * the state stays 1.
     */
    fun beginCapture(): Boolean {
        return try {
            recorder?.start()
            recordState = 2
            Timber.d("my_record start record success")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            GameEventReporter.reportFailure("mediaRecorder start failed $e")
            Timber.d("my_record start record failed")
            recordState = 1
            false
        }
    }

    fun startRecording(withAudio: Boolean): Boolean {
        // Refuses and reports if there is no projection, a capture is already running, or there is
        // no save directory. Otherwise it returns true only if both init and start succeed.
        if (null == projection || isRunning || saveDirectory.isNullOrEmpty()) {
            Timber.d(
                "my_record mediaProjection is null:" + (null == projection) +
                    " isRuning:" + isRunning + " saveDirectory:" + saveDirectory
            )
            GameEventReporter.reportFailure("record is running or saveDirectory is null or mediaProjection is null")
            return false
        }
        if (!initRecorder(withAudio)) {
            return false
        }

        return beginCapture()
    }
    /**
     * stop is called only while recording. The finally block still resets and releases if stop
     * throws, and the exception then reaches the caller.
     */
    private fun stopRecorder() {
        val mRecorder = recorder
        if (mRecorder != null) {
            if (isRunning) {
                try {
                    mRecorder.stop()
                } finally {
                    mRecorder.reset()
                    mRecorder.release()
                }
            }
            mRecorder.setOnErrorListener(null)
            mRecorder.setOnInfoListener(null)
            mRecorder.setPreviewDisplay(null)
        }
    }

    /**
     * Catches any exception from stopRecorder, resets recordState to 1 either way, and on failure
     * reports it and returns false.
     */
    fun stopRecord(): Boolean {
        return runCatching {
            stopRecorder()
            recordState = 1
            true
        }.getOrElse { exception ->
            exception.printStackTrace()
            recordState = 1
            Timber.e("stop record failed, stopRecord $exception")
            GameEventReporter.reportStopError("stop  record,exception $exception")
            false
        }
    }

    /**
     * 投屏停止时释放录制相关资源
     */
    private val projectionCallback: MediaProjection.Callback = object : MediaProjection.Callback() {
        // Runs when the projection ends. It releases the display and stops and frees the recorder,
        // falling back to release alone if stop throws. It then unregisters itself and forgets the
        // projection, so a new one must be set before recording again.
        override fun onStop() {
            Timber.i("MediaProjection.callback 'stop' method is called.")
            if (virtualDisplay != null) {
                virtualDisplay?.release()
                virtualDisplay = null
            }
            try {
                if (recorder != null) {
                    recorder?.stop()
                    recorder?.reset()
                    recorder?.release()
                    recorder = null
                }
            } catch (e: Exception) {
                if (recorder != null){
                    recorder?.release()
                    recorder = null
                }
                Timber.e(e, "mediaRecorder  stop error.")
            }
            if (projection != null) {
                projection?.unregisterCallback(this)
                projection = null
            }
        }
    }

    /**
     * The 720 by 1080 defaults apply until setScreenParams is called. With these defaults,
     * recordSize returns 720x1080.
     */
    private const val DEF_HEIGHT: Int = 1080
    private const val DEF_WIDTH: Int = 720
    private const val DEF_MAX_RECORD_SIZE: Int = 720

    val isRunning get() = recordState > 1
    /**
     * Always false; no pause state is tracked.
     */
    val isPaused: Boolean
        get() = false
}
