/*
 * Parses navigation arguments from the supplied Bundle the first time value is read, then returns
 * the cached result.
 */
package app.viewutil

import android.os.Bundle

// Lazily parses the navigation arguments from the provided Bundle
class NavArgsLazy <Args: NavArgs>(
    private val argsClass: Class<Args>,
    private val argsProvider: () -> Bundle
) : Lazy<Args> {
    private var cachedArgs: Args? = null
    override fun isInitialized(): Boolean = cachedArgs != null
    override val value: Args
        get() {
            // isInitialized reports true only after a non-null parse result has been cached here.
            return cachedArgs ?: run {
                val args = fromBundle(
                    bundle = argsProvider(),
                    clazz = argsClass
                )
                cachedArgs = args
                args
            }
        }
}
