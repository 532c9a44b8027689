/*
 * Migrates zip archives found in one directory into per-archive folders under the storage root,
 * rewriting each archive's editor config against a server template. handle233Migrate walks the
 * zips, creates a folder named after each one and hands both to migrate233UnZipFile. It then
 * deletes every zip in a second pass and returns the collected error text. migrate233UnZipFile
 * unzips the archive and maps the config's gid through a JSON map held in the player cache, via
 * readConfigValue. It fetches the template and writes a new config; on any failure it removes the
 * folder and returns an error Resource.
 */
package editor

import android.content.Context
import android.widget.Toast
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.viewutil.ToastUtil
import app.logging.Logger2
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.resources.R
import app.storage2.StoragePaths
import app.ugc.local.EditorLocalHelper
import app.util2.GsonUtil
import app.util2.Md5KeyHasher
import app.util3.ZipUtil
import com.google.gson.reflect.TypeToken
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

object Migrate233Util : KoinComponent {
    private val repository by inject<AppDataStore>()
    private val fileRepository by inject<GparkApi>()

    /**
     * Parses the stored JSON map on each call; a missing, blank or unparsable map, or an absent
     * key, all give null, and parse errors are only logged.
     */
    private fun readConfigValue(key: String): String? {
        val gid = repository.playerCacheHelper.editorMigrateMap?.let {
            if (it.isNotBlank()) {
                try {
                    GsonUtil.gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
                } catch (e: Exception) {
                    null.also { Logger2.e(e) }
                }
            } else null
        }
        return gid?.get(key)
    }

    suspend fun handle233Migrate(file: File): String {
        Logger2.tag("checkcheck_migrate").d("handle233Migrate")
        return withContext(Dispatchers.IO) {
            val result = StringBuilder()
            // A path that is not a directory or cannot be listed yields an empty string, the same
            // as full success.
            val files = file.listFiles() ?: return@withContext result.toString()

            val zipList = files.filter { it.name.endsWith(".zip") }
            Logger2.tag("checkcheck_migrate").d("zipListSize:${zipList.size}")

            zipList.forEach { zip ->
                val setup = runCatching {
                    Logger2.tag("checkcheck_migrate").d("name:${zip.name}, path:${zip.path}")
                    val folder = File(
                        StoragePaths.getFileOrDefault(), zip.nameWithoutExtension
                    ).apply { if (!exists()) mkdirs() }
                    folder
                }

                // On failure a toast is shown on the main thread and the reason is added to the
                // report; folder becomes null, so the unzip step is skipped.
                val folder = setup.onFailure {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showToast(
                            GlobalContext.get().get<Context>(),
                            "${zip.name} mkdirs error", Toast.LENGTH_LONG
                        )
                    }
                    result.append("${zip.name} get target error: $it\n\n")
                    Logger2.tag("checkcheck_migrate").e("forEach ${zip.name} error: $it")
                }.getOrNull()

                folder?.let { f ->
                    val response = migrate233UnZipFile(zip, f)

                    // Only the error message is kept; a success adds nothing to the report.
                    if (!ResourceUtils.isSuccess(response)) {
                        result.append("${zip.name} migrate233UnZipFile error: ${ResourceUtils.getMessage(response)}\n\n")
                    }
                }
            }

            // Runs after every zip has been handled and deletes each zip whatever its migration
            // result; a false return from delete is turned into an exception so it is reported
            // like the other failures.
            zipList.forEach { zip ->
                runCatching {
                    check(zip.delete()) { "delete returned false" }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showToast(
                            GlobalContext.get().get<Context>(),
                            "${zip.name} delete error", Toast.LENGTH_LONG
                        )
                    }
                    result.append("${zip.name} delete zip error: $it\n\n")
                    Logger2.tag("checkcheck_migrate").e("forEach ${zip.name} error: $it")
                }
            }

            // Each failure entry ends with a blank line; an empty result means no failure was
            // recorded.
            result.toString()
        }
    }

    //迁移233到新的文件结构，从zip解压到的目标目录
    private suspend fun migrate233UnZipFile(
        zipFile: File,
        targetFolder: File,
    ): Resource<File> = withContext(Dispatchers.IO) {
        val context = GlobalContext.get().get<Context>()
        // Every throw below lands in onFailure, which turns it into an Error resource.
        runCatching {
            ZipUtil.from(zipFile).unzipTo(targetFolder)

            val editorConfigFile = EditorLocalHelper.getEditorConfigFile(targetFolder)
            val localEditorConfig = EditorLocalHelper.readEditorConfig(editorConfigFile)
            // A missing or unreadable config, or one without a gid, stops the migration here.
            if (localEditorConfig?.gid == null) {
                throw NullPointerException(context.getString(R.string.not_found_template_gid))
            }
            // The local gid is only a key; the mapped value is the gid sent to the server and
            // stored as templateGid.
            val gid = readConfigValue(localEditorConfig.gid!!)
            if (gid == null) {
                throw NullPointerException(
                    context.getString(R.string.not_found_template_x_from_server, localEditorConfig.gid)
                )
            }
            // Only the first emission of the flow is used.
            val response = fileRepository.fetchEditorTemplate(gid).first()
            if (response != null && ResourceUtils.isSuccess(response) && ResourceUtils.getData(response) != null) {
                // Null and http thumbs are kept as they are; a local one such as old/dir/cover.png
                // becomes the absolute path of targetFolder/Pictures/cover.png when that file
                // exists, and otherwise stays unchanged.
                val thumb = if (localEditorConfig.thumb == null || localEditorConfig.thumb!!.startsWith("http")) {
                    localEditorConfig.thumb
                } else {
                    val picHomeDir = File(targetFolder, "Pictures")
                    // 将缩略图还原记录为绝对路径
                    val localThumb = File(picHomeDir, File(localEditorConfig.thumb!!).name)
                    if (localThumb.exists()) localThumb.absolutePath else localEditorConfig.thumb
                }
                val uin = repository.idStoreGroup.uuid
                // Hash of the uuid string followed by the current milliseconds, so repeated
                // migrations get different values.
                val createdAt = Md5KeyHasher.hashKey(uin + System.currentTimeMillis())
                //取模板包名
                val package_name = ResourceUtils.getData(response)?.packageName
                //取模板name
                val name = localEditorConfig.name
                val gameIdentity = ResourceUtils.getData(response)?.gameIdentity
                val version = ResourceUtils.getData(response)?.version
                val recentlyModifyTime = System.currentTimeMillis()
                // Only name and thumb come from the old config; everything else comes from the
                // server data, the mapped gid or fresh values, and writeText replaces the whole
                // file.
                val editorConfig = EditorConfigJsonEntity(
                    name = name,
                    thumb = thumb,
                    gameIdentity = gameIdentity,
                    gameVersion = version,
                    templateGid = gid,
                    createdAt = createdAt,
                    gamePackageName = package_name,
                    recentlyModifyTime = recentlyModifyTime,
                )
                editorConfigFile.writeText(
                    GsonUtil.gson.toJson(editorConfig)
                )
            } else {
                throw IllegalArgumentException(
                    context.getString(R.string.not_found_template_from_server) + ", msg：${response?.let { ResourceUtils.getMessage(it) }}，data:${response?.let { ResourceUtils.getData(it) }}"
                )
            }
        }.onSuccess {
            return@withContext Resource.Success(targetFolder)
        }.onFailure {
            it.printStackTrace()
            // The partly unzipped folder is removed; a failure to delete it is ignored.
            runCatching {
                targetFolder.deleteRecursively()
            }
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(
                    GlobalContext.get().get<Context>(),
                    context.getString(R.string.convert_v21_error, it)
                )
            }
            Logger2.tag("checkcheck_migrate").e(context.getString(R.string.convert_v21_error, it))

            // Uses code 0, and an empty message when the throwable has none.
            return@withContext Resource.Error(0, it.message ?: "", null)
        }
        // Not reached: one of the two callbacks above always returns from withContext.
        throw IllegalStateException()
    }
}
