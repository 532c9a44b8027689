/*
 * Defines a suspending source of raw share data and a helper that maps its result.
 */
package com.talrotix.gpark.ui.share

import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.data.model.share.ShareRawData

/**
 * The result may be null, and mapResult hands that null to the transform unchanged.
 */
typealias DataSource = suspend () -> ShareRawData?

/** 先取原始数据，再转换为待分享数据 */
private fun DataSource.mapResult(transform: suspend (ShareRawData?) -> SharePendingData): suspend () -> SharePendingData =
    { transform(this()) }
