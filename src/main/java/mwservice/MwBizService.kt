package mwservice

import provider.FunctionProvider

/**
 * The host's MW service as the game process calls it over IPC: each engine message the game
 * process receives is handed to the host with the sending process, the game's app id and the user.
 */
interface MwBizService : FunctionProvider {
    fun sendMessage(env: String, action: String, appId: String, userId: String, data: Map<String, Any>)
}
