/*
 * Engine operation matched by the name OP_ENGINE_LOAD_INJECT. When its boolean parameter is true
 * it opens the DownloadManager latch, and when it is false it does nothing. Neither path invokes
 * the callback.
 */
package engine.ops;

import android.text.TextUtils;

import com.meta.verse.lib.Callbacks;

import app.download2.DownloadManager;
import app.context.ContextHolder;
import engine.base.EngineOp;
import engine.params.BooleanParam;
import engine.params.Params;

public class EngineLoadInjectOp implements EngineOp {
    @Override
    public boolean accepts(String el) {
        return TextUtils.equals(el, "OP_ENGINE_LOAD_INJECT");
    }

    @Override
    public void invoke(ContextHolder contextHolder, Params params, Callbacks.OnInvokeCallBack callback) {
        BooleanParam param = BooleanParam.of(params);
        boolean value = param.get();
        if (value) {
            DownloadManager.openLatch();
        }
    }
}
