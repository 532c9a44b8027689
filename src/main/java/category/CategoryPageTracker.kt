package category

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps the category id of the page in front ([current]; 0 for none), set as each tracked page resumes. */
class CategoryPageTracker(owner: LifecycleOwner, private val categoryId: Int) : DefaultLifecycleObserver {
    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        current = categoryId
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (current == categoryId) current = 0
    }

    companion object {
        @Volatile
        var current: Int = 0
            private set
    }
}
