package agora.api

import agora.AgoraClient
import java.util.concurrent.ConcurrentHashMap

/**
 * Maps the engine's numeric user ids to the users' accounts. An answer from the engine is kept, so
 * a user who has left can still be named.
 */
object UserIdMapper {
    private val accounts = ConcurrentHashMap<Int, String>()

    fun getAccountByUid(uid: Int): String? =
        accounts[uid] ?: AgoraClient.getUserAccount(uid)?.takeIf { it.isNotEmpty() }?.also { accounts[uid] = it }

    fun getUidByAccount(account: String): Int =
        accounts.entries.firstOrNull { it.value == account }?.key
            ?: AgoraClient.getUidByAccount(account).also { if (it != 0) accounts[it] = account }
}
