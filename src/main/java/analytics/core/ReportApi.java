/*
 * Sends tracked events to the report endpoint and keeps the event database in step with the
 * result. flush reads stored rows, sets them to status 1 and hands them to sendReport. sendReport
 * signs each record through prepareEvents and buildSignText, stamps a send time and posts all
 * records as one JSON array. When the response body has a status key, the rows are set to status 2
 * and deleted; failure and malformed-response paths set status 3. reportEvent posts a single
 * record the same way without touching the database. Both senders update the shared install_send
 * and install_state flags when an _appInstall record is accepted, and getInstance returns one
 * shared instance.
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

import app.net.http.ApiResponse;
import app.net.http.HttpRequest;
import app.net.http.RequestListener;
import app.net.http.RequestSender;
import app.net.http.ResponseBody;
import app.tracker.DataCollationManager;
import app.tracker.SdkGlobal;
import database.EventDatabase;
import database.EventRecord;
import config.SdkConfig;
import util.ChoiceCardTitleModel;
import util.StringUtils;
import common.ErrorLogger;
import common.EventTracker;
import common.SignUtils;

public final class ReportApi extends BaseService {

    /**
     * Fixed pool of 100 threads, each named SE_REPORT, that flushAsync submits to. Because flush
     * locks this instance, queued flushes still run one after another.
     */
    public final ExecutorService reportExecutor = Executors.newFixedThreadPool(100, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "SE_REPORT");
        }
    });

    /**
     * The JVM creates the instance when this holder class is first initialized, on the first
     * getInstance call, and class initialization runs only once even under concurrent calls.
     */
    private static final class SingletonHolder {
        private static final ReportApi INSTANCE = new ReportApi();

        static ReportApi get() {
            return INSTANCE;
        }
    }

    public static ReportApi getInstance() {
        return SingletonHolder.get();
    }

    private ReportApi() {

    }

    /**
     * Builds a query-style string from the record's top-level fields in a fixed key order (account
     * id, app key, distinct id, event id, event name, session id, timestamp, visitor id), skipping
     * empty values, then signs it with SignUtils. For example, account a1, app key k, event name
     * e, ts 5 and visitor v give _account_id=a1&_appkey=k&_event_name=e&_ts=5&_visitor_id=v.
     * Returns an empty string if building throws.
     */
    private String buildSignText(JSONObject data) {
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            // Absent fields read as defaults: event type 0, empty strings and timestamp 0. A
            // record without _event_type therefore never takes the -1 branch.
            int eventType = data.optInt("_event_type");
            String event = data.optString("_event_name");
            String eventId = data.optString("_event_id");
            String distinctId = data.optString("_distinct_id");
            String sessionId = data.optString("_session_id");
            String visitorId = data.optString("_visitor_id");
            String accountId = data.optString("_account_id");
            long timestamp = data.optLong("_ts");
            String appKey = "";
            if (StringUtils.isNotEmpty(accountId)) {
                sb.append("_account_id=");
                sb.append(accountId);
                sb.append("&");
            }

            // Events of type -1 named sdkRCRequestCost are signed with a key chosen by the SDK
            // environment, where 1 selects the test key and any other value selects the other key.
            // Every other event uses its own _appkey field.
            if (eventType == -1 && event.equals("sdkRCRequestCost")) {
                if (SdkConfig.getEnvironment() == 1) {
                    appKey = "YOUR_TEST_APP_KEY" ;
                } else {
                    appKey = "YOUR_APP_KEY";
                }
            } else {
                appKey = data.optString("_appkey");
            }
            if (StringUtils.isNotEmpty(appKey)) {
                sb.append("_appkey=");
                sb.append(appKey);
                sb.append("&");
            }
            if (StringUtils.isNotEmpty(distinctId)) {
                sb.append("_distinct_id=");
                sb.append(distinctId);
                sb.append("&");
            }
            if (StringUtils.isNotEmpty(eventId)) {
                sb.append("_event_id=");
                sb.append(eventId);
                sb.append("&");
            }
            if (StringUtils.isNotEmpty(event)) {
                sb.append("_event_name=");
                sb.append(event);
                sb.append("&");
            }
            if (StringUtils.isNotEmpty(sessionId)) {
                sb.append("_session_id=");
                sb.append(sessionId);
                sb.append("&");
            }
            // The timestamp is appended even when it is 0.
            sb.append("_ts=");
            sb.append(timestamp);
            sb.append("&");
            // Visitor id comes last with no separator, so when it is empty the text ends with an
            // ampersand.
            if (StringUtils.isNotEmpty(visitorId)) {
                sb.append("_visitor_id=");
                sb.append(visitorId);
            }
        } catch (Exception e) {
            ErrorLogger.logError(20005, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
            SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", e.toString());
            sb = null;
        }
        return StringUtils.isNull(sb) ? "" : SignUtils.sign(new String(sb), SignUtils.getKey());
    }

    /**
     * Signs and time-stamps each record by rewriting record.json on the same EventRecord objects
     * it receives, so the caller's list sees the changes too. A record whose json fails with a
     * JSONException is logged with code 20001 and kept with its previous json, so the result keeps
     * the input order.
     */
    private List<EventRecord> prepareEvents(List<EventRecord> records) {
        List<EventRecord> results = new ArrayList<>();
        for (EventRecord record : records) {
            try {
                JSONObject data = new JSONObject(record.json);
                String sign = buildSignText(data);
                JSONObject properties = data.optJSONObject("properties");
                // The signature goes into the nested properties object as _si, so a record with no
                // properties object is sent unsigned.
                if (StringUtils.isNotEmpty(sign) && StringUtils.isNotNull(properties)) {
                    properties.put("_si", sign);
                }

                // send_event_time holds the time of this preparation, so a record sent again after
                // a failure gets a fresh value. custom_properties is created if it is absent.
                JSONObject customProperty = data.optJSONObject("custom_properties");
                if (StringUtils.isNotNull(customProperty)) {
                    customProperty.put("send_event_time", ChoiceCardTitleModel.formatTime(System.currentTimeMillis()));
                } else {
                    customProperty = new JSONObject();
                    customProperty.put("send_event_time", ChoiceCardTitleModel.formatTime(System.currentTimeMillis()));
                    data.put("custom_properties", customProperty);
                }
                record.json = data.toString();
                results.add(record);
            } catch (JSONException e) {
                ErrorLogger.logError(20001, e.toString(), null, "SolarEngineSDK.Api", "setSignText()", 0);
                results.add(record);
            }
        }
        return results;
    }

    /**
     * Single-record form of prepareEvents, used by reportEvent. It returns null for a null record,
     * otherwise the same object with rewritten json, or with unchanged json if parsing fails (the
     * failure is only logged).
     */
    private EventRecord prepareEvent(EventRecord record) {
        if (StringUtils.isNull(record)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(record.json);

            String sign = buildSignText(data);
            JSONObject properties = data.optJSONObject("properties");
            if (StringUtils.isNotEmpty(sign) && StringUtils.isNotNull(properties)) {
                properties.put("_si", sign);
            }

            JSONObject customProperty = data.optJSONObject("custom_properties");
            if (StringUtils.isNotNull(customProperty)) {
                customProperty.put("send_event_time", ChoiceCardTitleModel.formatTime(System.currentTimeMillis()));
            } else {
                customProperty = new JSONObject();
                customProperty.put("send_event_time", ChoiceCardTitleModel.formatTime(System.currentTimeMillis()));
                data.put("custom_properties", customProperty);
            }
            record.json = data.toString();
        } catch (JSONException e) {
            SdkGlobal.getInstance().getLogger().logException(e);
        }
        return record;
    }

    /**
     * Sets status 2 on the given rows. Null or empty lists are ignored.
     */
    private void markEventsSent(List<EventRecord> records) {
        if (StringUtils.isNotNull(records) && records.size() > 0) {
            EventDatabase.getInstance().updateStatus(records, 2);
        }
    }

    /**
     * Called right after markEventsSent once the server has accepted the rows.
     */
    private void deleteSentEvents(List<EventRecord> records) {
        if (StringUtils.isNotNull(records) && records.size() > 0) {
            EventDatabase.getInstance().deleteEvents(records);
        }
    }

    /**
     * Reads all rows when all is true, otherwise runs trimTo(100) and then a query for 100 rows.
     * The rows are set to status 1 before sendReport issues the request. The lock on this instance
     * also blocks reportEvent's preparation step while a flush runs.
     */
    public final void flush(boolean all) {
        synchronized (this) {
            List<EventRecord> records = new ArrayList<>();
            List<EventRecord> dbRecords;
            if (all) {
                dbRecords = EventDatabase.getInstance().queryAll();
            } else {
                EventDatabase.getInstance().trimTo(100);
                dbRecords = EventDatabase.getInstance().query(100);
            }
            if (dbRecords.size() > 0) {
                records.addAll(dbRecords);
            }
            if (records.size() > 0) {
                EventDatabase.getInstance().updateStatus(records, 1);
                sendReport(records);
            }
        }
    }



    /**
     * Runs flush on reportExecutor and returns at once. The Future from submit is dropped, so an
     * exception thrown by flush stays inside it and is not rethrown.
     */
    public void flushAsync(boolean all) {
        reportExecutor.submit(new Runnable() {
            @Override
            public void run() {
                flush(all);
            }
        });
    }

    /**
     * Acts only while install_send is false. For each _appInstall record in the list it writes
     * install_state 102, keeps install_send false and logs the record with the given code and
     * message. Other records are ignored, and each record's name must be non-null.
     */
    public final void sendInstallFailedRecord2(List<EventRecord> records, int code, String message) {
        if (StringUtils.isNotNull(records) && records.size() > 0 && !EventTracker.getBoolean("install_send", false)) {
            for (EventRecord record : records) {
                if (record.name.equals("_appInstall")) {
                    EventTracker.putBoolean("install_send", false);
                    EventTracker.putInt("install_state", 102);
                    ErrorLogger.logEvent(code, message, record, "SolarEngineSDK.Api", "sendInstallFailedRecord()");
                }
            }
        }
    }

    /**
     * Logs install failure for any _appInstall record, logs error 20003 with the message, then
     * sets the rows to status 3. Exceptions are logged and swallowed so the network callback does
     * not throw.
     */
    public final void onReportFailed(List<EventRecord> records, String message) {
        try {
            sendInstallFailedRecord2(records, 20007, message);
            ErrorLogger.logError(20003, message, null, "SolarEngineSDK.Api", "onFailed()", 0);
            EventDatabase.getInstance().updateStatus(records, 3);
        } catch (Exception e) {
            SdkGlobal.getInstance().getLogger().logException(e);
        }
    }

    /**
     * prepareEvents edits the same EventRecord objects held in events, so the listener works on
     * the signed records. A record whose json still fails to parse is left out of the body but is
     * still updated with the others.
     */
    public final void sendReport(final List<EventRecord> events) {
        final List<EventRecord> records = prepareEvents(events);
        JSONArray requestBody = new JSONArray();
        for (int i = 0; i < records.size(); i++) {
            try {
                requestBody.put(new JSONObject(records.get(i).json));
            } catch (JSONException e) {
                SdkGlobal.getInstance().getLogger().logException(e);
            }
        }

        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "report data:" + requestBody);

        // If no record parsed, nothing is sent and the rows keep their current status, which is 1
        // when called from flush.
        if (requestBody.length() <= 0) {
            SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "request body length must be > 0");
            return;
        }
        String requestUrl = AnalyticsTracker.getReportUrl();
        // timeout comes from the remote config in seconds: a value of 15 becomes 15000 ms, and 0
        // or a negative value falls back to 60000 ms.
        int timeout = SdkGlobal.getInstance().getRemoteConfig().timeout;
        HttpRequest request = HttpRequest.create()
                .withUrl(requestUrl)
                .withTimeout(timeout > 0 ? timeout * 1000 : 60000)
                .withPostBody(requestBody.toString().replaceAll("\n", ""));
        RequestSender.getInstance().send(request, new RequestListener() {
            @Override
            public void onFailure(HttpRequest request, ApiResponse response) {
                // A transport failure sets every row of this batch to status 3 through
                // onReportFailed.
                onReportFailed(events, ApiResponse.messageOf(response));
                SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", ApiResponse.messageOf(response));
            }

            @Override
            public void onSuccess(HttpRequest request, ApiResponse response) {
                // Each early return below sets the rows to status 3 (through onReportFailed, or in
                // the catch for a body that is not JSON), so those rows are not deleted.
                if (StringUtils.isNull(response)) {
                    sendInstallFailedRecord2(events, 20003, "http response is null");
                    onReportFailed(events, "http response is null");
                    SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "http response is null");
                    return;
                }
                try {
                    ResponseBody body = response.getBody();
                    if (StringUtils.isNull(body)) {
                        sendInstallFailedRecord2(events, 20007, "response body is null");
                        onReportFailed(events, "response body is null");
                        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "response body is null");
                        return;
                    }
                    String r = body.getText();
                    SdkGlobal.getInstance().getLogger().info("SolarEngineSDK.Api", "event report response : " + r);
                    if (StringUtils.isEmpty(r)) {
                        sendInstallFailedRecord2(events, 20007, "body result is empty");
                        onReportFailed(events, "body result is empty");
                        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "body result is empty");
                        return;
                    }
                    // A body that is not JSON throws here and lands in the catch below. Only the
                    // presence of status is tested; its value is never read.
                    JSONObject bodyJson = new JSONObject(r);

                    if (!bodyJson.has("status")) {
                        sendInstallFailedRecord2(events, 20007, "data object no status");
                        onReportFailed(events, "data object no status");
                        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "data object no status");
                        return;
                    }
                } catch (Exception e) {
                    sendInstallFailedRecord2(events, 20007, e.toString());
                    ErrorLogger.logError(20003, e.toString(), null, "SolarEngineSDK.Api", "response body deal()", 0);
                    EventDatabase.getInstance().updateStatus(events, 3);
                    return;
                }
                // Reached only when the body has a "status" key. The
                // first "_appInstall" seen while install_send is false sets the flag to true and
                // install_state to 202. Attribution is requested only when no cached attribution
                // exists, and the request time is stored before the request.
                try {
                    for (EventRecord record : events) {
                        if (StringUtils.isNull(record)) {
                            continue;
                        }
                        boolean isSend = EventTracker.getBoolean("install_send", false);
                        if (record.name.equals("_appInstall") && !isSend) {
                            EventTracker.putBoolean("install_send", true);
                            EventTracker.putInt("install_state", 202);
                            String attr = EventTracker.getString("attribution_cache", "");
                            if (StringUtils.isEmpty(attr)) {
                                EventTracker.putLong("first_request_attr_time", System.currentTimeMillis());
                                //激活成功去请求归因
                                DataCollationManager.getInstance().requestAttribution();
                            }
                            ErrorLogger.logEvent(20006, "appinstall_send_success", record, "SolarEngineSDK.Api", "sendReport()");
                        }
                    }
                    SdkGlobal.getInstance().getLogger().info("SolarEngineSDK.Api", "event report success!");
                    // Status 2 is set and then the rows are deleted. If the loop above throws,
                    // both calls are skipped and the catch below writes no status, so the rows
                    // keep the status flush gave them.
                    markEventsSent(events);
                    deleteSentEvents(events);
                } catch (Exception e) {
                    sendInstallFailedRecord2(events, 20007, e.toString());
                    ErrorLogger.logError(20005, e.toString(), null, "SolarEngineSDK.Api", "response deal cause exception", 0);
                    SdkGlobal.getInstance().getLogger().logException(e);
                }
            }
        });
    }


    /**
     * 上传单个事件
     *
     * @param record 要上传的事件
     */
    public void reportEvent(final EventRecord record) {
        // Sends one record immediately, outside any flush batch, without reading or writing the
        // event database. A null record is ignored.
        if (StringUtils.isNull(record)) {
            return;
        }
        EventRecord r = null;
        JSONArray requestBody;
        // Only preparation runs under the lock on this instance, so it waits for a running flush.
        // Building and sending the request happen outside the lock.
        synchronized (this) {
            r = prepareEvent(record);
            if (StringUtils.isNull(r)) {
                return;
            }
            requestBody = new JSONArray();
            try {
                requestBody.put(new JSONObject(r.json));
            } catch (JSONException e) {
                SdkGlobal.getInstance().getLogger().logException(e);
            }
        }
        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "report data:" + requestBody);
        // An unparsable record leaves the array empty, and the method returns without sending.
        if (requestBody.length() <= 0) {
            SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "request body length must be > 0");
            return;
        }
        String requestUrl = AnalyticsTracker.getReportUrl();
        int timeout = SdkGlobal.getInstance().getRemoteConfig().timeout;
        HttpRequest request = HttpRequest.create()
                .withUrl(requestUrl)
                .withTimeout(timeout > 0 ? timeout * 1000 : 60000)
                .withPostBody(requestBody.toString().replaceAll("\n", ""));
        // This listener only logs response problems. It runs the same install-flag handling as
        // sendReport for this one record.
        RequestSender.getInstance().send(request, new RequestListener() {
            @Override
            public void onFailure(HttpRequest request, ApiResponse response) {
                SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", ApiResponse.messageOf(response));
            }

            @Override
            public void onSuccess(HttpRequest request, ApiResponse response) {
                if (StringUtils.isNull(response)) {
                    SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "http response is null");
                    return;
                }
                try {
                    ResponseBody body = response.getBody();
                    if (StringUtils.isNull(body)) {
                        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "response body is null");
                        return;
                    }
                    String r = body.getText();
                    SdkGlobal.getInstance().getLogger().info("SolarEngineSDK.Api", "event report response : " + r);
                    if (StringUtils.isEmpty(r)) {
                        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "body result is empty");
                        return;
                    }
                    JSONObject bodyJson = new JSONObject(r);

                    // As in sendReport, a status key with any value counts as acceptance.
                    if (!bodyJson.has("status")) {
                        SdkGlobal.getInstance().getLogger().warn("SolarEngineSDK.Api", "data object no status");
                        return;
                    }
                } catch (Exception e) {
                    SdkGlobal.getInstance().getLogger().logException(e);
                    return;
                }
                try {
                    boolean isSend = EventTracker.getBoolean("install_send", false);
                    if (record.name.equals("_appInstall") && !isSend) {
                        EventTracker.putBoolean("install_send", true);
                        EventTracker.putInt("install_state", 202);
                        String attr = EventTracker.getString("attribution_cache", "");
                        if (StringUtils.isEmpty(attr)) {
                            EventTracker.putLong("first_request_attr_time", System.currentTimeMillis());
                            //激活成功去请求归因
                            DataCollationManager.getInstance().requestAttribution();
                        }
                        ErrorLogger.logEvent(20006, "appinstall_send_success", record, "SolarEngineSDK.Api", "sendReport()");
                    }
                    // This log is written whether or not the record was an install event, and no
                    // rows are marked or deleted.
                    SdkGlobal.getInstance().getLogger().info("SolarEngineSDK.Api", "event report success!");
                } catch (Exception e) {
                    SdkGlobal.getInstance().getLogger().logException(e);
                }
            }
        });
    }

}
