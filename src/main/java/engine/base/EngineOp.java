package engine.base;

import com.meta.verse.lib.Callbacks;

import app.context.ContextHolder;
import engine.params.Params;

/** One operation the host can ask of the MW core by its key (MVConstant.OP_*). */
public interface EngineOp {
    boolean accepts(String el);

    void invoke(ContextHolder contextHolder, Params params, Callbacks.OnInvokeCallBack callback);
}
