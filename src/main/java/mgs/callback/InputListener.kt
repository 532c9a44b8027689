/*
 * Reports input submission and emptiness changes; isSent may be null.
 */
package mgs.callback

interface InputListener {
    fun onInputSubmitted(isEmpty: Boolean, flag: String, text: String)
    fun onInputStateChanged(isEmpty: Boolean, isSent: Boolean?)
    fun setInputVisibility(isShowing: Boolean)
}
