package engine

/** The kinds of game view the engine service builds (the adapter names UEServiceProxy.createView reads). */
object GameViewType {
    const val TEXTURE = "TEXTURE_LCV"
    const val SURFACE = "SURFACE_LCV"
    const val VIRTUAL = "VIRTUAL_LCV"
}
