/*
 * Decodes the Bundle into an Args instance on first access and caches it, so later reads skip
 * bundleProvider and the decoding.
 */
package app.lifecycle2

import android.os.Bundle

internal class NavArgsLazy<Args : NavArgs>(
    private val argsClass: Class<Args>,
    private val bundleProvider: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            val args = cached
            return if (args != null) {
                args
            } else {
                val param = bundleProvider().decodeParams(argsClass)
                cached = param
                param
            }
        }

    /**
     * Reports false until value has been read once.
     */
    override fun isInitialized() = cached != null
}
