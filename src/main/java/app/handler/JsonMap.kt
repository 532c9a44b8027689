/*
 * Serializable JSON element map stamped with an id at construction; clear empties data but keeps
 * id, so pooled maps retain it.
 */
package app.handler

import app.ids.PandoraEnv
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.meta.pandora.utils.JsonMap")
data class JsonMap(
  val data: MutableMap<String, JsonElement> = mutableMapOf(),

  val id: Long = PandoraEnv.currentTimeMillis()
) {

  fun clear() {
    data.clear()
  }
}
