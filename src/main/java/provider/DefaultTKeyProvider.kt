package provider

/** The content key of the share config that applies when a share names none. */
object DefaultTKeyProvider {
    fun getDefaultTKey(): String = "default"
}
