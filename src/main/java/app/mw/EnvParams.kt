/*
 * Builds a map of environment values: the version string only when non-empty, and "mwDevelop"
 * always as JSON text, falling back to an empty object.
 */
package app.mw

import app.cache.local.AppDataStore as ServiceProvider
import org.json.JSONObject

class EnvParams(sp: ServiceProvider) {
    val values: MutableMap<String, Any> = mutableMapOf()

    init {
        sp.userHelper.dsVersionEnv.takeIf { it.isNotEmpty() }?.let {
            values["dsVersion"] = it
        }

        values["mwDevelop"] = (sp.userHelper.mwCustomDevelopEnvParams.takeIf { it.isNotEmpty() }?.let {
            parseJson(it)
        } ?: JSONObject()).toString()

    }

    fun parseJson(text: String): JSONObject {
        return kotlin.runCatching { JSONObject(text) }
            .getOrElse {
                // Text that isn't valid JSON, such as "abc", is kept as {"customEnv":"abc"}.
                JSONObject().apply { put("customEnv", text) }
            }
    }
}
