/*
 * Sends a game id and a parameter map over the message channel, with the map serialized to JSON.
 */
package com.meta.biz.ugc.model

import app.util3.mapToJsonString

class TSGameEventParams(private val gameId: String, map: Map<String, Any>) : IPlatformMsg() {

    private val map: Map<String, Any> = map

    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["gameId"] = gameId
        // The parameter named map shadows the field, so this.map is needed to reach the stored
        // parameters.
        map["params"] = mapToJsonString(this.map)
    }

    override fun useMessageChannel(): Boolean {
        return true
    }
}
