/*
 * Wraps an integer status, and the companion names 200 as success and 400 as cancel.
 */
package com.talrotix.gpark.data.model.event

data class AuthorizeResultEvent(val status: Int) {
    companion object {
        const val SUCCESS = 200
        const val CANCEL = 400
    }
}
