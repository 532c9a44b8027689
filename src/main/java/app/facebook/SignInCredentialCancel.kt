/*
 * Reports a cancelled credential sign-in task by logging it and resuming the waiting coroutine
 * with a null user, so cancellation looks like failure.
 */
package app.facebook

import com.google.android.gms.tasks.OnCanceledListener
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

class SignInCredentialCancel(
    private val continuation: CancellableContinuation<FirebaseUser?>
) : OnCanceledListener {
    override fun onCanceled() {
        Logger2.i("Quill awaitSignInWithCredential cancel")
        continuation.resumeWith(Result.success(null))
    }
}
