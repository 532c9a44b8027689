/*
 * Success callback for a custom-token sign-in task that takes the user from the auth result, logs
 * it, and resumes the waiting coroutine with that user.
 */
package app.facebook

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

internal class CustomTokenSuccess(
    private val continuation: CancellableContinuation<FirebaseUser?>
) : (AuthResult) -> Unit {

    override fun invoke(result: AuthResult) {
        val user = result.user
        Logger2.i("Quill Succeed to sign in with custom token %s", user)
        continuation.resumeWith(Result.success(user))
    }
}
