/*
 * Maps RelayData to DataRelayInfo, with uniqId becoming uniqueId.
 */
package com.talrotix.gpark.data.model.share

fun RelayData.toDataRelayInfo(): DataRelayInfo {
    return DataRelayInfo(
        uniqueId = this.uniqId,
        shareId = this.shareId,
        scheme = this.scheme,
        extras = this.extras
    )
}
