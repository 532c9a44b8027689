/*
 * Response envelope where a code of zero means success; data may be null.
 */
package com.meta.biz.mgs.data.model

open class MgsResult<T> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null
    var packageName: String = ""

    fun isSuccess(): Boolean = code == 0
}
