/*
 * Sends an event to its target according to the event's runtime type; the stateless factory builds
 * one dispatcher per target and event pair.
 */
package app.events2

class EventDispatcher2(private val target: EventTarget, private val event: u2b8.u5ef_2) : Dispatchable {
    override fun dispatch() {
        // Only the two subtypes checked here reach the target; for any other event, dispatch does
        // nothing.
        if(event is u2b8.u787_2){ this.target.Ϳ(event.Ϳ())}
        else if(event is u2b8.u560_2){this.target.ԩ(event.Ϳ())}
    }
    class DispatcherFactory :Dispatchable.Factory{
        override fun equals(other: Any?): Boolean {
            return if(this===other) true
            else other is DispatcherFactory
        }
        override fun hashCode(): Int {
            return DispatcherFactory::class.java.hashCode()
        }
        override fun create(t: EventTarget, e2: u2b8.u5ef_2): Dispatchable {
            return EventDispatcher2(t, e2)
        }
    }
}
