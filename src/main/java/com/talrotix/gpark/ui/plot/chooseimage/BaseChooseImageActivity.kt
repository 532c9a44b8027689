package com.talrotix.gpark.ui.plot.chooseimage

import android.os.Bundle
import app.fragment.BaseActivity
import app.storage3.viewBinding
import app.util2.PictureStyleFactory
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrotix.gpark.databinding.ActivityPlotChooseImageBinding
import picture.GlideEngine

/**
 * An activity that opens the picture selector as soon as it starts and hands the picked items to
 * [onSelectResult]; a cancelled selector hands over an empty list. Subclasses read their intent in
 * [parseIntentArgs] (finishing there skips the selector) and may adjust the selector in
 * [createSelectionModel], which starts as a single-image pick.
 */
abstract class BaseChooseImageActivity : BaseActivity() {
    val binding: ActivityPlotChooseImageBinding by viewBinding(ActivityPlotChooseImageBinding::inflate)
    override fun createBinding() = binding

    abstract fun parseIntentArgs()

    open fun createSelectionModel(model: PictureSelectionModel): PictureSelectionModel = model

    abstract fun onSelectResult(list: ArrayList<LocalMedia>)

    abstract fun onFailure(message: String, code: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntentArgs()
        // A restored activity already has its selector open above it.
        if (isFinishing || savedInstanceState != null) return
        val model = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngine)
            .setSelectorUIStyle(PictureStyleFactory.createStyle(this))
        createSelectionModel(model).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                onSelectResult(result ?: arrayListOf())
            }

            override fun onCancel() {
                onSelectResult(arrayListOf())
            }
        })
    }
}
