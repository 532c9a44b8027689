/*
 * Success callback for an unlink task that logs the unlinked provider id and resumes the waiting
 * coroutine with the user from the auth result.
 */
package app.facebook

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

internal class UnlinkSuccess(private val providerId: String, private val continuation: CancellableContinuation<FirebaseUser?>) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        val user = result.user
        Logger2.i("Quill Succeed to unlink $providerId")
        continuation.resumeWith(Result.success(user))
    }
}
