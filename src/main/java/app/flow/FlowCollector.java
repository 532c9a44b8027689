package app.flow;

import app.context.ContextHolder;
import app.download2.LoadResult;
import app.loader.ApiResponse;
import callback.Callback;
import engine.SourceType;
import loader.InnerLoader;

/** Loads the engine that ships inside the app, on the engine download thread. */
public class FlowCollector implements ApiResponse {
    @Override
    public void load(ContextHolder holder, Callback<LoadResult> callback) {
        new InnerLoader().setTask(new InnerLoader.InnerLoadTask(holder, SourceType.FROM_INNER, callback)).start();
    }
}
