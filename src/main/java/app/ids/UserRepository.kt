package app.ids

import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.Params

/**
 * Records events through [client], adding the request path under the [source] key.
 */
object UserRepository {
    private const val SOURCE = "PandoraBiz"
    val source: String
        get() = SOURCE

    /**
     * This must be set before any send or report, because report dereferences it with !! and
     * throws when it is null.
     */
    var client: PandoraManager? = null

    object MwSink {
        fun send(event: Event, prepare: ((Params) -> Unit)?) {
            // For example, this records the key "PandoraBiz" with the value "mw".
            UserRepository.send(event, "mw", prepare)
        }
    }

    object InnerStatisticsSink : EventSink {
        override fun send(event: Event, prepare: ((Params) -> Unit)?) {
            UserRepository.send(event, "inner/statistics", prepare)
        }
    }

    /**
     * Records the event through [client]. The [prepare] callback is invoked before adding the source.
     *
     * @param requestUrl value stored under the source key
     * @param prepare optional callback to adjust params before recording
     */
    fun send(
        event: Event,
        requestUrl: String,
        prepare: ((Params) -> Unit)? = null
    ) {
        report(event, requestUrl, prepare)
    }

    private fun applyParams(prepare: ((Params) -> Unit)?, source: String, it: Params) {
        // prepare runs first, so the SOURCE entry is written after any changes prepare makes.
        prepare?.invoke(it)
        it.put(SOURCE, source)
    }

    fun report(
        event: Event,
        requestUrl: String,
        prepare: ((Params) -> Unit)? = null
    ) {
        client!!.recordEvent(event) {
            applyParams(prepare, requestUrl, this)
        }
    }

}
