/*
 * Extension helpers that read a DataResult's success data or error fields, map it, or push success
 * data into a LiveData or MutableValue; states that don't match yield null or do nothing.
 */
@file:JvmName("DataResultKt")

package com.meta.biz.mgs.data.model

import androidx.lifecycle.MutableLiveData
import state.MutableValue

/**
 * Falls back to default both when the result is not Success and when its data is null.
 */
fun <T> DataResult<T>.successOr(default: T): T {
    return getData() ?: default
}

val DataResult<*>.succeeded
    get() = this is DataResult.Success && data != null

/**
 * A mapped Success loses its isCache flag, which goes back to false.
 */
inline fun <I, O> DataResult<I>.map(function: I.() -> O): DataResult<O> = when (this) {
    is DataResult.Success -> DataResult.Success(data.function())
    DataResult.Loading -> DataResult.Loading
    is DataResult.Error -> DataResult.Error(code, message, exception)
}

/**
 * LiveData.setValue must be called on the main thread; Loading and Error leave target untouched.
 */
fun <T> DataResult<T>.updateOnSuccess(target: MutableLiveData<T>) {
    when (this) {
        is DataResult.Success<T> -> target.setValue(data)
        else -> {}
    }
}

fun <T> DataResult<T>.updateOnSuccess(mutableValue: MutableValue<T>) {
    (this as? DataResult.Success<T>)?.let {
        mutableValue.value = it.data
    }
}

fun <T> DataResult<T>.getData(): T? {
    return (this as? DataResult.Success<T>)?.data
}

val <T> DataResult<T>.code: Int?
    get() = (this as? DataResult.Error)?.code

val <T> DataResult<T>.message: String?
    get() = (this as? DataResult.Error)?.message
