/*
 * Maps a game's stored expand JSON to a folder under the app's files directory, then deletes or
 * measures that folder off the main thread. extractGameId supplies the folder name, getGameDir
 * builds and creates the path, and deleteGame and getGameSize both start from getGameDir.
 */
package app.mw

import android.content.Context
import app.cache.local.AppDataStore
import app.di.ServiceLocator
import app.util2.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object MWStorage {
    /**
     * Resolved once, on first use of the object.
     */
    private val service = ServiceLocator.get().get<AppDataStore>()

    /**
     * Reads the "gameId" field from the expand JSON stored for this game; a missing field, a
     * non-string value or unparsable JSON all give an empty result.
     */
    fun extractGameId(gameId: String?): String {
        val jsonStr = service.getMetaHelper().getTsGameExpand(gameId.orEmpty())
        return runCatching {
            JSONObject(jsonStr).opt("gameId") as? String ?: ""
        }.getOrNull()?:""
    }


    /**
     * Returns (deleted, error message); no extractable id or no folder counts as success, and a
     * thrown exception becomes (false, its message).
     */
    suspend fun deleteGame(context: Context, gameId: String?): Pair<Boolean, String> {
        val dir = getGameDir(context, gameId)?: return Pair(true, "")
        if (!dir.exists()) return Pair(true, "")
        return withContext(Dispatchers.IO) {
            runCatching {
                Pair(dir.deleteRecursively(), "")
            }.getOrElse { Pair(false, it.message?:"") }
        }
    }

    suspend fun getGameSize(context: Context, gameId: String?): Long {
        val dir = getGameDir(context, gameId) ?: return 0
        if (!dir.exists()) return 0
        return withContext(Dispatchers.IO) {
            FileUtils.getFolderSize(dir)
        }
    }


    /**
     * Builds UE4Game/MetaWorldMobile/MetaWorldMobile/Saved/MetaWorldMobile/Assets under filesDir
     * and creates it if absent.
     */
    fun getAssetsDir(context: Context): File {
        val dir = listOf(
            "MetaWorldMobile",
            "MetaWorldMobile",
            "Saved",
            "MetaWorldMobile",
            "Assets",
        )
        var file = File(context.filesDir,"UE4Game")
        dir.forEach {
            file = File(file, it)
        }
        if (!file.exists()) file.mkdirs()
        return file
    }

    /**
     * Returns null when no id can be extracted; otherwise the folder is created as a side effect,
     * so callers get an existing path unless mkdirs fails.
     */
    fun getGameDir(context: Context, gameId: String?): File? {
        val gId = extractGameId(gameId)
        return if (gId.isNotEmpty()) {
            val pak = listOf(
                "MetaWorldMobile",
                "MetaWorldMobile",
                "Saved",
                "MetaWorld",
                "Project",
                "Game",
            )
            var file = File(context.filesDir, "UE4Game")
            pak.forEach {
                file = File(file, it)
            }
            file = File(file, gId)
            if (!file.exists()) file.mkdirs()
            file
        } else {
            null
        }
    }
}
