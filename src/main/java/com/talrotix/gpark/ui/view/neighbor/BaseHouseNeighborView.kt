package com.talrotix.gpark.ui.view.neighbor

import android.content.Context
import android.util.AttributeSet

/**
 * A neighbour's house in the neighbourhood scene; [NeighborhoodContainer.getFreePosition] asks it
 * whether it is the chosen one (its selected state).
 */
abstract class BaseHouseNeighborView(context: Context, attrs: AttributeSet? = null) : BaseNeighborView(context, attrs) {

    fun isChosen(): Boolean = isSelected
}
