/*
 * Moves tracked events onto one dedicated HandlerThread in two stages. enqueue posts a
 * QUEUE_NORMAL message; handling it runs the event through its type's processor and reposts the
 * result as QUEUE_STATISTICS, which the handler then passes to the report dispatcher. Both stages
 * run one at a time on the same looper.
 */
package app.tracker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import analytics.reporter.ReportDispatcher;

import app.tracking2.BaseLifecycle;
import app.tracking2.ProcessorProvider;
import app.tracking2.TrackEvent;

import util.StringUtils;

/**
 * 数据入队管理
 */
public final class TrackDirector {

    private static final int QUEUE_NORMAL = 0;
    private static final int QUEUE_STATISTICS = 1;
    public final Handler handler;

    public TrackDirector() {
        HandlerThread mHandlerThread = new HandlerThread("director_thread_track");
        mHandlerThread.start();
        handler = new TrackHandler(mHandlerThread.getLooper());
    }

    /**
     * 执行入队操作
     * @param event 状态事件
     */
    public void enqueue(TrackEvent event) {
        if (StringUtils.isNotNull(event)) {
            handler.obtainMessage(QUEUE_NORMAL, event).sendToTarget();
        }
    }

    public static final class TrackHandler extends Handler {
        public final ReportDispatcher reporter;
        public TrackHandler(final Looper looper) {
            // 此处 looper 传入子线程的 looper
            super(looper);
            // Reads the error collector from SdkGlobal, so its errorCollector must be set before a
            // TrackDirector is built.
            reporter = new ReportDispatcher(
                    SdkGlobal.getInstance().getErrorCollector().getReporter());
        }

        @Override
        public void handleMessage(Message message) {
            TrackEvent event = TrackEvent.fromObject(message.obj);
            // Messages whose payload yields no event, or whose event has no type, are dropped.
            if (StringUtils.isNull(event)) {
                return;
            }
            ProcessorProvider mEventType = event.getTrackEventType();
            if (StringUtils.isNull(mEventType)) {
                return;
            }
            if (message.what == QUEUE_NORMAL) {
                BaseLifecycle eventRouter = new BaseLifecycle(mEventType.getProcessor());
                // Reposting queues the processed event behind messages already waiting instead of
                // dispatching it at once.
                Message msg = obtainMessage(QUEUE_STATISTICS, eventRouter.process(event));
                msg.sendToTarget();
            } else if (message.what == QUEUE_STATISTICS) {
                if (StringUtils.isNotNull(reporter)) {
                    reporter.dispatch(event);
                }
            }
        }
    }
}
