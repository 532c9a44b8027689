/*
 * Declares a closeable database that runs SQL with values set through a Binder2 receiver and, in
 * executeAndMap, turns results into an Outcome through a mapper whose receiver is an
 * AnalyticsTracker.
 */
package app.db

import app.schema.SchemaSource
import java.io.Closeable

interface Database : Closeable {
    val schema: SchemaSource

    fun <R> executeAndMap(
            id: Int?,
            sql: String,
            mapper: (AnalyticsTracker).() -> Outcome<R>,
            bindCount: Int,
            binder: (Binder2.() -> Unit)?): Outcome<R>

    fun execute(id: Int?, sql: String, bindCount: Int, binder: (Binder2.() -> Unit)? = null): Outcome<Long>
    fun executeScript(vararg statements : String)
}
