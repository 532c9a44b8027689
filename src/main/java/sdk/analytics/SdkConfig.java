/*
 * Groups analytics settings as public mutable fields, with no methods and no validation. Callers
 * read and write the fields directly. Except for those given explicit initial values, each field
 * starts at Java's default of zero, false or null.
 */
package sdk.analytics;

/**
 * Configuration holder for analytics SDK.
 */
public final class SdkConfig {

    public boolean debugEnabled = false;
    public int mode = 0;
    public int logLevel;
    public int priority;

    public String serverUrl;
    public String apiKey;

    public int minBatch;
    public int maxBatch;
    public int batchSize;
    public long requestTimeout;
    public int retryCount;
    public int eventLimit;
    public int maxRetries;
    public int maxRetryDelay;
    public int uploadInterval;
    /**
     * The only numeric setting with a non-zero default of 30.
     */
    public int pollInterval = 30;
    public long sessionTimeout;

    public int threadPoolSize;
    public int connectTimeout;
    public int heartbeatInterval;

    public int cacheSize;
    public int maxQueueSize;
    public int pageSize;
    public int compressLevel;
    public int dbSizeLimit;

    public int sampleRate;

    /**
     * Starts at zero.
     */
    public int failureCount = 0;

    public long lastSyncTime;
    public String configUrl;
    public long firstOpenTime;
    public long installTime;
    public long lastFlushTime;
}
