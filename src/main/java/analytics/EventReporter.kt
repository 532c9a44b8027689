/*
 * Sends an event through its Pandora spec; an event without a spec is silently skipped.
 */
package analytics

import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Event

object EventReporter {
    fun report(event: Event, params: Map<String, Any>?) {
        Pandora.getEventSpec(event)?.apply {
            params?.let { putParams(it) }
            send()
        }
    }
}
