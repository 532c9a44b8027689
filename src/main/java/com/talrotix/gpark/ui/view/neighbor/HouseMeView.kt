package com.talrotix.gpark.ui.view.neighbor

import android.content.Context
import android.util.AttributeSet

/**
 * The user's own house in the neighbourhood scene; [NeighborhoodContainer] measures it with the
 * larger house bounds.
 */
class HouseMeView(context: Context, attrs: AttributeSet? = null) : BaseNeighborView(context, attrs)
