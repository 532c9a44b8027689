/*
 * Converts a library DataResult into an MgsResult by copying its code, message and data through
 * the library's getter functions.
 */
@file:JvmName("MgsResultKt")

package com.meta.biz.mgs.data.model

import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.getCode
import com.meta.lib.api.resolve.data.model.getData
import com.meta.lib.api.resolve.data.model.getMessage

fun <I> DataResult<out I>.toMgsResult(): MgsResult<I> {
    val mgsResult = MgsResult<I>()
    // A missing code becomes 0, which isSuccess() treats as success.
    mgsResult.code = getCode(this) ?: 0
    mgsResult.message = getMessage(this) ?: ""
    mgsResult.data = getData(this)
    return mgsResult
}
