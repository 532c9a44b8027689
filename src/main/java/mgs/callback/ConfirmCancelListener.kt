/*
 * Two-callback listener: onConfirm for acceptance and onCancel for rejection.
 */
package mgs.callback

interface ConfirmCancelListener {
    fun onConfirm()
    fun onCancel()
}
