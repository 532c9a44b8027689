/*
 * Translates a Retrofit response into the batcher's three upload outcomes.
 */
package app.events;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadCallbackAdapter implements Callback<Void> {
    public final EventStorage.UploadCallback callback;

    public UploadCallbackAdapter(EventStorage.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            this.callback.onSuccess();
            return;
        }
        // A non-2xx status becomes a failure that carries the error body text. If the body is
        // missing or unreadable, a fixed message is used instead.
        try {
            this.callback.onFailure(new Error(response.errorBody().string()));
        } catch (IOException | NullPointerException e) {
            this.callback.onFailure(new Error("response unsuccessful"));
        }
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        // An IOException becomes a network error, which requeues events without using up a retry;
        // any other throwable is a failure.
        if (t instanceof IOException) {
            this.callback.onNetworkError();
        } else {
            this.callback.onFailure(new Error(t));
        }
    }
}
