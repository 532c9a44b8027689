/*
 * Single-method listener notified through onDismiss on dismissal.
 */
package mgs.callback

interface ActionListener {
    fun onDismiss()
}
