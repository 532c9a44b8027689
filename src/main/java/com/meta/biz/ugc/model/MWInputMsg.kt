/*
 * Holds input-request fields parsed from an incoming message; only gameId can be set from outside,
 * since the other vars have private setters.
 */
package com.meta.biz.ugc.model

class MWInputMsg : IMWMsg() {
    var inputType: String? = null
        private set
    var hintText: String? = null
        private set
    var inputText: String? = null
        private set
    var atText: String? = null
        private set
    val source: String = ""
    var gameId: String? = null
}
