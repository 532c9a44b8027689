package app.mw

/** Whether the engine's game files may be cleared automatically when storage runs low. */
data class ClearConfig(val isEnabled: Boolean = false)
