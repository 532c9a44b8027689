/*
 * Adds spacing around items laid out by a LinearLayoutManager; other layout managers leave offsets
 * untouched. Along the scroll axis, each item gets space before it, except the first unless
 * includeFirst is set. The last item also gets space after it when includeLast is set, and the
 * cross-axis sides always get spacing.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val sideSpacing: Int,
    private val verticalSpacing: Int,
    private val includeFirst: Boolean,
    private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // An item being removed may report -1, which is not 0, so it still gets leading space.
        val position = parent.getChildAdapterPosition(view)

        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            // With 5 items, only position 4 matches here and gets the trailing space.
            if (position == layoutManager.itemCount - 1 && includeLast) {
                outRect.bottom = verticalSpacing
            }

            if (position != 0 || includeFirst) {
                outRect.top = verticalSpacing
            }

            outRect.left = sideSpacing
            outRect.right = sideSpacing
        } else {
            if (position == layoutManager.itemCount - 1 && includeLast) {
                outRect.right = sideSpacing
            }

            outRect.top = verticalSpacing

            if (position != 0 || includeFirst) {
                outRect.left = sideSpacing
            }

            outRect.bottom = verticalSpacing
        }
    }
}
