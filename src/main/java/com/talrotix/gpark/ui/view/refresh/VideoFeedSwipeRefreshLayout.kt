package com.talrotix.gpark.ui.view.refresh

import android.content.Context
import android.util.AttributeSet

/**
 * The pull-to-refresh of the video feed (its spinner offset is set below the top bar).
 */
class VideoFeedSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MetaRefreshLayout(context, attrs)
