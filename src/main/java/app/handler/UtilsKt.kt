/*
 * Wraps a block so that exceptions become the result of onError, or null without onError; in test
 * mode they are logged through LogHelper and rethrown. Both helpers behave alike, one for
 * suspending code.
 */
package app.handler

import app.ids.PandoraEnv

/**
 * 执行代码块并捕获异常；测试模式下记录后重新抛出，否则交给 onError 处理
 */
internal inline fun <R> safeCall(
    noinline onError: ((Exception) -> R)? = null,
    block: () -> R,
): R? = try {
    block()
} catch (e: Exception) {
    if (PandoraEnv.isTestMode()) {
        LogHelper.logError(e)
        throw e
    }
    onError?.invoke(e)
}

/**
 * suspend 版本，异常时交给 onError 处理，未提供 onError 时返回 null。
 */
internal suspend inline fun <R> debugCrashSuspend(
    noinline onError: (suspend (Exception) -> R)? = null,
    crossinline block: suspend () -> R,
): R? = try {
    block()
} catch (e: Exception) {
    if (PandoraEnv.isTestMode()) {
        LogHelper.logError(e)
        throw e
    }
    onError?.invoke(e)
}
