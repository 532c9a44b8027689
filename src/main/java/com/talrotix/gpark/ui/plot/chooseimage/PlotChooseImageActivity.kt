package com.talrotix.gpark.ui.plot.chooseimage

import androidx.core.view.isVisible
import api.ApiResponse
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.event.PlotChooseImageEvent
import elvotec.CpEventBus
import app.env.AppEnv
import mediautils.getMediaPath
import app.mellavel.MellaVelImageFragment
import resources.R
import viewmodel2.buildArgs

class PlotChooseImageActivity : BaseChooseImageActivity() {

    companion object

    private var args: MellaVelImageActivityArgs? = null

    override fun showError(message: String, code: Int) {
        finishWithResult(null, message, code)
    }

    override fun initData() {
        // The parameters arrive only through this intent extra. Without them the screen finishes
        // at once with code 2004 and never shows the picker.
        args = intent.getParcelableExtra("choose_image_extra_params")
        if (args == null) {
            showError("params is null", 2004)
            return
        }
        createBinding().container.isVisible = true
    }

    override fun onImagesSelected(list: ArrayList<LocalMedia>) {
        // This returns when initData found no parameters and already finished the screen.
        val tempArgs = args ?: return
        // An empty list or a first item without a path counts as a cancel (2003). Only the first
        // selected item is used.
        list.firstOrNull().let {
            val mediaPath = it?.getMediaPath()
            if (mediaPath.isNullOrEmpty()) {
                showError("user cancelled", 2003)
            } else {
                this.showClipFragment(
                    args = MellaVelImageFragmentArgs(
                        inputPath = mediaPath,
                        ratioWidth = tempArgs.ratioWidth,
                        ratioHeight = tempArgs.ratioHeight,
                        useClip = tempArgs.useClip
                    )
                )
            }
        }
    }

    /**
     * The event uses messageId 0 and gameId "" when the parameters are missing. The screen
     * finishes whether or not the event is posted.
     */
    fun finishWithResult(resultPath: String?, message: String, code: Int) {
        // Only post the result event when not running in the excluded environment
        if (ApiResponse.instance().current() != AppEnv.mw)
            CpEventBus.instance.post(
                PlotChooseImageEvent(
                    args?.messageId ?: 0,
                    args?.gameId ?: "",
                    resultPath,
                    message,
                    code
                )
            )
        finish()
    }

    private fun showClipFragment(args: MellaVelImageFragmentArgs) {
        // Using replace means a later selection swaps out any clip fragment already shown, so they
        // do not stack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                MellaVelImageFragment::class.java,
                args.buildArgs(),
                "PlotChooseImageActivity"
            ).commit()
    }
}
