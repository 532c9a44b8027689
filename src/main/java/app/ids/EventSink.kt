/*
 * Declares where events are sent, with optional receiver-lambda enrichment of their Params.
 */
package app.ids

import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.Params

interface EventSink {
    fun send(event: Event, enrich: (Params.() -> Unit)? = null)
}
