package com.ly123.tes.mgs.quavonia

/** A value the IM answers later, or why it could not. */
interface ValueCallback<T> {
    fun onSuccess(value: T)

    fun onError(code: Int, desc: String?)
}
