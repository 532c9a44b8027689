package app.route

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The feed a post detail was opened from. */
@JvmInline
value class UserKey(val value: String) {
    companion object {
        fun of(feedId: String) = UserKey(feedId)
    }
}

/** Holds which feed the next route belongs to and whether its data has loaded. */
class FeedRouteStore {
    private val userKeyState = MutableStateFlow<UserKey?>(null)
    val userKey: StateFlow<UserKey?> = userKeyState
    private val loadedState = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = loadedState

    fun setUserKey(key: UserKey) {
        userKeyState.value = key
    }

    fun setLoaded(loaded: Boolean) {
        loadedState.value = loaded
    }
}
