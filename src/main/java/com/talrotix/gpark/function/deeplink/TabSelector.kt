/*
 * Contract for switching the selected tab by item id, with optional pending data.
 */
package com.talrotix.gpark.function.deeplink

import com.talrotix.gpark.data.model.TabPendingConsumeData

interface TabSelector {
    fun setSelectedItem(
        itemId: Int,
        pendingConsumeData: TabPendingConsumeData? = null,
    ): Boolean
}
