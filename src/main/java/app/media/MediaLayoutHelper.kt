/*
 * Sizes post media to the screen width. A stored or decoded image size gives the aspect ratio,
 * computeSize turns it into a width and height pair, and bindMediaCover applies that pair to a
 * placeholder Space and a video view. bindMediaLayout first sets a default size on the
 * placeholder, then replaces it once loadResourceSize reports real dimensions. Tall media is
 * capped so a portrait item is at most 1.3 screen widths high.
 */
package app.media

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import app.lifecycle2.setSize
import app.util2.ResourceStrings
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.ui.view.video.VideoPageListView
import kotlin.ranges.coerceAtLeast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

object MediaLayoutHelper {

    fun bindMediaLayout(
        flImage: Space?,
        ivImage: VideoPageListView,
        item: PostMediaResource,
        file: String?,
        screenWith:Int,
        requestManager:RequestManager
    ) {
        // Passing 0,0 always fails the positive check, so this is the default pair; with
        // screenWith 1080 it is (-1, 1404), and -1 as a layout width equals MATCH_PARENT.
        val defaultImageWidth = computeSizeOrDefault(0,0,screenWith)
            .let {
                if (flImage != null) {
                    flImage.layoutParams = FrameLayout.LayoutParams(it.first, it.second)
                }
                it
            }

        // When a bitmap must be decoded, the callback can run after this method returns, so the
        // default size stays visible until then.
        loadResourceSize(requestManager,item, file) { w, h ->
            bindMediaCover(screenWith,flImage, ivImage, item, w, h)
        }

    }
    fun computeSizeOrDefault(
        w: Int?,
        h: Int?,
        screenWith:Int
    ): Pair<Int, Int> {
        // Both values must be non-null and positive; otherwise the default is used, so computeSize
        // never divides by a zero height.
        return if (w != null && h != null && w > 0 && h > 0) {
            computeSize(w, h,screenWith)
        } else {
            Pair(-1, (screenWith * 1.3f).toInt())
        }
    }
     fun loadResourceSize(
        requestManager:RequestManager,
        item: PostMediaResource,
        picUrl: String?,
        action: (Int, Int) -> Unit
    ){
        // Sizes stored on the item win and call action at once; the image is loaded only to read
        // its pixel size when either is missing.
        if (item.resourceWidth > 0 && item.resourceHeight > 0) {
            action(item.resourceWidth, item.resourceHeight)
        } else {
            // Non-HTTP sources skip both Glide caches, so each call decodes the source again.
            val builder = if (ResourceStrings.isHttpUrl(picUrl.orEmpty())) {
                requestManager.asBitmap()
            } else {
                requestManager.asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            builder.load(picUrl)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        action(resource.width, resource.height)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
    }
    
    
    fun setSizeAndMargins(
        isFirst:Boolean,
        isLast:Boolean,
        ivImage: ImageView,
        screenWith:Int,
        w: Int,
        h: Int,
        start: Int,
        end: Int
    ) {
        val layoutParams = ivImage.layoutParams as ViewGroup.MarginLayoutParams
        val size = computeSize(w, h,screenWith)
        layoutParams.width = size.first
        layoutParams.height = size.second
        // Only the first item gets a start margin and only the last an end margin.
        layoutParams.marginStart = if(isFirst) start else 0
        layoutParams.marginEnd = if(isLast) end else 0
        ivImage.layoutParams = layoutParams
    }

    fun setSquareMargins(
        isFirst:Boolean,
        isLast:Boolean,
        ivImage: ImageView,
        w: Int,
        top: Int,
        start: Int,
        end: Int
    ) {
        val layoutParams = ivImage.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = w
        layoutParams.height = w
        // Inner sides take the top value as their margin, while the outer sides of the first and
        // last items take start and end.
        layoutParams.marginEnd = if(isLast) end else top
        layoutParams.marginStart = if(isFirst) start else top
        ivImage.layoutParams = layoutParams
    }

    fun computeSize(
        w: Int,
        h: Int,
        screenWith:Int
    ): Pair<Int, Int> {
        var bw = w.toFloat()
        var bh = h.toFloat()
        // A square image has ratio 1, not below 1, so it takes the landscape branch and gets a
        // height equal to screenWith.
        val isPortrait = bw / bh < 1f
        val newHeight: Int
        if (isPortrait) {
            val ratio: Float =  bw / bh
            // 600x1200 gives ratio 0.5, clamped to about 0.769, so with screenWith 1080 the height
            // is 1404 instead of 2160.
            val shortRatio: Float = ratio.coerceAtLeast(1 / 1.3f)
            newHeight = (screenWith / shortRatio).toInt()
        } else {
            val ratio: Float =  bw / bh
            // For example, 1600x900 at screenWith 1080 gives 1080 / 1.78, which truncates to 607.
            newHeight = (screenWith / ratio).toInt()
        }
        return Pair(screenWith, newHeight)

    }

    fun bindMediaCover(
        screenWith:Int,
        flImage: Space?,
        ivImage: VideoPageListView,
        item: PostMediaResource,
        w: Int,
        h: Int,
    ) {
        val size = computeSizeOrDefault(w, h,screenWith)
        if (flImage != null) {
            flImage.setSize(size.first, size.second)
        }
        ivImage.setSize(size.first, size.second)
        ivImage.setCover(item.thumbnail)


    }
}
