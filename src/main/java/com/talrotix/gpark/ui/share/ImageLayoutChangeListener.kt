/*
 * Once the view lays out again, draws it to a bitmap, caches it under a shareId-based name and
 * hands the result to saveOneTimeImage on IO. This happens only while the token still matches the
 * model's request and the share scope is active.
 */
package com.talrotix.gpark.ui.share

import android.view.View
import bitmapsaver.BitmapSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.drawToBitmap as toBitmap

/**
 * Once the view is laid out, captures it as a one-time image for the request identified by [token].
 */
class ImageLayoutChangeListener(
    private val model: GlobalShareViewModel,
    private val token: Long,
    private val imageView: View,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Detaches first, so later layouts never trigger a second capture, even on the early
        // return.
        v.removeOnLayoutChangeListener(this)
        if (model.requestToken != token || !model.shareTaskProvider.isActive) {
            return
        }
        model.shareTaskProvider.launch(Dispatchers.Main) {
            val drawable = imageView.toBitmap()
            val source = BitmapSaver.saveToCache(
                imageView.context,
                drawable,
                "one_time_${model.shareId}.jpg"
            )
            // The bitmap is drawn on Main first, and only saving moves off the UI thread.
            withContext(Dispatchers.IO) {
                saveOneTimeImage(source, model, token)
            }
        }
    }
}
