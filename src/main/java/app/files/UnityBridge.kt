/*
 * Declares a message send by name and a method call that returns a String.
 */
package app.files

interface UnityBridge {

    fun sendMessage(name: String)

    fun callUE(method: String): String
}
