/*
 * Reports a user-data load status that starts at -1, so neither isStart nor isComplete holds until
 * status is set to 0 or 1.
 */
package com.meta.biz.ugc.model

class TSUserDataLoad : IMWMsg() {

    var status: Int = -1

    val isComplete: Boolean
        get() = status == LOAD_COMPLETE

    val isStart: Boolean
        get() = status == LOAD_START

    companion object {
        private const val LOAD_START = 0
        private const val LOAD_COMPLETE = 1
    }
}
