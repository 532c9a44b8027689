/*
 * Pairs a target tab id with an Android Bundle carrying its data.
 */
package com.talrotix.gpark.data.model

import android.os.Bundle

data class TabPendingConsumeData(
    val targetTabId: Int,
    val data: Bundle
)
