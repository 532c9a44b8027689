/*
 * Reports a cancelled unlink task by logging it and resuming the waiting coroutine with a null
 * user.
 */
package app.facebook

import com.google.android.gms.tasks.OnCanceledListener
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2

internal class UnlinkCancel(private val continuation: CancellableContinuation<FirebaseUser?>) : OnCanceledListener {
    override fun onCanceled() {
        Logger2.i("Quill unlink cancel")
        continuation.resumeWith(Result.success(null))
    }
}
