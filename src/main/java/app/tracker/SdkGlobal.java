/*
 * Process-wide singleton that holds the tracking state the rest of the code shares: context, app
 * and user ids, configs, stores, logger, timer, lifecycle callbacks and the event director. init
 * checks the context, the pre-init flag and the app id in that order, reporting 103, 101 or 102
 * through the callback and leaving TrackManager uninitialized on failure. Otherwise it builds the
 * components, registers activity lifecycle callbacks, opens the event database and hands
 * DataCollationManager.start to a background thread. getTrackStore, getNetworkClient,
 * getRemoteConfig, getLocalConfig and getUserStore create a default object when their field is
 * null, so they never return null.
 */
package app.tracker;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.reporter.ErrorCollector;

import core.activity.ActivityTracker;

import core.common.DeviceUtils;
import core.common.EventTracker;

import crash.CrashHandler;

import core.db.EventDatabase;

import util.log.AndroidLogger;
import util.log.Logger2;

import core.util.SessionManager;
import util.StringUtils;

import params.ParamsBase;
import params.SafeParams;

import sdk.analytics.DefaultOptions;
import sdk.analytics.IdentityStore;
import sdk.analytics.NoopHandler;
import sdk.analytics.SdkConfig;
import sdk.analytics.TimeRange;
import sdk.analytics.UserProfile;

/**
 * SDK 初始化环境
 */
public final class SdkGlobal {

    /**
     * 是否允许本地缓存数据
     */
    public boolean isSessionFresh = true;

    /**
     * 调试模式开关
     */
    public boolean debugMode;
    /**
     * 会话是否超时
     */
    public boolean sessionExpired = false;

    public SessionManager sessionManager;
    /**
     * Volatile, so a replacement made by init or getTrackStore on one thread is visible to others.
     */
    public volatile UserProfile trackStore;
    public DefaultOptions deviceStore;
    public IdentityStore userStore;
    public NoopHandler sessionStore;

    public EventTracker eventTracker;
    public SafeParams safeParams;

    public TimeRange localConfig;
    public SdkConfig remoteConfig;
    public InitConfig initConfig;
    public Logger2 networkClient;

    /**
     * After init completes, this holds the Application or getApplicationContext rather than the
     * context as passed.
     */
    public Context appContext;
    /**
     * Weak reference to the context exactly as passed to init, which may be an activity.
     */
    public WeakReference<Context> contextRef;

    /**
     * 定时器
     */
    public Timer timer;
    /**
     * 定时任务
     */
    public ForegroundCheckTask heartbeatTask;

    /**
     * 错误回调
     */
    public ErrorCallback errorCallback;

    /**
     * 日志量
     */
    public int logCount;

    public String appId;
    /**
     * Holds the token argument of init.
     */
    public String userId;

    /**
     * Set only when getFilesDir exists; otherwise it keeps its earlier value, which is null on the
     * first init.
     */
    public String cacheDir;

    public TrackDirector director;

    public ActivityTracker activityTracker;
    public ErrorCollector errorCollector;

    /**
     * 初始化耗费时长(单位毫秒)
     */
    public long initDurationMs;

    public ActivityCallbacks activityCallbacks;

    public AuthInfoCache sdkConfig;

    /**
     * Starts as DeviceUtils.getUuid in init, and DataCollationManager.checkSessionTimeout may
     * replace it with the id from DeviceIdProvider.
     */
    public String deviceId;

    public SdkGlobal() {}

    /**
     * The holder class is initialized on the first getInstance call, which gives lazy, JVM-guarded
     * creation of the single instance.
     */
    public static final class SingletonHolder {
        public static final SdkGlobal INSTANCE = new SdkGlobal();
    }

    /**
     * 获取单例实例
     * @return SdkGlobal
     */
    public static SdkGlobal getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取本地参数，始终返回 null
     * @return null
     */
    public ParamsBase getLocalTracker() {
        return null;
    }

    /**
     * 初始化函数
     * @param context  上下文
     * @param appID    应用ID
     * @param token    token 或者 userId
     * @param config   配置信息
     * @param callback 错误回调
     */
    public void init(final Context context, final String appID, final String token, final InitConfig config,
                     final ErrorCallback callback) {
        // Starts the timing recorded in initDurationMs; elapsedRealtime keeps wall-clock changes
        // from skewing it.
        long mStartTime = SystemClock.elapsedRealtime();
        // 异常回调
        if (StringUtils.isNotNull(callback)) {
            // Kept only when non-null, so a later init with a null callback keeps the earlier one;
            // the failure paths below still pass the argument itself to notifyError.
            errorCallback = callback;
        }
        // 判断上下文是否存在
        if (StringUtils.isNull(context)) {
            Log.e("SolarEngineSDK.Global", "context can not be null");
            TrackManager.getInstance().initialized = false;
            notifyError(callback, 103);
            return;
        }

        // Created once here, before the pre-init flag below is read through EventTracker.
        if (StringUtils.isNull(eventTracker)) {
            eventTracker = EventTracker.create(context);
        }
        // 判断是否预初始化
        boolean isPreInit = EventTracker.getBoolean("is_pre_init", false);
        // Without a stored is_pre_init of true, init stops with code 101 and sets nothing further.
        if (!isPreInit) {
            Log.e("SolarEngineSDK.Global", "please preInit first !");
            TrackManager.getInstance().initialized = false;
            notifyError(callback, 101);
            return;
        }
        // 判断参数是否为空
        if (StringUtils.isEmpty(appID)) {
            Log.e("SolarEngineSDK.Global", "advertiserID appID userId or token can not be empty");
            TrackManager.getInstance().initialized = false;
            notifyError(callback, 102);
            return;
        }

        userId = token;
        appId = appID;
        initConfig = config;

        // config is dereferenced without a null check, so callers must pass a non-null InitConfig.
        debugMode = config.isDebugMode();
        initConfig.prepare();
        // Assigned here and again below, where a context that is not the Application is swapped
        // for its application context.
        appContext = context;
        deviceId = DeviceUtils.getUuid();
        // 初始化 ActivityTracker
        activityTracker = new ActivityTracker();
        // 初始化 context
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        File mCacheParent = context.getFilesDir();
        if (StringUtils.isNotNull(mCacheParent) && mCacheParent.exists()) {
            cacheDir = context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
        }
        CrashHandler.getInstance();// 初始化异常机制
        // Replaced on every init with a logger built from the current debugMode.
        networkClient = new AndroidLogger(debugMode);// 初始化日志
        safeParams = new SafeParams(initConfig.getParams());// 初始化配置
        sessionManager = new SessionManager();// 会话管理
        // Must be assigned before the TrackDirector below, whose handler reads the error collector
        // in its constructor.
        errorCollector = initConfig.getErrorCollector(); // 初始化错误采集器
        trackStore = new UserProfile();

        deviceStore = new DefaultOptions();
        // userStore, localConfig, sdkConfig and remoteConfig survive repeated init calls, while
        // trackStore, deviceStore and sessionStore are recreated each time.
        if (StringUtils.isNull(userStore)) {
            userStore = new IdentityStore();
        }
        if (StringUtils.isNull(localConfig)) {
            localConfig = new TimeRange();
        }
        if (StringUtils.isNull(sdkConfig)) {
            sdkConfig = new AuthInfoCache();
        }

        sessionStore = new NoopHandler();
        if (StringUtils.isNull(remoteConfig)) {
            remoteConfig = new SdkConfig();
        }
        director = new TrackDirector();// 数据入队
        // 保存上下文
        contextRef = new WeakReference<>(context);
        // Marks initialization done before the lifecycle callbacks and the database are set up.
        TrackManager.getInstance().initialized = true;
        // 注册前后台监听
        Application mApplication = (Application) context.getApplicationContext();
        if (StringUtils.isNotNull(mApplication)) {
            // Unregistering the previous callbacks first keeps a repeated init from receiving each
            // lifecycle event twice.
            if (StringUtils.isNotNull(activityCallbacks)) {
                mApplication.unregisterActivityLifecycleCallbacks(activityCallbacks);
            }
            activityCallbacks = new ActivityCallbacks();
            mApplication.registerActivityLifecycleCallbacks(activityCallbacks);
        }
        // 初始化数据库
        EventDatabase.getInstance().init(context);
        // The duration covers only this synchronous part; DataCollationManager.start runs
        // afterwards on its own thread and is not counted.
        setInitDurationMs(SystemClock.elapsedRealtime() - mStartTime);
        // A one-off single-thread executor runs start off the caller's thread, and shutdown lets
        // that task finish before the thread ends. The database was initialized above, before this
        // task, which reads it.
        ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                DataCollationManager.getInstance().start();
            }
        });
        mExecutor.shutdown();
        // Runs on the calling thread, possibly while start is still running in the background.
        if (activityTracker.isEnabled()) {
            activityTracker.start();
        }
        Log.e("SolarEngineSDK.Global", "solar engine SDK init success!");
    }

    /**
     * 获取 appID
     * @return appID
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 获取配置
     * @return config
     */
    public InitConfig getConfig() {
        return initConfig;
    }

    /**
     * 获取上下文
     * @return context
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * 保存信息
     * @return 信息
     */
    public UserProfile getTrackStore() {
        // Creates an empty UserProfile when none exists yet, such as when called before init.
        if (StringUtils.isNull(trackStore)) {
            trackStore = new UserProfile();
        }
        return trackStore;
    }

    /**
     * 获取数据入队管理
     * @return TrackDirector
     */
    public TrackDirector getDirector() {
        return director;
    }

    /**
     * 获取会话管理工具
     * @return SessionManager
     */
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * 获取定时器
     * @return Timer
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * 获取定时任务
     * @return 定时任务
     */
    public ForegroundCheckTask getHeartbeatTask() {
        return heartbeatTask;
    }

    /**
     * 获取日志量
     * @return logCount
     */
    public int getLogCount() {
        return logCount;
    }

    /**
     * 获取日志工具
     * @return Logger2
     */
    public Logger2 getNetworkClient() {
        // Built lazily so logging works even before init; it uses debugMode as it stands at that
        // moment.
        if (StringUtils.isNull(networkClient)) {
            networkClient = new AndroidLogger(debugMode);
        }
        return networkClient;
    }

    /**
     * 获取错误回调
     * @return ErrorCallback
     */
    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    /**
     * 判断是否允许本地缓存
     * @return boolean
     */
    public boolean isSessionFresh() {
        return isSessionFresh;
    }

    /**
     * 判断是否调试模式
     * @return boolean
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 判断是否超时
     * @return boolean
     */
    public boolean isSessionExpired() {
        return sessionExpired;
    }

    /**
     * 获取缓存目录
     * @return String
     */
    public String getCacheDir() {
        return cacheDir;
    }

    /**
     * 设置允许本地缓存标志
     * @param freshSession boolean
     */
    public void setSessionFresh(boolean freshSession) {
        // Set from DataCollationManager.isWithinLimits during initialization, so false means the
        // local event store reached its size or count cap.
        this.isSessionFresh = freshSession;
    }

    /**
     * 设置定时器
     * @param timer Timer
     */
    public void setTimer(final Timer timer) {
        this.timer = timer;
    }

    /**
     * 设置定时任务
     * @param task ForegroundCheckTask
     */
    public void setHeartbeatTask(final ForegroundCheckTask task) {
        this.heartbeatTask = task;
    }

    /**
     * 设置本地日志量
     * @param logCount int
     */
    public void setLogCount(int logCount) {
        // For counted events, DataCollationManager.incrementLogCount stores here the value one
        // past what it returns.
        this.logCount = logCount;
    }

    /**
     * 获取设备信息
     * @return DeviceInfo
     */
    public DeviceInfo getDeviceInfo() {
        // Always returns null, so callers must handle a null DeviceInfo.
        return null;
    }

    /**
     * 获取 ActivityTracker
     * @return ActivityTracker
     */
    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    /**
     * 获取异常采集器
     * @return ErrorCollector
     */
    public ErrorCollector getErrorCollector() {
        return errorCollector;
    }

    /**
     * 获取 SDK 初始化耗费时长
     * @return initDurationMs
     */
    public long getInitDurationMs() {
        return initDurationMs;
    }

    /**
     * 设置 SDK 初始化耗费时长
     * @param initDurationMs initDurationMs
     */
    public void setInitDurationMs(long initDurationMs) {
        this.initDurationMs = initDurationMs;
    }

    /**
     * 获取缓存 SDK 配置
     * @return AuthInfoCache
     */
    public AuthInfoCache getSdkConfig() {
        return sdkConfig;
    }

    /**
     * 获取 DeviceId
     * @return String
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置 DeviceId
     * @param deviceId String
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置会话超时标志
     * @param sessionExpired boolean
     */
    public void setSessionExpired(boolean sessionExpired) {
        // Set on each start by checkSessionTimeout; trackAppStart reads it to decide whether to
        // record a start event.
        this.sessionExpired = sessionExpired;
    }

    /**
     * 获取配置信息
     * @return SdkConfig
     */
    public SdkConfig getRemoteConfig() {
        // Never returns null; before init a default SdkConfig is created and kept.
        if (StringUtils.isNull(remoteConfig)) {
            remoteConfig = new SdkConfig();
        }
        return remoteConfig;
    }

    /**
     * 获取监听器
     * @return ActivityCallbacks
     */
    public ActivityCallbacks getActivityCallbacks() {
        // When no callbacks are registered, this returns a new unregistered instance on each call
        // without storing it.
        return StringUtils.isNotNull(activityCallbacks) ? activityCallbacks : new ActivityCallbacks();
    }

    /**
     * 获取本地时间配置
     * @return TimeRange
     */
    public TimeRange getLocalConfig() {
        // Created on demand and kept, so it never returns null.
        if (StringUtils.isNull(localConfig)) {
            localConfig = new TimeRange();
        }
        return localConfig;
    }

    /**
     * 获取工具类
     * @return IdentityStore
     */
    public IdentityStore getUserStore() {
        if (StringUtils.isNull(userStore)) {
            userStore = new IdentityStore();
        }
        return userStore;
    }

    /**
     * 错误回调接口
     * @param callback ErrorCallback
     * @param errorCode int
     */
    public final void notifyError(final ErrorCallback callback, final int errorCode) {
        // A missing callback means the code is dropped.
        if (StringUtils.isNotNull(callback)) {
            callback.onError(errorCode);
        }
    }
}
