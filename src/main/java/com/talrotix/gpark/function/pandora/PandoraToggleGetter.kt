/*
 * Wraps a key and default as a no-argument function that looks up PandoraToggle.getValue again on
 * every call.
 */
package com.talrotix.gpark.function.pandora

class PandoraToggleGetter(
    private val key: String,
    private val defaultValue: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return PandoraToggle.getValue(key, defaultValue)
    }
}
