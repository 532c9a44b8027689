package app.loader;

import app.context.ContextHolder;
import app.download2.LoadResult;
import callback.Callback;

/** Loads the engine for the MW core and reports the outcome once. */
public interface ApiResponse {
    void load(ContextHolder holder, Callback<LoadResult> callback);
}
