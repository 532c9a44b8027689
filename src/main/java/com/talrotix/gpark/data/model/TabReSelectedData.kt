/*
 * Since this is a data class, the timestamp makes two instances for the same tab compare unequal.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.ui.main.MainTab

data class TabReSelectedData(val item: MainTab, val selectedTimestamp: Long)
