package app.mw

import android.content.Context

/**
 * Contract for a game host; every getter may return null, and isLocal accepts a null id.
 */
interface GameHost {
    /***
     * init this game host
     */
    fun init(context: Context)

    /***
     * Get Game package name
     */
    fun getPackageName(): String?

    /***
     * Get Game ID
     */
    fun getGameId(): String?

    /***
     * Get Game UUID
     */
    fun getUuid(): String?

    /***
     * Whether the given game is a local one.
     */
    fun isLocal(gameId: String?): Boolean

    /***
     * Parameter of internal transmission.
     */
    fun getParams(): Map<String, String>?
}
