/*
 * Single-method callback taking a string key and its boolean value, so a lambda can implement it.
 */
package editor

fun interface ChangeListener {
    fun onChanged(key: String, value: Boolean)
}
