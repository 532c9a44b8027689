package domain

/** Data a screen fetches for the signed-in user and drops again when it leaves. */
interface PolicyHelper {
    suspend fun fetch()

    fun clear()
}
