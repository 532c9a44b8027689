package paging

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

/**
 * The list shown so far followed by the next page once that page is in; while the page loads or
 * after it failed, the list shown so far stays.
 */
fun <T> Async<List<T>>.merge(next: Async<List<T>>): Async<List<T>> =
    if (next is Success) Success(this().orEmpty() + next()) else this
