/*
 * Glide callbacks for a batch of image downloads. Each ready file is copied to its target and
 * counted on the shared model, with Loading percentages posted until the count reaches total and
 * then Success(100) with the paths. The model's imageStartTime serves as the current batch id. The
 * model's loadedImageCount serves as a shared counter that becomes -1 after a failure.
 */
package com.talrotix.gpark.ui.share

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talrotix.gpark.R
import java.io.File

/**
 * Copies each downloaded image to [targetFile] and reports the saving progress,
 * ignoring callbacks that belong to an outdated request.
 */
class ShareImageRequestListener(
    private val token: Long,
    private val model: GlobalShareViewModel,
    private val targetFile: File,
    private val total: Int,
    private val paths: ArrayList<String>,
) : RequestListener<File> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // A differing start time means this callback belongs to a superseded batch; returning true
        // keeps Glide from passing it on to the target.
        if (token != this.model.imageStartTime) {
            return true
        }
        this.model.imageStartTime = 0
        // Only the first failure resets progress and posts the fail toast; the -1 then blocks
        // later successes.
        if (this.model.loadedImageCount >= 0) {
            this.model.loadedImageCount = -1
            this.model.postUpdate { state -> clearProgress(state) }
        }
        return true
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (token != this.model.imageStartTime) {
            return true
        }
        if (this.model.loadedImageCount >= 0 && this.model.shareTaskProvider.isActive) {
            resource.copyTo(targetFile, true)
            this.model.loadedImageCount += 1
            // Reaching total marks the batch done, and clearing the start time makes any stray
            // later callback return early.
            if (this.model.loadedImageCount == total) {
                this.model.imageStartTime = 0
                this.model.postUpdate {
                    completeProgress(paths, it)
                }
            } else {
                // For example, 1 of 3 files gives 33, since the float percentage is truncated.
                val progress =
                    ((this.model.loadedImageCount.toFloat() / total) * 100).toInt()
                this.model.postUpdate {
                    updateProgress(progress, it)
                }
            }
        } else {
            // Clearing the start time makes remaining callbacks of this failed or cancelled batch
            // return early.
            this.model.imageStartTime = 0
        }
        return true
    }

    companion object {
        private fun clearProgress(state: GlobalShareState): GlobalShareState {
            return state.copy(
                longImageProgress = Uninitialized,
                longImageFile = null,
                savingProgress = Uninitialized,
                toast = state.toast.toResMsg(R.string.download_screenshot_fail),
            )
        }

        private fun completeProgress(
            paths: ArrayList<String>,
            state: GlobalShareState
        ): GlobalShareState {
            return state.copy(
                savingProgress = Success(100),
                savingResult = paths,
            )
        }

        private fun updateProgress(
            progress: Int,
            state: GlobalShareState
        ): GlobalShareState {
            return state.copy(
                savingProgress = Loading(progress),
            )
        }
    }
}
