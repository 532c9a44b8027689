/*
 * AsyncTask that calls refresh on a TokenManager in the background while holding only a weak
 * reference to it, so a pending task does not keep the manager reachable.
 */
package cyvonia.injection;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public final class WeakCallbackTask extends AsyncTask<Void, Void, Void> {
    public final WeakReference<TokenManager> callbackRef;

    public WeakCallbackTask(TokenManager callback, int ignored) {
        this(callback);
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        TokenManager tokenManager = this.callbackRef.get();
        // The manager may have been garbage-collected before the task ran; in that case nothing is
        // refreshed.
        if (tokenManager == null) {
            return null;
        }
        tokenManager.refresh();
        return null;
    }

    public WeakCallbackTask(TokenManager callback) {
        this.callbackRef = new WeakReference<>(callback);
    }
}
