/*
 * Reads the directory's editor config, lets the caller change it in place, then writes it back as
 * JSON. Returns false when the config can't be read or any step throws; updateAction runs before
 * any write.
 */
package app.ugc.local

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import app.logging.Logger2
import app.util3.JsonUtils
import java.io.File

suspend fun File.rewriteJsonFileCoroutine(updateAction: (EditorConfigJsonEntity) -> Unit): Boolean {
    return try {
        val editorTempContent = EditorLocalHelper.getEditorConfigFile(this)
        val configEntity = EditorLocalHelper.readEditorConfig(editorTempContent) ?: return false
        updateAction(configEntity)
        JsonUtils.writeJson(editorTempContent, configEntity)
        true
    } catch (t: Throwable) {
        Logger2.error("checkcheck, rewriteJsonFile:$t")
        false
    }
}
