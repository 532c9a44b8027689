package extension

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

/** The value of this Async transformed, in the same state (loading, failed, done). */
fun <T, R> Async<T>.map(transform: (T) -> R): Async<R> = when (this) {
    is Success -> Success(transform(invoke()))
    is Loading -> invoke()?.let { Loading(transform(it)) } ?: Loading()
    is Fail -> Fail(error, invoke()?.let(transform))
    Uninitialized -> Uninitialized
}

/**
 * A list page appended to the list loaded so far: the result takes [next]'s state, and holds the
 * earlier items followed by [next]'s (only the earlier ones while [next] has none yet).
 */
fun <T> Async<List<T>>.concat(next: Async<List<T>>): Async<List<T>> {
    val items = invoke().orEmpty() + next().orEmpty()
    return when (next) {
        is Success -> Success(items)
        is Loading -> Loading(items)
        is Fail -> Fail(next.error, items)
        Uninitialized -> this
    }
}

/** This list followed by [other]'s items. */
fun <T> List<T>.concatList(other: List<T>?): List<T> = this + other.orEmpty()
