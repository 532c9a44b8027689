package account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A LiveData whose values are one-off events: each value reaches an observer once. */
class LiveEvent<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
        var seen = version
        observe(owner, Observer { value ->
            if (seen != version) {
                seen = version
                @Suppress("UNCHECKED_CAST")
                onEvent(value as T)
            }
        })
    }
}
