package preload

/** Posted (CpEventBus) when the game's ad may be preloaded: the config lists the game. */
data class PreloadEvent(val gameId: String, val gamePkg: String)
