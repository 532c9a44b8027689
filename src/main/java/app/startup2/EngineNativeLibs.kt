package app.startup2

/** The engine's native libraries the host has the core load (their load names). */
object EngineNativeLibs {
    val LIBS = listOf("UE4")
}
