/*
 * Contract for a bridge that init sets up with a SolarEngineConfigBridge and an optional Int
 * status listener, that receives named events with JSON payloads, and that exposes its data as a
 * JSONObject.
 */
package sdk.bridge

import android.content.Context
import org.json.JSONObject

interface Callback {
    fun init(
        application: Context,
        caller: String,
        config: SolarEngineConfigBridge,
        stateCallback: IntListener2?
    )

    fun update(eventName: String, oaid: JSONObject?, bundle: JSONObject?)

    fun release(context: Context, callSource: String)

    fun data(): JSONObject

    fun name(): String

    fun interface IntListener2 {
        fun onResult(code: Int)
    }

    interface JsonHandler {
        fun onSuccess(json: JSONObject)

        fun onError(code: Int)
    }
}
