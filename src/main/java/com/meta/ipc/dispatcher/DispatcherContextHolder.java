package com.meta.ipc.dispatcher;

/** Gives the dispatcher context of the calling thread. */
public final class DispatcherContextHolder {
    private DispatcherContextHolder() {
    }

    public static DispatcherContext getContext() {
        return DispatcherContext.getCurrent();
    }
}
