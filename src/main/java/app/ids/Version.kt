package app.ids

/** Version of the Pandora SDK built into the app. */
object Version {
    fun getVersion(): String = BuildConfig.PANDORA_VERSION_NAME
}
