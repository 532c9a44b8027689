/*
 * Makes a renamed copy of a project directory. It reads the directory's editor config and counts
 * local games of the same root type whose names clash with the config name. It then copies the
 * whole directory into a hashed folder under the download dir and rewrites the copy's config
 * through EditorLocalHelper.copyRewriteJsonFile. Returns the new directory, or null when any step
 * throws.
 */
package app.ugc.local

import app.bridge4.BridgeFacade
import app.logging.Logger2
import app.util2.Md5KeyHasher
import java.io.File

/**
 * copy本地文件 获取编辑器存储 把文件复制到download目录下
 */
suspend fun File.copyProjectFilesCoroutine(preCreate: Boolean): File? {
    return try {
        Logger2.log("copyProjectFiles start $this")
        val editorConfigFile = EditorLocalHelper.getEditorConfigFile(this)
        val configEntity = EditorLocalHelper.readEditorConfig(editorConfigFile)
        Logger2.log("copyProjectFiles configEntity $configEntity")
        val preName = configEntity?.name ?: ""
        // 遍历编辑地图的本地文件 看下名字是否重复 把重复的加上后缀
        var sum = 0
        Logger2.log("copyProjectFiles get all local games start")
        val localGameList = EditorLocalHelper.getAllLocalGames(rootType = configEntity?.type ?: 0)
        Logger2.log("copyProjectFiles get all local games end")
        localGameList.forEach { game ->
            val tempName = game.jsonConfig.name?.let { it.subSequence(0, it.indexOf("(").let { index -> if (index == -1) it.length else index }) }
            if (tempName != null && tempName == preName) {
                sum++
            } else if (game.jsonConfig.name?.contains(preName) == true) {
                sum++
            }
        }
        Logger2.log("copyProjectFiles sum $sum")
        // 把文件复制到download目录下
        val toDir = File(BridgeFacade.getDownloadDir(), Md5KeyHasher.hashKey(name + System.currentTimeMillis()))
        Logger2.log("copyProjectFiles copy dir start")
        this.copyRecursively(toDir, overwrite = true)
        Logger2.log("copyProjectFiles copy dir end")
        // For example, preName "Map" with local games "Map" and "Map(1)" gives sum 2 and newName
        // "Map(2)".
        val newName = if (sum > 0) "$preName($sum)" else preName
        Logger2.log("copyProjectFiles newName $newName")
        // 收集file id list
        val fileIdList = EditorLocalHelper.collectFileIds(configEntity)
        // 复制文件 按照配置重新取名
        EditorLocalHelper.copyRewriteJsonFile(toDir, newName, fileIdList, preCreate)
        Logger2.log("copyProjectFiles end")
        toDir
    } catch (t: Throwable) {
        t.printStackTrace()
        Logger2.error("复制失败 $t")
        null
    }
}
