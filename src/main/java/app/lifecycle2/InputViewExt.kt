package app.lifecycle2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Calls [onChanged] with the text after each edit until [owner] is destroyed. */
fun TextView.bindTextChanges(owner: LifecycleOwner, onChanged: (Editable?) -> Unit) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onChanged(s)
    }
    addTextChangedListener(watcher)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeTextChangedListener(watcher)
    })
}

/** A focus listener that is removed when [owner] is destroyed. */
fun View.setOnFocusChangeListener(owner: LifecycleOwner, listener: (View, Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> listener(v, hasFocus) }
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) onFocusChangeListener = null
    })
}

/** Enables or disables the view and dims it while disabled. */
fun View.setEnabledAlpha(enabled: Boolean, disabledAlpha: Float = 0.5f) {
    isEnabled = enabled
    alpha = if (enabled) 1f else disabledAlpha
}

/** A click listener that ignores clicks coming within [intervalMs] of the last one it took. */
fun View.setOnDebounceClick(intervalMs: Long, listener: (View) -> Unit) = setOnSafeClickListener(intervalMs, listener)
