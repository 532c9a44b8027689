package analytics

import app.analytics3.EventTracker
import com.meta.pandora.data.entity.Event

/** Fills an event's parameters; the map is both the receiver and the argument. */
typealias ParamsBuilder = MutableMap<String, Any?>.(MutableMap<String, Any?>) -> Unit

/**
 * Reports analytics events from screens, through [EventTracker]; each name below sends the event
 * with the parameters given as pairs, as a map, or filled in by a builder.
 */
object Analytics {

    fun track(event: Event) = EventTracker.dispatch(event)

    fun track(event: Event, builder: ParamsBuilder) {
        EventTracker.dispatch(event) { builder(this, this) }
    }

    fun track(event: Event, vararg pairs: Pair<String, Any?>) = track(event) { putAll(pairs) }

    fun track(event: Event, params: Map<String, Any?>) = track(event) { putAll(params) }

    fun send(event: Event) = track(event)

    fun send(event: Event, builder: ParamsBuilder) = track(event, builder)

    fun send(event: Event, vararg pairs: Pair<String, Any?>) = track(event, *pairs)

    fun report(event: Event) = track(event)

    fun report(event: Event, builder: ParamsBuilder) = track(event, builder)

    fun report(event: Event, vararg pairs: Pair<String, Any?>) = track(event, *pairs)

    fun reportEvent(event: Event) = track(event)

    fun trackEvent(event: Event) = track(event)

    fun trackEvent(event: Event, builder: ParamsBuilder) = track(event, builder)

    fun trackEvent(event: Event, vararg pairs: Pair<String, Any?>) = track(event, *pairs)

    fun trackPair(event: Event, pair: Pair<String, Any?>) = track(event, pair)

    fun trackPairs(event: Event, vararg pairs: Pair<String, Any?>) = track(event, *pairs)

    fun trackParams(event: Event, params: Map<String, Any?>) = track(event, params)

    fun trackParams(event: Event, builder: ParamsBuilder) = track(event, builder)

    fun trackWithParams(event: Event, params: Map<String, Any?>) = track(event, params)

    fun trackWithParams(event: Event, vararg pairs: Pair<String, Any?>) = track(event, *pairs)

    fun trackWithBuilder(event: Event, builder: ParamsBuilder) = track(event, builder)
}
