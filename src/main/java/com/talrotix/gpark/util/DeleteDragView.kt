package com.talrotix.gpark.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The area a conversation is dragged onto to delete it. */
class DeleteDragView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle)
