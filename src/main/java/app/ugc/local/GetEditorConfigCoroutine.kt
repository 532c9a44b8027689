/*
 * Parses this file's text as an EditorConfigJsonEntity with Gson, and returns null when reading or
 * parsing fails.
 */
package app.ugc.local

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import app.util3.JsonUtils
import java.io.File

suspend fun File.getEditorConfigCoroutine(): EditorConfigJsonEntity? {
    return try {
        JsonUtils.gson.fromJson(this.readText(), EditorConfigJsonEntity::class.java)
    } catch (t: Throwable) {
        null
    }
}
