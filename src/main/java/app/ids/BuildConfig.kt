package app.ids

/** Build constants of the Pandora SDK module (the app's own are com.talrotix.gpark.BuildConfig). */
object BuildConfig {
    const val PANDORA_VERSION_NAME = "1.0.0"
}
