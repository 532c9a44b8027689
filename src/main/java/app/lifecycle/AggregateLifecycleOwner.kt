package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Provides an implementation of [LifecycleOwner] that is derived from a list of other
 * [owners].
 */
class AggregateLifecycleOwner(
        private val owners: List<LifecycleOwner>
) : LazyLifecycleOwner() {

    /**
     * The aggregate only moves between STARTED and RESUMED; it stays INITIALIZED until some owner
     * pauses or resumes, and forever with an empty list.
     */
    init {
        owners.forEach { owner ->
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    // One paused owner is enough to drop the aggregate below RESUMED.
                    registry.currentState = Lifecycle.State.STARTED
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    // if every owner is resumed (other than the owner that currently
                    // resumed this observer), we can set state as RESUMED
                    owners.filter {
                        it != owner
                    }.all {
                        it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    }.takeIf {
                        it
                    }?.let {
                        registry.currentState = Lifecycle.State.RESUMED
                    }
                }
            })
        }
    }
}
