package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Attaches the mediator now and detaches it when [owner] is destroyed. */
fun TabLayoutMediator.bindMediator(owner: LifecycleOwner) {
    attach()
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = detach()
    })
}

/** Adds [listener] now and removes it when [owner] is destroyed. */
fun TabLayout.bindTabSelectedListener(owner: LifecycleOwner, listener: TabLayout.OnTabSelectedListener) {
    addOnTabSelectedListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnTabSelectedListener(listener)
    })
}
