/*
 * Replaces this directory's contents with the unpacked template archive, then writes the given
 * config over its editor config file. Returns the directory, or null on failure.
 */
package app.ugc.local

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import app.logging.Logger2
import app.util3.JsonUtils
import app.util3.ZipUtil
import java.io.File

/**
 * 把template压缩包解压到编辑器存储
 */
suspend fun File.unZipTemplateCoroutine(zipFile: File, configEntity: EditorConfigJsonEntity): File? {
    return try {
        // Cleared first so files from earlier content don't mix with the template.
        this.deleteRecursively()
        ZipUtil.from(zipFile).unzipTo(this)
        val editorConfigFile = EditorLocalHelper.getEditorConfigFile(this)
        JsonUtils.writeJson(editorConfigFile, configEntity)
        this
    } catch (t: Throwable) {
        t.printStackTrace()
        Logger2.error("解压失败 $t")
        null
    }
}
