/*
 * Picks an image for a plot message. The intent args supply the crop settings, the first picked
 * media path is handed to the clip fragment, and every failure goes through onFailure to
 * finishWithResult. That method posts a PlotChooseImageEvent, except in the excluded environment,
 * and then closes the activity. parseIntentArgs must set args first, or onSelectResult does
 * nothing.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import androidx.core.view.isVisible
import environment.EnvFlagProvider
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.event.PlotChooseImageEvent
import elvotec.CpEventBus
import app.env.AppEnv
import app.lifecycle2.getMediaPath
import app.mellavel.MellaVelImageFragment
import resources.R
import com.airbnb.mvrx.asMavericksArgs

class PlotChooseImageActivity : BaseChooseImageActivity() {

    companion object

    private var args: MellaVelImageActivityArgs? = null

    override fun onFailure(message: String, code: Int) {
        finishWithResult(null, message, code)
    }

    override fun parseIntentArgs() {
        // If the extra is missing, the activity fails with code 2004 and finishes before the
        // fragment container is made visible.
        args = intent.getParcelableExtra("choose_image_extra_params")
        if (args == null) {
            onFailure("params is null", 2004)
            return
        }
        binding.fragmentContainer.isVisible = true
    }

    override fun onSelectResult(list: ArrayList<LocalMedia>) {
        val tempArgs = args ?: return
        // Only the first picked item is used. An empty list gives null, which falls into the
        // cancel branch with code 2003.
        list.firstOrNull().let {
            val mediaPath = it?.let(::getMediaPath)
            if (mediaPath.isNullOrEmpty()) {
                onFailure("user cancelled", 2003)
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

    fun finishWithResult(resultPath: String?, message: String, code: Int) {
        // Only post the result event when not running in the excluded environment
        if (EnvFlagProvider.get().envFlag != AppEnv.mw)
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
        // replace swaps out any earlier clip fragment in the container, and asMavericksArgs passes
        // the args along so the fragment's state can be built from them.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                MellaVelImageFragment::class.java,
                args.asMavericksArgs(),
                "PlotChooseImageActivity"
            ).commit()
    }
}
