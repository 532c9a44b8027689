package com.talrotix.gpark.data.model

import com.talrotix.gpark.ui.main.AnalyticsTracker

/**
 * selectedTimestamp is part of equality, so reselecting the same item at different times gives
 * unequal values.
 */
data class TabReSelectedData(val item: AnalyticsTracker, val selectedTimestamp: Long)
