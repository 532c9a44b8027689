/*
 * Callback pair: one receives text, the other signals an action.
 */
package app.widget

interface TextActionListener {
    fun onText(text: String)
    fun onAction()
}
