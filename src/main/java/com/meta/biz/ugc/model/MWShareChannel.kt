/*
 * Reply describing share options: the game circle flag, a channel list and three optional flags. A
 * null record or report becomes true and a null invite becomes false, matching the constructor
 * defaults.
 */
package com.meta.biz.ugc.model

class MWShareChannel(
    val gameCircle: Boolean,
    val channel: List<String>?,
    val record: Boolean? = true,
    val report: Boolean? = true,
    val invite: Boolean? = false
) : IPlatformMsg() {
    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["gameCircle"] = gameCircle
        data["channel"] = channel
        data["record"] = record ?: true
        data["report"] = report ?: true
        data["invite"] = invite ?: false
    }
}
