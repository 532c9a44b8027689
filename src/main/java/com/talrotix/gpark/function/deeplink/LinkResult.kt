/*
 * Chain outcome: Success, or Failed with an optional reason, which getFailureReason returns; it
 * returns null for Success.
 */
package com.talrotix.gpark.function.deeplink

/**
 * 处理结果
 */
sealed class LinkResult {
    data object Success : LinkResult()
    data class Failed(val reason: String?) : LinkResult()

    fun isSuccess(): Boolean = this is Success

    fun getFailureReason(): String? = (this as? Failed)?.reason
}
