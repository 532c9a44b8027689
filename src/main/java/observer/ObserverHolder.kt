package observer

import androidx.lifecycle.Observer

/** An entry of an observer list: the observer it holds. */
interface ObserverHolder {
    val observer: Observer<*>
}
