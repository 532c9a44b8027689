/*
 * Wraps a function that reads one key from a Bundle that may be null.
 */
package app.storage3

import android.os.Bundle

internal class BundleArgument<out T : Any?>(
    private val reader: Bundle?.(key: String) -> T
) {
    fun get(bundle: Bundle?, key: String): T = reader(bundle, key)
}
