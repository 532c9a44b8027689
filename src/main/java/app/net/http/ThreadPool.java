/*
 * A shared fixed pool of three threads that runs HttpLoader tasks; tasks beyond three wait in the
 * pool's queue.
 */
package app.net.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    public final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and class initialization
     * ensures one instance across threads.
     */
    public static class ThreadPoolHolder {
        public static final ThreadPool INSTANCE = new ThreadPool();

        public static ThreadPool getInstance() {
            return INSTANCE;
        }
    }

    public static ThreadPool getInstance() {
        return ThreadPoolHolder.getInstance();
    }

    public ThreadPool() {
    }

    public void submit(Runnable runnable) {
        executor.execute(runnable);
    }
}
