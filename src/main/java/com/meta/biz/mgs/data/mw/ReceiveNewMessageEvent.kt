/*
 * Event wrapping a non-null payload of any type with optional class and function names.
 */
package com.meta.biz.mgs.data.mw

data class ReceiveNewMessageEvent(
    val data: Any,
    val className: String?,
    val functionName: String?
)
