/*
 * Helpers that carry a value across Mavericks Async states: retainValue swaps a value into a state
 * while keeping its status, zip gives this state's status to another result's value, and zipLists
 * appends another result's list onto this state's list.
 */
package app.result.util

import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import app.viewmodel2.value
import app.viewmodel2.exception

/**
 * Loading and error states take the given value even when it is null, but a Success keeps its own
 * value unless a non-null one is given; Uninitialized is returned unchanged.
 */
fun <T> retainValue(state: Async<out T>, value: T?): Async<T> {
    return when (state) {
        Uninitialized -> state
        is Loading -> state.copy(value = value)
        is Success -> if (value != null) state.copy(value = value) else state
        is ApiResultError -> state.copy(value = value)
    }
}

/** [retainValue] called on the state itself. */
@JvmName("retainValueOf")
fun <T> Async<out T>.retainValue(value: T?): Async<T> = retainValue(this, value)

/**
 * Keeps the status of state but the value of other, so a loading state yields Loading with other's
 * value; a Success state throws IllegalStateException.
 */
fun <T, R> zip(state: Async<out T>, other: Async<out R>): Async<R> {
    return when (state) {
        Uninitialized -> Uninitialized
        is Loading -> Loading(other.value)
        is Success -> throw IllegalStateException("You should not retain when succeeded")
        is ApiResultError -> ApiResultError(state.exception, other.value)
    }
}

fun <T> concatLists(list: List<T>, other: List<T>): List<T> {
    return ArrayList<T>(list).apply { addAll(other) }
}

fun <T> zipLists(state: Async<out List<T>>, other: Async<out List<T>>): Async<List<T>> {
    return when (state) {
        Uninitialized -> Uninitialized
        is Loading -> {
            // A null list in state gives null even if other has a list, while a null in other just
            // copies state's list.
            val value = state.value?.let { value ->
                ArrayList<T>(value).apply {
                    other.value?.let { addAll(it) }
                }
            }
            state.copy(value = value)
        }
        is Success -> {
            val result = ArrayList<T>(state.value).apply {
                other.value?.let { addAll(it) }
            }
            state.copy(value = result)
        }
        is ApiResultError -> {
            state.copy(value = state.value?.let { value ->
                ArrayList<T>(value).apply {
                    other.value?.let { addAll(it) }
                }
            })
        }
    }
}
