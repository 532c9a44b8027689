/*
 * Suspending boolean check on a Context, declared as able to throw Exception.
 */
package sdk.bridge

import android.content.Context

/**
 * 检查当前环境
 */
interface ContextChecker {

    @Throws(Exception::class)
    suspend fun check(application: Context): Boolean
}
