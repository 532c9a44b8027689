/*
 * Holds the player and app identity used to launch a mini-game and validates it: availableThrow
 * fails with a localized message when appKey or openId is empty, and available reduces that to a
 * boolean.
 */
package com.talrotix.gpark.function.mw.bean

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.di.ServiceLocator
import com.talrotix.gpark.R

@Keep
data class MWLaunchMgsInfo constructor(
    val uuid: String = "",
    val openId: String = "",
    val openCode: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: Int = -1,
    val appKey: String = "",
    val gamePackageName: String = "",// 小游戏包名
    val openCodeExpire: Long = 0
) {
    fun available(): Boolean {
        // runCatching catches the IllegalStateException thrown by check, so any failed check
        // yields false instead of propagating.
        return kotlin.runCatching { availableThrow() }.getOrNull() == true
    }

    fun availableThrow(): Boolean {
        check(!TextUtils.isEmpty(appKey)) {
            // The context is only resolved when an error message is needed
            val context = ServiceLocator.get().scopeRegistry.rootScope
                .get(Context::class, null, null) as Context
            context.getString(R.string.appKeyError)
        }
        // Reached only after appKey passes.
        check(!TextUtils.isEmpty(openId)) {
            val context = ServiceLocator.get().scopeRegistry.rootScope
                .get(Context::class, null, null) as Context
            context.getString(R.string.openIdError)
        }
        return true
    }
}
