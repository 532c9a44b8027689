package app.resource

import app.resource.config.ResourceConfig

/**
 * Holds the resource config the host hands over at start; later readers take it from here.
 */
object ResourceManager {
    @Volatile
    private var config: ResourceConfig? = null

    val isInitialized: Boolean get() = config != null

    fun init(config: ResourceConfig) {
        this.config = config
    }

    fun requireConfig(): ResourceConfig =
        config ?: throw IllegalStateException("ResourceManager.init has not run")
}
