/*
 * Runs loader tasks on one background thread, holding them until a latch opens. addTask,
 * initialize and openLatch all go through getHandler, which creates a single HandlerThread and
 * DownloadHandler under LOCK on first use and reuses them after that. Tasks added before the latch
 * opens wait in the handler's list. initialize opens the latch after the configured timeout, and
 * openLatch opens it at once by dropping the pending delayed message.
 */
package app.download2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import loading.AbstractLoader;

import app.context.ContextHolder;

import app.core2.LoggerFactory;

public class DownloadManager {
    public static final LoggerFactory.Logger2 LOGGER = LoggerFactory.createLogger("EngineDownloaderManager");
    public static DownloadHandler handler = null;
    public static final Object LOCK = new Object();

    public static LoggerFactory.Logger2 getLogger() {
        return LOGGER;
    }

    public static void addTask(AbstractLoader<?> task) {
        DownloadHandler h = getHandler();
        LOGGER.info("addTask");
        h.enqueue(task);
    }

    public static DownloadHandler getHandler() {
        DownloadHandler h;
        // The lock makes concurrent first callers share one thread and handler instead of each
        // starting their own.
        synchronized (LOCK) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("EngineDownloaderManager");
                thread.start();
                handler = new DownloadHandler(thread.getLooper());
            }
            h = handler;
        }
        return h;
    }

    public synchronized static void initialize(ContextHolder ctx) {
        LOGGER.info("initialize");
        DownloadHandler h = getHandler();
        long timeout = ctx.getConfig().getInitTimeout();
        LOGGER.info("initialize timeout", timeout);
        // A positive timeout delays opening the latch by that many milliseconds; zero or less
        // opens it as soon as the handler thread reaches the message.
        if (timeout > 0) {
            h.waitTimeout(timeout);
        } else {
            LOGGER.info("open latch");
            h.waitTimeout(0);
        }
        LOGGER.info("initialize end");
    }


    public static void openLatch() {
        DownloadHandler h = getHandler();
        LOGGER.info("openLatch");
        h.release();
    }

    /**
     * Queues loader tasks until the latch opens (MSG_WAIT), then runs them on MSG_RUN.
     */
    public static class DownloadHandler extends Handler {

        public final List<AbstractLoader<?>> tasks = new ArrayList<>();
        public final int MSG_WAIT = 0;
        public final int MSG_RUN = 1;
        public final AtomicBoolean started;
        public final AtomicBoolean waiting;

        public DownloadHandler(Looper looper) {
            super(looper);
            this.started = new AtomicBoolean(false);
            this.waiting = new AtomicBoolean(true);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Once waiting is cleared, enqueue posts its own run message, and this one flushes
            // whatever was queued while the latch was closed.
            if (msg.what == MSG_WAIT) {
                waiting.set(false);
                sendMessage(Message.obtain(this, MSG_RUN));
            }
            if (msg.what == MSG_RUN) {
                // Holding the tasks lock while executing keeps enqueue from changing the list
                // mid-iteration; enqueue calls from other threads block until the run ends.
                synchronized (tasks) {
                    DownloadManager.getLogger().info("EngineDownloaderManagerHandler start");
                    started.set(true);
                    // Runs every task queued so far, each once.
                    for (AbstractLoader<?> task : tasks) {
                        task.execute();
                    }
                    tasks.clear();
                }
            }
        }

        public void enqueue(AbstractLoader<?> task) {
            synchronized (tasks) {
                tasks.add(task);
                // While still waiting, the task only sits in the list until MSG_WAIT is handled.
                if (!waiting.get()) {
                    sendMessage(Message.obtain(this, MSG_RUN));
                }
            }
        }

        public void waitTimeout(long timeout) {
            if (timeout > 0) {
                sendMessageDelayed(Message.obtain(this, MSG_WAIT), timeout);
            } else {
                sendMessage(Message.obtain(this, MSG_WAIT));
            }
        }

        public void release() {
            // Removing all messages drops the delayed MSG_WAIT from waitTimeout, so the latch
            // opens now instead of later; once open, this does nothing.
            if (waiting.get()) {
                removeCallbacksAndMessages(null);
                sendMessage(Message.obtain(this, MSG_WAIT));
            }
        }
    }
}
