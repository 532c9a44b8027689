package com.talrotix.gpark.ui.view.neighbor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A house placed in the neighbourhood scene ([NeighborhoodContainer]); the container lays it out by
 * the anchor in its tag and recycles it when it takes it off the scene.
 */
abstract class BaseNeighborView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Drops the click listener so a view taken off the scene keeps no reference to its host.
     */
    open fun recycle() {
        setOnClickListener(null)
    }
}
