/*
 * Adapts a two-argument lambda into a ChangeListener that forwards each call unchanged.
 */
package editor

fun wrapAsListener(block: (String, Boolean) -> Unit): ChangeListener {
    return object : ChangeListener {
        override fun onChanged(key: String, value: Boolean) {
            block(key, value)
        }
    }
}
