/*
 * Owns a single-thread scheduled executor from ExecutorProvider. The constructor wires the
 * memoized provider, and getExecutor reads through it, apart from AppComponent's binding 17.
 */
package cyvonia.injection;

import java.util.concurrent.ScheduledExecutorService;

import injection.Provider;
import internal.Memoizer;

public final class ExecutorHolder {

    public Provider executorProvider;

    public ExecutorHolder(int ignored) {
        this();
    }

    public final void initExecutor() {
        this.executorProvider = Memoizer.memoize(new ExecutorProvider());
    }

    public final ScheduledExecutorService getExecutor() {
        return (ScheduledExecutorService) this.executorProvider.get();
    }

    public ExecutorHolder() {
        initExecutor();
    }
}
