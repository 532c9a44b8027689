/*
 * Failure listener for a custom-token sign-in task that logs the exception and resumes the waiting
 * coroutine with a null user instead of throwing.
 */
package app.facebook

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

internal class CustomTokenFailure(
    private val continuation: CancellableContinuation<FirebaseUser?>
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        Logger2.e("Quill signInWithCustomToken Failure: $exception")
        continuation.resumeWith(Result.success(null))
    }
}
