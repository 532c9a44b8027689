/*
 * Groups game view options and exposes them as a map keyed by the exact property names for
 * internal callers.
 */
package com.meta.lib.mwbiz.bean.game

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

@Keep
data class GameViewParams(
    val IsPortrait: Boolean = false,
    val InterceptEvents: Boolean = true,
    val WindowFocusSensitive: Boolean = true,
    val LifecycleController: LifecycleOwner? = null
) {
    /**
     * The value type is Any? because LifecycleController may be null.
     */
    internal fun toMap(): Map<String, Any?> {
        return mapOf(
            "IsPortrait" to IsPortrait,
            "InterceptEvents" to InterceptEvents,
            "WindowFocusSensitive" to WindowFocusSensitive,
            "LifecycleController" to LifecycleController,
        )
    }
}
