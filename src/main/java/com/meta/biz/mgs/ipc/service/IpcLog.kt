@file:JvmName("IpcLog")

package com.meta.biz.mgs.ipc.service

import timber.log.Timber

// The MGS service's log lines, by level.

fun loggerD(tag: String, message: String?) = Timber.tag(tag).d(message)

fun loggerI(tag: String, message: String?) = Timber.tag(tag).i(message)

fun loggerW(tag: String, message: String?) = Timber.tag(tag).w(message)

fun loggerE(tag: String, message: Any?) =
    if (message is Throwable) Timber.tag(tag).e(message) else Timber.tag(tag).e(message?.toString())
