/*
 * Contract for resolving string keys and supplying an app id and a directory.
 */
package app.game.info

interface StringProvider {
    fun resolveKey(key: String): String

    fun getAppId(): String

    fun getDirectory(): String
}
