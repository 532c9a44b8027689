/*
 * Delivers versioned values to an Observer on the main dispatcher with no lifecycle gating.
 * lastVersion starts at -1 so that version 0 passes, and any version not above the last one
 * delivered is dropped.
 */
package life

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class BasicObserver<T>(private val observer: Observer<T>) : CoroutineScope {

    private val scope = MainScope()
    private val lastVersion = AtomicInteger(-1)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun postValue(value: T?, version: Int) = launch(Dispatchers.Main) {
        if (lastVersion.get() < version) {
            lastVersion.set(version)
            observer.onChanged(value as T)
        }
    }
}
