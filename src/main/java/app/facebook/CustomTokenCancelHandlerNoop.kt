/*
 * Cancellation callback for the custom-token sign-in coroutine that logs a non-null cause as an
 * error and ignores a null one.
 */
package app.facebook

import app.logging.Logger2

internal object CustomTokenCancelHandlerNoop : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        cause?.let {
            Logger2.e("Quill FirebaseAuth awaitSignInWithCustomToken invokeOnCancellation: $cause")
        }
    }
}
