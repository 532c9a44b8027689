/*
 * Opens the picker library's gallery for images or videos and broadcasts the picked items.
 * parseIntentArgs loads LocalPictureSelectorActivityArgs and closes the screen when they are
 * absent. createSelectionModel ignores the model passed in and builds a fresh one from the args. A
 * selection is posted as a single LocalChooseImageEvent on CpEventBus, while a failure just closes
 * the activity without posting anything.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import androidx.core.view.isVisible
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.event.ts.LocalChooseImageEvent
import elvotec.CpEventBus
import picture.ImageCompressEngine
import picture.GlideEngine as ImageLoaderEngine
import app.util2.PictureStyleFactory

class LocalPictureSelectorActivity : BaseChooseImageActivity() {
    companion object {
        private const val EXTRA_PARAMS = "local_picture_selector_extra_params"
    }

    private var params: LocalPictureSelectorActivityArgs? = null

    override fun parseIntentArgs() {
        params = intent.getParcelableExtra(EXTRA_PARAMS)
        if (params == null) {
            finish()
            return
        }
        // this layout has no header: binding.headerView.isVisible = false
        binding.loadingView.isVisible = false
    }

    override fun createSelectionModel(model: PictureSelectionModel): PictureSelectionModel {
        return when {
            // Only an exact match with SelectMimeType.ofVideo() selects video; any other mimeType
            // value gets the image picker.
            params?.mimeType == SelectMimeType.ofVideo() -> buildVideoModel()
            else -> buildImageModel()
        }
    }

    override fun onSelectResult(list: ArrayList<LocalMedia>) {
        // The whole list is forwarded unchanged, so all items from a multi-select reach the
        // listener in one event.
        CpEventBus.post(
            LocalChooseImageEvent(
                list
            )
        )
        finish()
    }

    override fun onFailure(message: String, code: Int) {
        // The message and code are dropped, so listeners receive nothing on failure.
        finish()
    }


    private fun buildImageModel(): PictureSelectionModel {
        return PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(getMaxSelectCount())
            .isDisplayCamera(params?.useCamera ?: false)
            .setImageEngine(ImageLoaderEngine)
            .setCompressEngine(ImageCompressEngine())
            .setSelectorUIStyle(PictureStyleFactory.createStyle(this))
    }


    private fun buildVideoModel(): PictureSelectionModel {
        // Zero or a missing value leaves duration limits unset; for example, 15 passes 15 to both
        // the gallery filter and the recording limit.
        val maxVideoDuration = params?.videoMaxSecond ?: 0
        return PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .run {
                isDisplayCamera(params?.useCamera ?: false)
                    .apply {
                        if (maxVideoDuration > 0) {
                            setFilterVideoMaxSecond(maxVideoDuration)
                                .setRecordVideoMaxSecond(maxVideoDuration)
                        }
                    }
            }
            .setMaxSelectNum(getMaxSelectCount())
            .setImageEngine(ImageLoaderEngine)
            .setCompressEngine(ImageCompressEngine())
            .setSelectorUIStyle(PictureStyleFactory.createStyle(this))
    }

    /**
     * Defaults to a single selection when the args are missing.
     */
    private fun getMaxSelectCount(): Int = params?.count ?: 1
}
