/*
 * Turns tracked events into stored event records, either on the calling thread or on a dedicated
 * background handler thread. report picks the path: record-log events, and every event while debug
 * is enabled, are posted as message 10011 to the handler. The handler forwards record-log events
 * to the record-log service and hands a built record to the upload API for all others. All
 * remaining events are inserted into the event database at once. Both paths build the record the
 * same way, marking install, start and quit events with state 100 and the rest with 101.
 */
package analytics.reporter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.tracking2.TrackEvent;
import track.TrackEventType;
import app.tracker.SdkGlobal;
import upload.EventApi;
import analytics.core.RecordLogService;
import storage.EventRecord;
import storage.EventDatabase;
import util.StringUtils;

public abstract class AbstractReporter extends Reporter {
    /**
     * Bound to this reporter's own background thread, so queued messages run one at a time in send
     * order.
     */
    public final Handler handler;

    public static final class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10011) {
                TrackEvent event = (TrackEvent) msg.obj;
                if (!StringUtils.isEmpty(event)) {
                    if (event.getTrackEventType() == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD && event.getCustomEventName().equals("sesdk_record_log")) {
                        RecordLogService.getInstance().recordEvent(event);
                    } else {
                        try {
                            TrackEventType type = event.getTrackEventType();
                            // 100 for install, start and quit events and 101 for everything else;
                            // for example, a custom event gets 101.
                            int appState = (type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL || type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START || type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT) ? 100 : 101;
                            EventRecord record = new EventRecord(event.getTrackEventData().toString(), event.getUuid(), 0, System.currentTimeMillis(), event.getTrackTime(), event.getTrackEventType().getValue(), appState);
                            EventApi.getInstance().record(record);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public AbstractReporter() {
        // Each reporter starts its own thread, and the thread must be started before getLooper so
        // the looper exists when the handler is built.
        HandlerThread thread = new HandlerThread("reporter_handler_thread");
        thread.start();
        this.handler = new ReportHandler(thread.getLooper());
    }

    @Override
    public void report(TrackEvent event) {
        SdkGlobal.getInstance().getNetworkClient().debug("SolarEngineSDK.Reporter", "report " + event.toString());
        TrackEventType eventType = event.getTrackEventType();
        // Taken from the message pool before the branch, but only sent on the handler path.
        Message msg = Message.obtain();
        if ((eventType == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD && event.getCustomEventName().equals("sesdk_record_log")) || SdkGlobal.getInstance().getConfig().isDebugEnabled()) {
            sendToHandler(event, msg);
            return;
        }
        try {
            int appState = 101;
            if (event.getTrackEventType() == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL || event.getTrackEventType() == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START || event.getTrackEventType() == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT) {
                appState = 100;
            }
            int startType = appState;
            EventRecord record = new EventRecord(event.getTrackEventData().toString(), event.getUuid(), 0, System.currentTimeMillis(), event.getTrackTime(), event.getTrackEventType().getValue(), startType);
            // Runs on the caller's thread, and any failure while building or inserting the record
            // goes to the network client's error log.
            EventDatabase.getInstance().insert(record);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetworkClient().error(e);
        }
    }

    public final void sendToHandler(TrackEvent event, Message msg) {
        // Must match the code tested in handleMessage, or the handler ignores the message.
        msg.what = 10011;
        msg.obj = event;
        this.handler.sendMessage(msg);
    }
}
