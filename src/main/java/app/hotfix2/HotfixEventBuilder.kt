/*
 * Collects parameters for one HotfixEvent through chainable put calls; report then sends the key,
 * the label and the params map to HotfixFacade.
 */
package app.hotfix2

import app.hotfix.HotfixFacade

class HotfixEventBuilder(val event: HotfixEvent) {
    val params = mutableMapOf<String, Any>()
    fun put(key: String, value: Any): HotfixEventBuilder {
        // A repeated key overwrites the earlier value.
        params[key] = value
        return this
    }
    fun putAll(map: Map<String, Any>): HotfixEventBuilder {
        params.putAll(map)
        return this
    }

    fun report() {
        HotfixFacade.reportEvent(event.key, event.label, params)
    }
}
