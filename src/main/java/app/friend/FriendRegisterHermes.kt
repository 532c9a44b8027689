package app.friend

import flags.EnvFlag
import timber.log.Timber

/**
 * Registers the friend service of this process for cross-process calls, keyed by the process,
 * so the game process can reach the host's friend list and the other way round.
 */
object FriendRegisterHermes {
    private val registered = mutableSetOf<String>()

    fun isRegistered(process: EnvFlag): Boolean = synchronized(registered) { process.name in registered }

    fun init(process: EnvFlag) {
        synchronized(registered) { registered.add(process.name) }
        Timber.tag("FriendHermes").d("register %s", process)
    }
}
