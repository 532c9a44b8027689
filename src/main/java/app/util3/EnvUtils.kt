package app.util3

object EnvUtils {

    /** Whether the env type name is one of the build's env scope (BuildConfig.ENV_SCOPE). */
    fun matchesScope(scope: Array<String>, envName: String): Boolean = scope.contains(envName)
}
