/*
 * Turns a chosen image into an uploaded URL, optionally gated by a risk review, and keeps the
 * outcome in the screen state. On creation it loads the input image as a bitmap, from the network
 * for HTTP URLs or by sampled decoding otherwise, and records a cache file Uri. Either processClip
 * overload runs a job that gets a file, uploads it, and may call riskReview, which polls until the
 * review ends using waits from nextWaitTime. The job's outcome lands in result; cancelProcess
 * stops the job and sets result to Fail, so a later clip is allowed again.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.api.GparkApi
import app.core.BaseViewModel
import mgs.interactor.UploadFileInteractor
import app.storage2.StoragePaths
import app.util2.DensityUtil
import app.util2.FileUtils
import app.util2.WebUtil
import imaging.BitmapUtils
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.android.ext.android.get
import app.data.base.ApiErrorException
import app.data.base.ResourceUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MellaVelImageViewModel(
    private val postRepository: GparkApi,
    private val uploadFileInteractor: UploadFileInteractor,
    private val context: Context,
    state: MellaVelImageModelState
) : BaseViewModel<MellaVelImageModelState>(state) {

    /**
     * Ordered polling steps that riskReview reads through nextWaitTime.
     */
    private val pollingStrategies = AIGCPollingStrategy.defaultStrategies()

    /**
     * Handle to the running clip job, kept so cancelProcess can cancel it.
     */
    private var currentJob: Job? = null

    companion object : KoinViewModelFactory<MellaVelImageViewModel, MellaVelImageModelState>() {
        override fun create(
            viewModelKoinContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: MellaVelImageModelState
        ): MellaVelImageViewModel {
            return MellaVelImageViewModel(
                viewModelKoinContext.get<GparkApi>(),
                viewModelKoinContext.get<UploadFileInteractor>(),
                viewModelKoinContext.get<Context>(),
                state
            )
        }
    }

    /**
     * Both calls launch separate IO coroutines, so neither waits for the other and their state
     * updates can arrive in either order.
     */
    init {
        initBitmap()
        initImageSavePath(context)
    }

    fun deleteCache(uri: Uri) {
        // GlobalScope is used, so the deletion is not cancelled when viewModelScope is; the Uri
        // path is used directly as a file path.
        GlobalScope.launch(Dispatchers.IO) {
            FileUtils.deleteFile(File(uri.path))
        }
    }

    private fun getChooseImageFile(fileName: String): File {
        return File("${StoragePaths.chooseImageDir}/${fileName}")
    }

    private fun initBitmap() {
        viewModelScope.launch(Dispatchers.IO) {
            val inputPath = awaitState().inputPath
            // HTTP inputs go through Glide, and originBitmap is set only in the ready callback;
            // other paths are decoded and sampled against the size from DensityUtil.
            if (WebUtil.isHttpUrl(inputPath)) {
                Glide.with(context)
                    .asBitmap()
                    .load(inputPath)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            setState {
                                copy(originBitmap = resource)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                val originBitmap = BitmapUtils.decodeSampled(inputPath, DensityUtil.getSize(context))
                setState {
                    copy(originBitmap = originBitmap)
                }
            }
        }
    }

    /**
     * Only the Uri is stored; the timestamp keeps the name unique per view model, and no file is
     * created here.
     */
    private fun initImageSavePath(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        val path = File(
            context.cacheDir,
            "profile_avatar_" + System.currentTimeMillis() + ".jpg"
        )
        setState {
            copy(cachePath = Uri.fromFile(path))
        }
    }

    /**
     * Returns a wait in milliseconds, or -1 to stop. Strategies form cumulative ranges of
     * pollCount, and a pollingTimes below 1 counts as 1. With steps (3, 1000) and (2, 3000) the
     * bounds are 3 and 5, so pollCount 1–2 gives 1000, 3–4 gives 3000 and 5 gives -1. Three errors
     * give -1 before any range is checked.
     */
    fun nextWaitTime(
        pollingErrorCount: Int,
        pollCount: Int,
        strategies: List<AIGCPollingStrategy>,
    ): Long {
        if (reachErrorLimit(pollingErrorCount)) {
            Logger2.info("nextWaitTime reachErrorLimit")
            return -1
        }
        var nextIndex = 0
        strategies.forEach {
            nextIndex += it.pollingTimes.coerceAtLeast(1)
            if (pollCount < nextIndex) {
                Logger2.info("nextWaitTime: ${it.waitTime}")
                return it.waitTime
            }
        }
        Logger2.info("nextWaitTime noMore")
        return -1
    }

    fun processClip(bitmap: Bitmap, fileName: String, checkRisk: Boolean) {
        // A clip that is loading or already succeeded blocks new calls; a failed or cancelled one
        // allows a retry.
        if (snapshotState().result is Loading || snapshotState().result is Success) {
            return
        }
        currentJob = suspend {

            val clipFile = getChooseImageFile("clip_${System.currentTimeMillis()}.jpeg")
            // The bitmap is written as JPEG at quality 90 and then recycled, so callers must not
            // use it after this call; any recycle error is swallowed.
            BitmapUtils.saveToFile(bitmap, clipFile, 90)
            Logger2.info("check_clip, clip size:${FileUtils.getFileSize(clipFile)}")
            runCatching {
                bitmap.recycle()
            }
            val url = uploadImage(clipFile, fileName, checkRisk)
            if (checkRisk) {
                riskReview(url, "moments_bg")
            }
            url
        }.execute(Dispatchers.IO) { copy(result = it) }
    }

    fun processClip(path: String, fileName: String, checkRisk: Boolean) {
        if (snapshotState().result is Loading || snapshotState().result is Success) {
            return
        }
        currentJob = suspend {

            // The path is uploaded as is, with no re-encoding; a missing file fails with the
            // clip-failure message.
            val clipFile = File(path)
            Logger2.info("check_clip, no clip size:${FileUtils.getFileSize(clipFile)}")
            if (!clipFile.exists()) {
                throw ApiErrorException(-1, context.getString(R.string.failure_to_clip), String::class)
            }
            val url = uploadImage(clipFile, fileName, checkRisk)
            if (checkRisk) {
                riskReview(url, "moments_bg")
            }
            url
        }.execute(Dispatchers.IO) { copy(result = it) }
    }

    fun reachErrorLimit(pollingErrorCount: Int) = pollingErrorCount >= 3

    /**
     * Creates a review task, and with no jobId it fails at once. Each poll that throws counts as
     * one error and is treated as unfinished. A finished result passes only if its first item
     * exists and checkPass returns true.
     */
    private suspend fun riskReview(imageUrl: String, scene: String): Unit {
        val createTaskModel =
            postRepository.queryRiskTask(imageUrl = imageUrl, scene = scene).invoke()
        val taskId = createTaskModel.jobId ?: throw ApiErrorException(
            -1, context.getString(R.string.check_image_review), String::class
        )
        var pollingErrorCount = 0
        var pollCount = 0

        do {
            val result = postRepository.runCatching {
                queryRiskResult(jobId = taskId).invoke()
            }.getOrElse {
                pollingErrorCount++
                Logger2.error(it)
                null
            }

            // 任务完成
            if (result != null && result.result) {
                if (result.items?.firstOrNull() == null) {
                    throw ApiErrorException(-1,
                        context.getString(R.string.check_image_review), String::class)
                }
                if (result.items?.firstOrNull()?.checkPass() != true) {
                    throw ApiErrorException(-1,
                        context.getString(R.string.review_failure),
                        String::class)
                }
                break
            }

            // The count goes up before the wait is chosen, so the first wait uses pollCount 1.
            pollCount++

            val waitTime = nextWaitTime(pollingErrorCount, pollCount, pollingStrategies)
            // A negative wait, from too many errors or from running out of strategies, ends the
            // review as a failure.
            if (waitTime < 0) {
                throw ApiErrorException(-1,
                    context.getString(R.string.check_image_review), String::class)
            }
            delay(waitTime)
        } while (true)
    }

    /**
     * Setting Fail with a cancellation exception clears the Loading guard in processClip, so a new
     * clip can start.
     */
    fun cancelProcess() {
        currentJob?.cancel()
        currentJob = null
        setState {
            copy(result = Fail(java.util.concurrent.CancellationException(context.getString(R.string.aismmrt_canceled_by_user))))
        }

    }


    @Suppress("LoggingSimilarMessage")
    private suspend fun uploadImage(saveFile: File, fileName: String,
        checkRisk: Boolean): String {
        // Only the first emission of the upload flow is used. A missing result or an empty URL
        // throws, with the result's code if there is one, else -1.
        val uploadResult = uploadFileInteractor.uploadSingle(fileName, saveFile, true).first()
        val data = uploadResult?.let { ResourceUtils.getData(it) }
        val url = data?.url
        return if (url?.isNotEmpty() == true) {
            url
        } else {
            val code = uploadResult?.let { ResourceUtils.getCode(it) } ?: -1
            throw ApiErrorException(code, context.getString(R.string.failure_to_clip), String::class)
        }
    }
}
