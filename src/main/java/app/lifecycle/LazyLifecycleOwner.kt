/*
 * A lifecycle owner whose registry is created on first access, so subclasses drive its state
 * through registry.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LazyLifecycleOwner : LifecycleOwner {
    val registry by lazy {
        LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = registry
}
