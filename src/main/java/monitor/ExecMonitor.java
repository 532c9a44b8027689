package monitor;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs engine calls on the calling thread and, while enabled, watches each one: a call still
 * running after its time limit is reported with the stack of the thread running it.
 */
public class ExecMonitor {
    public interface Callback {
        void onTimeout(Long tid, String methodName, Object[] args, long timeoutMs, StackTraceElement[] stackTrace);
    }

    private final Callback callback;
    private final AtomicLong ids = new AtomicLong();
    private volatile boolean enabled;
    private String name;
    private HandlerThread watchThread;
    private Handler watchHandler;

    public ExecMonitor(boolean enabled, String threadName, Callback callback) {
        this.enabled = enabled;
        this.name = threadName;
        this.callback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private synchronized Handler watcher() {
        if (watchHandler == null) {
            watchThread = new HandlerThread(name + "-Watch");
            watchThread.start();
            watchHandler = new Handler(watchThread.getLooper());
        }
        return watchHandler;
    }

    public <T> T execute(Continuation<T> continuation, String methodName, Object[] args, long timeoutMs) {
        if (!enabled || timeoutMs <= 0) {
            return continuation.run();
        }
        Thread worker = Thread.currentThread();
        long id = ids.incrementAndGet();
        Runnable timeout = () -> callback.onTimeout(id, methodName, args, timeoutMs, worker.getStackTrace());
        Handler handler = watcher();
        handler.postDelayed(timeout, timeoutMs);
        try {
            return continuation.run();
        } finally {
            handler.removeCallbacks(timeout);
        }
    }

    public <T> void executeAsync(Continuation<T> continuation, String methodName, Object[] args, long timeoutMs) {
        execute(continuation, methodName, args, timeoutMs);
    }

    public synchronized void release() {
        if (watchThread != null) {
            watchThread.quitSafely();
            watchThread = null;
            watchHandler = null;
        }
    }
}
