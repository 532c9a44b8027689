package environment

import android.app.Application
import app.env.EnvResolver
import app.handler.ProcessNames
import flags.EnvFlag
import org.koin.core.context.GlobalContext

/**
 * The flag of the process this code runs in (AppEnv.host, AppEnv.mw, ...), from the process
 * name, read once.
 */
class EnvFlagProvider private constructor(val envFlag: EnvFlag) {

    companion object {
        @Volatile
        private var instance: EnvFlagProvider? = null

        fun get(): EnvFlagProvider = instance ?: synchronized(this) {
            instance ?: run {
                val application = GlobalContext.get().get<Application>()
                val processName = ProcessNames.getProcessName(application) ?: application.packageName
                EnvFlagProvider(EnvResolver(application.packageName).invoke(processName))
            }.also { instance = it }
        }
    }
}
