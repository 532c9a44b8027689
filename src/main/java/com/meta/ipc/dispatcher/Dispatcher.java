package com.meta.ipc.dispatcher;

import java.util.concurrent.Callable;

/** Runs the methods an IPC call invokes, on the thread it chooses, and returns their result. */
public interface Dispatcher {
    <T> T dispatch(Callable<T> task) throws Exception;
}
