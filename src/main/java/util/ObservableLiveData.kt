package util

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** LiveData that takes a value from any thread: set at once on the main thread, posted from others. */
class ObservableLiveData<T> : MutableLiveData<T>() {

    fun updateValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
