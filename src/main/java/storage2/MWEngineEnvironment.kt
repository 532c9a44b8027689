/*
 * Writes an INI override file holding a single environment value under the app's files directory,
 * and reports on the main thread whether the write succeeded. The Application comes lazily from
 * the global Koin container, and the config file path is derived from it the first time set runs,
 * so Koin must be started before that call. set writes the file on the IO dispatcher and then
 * passes the Boolean result to the callback on Main.
 */
package storage2

import android.app.Application
import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

object MWEngineEnvironment {

    private val application by lazy { createApplication() }

    private val scope by lazy { MainScope() }

    private val configFile by lazy { createConfigFile() }

    private fun createApplication(): Application {
        val koin = GlobalContext.get()
        return koin.get()
    }

    private fun createConfigFile(): File {
        val application = application
        return configFileIn(application)
    }

    /**
     * Creates the directory tree if it is missing but never the file itself, which writeText
     * creates later.
     */
    fun configFileIn(context: Context): File {
        // <filesDir>/UE4Game/MetaWorldMobile/MetaWorldMobile/Saved/Config/Android/MetaEnvironmentOverride.ini
        val filesDir = context.filesDir
        val envDir = File(filesDir, "UE4Game/MetaWorldMobile/MetaWorldMobile/Saved/Config/Android")
        if (!envDir.exists()) {
            envDir.mkdirs()
        }
        val envFile = File(envDir, "MetaEnvironmentOverride.ini")

        return envFile
    }

    fun set(env: String, block: (Boolean) -> Unit) {
        // The callback is not invoked if MainScope is cancelled before the write completes.
        scope.launch(Dispatchers.IO) {
            val result = writeEnvironment(configFile, env)
            withContext(Dispatchers.Main) {
                block(result)
            }
        }
    }

    /**
     * Replaces the whole file. For env "dev" the content is "[Environment]\nEnv=dev" with no
     * trailing newline. Any exception, such as an I/O error, is turned into false instead of being
     * thrown.
     */
    fun writeEnvironment(configFile: File, env: String): Boolean {
        val result = runCatching {
            val content = buildString {
                append("[Environment]")
                append("\n")
                append("Env=")
                append(env)
            }
            configFile.writeText(content)
            true
        }
        return result.getOrElse { false }
    }
}
