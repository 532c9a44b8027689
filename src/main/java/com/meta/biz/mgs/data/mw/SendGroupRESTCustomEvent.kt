/*
 * Event pairing an optional group ID with optional custom data, both held as strings.
 */
package com.meta.biz.mgs.data.mw

data class SendGroupRESTCustomEvent(
    val groupID: String?,
    val customData: String?
)
