/*
 * Turns tracked events into records and uploads them as signed JSON batches over HTTP. recordEvent
 * builds an EventRecord and then either posts it alone (uploadMode 0) or stores it in
 * EventDatabase and posts it together with other stored records. uploadEvents signs each record
 * through addSignatures and buildQueryString, then sends the array. Failures and unusable
 * responses go to scheduleRetry, which resubmits on the shared executor until maxRetry is passed.
 * In uploadMode 1 a successful upload removes the batch from the database and starts a batch of
 * the oldest stored rows, so the database is drained one batch after another.
 */
package analytics.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import common.NetworkUtils;
import common.SignUtils;
import config.SdkConfig;
import db.EventDatabase;
import db.EventRecord;
import app.net.http.ApiResponse;
import app.net.http.HttpRequest;
import app.net.http.RequestListener;
import app.net.http.RequestSender;
import app.net.http.ResponseBody;
import app.tracker.SdkGlobal;
import app.tracking2.TrackEvent;
import util.StringUtils;

public class RecordLogService extends BaseService {

    private static final String TAG = "SolarEngineSDK.RecordLogService";

    public RecordLogService() {
    }

    /**
     * The JVM initialises this holder, and so creates sInstance, only on first use, and class
     * initialisation yields one shared instance across threads.
     */
    public static final class InstanceHolder {
        public static final RecordLogService sInstance = new RecordLogService();

        public static RecordLogService getInstance() {
            return sInstance;
        }
    }

    public static RecordLogService getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Runs every retry and every follow-up database batch, so those uploads run off both the
     * caller's thread and the callback thread.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(100, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SE_RECORD_LOG_REPORT");
        }
    });

    /**
     * Returns a signature, not a query string. Known top-level fields are joined as key=value
     * pairs in alphabetical key order, empty ones are left out, and the text is signed with
     * SignUtils.getSecret(). For example, distinct id d1, event name x and ts 5 give
     * _appkey=<key>&_distinct_id=d1&_event_name=x&_ts=5&.
     */
    public static String buildQueryString(JSONObject jsonObject) {

        StringBuilder stringBuilder = new StringBuilder();

        String appKey;
        // The app key in the signed text depends on the SDK environment, so the same event signs
        // differently in each environment.
        if (SdkConfig.getEnvironment() == 1) {
            appKey = "YOUR_APP_KEY_1";
        } else {
            appKey = "YOUR_APP_KEY_2";
        }
        String eventName = jsonObject.optString("_event_name");
        String eventID = jsonObject.optString("_event_id");
        String distinctID = jsonObject.optString("_distinct_id");
        String sessionID = jsonObject.optString("_session_id");
        String visitorID = jsonObject.optString("_visitor_id");
        String accountID = jsonObject.optString("_account_id");
        long ts;
        ts = jsonObject.optLong("_ts");

        if (StringUtils.isNotEmpty(accountID)) {
            stringBuilder.append("_account_id=");
            stringBuilder.append(accountID);
            stringBuilder.append("&");
        }

        if (StringUtils.isNotEmpty(appKey)) {
            stringBuilder.append("_appkey=");
            stringBuilder.append(appKey);
            stringBuilder.append("&");
        }

        if (StringUtils.isNotEmpty(distinctID)) {
            stringBuilder.append("_distinct_id=");
            stringBuilder.append(distinctID);
            stringBuilder.append("&");
        }

        if (StringUtils.isNotEmpty(eventID)) {
            stringBuilder.append("_event_id=");
            stringBuilder.append(eventID);
            stringBuilder.append("&");
        }

        if (StringUtils.isNotEmpty(eventName)) {
            stringBuilder.append("_event_name=");
            stringBuilder.append(eventName);
            stringBuilder.append("&");
        }

        if (StringUtils.isNotEmpty(sessionID)) {
            stringBuilder.append("_session_id=");
            stringBuilder.append(sessionID);
            stringBuilder.append("&");
        }

        // _ts is always written, as 0 when absent, and its trailing & stays in the signed text
        // whenever _visitor_id is empty.
        stringBuilder.append("_ts=");
        stringBuilder.append(ts);
        stringBuilder.append("&");

        if (StringUtils.isNotEmpty(visitorID)) {
            stringBuilder.append("_visitor_id=");
            stringBuilder.append(visitorID);
        }

        String secret = SignUtils.getSecret();
        String signStr = SignUtils.sign(new String(stringBuilder), secret);

        return signStr;
    }

    public boolean isNetworkAvailable() {
        Context context = SdkGlobal.getInstance().getContext();
        return NetworkUtils.isConnected(context);
    }

    /**
     * A null event is logged and a disabled SDK drops the event silently. Any exception while
     * building, storing or sending is logged and not rethrown.
     */
    public void recordEvent(TrackEvent trackEvent) {
        if (StringUtils.isNull(trackEvent)) {
            SdkGlobal.getInstance().getLogger().warn(TAG, "trackEvent is null");
            return;
        }
        if(SdkGlobal.getInstance().getConfig().isDisabled()){
            return;
        }
        try {
            List<EventRecord> eventList = new ArrayList<>();
            EventRecord eventRecord;

            // The initial status is 0 when the device is connected and 3 when offline. The
            // creation time is taken now, while the track time comes from the event.
            eventRecord = new EventRecord(
                    trackEvent.getTrackEventData().toString(),
                    trackEvent.getUuid(),
                    isNetworkAvailable() ? 0 : 3,
                    System.currentTimeMillis(),
                    trackEvent.getTrackTime(),
                    trackEvent.getTrackEventType().getValue(),
                    101
            );

            // uploadMode 0 sends the single record at once without touching the database, so a
            // failed send is only retried in memory.
            if (SdkGlobal.getInstance().getRemoteConfig().uploadMode == 0) {
                eventList.add(eventRecord);
                uploadEvents(eventList, 0);
            } else {
                // The record is stored and trim(100) is applied before the batch is built. The
                // batch is the new record plus whatever queryAfter returns for its id.
                EventDatabase.getInstance().insert(eventRecord);

                EventDatabase.getInstance().trim(100);
                eventList.add(eventRecord);
                List<EventRecord> laterDataList = EventDatabase.getInstance().queryAfter(99, eventRecord.id);
                if (laterDataList.size() > 0) {
                    eventList.addAll(laterDataList);
                }
                if (eventList.size() > 0) {
                    // Status 1 is written for the whole batch before the request, and stays until
                    // success deletes the rows or exhausted retries set status 3.
                    EventDatabase.getInstance().updateStatus(eventList, 1);
                    uploadEvents(eventList, 0);
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getLogger().error(e);
        }
    }

    /**
     * attempt counts earlier tries of this batch and is passed unchanged to scheduleRetry. Retries
     * and database updates use records rather than the signed list, but both hold the same objects
     * because addSignatures changes them in place.
     */
    public final void uploadEvents(List<EventRecord> records, int attempt) {
        List<EventRecord> eventRecords = addSignatures(records);

        JSONArray requestBody = new JSONArray();
        // Records whose data is not valid JSON are logged and left out of the body but stay in
        // records, so they are still retried, marked or deleted with the batch.
        for (int i = 0; i < eventRecords.size(); i++) {
            try {
                JSONObject json = new JSONObject(eventRecords.get(i).data);
                requestBody.put(json);
            } catch (JSONException e) {
                SdkGlobal.getInstance().getLogger().error(e);
            }
        }

        SdkGlobal.getInstance().getLogger().warn(TAG, requestBody.toString());

        // An empty body returns without scheduling a retry, so in uploadMode 1 those rows keep
        // status 1.
        if (requestBody.length() <= 0) {
            SdkGlobal.getInstance().getLogger().warn(TAG, "request body length must be > 0");
            return;
        }

        String url = AnalyticsTracker.getUploadUrl();
        // timeoutSec is in seconds: 15 gives 15000 ms, and 0 or a negative value falls back to
        // 60000 ms.
        int timeout = SdkGlobal.getInstance().getRemoteConfig().timeoutSec > 0 ? SdkGlobal.getInstance().getRemoteConfig().timeoutSec * 1000 : 60000;

        // Newlines are stripped from the serialized array before it is posted.
        HttpRequest request = HttpRequest.create()
                .url(url)
                .withTimeout(timeout)
                .withPostBody(requestBody.toString().replaceAll("\n", ""));
        RequestSender.getInstance().send(request, new RequestListener() {
            @Override
            public void onFailure(HttpRequest request, ApiResponse response) {
                // A failed request resubmits the same batch through scheduleRetry unless the SDK
                // is disabled. Repeats are therefore capped by maxRetry.
                if (!SdkGlobal.getInstance().getConfig().isDisabled()) {
                    scheduleRetry(records, attempt);
                }
                SdkGlobal.getInstance().getLogger().warn(TAG, ApiResponse.messageOf(response));
            }

            @Override
            public void onSuccess(HttpRequest request, ApiResponse response) {

                // A missing response, body, text or "status" key, or a body that is not JSON, each
                // schedules a retry and returns before the database is touched.
                if (StringUtils.isNull(response)) {
                    scheduleRetry(records, attempt);
                    SdkGlobal.getInstance().getLogger().warn(TAG, "http response is null");
                    return;
                }

                try {
                    ResponseBody responseBody = response.getBody();

                    if (StringUtils.isNull(responseBody)) {
                        scheduleRetry(records, attempt);
                        SdkGlobal.getInstance().getLogger().warn(TAG, "response body is null");
                        return;
                    }

                    String result = responseBody.getText();

                    if (StringUtils.isEmpty(result)) {
                        scheduleRetry(records, attempt);
                        SdkGlobal.getInstance().getLogger().warn(TAG, "body result is empty");
                        return;
                    }
                    // Only the presence of status is checked. Its value is never read, so any
                    // status counts as success.
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.has("status")) {
                        scheduleRetry(records, attempt);
                        SdkGlobal.getInstance().getLogger().warn(TAG, "data object no status");
                        return;
                    }
                } catch (Exception e) {
                    scheduleRetry(records, attempt);
                    SdkGlobal.getInstance().getLogger().error(e);
                    return;
                }

                try {

                    SdkGlobal.getInstance().getLogger().info(TAG, "event report success!");

                    // Rows are set to status 2 before they are deleted. The oldest rows that
                    // queryOldest(100) returns are then sent as a fresh batch at attempt 0, and
                    // each success repeats this until the query comes back empty.
                    if (SdkGlobal.getInstance().getRemoteConfig().uploadMode == 1) {
                        markEventsSent(records);
                        deleteEvents(records);
                        List<EventRecord> dbDataList = EventDatabase.getInstance().queryOldest(100);
                        if (dbDataList.size() > 0) {
                            executor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    uploadEvents(dbDataList, 0);
                                }
                            });
                        } else {
                            SdkGlobal.getInstance().getLogger().info(TAG, "db data is clear");
                        }
                    }
                } catch (Exception e) {
                    SdkGlobal.getInstance().getLogger().error(e);
                }
            }
        });
    }

    //request sign
    public final List<EventRecord> addSignatures(List<EventRecord> eventRecords) {
        // Each record's data is rewritten in place with _si inside its properties object. Records
        // without properties are rewritten unsigned, and records whose data is not JSON pass
        // through unchanged. The signature uses only top-level fields, so signing again on a retry
        // recomputes and overwrites _si.
        List<EventRecord> signedRecords = new ArrayList<>();
        for (EventRecord eventRecord : eventRecords) {
            try {
                JSONObject jsonObject = new JSONObject(eventRecord.data);
                String sign = buildQueryString(jsonObject);

                JSONObject properties = jsonObject.optJSONObject("properties");
                if (StringUtils.isNotEmpty(sign) && StringUtils.isNotNull(properties)) {
                    properties.put("_si", sign);
                }
                eventRecord.data = jsonObject.toString();
                signedRecords.add(eventRecord);
            } catch (JSONException e) {
                signedRecords.add(eventRecord);
            }
        }
        return signedRecords;
    }

    /**
     * With maxRetry 2, a batch first sent at attempt 0 is resent at attempts 1 and 2. The third
     * failure makes attempt 3, which exceeds 2, so the batch is sent three times in all. A
     * maxRetry of 0 or less counts as 2.
     */
    public final void scheduleRetry(List<EventRecord> records, int attempt) {
        attempt += 1;
        int maxRetry = SdkGlobal.getInstance().getRemoteConfig().maxRetry;
        if (maxRetry <= 0) {
            maxRetry = 2;
        }
        if (attempt > maxRetry) {
            // Only uploadMode 1 has stored rows. Giving up sets them to status 3 and leaves them
            // in the database.
            if (SdkGlobal.getInstance().getRemoteConfig().uploadMode == 1) {
                EventDatabase.getInstance().updateStatus(records, 3);
            }
            return;
        }

        int finalAttempt = attempt;
        // The resend is submitted at once, with no delay between attempts.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                uploadEvents(records, finalAttempt);
            }
        });
    }

    /**
     * This and deleteEvents skip null or empty lists, so the database is never called for an empty
     * batch.
     */
    public final void markEventsSent(List<EventRecord> records) {
        if (StringUtils.isNotNull(records) && records.size() > 0) {
            EventDatabase.getInstance().updateStatus(records, 2);
        }
    }

    public final void deleteEvents(List<EventRecord> records) {
        if (StringUtils.isNotNull(records) && records.size() > 0) {
            EventDatabase.getInstance().delete(records);
        }
    }
}
