package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker

/** Tracks [recyclerView]'s item visibility until [owner] is destroyed. */
fun EpoxyVisibilityTracker.attachWithLifecycle(owner: LifecycleOwner, recyclerView: RecyclerView) {
    attach(recyclerView)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            detach(recyclerView)
        }
    })
}
