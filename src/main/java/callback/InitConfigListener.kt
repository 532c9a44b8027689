package callback

/** Hears a game's own settings when the game initialises the MGS SDK. */
interface InitConfigListener {
    fun onInitConfig(packageName: String, gameId: String, apiKey: String)
}
