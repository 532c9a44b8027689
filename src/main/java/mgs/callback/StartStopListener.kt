/*
 * Two-action listener exposing onFirstAction and onSecondAction callbacks.
 */
package mgs.callback

interface StartStopListener {
    fun onFirstAction()
    fun onSecondAction()
}
