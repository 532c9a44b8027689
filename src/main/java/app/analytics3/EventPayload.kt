/*
 * Holds an optional event together with an optional params map.
 */
package app.analytics3

import com.meta.pandora.data.entity.Event

class EventPayload(
    val event: Event? = null,
    val params: Map<String, Any>? = null,
)
