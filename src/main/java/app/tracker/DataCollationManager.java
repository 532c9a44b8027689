/*
 * Runs the tracking start-up sequence that SdkGlobal.init hands to a background thread, reading
 * and writing stored values through EventTracker's keyed get and put calls. start calls its steps
 * in a fixed order: it decides whether the session expired, restores the distinct id and first-day
 * interval, records install and app-start events, hands an unsent install to InstallSendTask,
 * trims stored events, registers a network callback, starts the heartbeat timer and finally
 * delivers or requests attribution. Slow work goes to runInBackground, which gives each task its
 * own short-lived thread, so several of these steps overlap with the rest. Daily counts and
 * first-day flags compare yyyy-MM-dd strings in local time.
 */
package app.tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.ApiResponse;
import analytics.core.AttributionRequest;

import app.tracking2.TrackEvent;
import app.tracking2.TrackEventType;

import core.common.AuthRepository;
import core.common.DeviceUtils;
import core.common.DiagnosticReporter;
import core.common.EventTracker;
import core.common.GameDetailDao;
import core.common.IdCodec;
import core.common.LifecycleHelper;
import core.common.PageTracker;

import core.db.EventDatabase;

import core.util.DdCipher;
import core.util.DeviceIdProvider;
import core.util.Result2;
import util.StringUtils;

import sdk.analytics.SdkConfig;

/**
 * 数据采集启动管理
 */
public final class DataCollationManager {

    /**
     * Default session timeout, 30 s, used when remote config gives no poll interval.
     */
    private static final long SCHEDULE_INTERVAL = 30 * 1000L;

    /**
     * Delay before the attribution request is sent, 2 s.
     */
    private static final long SCHEDULE_DELAY = 2 * 1000L;

    /**
     * How long loadAttributionCache waits, 3 s, before deciding whether to request attribution
     * while no install has been sent.
     */
    private static final long TIME_OUT = 3000L;

    /**
     * Attribution window in days when the remote compressLevel is 0 or less.
     */
    private static final int DEFAULT_INTERVAL = 15;

    /**
     * The holder class is initialized on the first getInstance call, which gives lazy, JVM-guarded
     * creation of the single instance.
     */
    public static final class SingletonHolder {
        public static final DataCollationManager INSTANCE = new DataCollationManager();
    }

    /**
     * 获取单例实例
     * @return DataCollationManager
     */
    public static DataCollationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 请求归因信息，超过期限则回调失败
     */
    public void requestAttribution() {
        // 首次请求时间
        long mFirstRequestTime = EventTracker.getLong("first_request_attr_time", 0L);
        // 当前时间
        long mCurrentTime = System.currentTimeMillis();
        // The callback comes from InitConfig, and the remote compressLevel is read as the allowed
        // number of days.
        AttributionCallback mCallback = SdkGlobal.getInstance().getConfig().getAttributionCallback();
        SdkConfig mConfig = SdkGlobal.getInstance().getRemoteConfig();
        int limitDays = StringUtils.isNotNull(mConfig) ? mConfig.compressLevel : 0;
        if (limitDays <= 0) {
            limitDays = DEFAULT_INTERVAL;
        }
        // With the default 15 days the limit is 15 × 86,400,000 = 1,296,000,000 ms after the first
        // request; past that, and only when a callback exists, failure 1004 is reported instead of
        // a request. A stored time of 0 means no first request yet and never expires.
        if (mFirstRequestTime > 0 && mCurrentTime - mFirstRequestTime > limitDays * (24 * 60 * 60 * 1000L)
                && StringUtils.isNotNull(mCallback)) { // 超过期限不再请求归因
            DiagnosticReporter.report(20009, "get attribution failed,errorCode:1004",
                    null, "SolarEngineSDK.DataCollationManager", "checkAndGetAttribution()", 0);
            mCallback.onFailure(1004);
        } else {
            // The background thread only schedules the request; a Timer fires it after
            // SCHEDULE_DELAY on the Timer's own thread.
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Timer timer = new Timer();// 加延迟
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 获取归因信息
                                new AttributionRequest().request();
                                // Cancelling after the single run ends the Timer's thread, which
                                // is not a daemon and would otherwise stay alive.
                                timer.cancel();
                            }
                        }, SCHEDULE_DELAY);
                    } catch (Exception e) {
                        // 记录错误日志
                        DiagnosticReporter.report(20005,
                                e.toString(), null, "SolarEngineSDK.DataCollationManager",
                                "getAttribution()", 0);
                        SdkGlobal.getInstance().getNetworkClient().logException(e);
                    }
                }
            });
        }
    }

    /**
     * 加载 distinctId
     */
    public final void loadDistinctId() {
        // The stored id wins; otherwise the file cache from GameDetailDao is tried, and when
        // neither yields an id the in-memory distinct id is cleared.
        ErrorCallback mCallback = SdkGlobal.getInstance().getErrorCallback();
        String mDistinctId = EventTracker.getString("distinct_id");
        int mDistinctIdType = EventTracker.getInt("distinct_id_type", -1);
        if (!StringUtils.isEmpty(mDistinctId)) {
            DeviceUtils.setDistinctId(mDistinctId, mDistinctIdType);
            // Code 0 is sent through the error callback whenever an id is restored, on either
            // path.
            if (StringUtils.isNotNull(mCallback)) {
                // 回调通知
                mCallback.onError(0);
            }
        } else {
            // 从 SD 卡中取值
            String mCacheJson = GameDetailDao.getInstance(SdkGlobal.getInstance().getContext()).getCache();
            if (!StringUtils.isEmpty(mCacheJson)) {
                try {
                    JSONObject mBody = new JSONObject(mCacheJson);
                    // The cached id is kept encoded; an empty decode result clears the id and
                    // skips saving.
                    String mSdCacheDistinctId = IdCodec.decode(mBody.optString("distinctId"));
                    if (StringUtils.isEmpty(mSdCacheDistinctId)) {
                        DeviceUtils.clearDistinctId();
                        return;
                    }
                    int mDistinctIdType1 = mBody.optInt("distinctIdType");
                    DeviceUtils.setDistinctId(mSdCacheDistinctId, mDistinctIdType1);
                    if (StringUtils.isNotNull(mCallback)) {
                        mCallback.onError(0);
                    }
                    // Copying the cached values into EventTracker makes the next call take the
                    // first branch, and firstActivationTime later feeds
                    // saveFirstActivationInterval.
                    String mActivateTime = mBody.optString("firstActivationTime");
                    // 保存到本地缓存
                    EventTracker.putString("distinct_id", mSdCacheDistinctId);
                    EventTracker.putInt("distinct_id_type", mDistinctIdType1);
                    EventTracker.putString("first_activation_time", mActivateTime);
                } catch (JSONException e) {
                    // Malformed cache JSON leaves no distinct id rather than a partial one.
                    DeviceUtils.clearDistinctId();
                    SdkGlobal.getInstance().getNetworkClient().logDebug("SolarEngineSDK.DataCollationManager",
                            "get SDCardCache failed : " + e.toString());
                }
            } else {
                DeviceUtils.clearDistinctId();
            }
        }
    }

    /**
     * SDK 初始化
     */
    public final void initialize() {
        // 初始化生命周期工具
        initPlatformService();
        // 判断本地数据量是否超限
        boolean isLocalSuccess = isWithinLimits();
        // 保存是否允许本地缓存
        SdkGlobal.getInstance().setSessionFresh(isLocalSuccess);
        // 取缓存 distinctId
        loadDistinctId();
        // 恢复首日时间区间
        restoreDayInterval();
    }

    /**
     * 后台清理本地数据并注册网络监听
     */
    public final void startFlushTask() {
        // Both steps hand their own work to runInBackground, so this outer thread only launches
        // them and ends.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // 清理本地数据
                flushEventsInBackground();
                // 后台注册网络监听
                registerNetworkCallbackInBackground();
            }
        });
    }

    /**
     * 首日判断
     */
    public final void checkFirstDay() {
        // Dates compare as yyyy-MM-dd strings in the device's default time zone, so the first day
        // ends at local midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        boolean isFristDay = EventTracker.getBoolean("is_frist_day", true);
        String mDayStartTime = EventTracker.getString("frist_day_start_time", "");
        // True only on the very first run, when no first-day date is stored yet: it fixes the
        // first-day interval, sets today as both first day and current_date, starts log_count at
        // 1, makes a new session UUID and tracks the install event.
        if (isFristDay && StringUtils.isEmpty(mDayStartTime)) {
            EventTracker.putBoolean("is_frist_day", true);
            long mCurrentTime = System.currentTimeMillis();
            saveFirstActivationInterval(mCurrentTime);
            // 保存首日日期
            String startTime = formatter.format(new Date(mCurrentTime));
            EventTracker.putString("frist_day_start_time", startTime);
            EventTracker.putString("current_date", startTime);
            EventTracker.putInt("log_count", 1);
            // 生成 UUID
            String uuid = UUID.randomUUID().toString();
            SdkGlobal.getInstance().getTrackStore().setSessionId(uuid);
            EventTracker.putString("UUID", uuid);
            // 记录安装事件
            TrackManager.getInstance().track(new TrackEvent(
                    TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null, null));
        }
        // On later calls during the first day, the flag is cleared once today's formatted date
        // differs from the stored first day. The branch above never falls through to here, because
        // mDayStartTime was read before it was written.
        if (isFristDay && StringUtils.isNotEmpty(mDayStartTime)) {
            String mDstartTime = EventTracker.getString("frist_day_start_time", "");
            long mCurrentTime = System.currentTimeMillis();
            String currentTime = formatter.format(new Date(mCurrentTime));
            if (!currentTime.equals(mDstartTime)) {
                EventTracker.putBoolean("is_frist_day", false);
            }
        }
    }

    /**
     * 恢复首日时间区间
     */
    public final void restoreDayInterval() {
        // Pushes the stored first-day window into TimeRange, with 0 for both ends when none was
        // saved yet; checkFirstDay may overwrite it later on the first run.
        long first_start_interval = EventTracker.getLong("first_day_start_time_interval", 0L);
        long first_end_interval = EventTracker.getLong("first_day_end_time_interval", 0L);
        SdkGlobal.getInstance().getLocalConfig().setStartTime(first_start_interval);
        SdkGlobal.getInstance().getLocalConfig().setEndTime(first_end_interval);
    }

    /**
     * 日志量增加
     * @param type 事件类型
     * @return int
     */
    public int incrementLogCount(TrackEventType type) {
        // Single start and user-set events are not counted; they return 0 without touching any
        // state.
        if (type == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START_SINGLE
                || type == TrackEventType.TRACK_EVENT_TYPE_USER_SET) {
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        long mCurrentTime = System.currentTimeMillis();
        String currentTime = formatter.format(new Date(mCurrentTime));
        String mDstartTime = EventTracker.getString("current_date", "");
        int logCount = 1;
        int mLogCount = EventTracker.getInt("log_count", 1);
        // New day: current_date moves to today and log_count is stored as 2, while this call keeps
        // logCount 1, so the first event of the day returns 1 and the next reads 2.
        if (StringUtils.isNotEmpty(mDstartTime) && !currentTime.equals(mDstartTime)) {
            synchronized (this) {
                EventTracker.putString("current_date", currentTime);
                EventTracker.putInt("log_count", 2);
            }
        } else {
            // Same day: the stored count n is returned and n + 1 is stored, so 5 returns 5 and
            // leaves 6. With no current_date stored, the count is returned without being saved.
            if (StringUtils.isNotEmpty(mDstartTime) && currentTime.equals(mDstartTime)) {
                synchronized (this) {
                    mLogCount = EventTracker.getInt("log_count", 1);
                    EventTracker.putInt("log_count", mLogCount + 1);
                }
            }
            logCount = mLogCount;
        }
        // SdkGlobal gets the value the next call is expected to return.
        SdkGlobal.getInstance().setLogCount(logCount + 1);
        return logCount;
    }

    /**
     * 后台执行耗时操作
     */
    public final void collectInBackground() {
        // 开启线程，不阻塞主线程
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // 处理暂存的网络请求
                new ApiResponse().sendPending();
            }
        });
    }

    /**
     * SDK 启动方法，最先调用
     */
    public void start() {
        // 初始化
        AuthRepository.init();
        // 后台处理暂存请求
        collectInBackground();
        // 检测会话过期
        checkSessionTimeout();
        // 加载加密算法
        DdCipher.setup(SdkGlobal.getInstance().getContext());
        // 页面映射信息关联到事件中
        PageTracker.register(SdkGlobal.getInstance().getContext());
        // 初始化
        initialize();
        // 首日判断
        checkFirstDay();
        // 处理启动事件
        trackAppStart();
        // 首日安装
        scheduleInstallSend();
        // 清理数据并注册网络监听
        startFlushTask();
        // 开启定时器
        startTimer();
        // 取缓存归因数据，若为空则请求
        loadAttributionCache();
    }

    /**
     * 判断本地数据量
     * @return boolean
     */
    public final boolean isWithinLimits() {
        // Returns false once the se_track_event size from getSize reaches 32 × 1024 × 1024 =
        // 33,554,432, or once getCount reaches 10000.
        long mCurrentSize = EventDatabase.getInstance().getSize("se_track_event");
        long mMaxSize = 32L * 1024 * 1024; // 32Mb
        if (mCurrentSize >= mMaxSize) {
            return false;
        }
        return EventDatabase.getInstance().getCount() < 10000;
    }

    /**
     * 开启定时器
     */
    public final void startTimer() {
        // ForegroundCheckTask schedules itself on this timer in its constructor; both are kept in
        // SdkGlobal so they can be reached later.
        Timer mTimer = new Timer();
        ForegroundCheckTask mTaskNew = new ForegroundCheckTask(mTimer);
        SdkGlobal.getInstance().setHeartbeatTask(mTaskNew);
        SdkGlobal.getInstance().setTimer(mTimer);
    }

    /**
     * 后台注册网络状态监听
     */
    public final void registerNetworkCallbackInBackground() {
        // 后台线程处理，不阻塞主线程
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Any exception during registration is logged; no callback is registered.
                try {
                    Context mContext = SdkGlobal.getInstance().getContext();
                    // Registration needs a context, so before init sets one this does nothing.
                    if (StringUtils.isNotNull(mContext)) {
                        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                        StrategyCallback shed = new StrategyCallback();
                        if (StringUtils.isNotNull(cm) && StringUtils.isNotNull(networkRequest)) {
                            cm.registerNetworkCallback(networkRequest, shed);
                        }
                    }
                } catch (Exception e) {
                    SdkGlobal.getInstance().getNetworkClient().logException(e);
                }
            }
        });
    }

    /**
     * 初始化生命周期工具
     */
    public final void initPlatformService() {
        LifecycleHelper.init(SdkGlobal.getInstance().getContext());
    }

    /**
     * 未发送安装事件时，定时处理
     */
    public final void scheduleInstallSend() {
        // A new Timer goes to an InstallSendTask only while install_send is false, and the task
        // object itself is not kept.
        boolean isSend = EventTracker.getBoolean("install_send", false);
        if (!isSend) {
            final Timer mTimer = new Timer();
            new InstallSendTask(mTimer);
        }
    }

    /**
     * 清理本地数据
     */
    public final void flushEventsInBackground() {
        // 开启线程
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread, so start continues without waiting for the trim.
                EventDatabase.getInstance().trimEvents(3);
            }
        });
    }

    /**
     * 启动事件
     */
    public final void trackAppStart() {
        // A start event is recorded and flushed only when checkSessionTimeout found the session
        // expired; the activity callbacks start either way, using a fresh instance if none was
        // registered.
        if (SdkGlobal.getInstance().isSessionExpired()) {
            TrackManager.getInstance().track(new TrackEvent(
                    TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null, null));
            // 每次启动都立即发送
            TrackManager.getInstance().flush();
        }
        // 启动前后台监听
        SdkGlobal.getInstance().getActivityCallbacks().start();
    }

    /**
     * 判断是否超时
     */
    public final void checkSessionTimeout() {
        SdkConfig remoteConfig = SdkGlobal.getInstance().getRemoteConfig();
        long mTimeout = SCHEDULE_INTERVAL;
        if (StringUtils.isNotNull(remoteConfig)) {
            // pollInterval is in seconds, so 30 gives 30000 ms.
            mTimeout = remoteConfig.pollInterval * 1000L;
        }
        // With a stored exit time of 100000, a current time of 120000 and a timeout of 30000, the
        // gap is 20000 and the session is not expired; a stored 0 counts as expired once uptime
        // passes the timeout.
        long mCurrentTime = SystemClock.elapsedRealtime();
        long mLastTime = Result2.getInstance().getLong("exit_app_time", 0L);
        boolean isTimeout = mCurrentTime - mLastTime > mTimeout;
        // 若在应用存活时间内，使用缓存的 DeviceId
        if (!isTimeout) {
            // Within the timeout, the previous device id from DeviceIdProvider replaces the UUID
            // that init assigned.
            String mDeviceId = DeviceIdProvider.getDeviceId();
            SdkGlobal.getInstance().setDeviceId(mDeviceId);
        }
        // 保存是否超时
        SdkGlobal.getInstance().setSessionExpired(isTimeout);
    }

    /**
     * 获取归因缓存
     */
    public final void loadAttributionCache() {
        // 开启线程
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // 加载缓存数据
                String mCache = EventTracker.getString("attribution_cache", "");
                // A cached attribution goes straight to onSuccess and no request is made; bad JSON
                // is only logged.
                if (StringUtils.isNotEmpty(mCache)) {
                    AttributionCallback mAttributionCallback1 =
                            SdkGlobal.getInstance().getConfig().getAttributionCallback();
                    try {
                        JSONObject object = new JSONObject(mCache);
                        if (StringUtils.isNotNull(mAttributionCallback1)) {
                            mAttributionCallback1.onSuccess(object);
                        }
                    } catch (JSONException e) {
                        SdkGlobal.getInstance().getNetworkClient().logException(e);
                    }
                } else {
                    // 无缓存数据，看一下是否首次安装
                    boolean isSend = EventTracker.getBoolean("install_send", false);
                    // Before the install event is sent, this waits TIME_OUT and requests only if
                    // nothing is uploading and install_send is still false; once the install is
                    // sent, it requests right away.
                    if (!isSend) {
                        // 等待三秒
                        try {
                            Thread.sleep(TIME_OUT);
                            // 读取上传标志
                            boolean isUploading = EventDatabase.getInstance().isUploading();
                            boolean isSendNew = EventTracker.getBoolean("install_send", false);
                            if (!isUploading && !isSendNew) {
                                requestAttribution();
                            }
                        } catch (InterruptedException e) {
                            SdkGlobal.getInstance().getNetworkClient().logException(e);
                        }
                    } else {
                        requestAttribution();
                    }
                }
            }
        });
    }

    /**
     * 首次安装时间区间
     * @param currentTime 时间戳
     */
    public final void saveFirstActivationInterval(long currentTime) {
        try {
            long mActivateTimeStamp = currentTime;
            String currentActivateTime = EventTracker.getString("first_activation_time", "");
            // A cached first_activation_time is used only if it has exactly 13 characters, the
            // length of a millisecond epoch. A non-numeric value throws, is logged, and leaves
            // nothing saved.
            if (StringUtils.isNotEmpty(currentActivateTime) && 13 == currentActivateTime.length()) {
                long mCacheTimeStamp = Long.parseLong(currentActivateTime);
                if (mCacheTimeStamp > 0) {
                    mActivateTimeStamp = mCacheTimeStamp;
                }
            }
            // For example, 1,700,000,123,456 ms floors to hour 1,699,999,200,000, giving start
            // 1,699,912,800,000 (−24 h) and end 1,700,089,200,000 (+25 h).
            long mCurrentHourStartTime = mActivateTimeStamp
                    - mActivateTimeStamp % (60 * 60 * 1000L); // 以当前时间所属的小时作为起始时间戳
            // -1d 至 +25h
            long startTime = mCurrentHourStartTime - 24 * 60 * 60 * 1000L;
            long endTime = mCurrentHourStartTime + (24 * 60 * 60 * 1000L + 60 * 60 * 1000L);
            // The window is set in memory and also stored, so restoreDayInterval can reload it on
            // later runs.
            SdkGlobal.getInstance().getLocalConfig().setStartTime(startTime);
            SdkGlobal.getInstance().getLocalConfig().setEndTime(endTime);
            EventTracker.putLong("first_day_start_time_interval", startTime);
            EventTracker.putLong("first_day_end_time_interval", endTime);
        } catch (Exception exception) {
            SdkGlobal.getInstance().getNetworkClient().logException(exception);
        }
    }

    private static void runInBackground(Runnable task) {
        // Each call makes a new single-thread executor; shutdown right after submit lets the task
        // finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    public DataCollationManager() {}
}
