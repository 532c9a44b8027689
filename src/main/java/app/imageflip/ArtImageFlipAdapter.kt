/*
 * Provides one full-size, centre-cropped ImageView per URL for an adapter-backed view and loads
 * each URL with Glide through the given RequestManager. getView creates a new ImageView only when
 * no recycled view is passed in, and bindView then starts the load. Because a white placeholder is
 * set, a reused view shows white until its new image arrives.
 */
package app.imageflip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import app.logging.Logger2
import com.bumptech.glide.RequestManager

internal class ArtImageFlipAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val urls: List<String>
) : BaseAdapter() {

    override fun getCount() = urls.size

    override fun getItem(position: Int): Any {
        return urls[position]
    }

    /**
     * The list position doubles as the item id, so ids follow positions rather than URLs.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val imageView = if (convertView == null) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView
        } else {
            // The cast holds because getView only ever returns ImageViews, so any recycled view it
            // gets back is one of them.
            convertView as ImageView
        }
        bindView(position, imageView, parent)
        return imageView
    }

    fun bindView(position: Int, view: ImageView, parent: ViewGroup?) {
        Logger2.log("ArtImageFlipAdapter#bindView position:$position url:${getItem(position)}")
        // Glide's into() replaces any earlier request on the same view, so a recycled view does
        // not show the image from its old position.
        requestManager
            .load(getItem(position))
            .placeholder(ColorDrawable(Color.WHITE))
            .into(view)
    }
}
