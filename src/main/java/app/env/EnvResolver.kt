package app.env

import flags.EnvFlag

/**
 * A name without an exact match resolves to AppEnv.other, and bin is never returned.
 */
class EnvResolver(private val prefix: String) : (String) -> EnvFlag {
    // Maps a process name to its flag by the suffix after the base name.
    override fun invoke(envName: String): EnvFlag {
        return when (envName) {
            prefix -> AppEnv.host
            "$prefix:m" -> AppEnv.mw
            "$prefix:r" -> AppEnv.mwRender
            "$prefix:auto_test" -> AppEnv.autoTest
            else -> AppEnv.other
        }
    }

}
