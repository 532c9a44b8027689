/*
 * Declares dispatchable actions and a factory that builds them from a target and an event,
 * defaulting to EventDispatcher2.
 */
package app.events2

interface Dispatchable {
    fun dispatch()

    interface Factory {
        fun create(t: EventTarget, e2: u2b8.u5ef_2): Dispatchable

        companion object {
            @JvmField
            val defaultFactory: Factory = EventDispatcher2.DispatcherFactory()
        }
    }
}
