package com.talrotix.gpark.ui.view.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical linear layout manager for feed lists. */
class ScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context)
