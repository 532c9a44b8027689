/*
 * Success callback for a credential sign-in task that resumes the waiting coroutine with the
 * result's user. The credential is kept only so its provider can appear in the log line next to
 * the user.
 */
package app.facebook

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

class SignInCredentialSuccess(
    private val credential: AuthCredential,
    private val continuation: CancellableContinuation<FirebaseUser?>
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        val user = result.user
        Logger2.i("Quill Succeed to sign in with Credential ${credential.provider}_${user}")
        continuation.resumeWith(Result.success(user))
    }
}
