/*
 * Outcome of loading a list; the empty and error cases carry a message.
 */
package com.talrotix.gpark.data.model

sealed interface ListStatus {
    object Success : ListStatus
    data class Empty(val message: String) : ListStatus
    data class Error(val message: String) : ListStatus
}
