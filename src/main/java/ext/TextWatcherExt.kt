package ext

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Calls [onChanged] after each change of the text, until [owner] is destroyed. */
fun EditText.addTextWatcher(owner: LifecycleOwner, onChanged: (Editable) -> Unit) {
    val watcher = doAfterTextChanged { it?.let(onChanged) }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeTextChangedListener(watcher)
        }
    })
}
