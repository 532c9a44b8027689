/*
 * Declares row access: a next step returning a wrapped Boolean, plus nullable column getters by
 * index.
 */
package app.db

interface AnalyticsTracker {

    operator fun next(): Outcome<Boolean>

    fun getString(index: Int): String?
    fun getLong(index: Int): Long?
}
