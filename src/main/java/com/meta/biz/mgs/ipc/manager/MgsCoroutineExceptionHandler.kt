/*
 * A coroutine context element that receives uncaught coroutine exceptions and only logs them under
 * the "Arlo_MgsManager" tag. It does not rethrow them or notify any callback.
 */
package com.meta.biz.mgs.ipc.manager

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logger2 as Logger

class MgsCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.tag("Arlo_MgsManager").error(exception)
    }
}
