/*
 * Unwraps each EventWrapper and calls the callback only if no earlier getContentIfNotHandled call
 * has consumed that wrapper.
 */
package com.talrotix.gpark.data.model

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) :
    Observer<EventWrapper<out T>> {
    override fun onChanged(wrapper: EventWrapper<out T>) {
        wrapper.getContentIfNotHandled()?.let {
            onEventUnhandledContent.invoke(it)
        }
    }
}
