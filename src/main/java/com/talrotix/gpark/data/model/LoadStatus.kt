/*
 * Mutable load state, defaulting to status Refresh and position -1.
 */
package com.talrotix.gpark.data.model

class LoadStatus(
    var message: String = "",
    var updateSize: Int = 0,
    var status: LoadType = LoadType.Refresh,
    var isUsed: Boolean = false,
    var position: Int = -1
)
