/*
 * Rewrites the editor config inside a copied project directory so it reads as a new local project:
 * a new name, cleared ids, a fresh fileId and creation time, the copied file id list and the
 * pre-create flag. Returns false when the config can't be read or any step throws.
 */
package app.ugc.local

import app.bridge4.BridgeFacade
import app.util2.Md5KeyHasher
import app.util3.JsonUtils
import java.io.File

/**
 * 改写 json 中的字段
 */
suspend fun File.copyRewriteJsonFileCoroutine(newName: String, copyFileIdList: List<String>?, localPreCreate: Boolean): Boolean {
    return try {
        // 把dir中的数据改写
        val editorTempContent = EditorLocalHelper.getEditorConfigFile(this)
        val configEntity = EditorLocalHelper.readEditorConfig(editorTempContent) ?: return false
        configEntity.name = newName
        // 必要字段置空 其它不变
        // 包名要清空
        configEntity.packageName = null
        // 地图id 不能和原地图一致
        configEntity.id = null
        // 编辑器服务器的地图id 置空
        configEntity.cloudId = null
        // fileId 重新生成下当地的文件fileId 保证每个地图文件的唯一性
        configEntity.fileId = Md5KeyHasher.hashKey(BridgeFacade.getToken() + System.currentTimeMillis())
        // 重新设置文件创建时间
        configEntity.createFileTime = System.currentTimeMillis()
        configEntity.copyFileIdList = copyFileIdList
        configEntity.isLocalPreCreate = localPreCreate
        // thumb 设置为文件路径
        val thumb = configEntity.thumb
        // A thumb starting with "http" is kept as is; a local path is swapped for the file of the
        // same name under this directory's Pictures folder, but only if that file exists.
        if (thumb != null && !thumb.startsWith("http")) {
            val imageDir = File(this, "Pictures")
            val thumbName = File(thumb).name
            val thumbFile = File(imageDir, thumbName)
            if (thumbFile.exists()) {
                configEntity.thumb = thumbFile.absolutePath
            }
        }
        editorTempContent.writeText(JsonUtils.gson.toJson(configEntity))
        true
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}
