/*
 * Holds startup settings in public mutable fields with declared defaults. An instance can be built
 * with the Builder's setters or parsed from a string-keyed map. The parser walks each entry,
 * converts the value with ValueUtils, and passes it to the matching Builder setter. Unknown keys
 * are logged and skipped, so parsing never rejects extra entries. The Builder writes through
 * private static setters into a single instance.
 */
package ue.service.proxy;

import java.util.Map;

import app.core2.LogUtils;
import util.ValueUtils;

/**
 * 启动参数
 */
public class StartupOptions {
    public static class OptionsParser {

        public static StartupOptions parse(Map<String, Object> opts) {

            // Logs the whole incoming map before parsing, including entries that are later
            // ignored.
            LogUtils.info(String.format("OptionsParser#parse %s", opts));
            Builder builder = StartupOptions.builder();

            // A null map yields an instance with every default.
            if (opts != null) {
                for (Map.Entry<String, Object> entry : opts.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();

                    // Key matching is exact and case-sensitive; "methodExecTimeoutInMs" falls
                    // through to the unknown-key warning.
                    switch (key) {
                        case "AutoReconnect":
                            // The fallback passed to each ValueUtils call equals that field's
                            // declared default, so both paths start from the same values: false,
                            // true, false, 10000, 5, 5000 and false.
                            builder.setAutoReconnect(ValueUtils.getBoolean(value, false));
                            break;
                        case "EnabledMethodExecTimeoutTracing":
                            builder.setEnabledMethodExecTimeoutTracing(ValueUtils.getBoolean(value, true));
                            break;
                        case "EnabledQueuedEvent":
                            builder.setEnabledQueuedEvent(ValueUtils.getBoolean(value, false));
                            break;
                        case "MethodExecTimeoutInMs":
                            builder.setMethodExecTimeoutInMs(ValueUtils.getLong(value, 10000L));
                            break;
                        case "ProcessRestartMaxCount":
                            builder.setProcessRestartMaxCount(ValueUtils.getInt(value, 5));
                            break;
                        case "ProcessRestartTimeLimit":
                            builder.setProcessRestartTimeLimit(ValueUtils.getInt(value, 5000));
                            break;
                        case "StartServiceMode":
                            builder.setStartServiceMode(ValueUtils.getBoolean(value, false));
                            break;
                        default:
                            // A warning only; the entry leaves every field unchanged and parsing
                            // continues.
                            LogUtils.warn(String.format("Unknown startup options. key:%s value:%s", key, value));
                    }
                }
            }
            return builder.build();
        }
    }

    /**
     * Fields are public, so code holding an instance can change them after build; the getters
     * below read the same fields.
     */
    public boolean autoReconnect = false;
    /**
     * 是否跟踪虚幻方法是否超时
     */
    public boolean enabledMethodExecTimeoutTracing = true;
    /**
     * 是否启用事件队列来投递虚幻的被通知事件
     */
    public boolean enabledQueuedEvent = false;
    /**
     * 虚幻进程尝试重启次数
     */
    public int processRestartMaxCount = 5;
    /**
     * Set from the key ProcessRestartTimeLimit, with 5000 as the default both here and in the
     * parser.
     */
    public int processRestartTimeLimit = 5000;
    /**
     * 虚幻方法超时时间
     */
    public long methodExecTimeoutInMs = 10000;
    /**
     * 是否启用 StartService 模式
     */
    public boolean startServiceMode = false;

    /**
     * The private constructor means instances come only from Builder or fromMap.
     */
    private StartupOptions() {
    }

    /**
     * Each static setter returns the value it assigned, but the Builder ignores that return.
     */
    private static boolean setAutoReconnect(StartupOptions opts, boolean flag) {
        return opts.autoReconnect = flag;
    }

    private static boolean setEnabledMethodExecTimeoutTracing(StartupOptions opts, boolean flag) {
        return opts.enabledMethodExecTimeoutTracing = flag;
    }

    private static boolean setEnabledQueuedEvent(StartupOptions opts, boolean flag) {
        return opts.enabledQueuedEvent = flag;
    }

    private static int setProcessRestartMaxCount(StartupOptions opts, int maxCount) {
        return opts.processRestartMaxCount = maxCount;
    }

    private static int setProcessRestartTimeLimit(StartupOptions opts, int limit) {
        return opts.processRestartTimeLimit = limit;
    }

    private static long setMethodExecTimeoutInMs(StartupOptions opts, long timeout) {
        return opts.methodExecTimeoutInMs = timeout;
    }

    private static boolean setStartServiceMode(StartupOptions opts, boolean flag) {
        return opts.startServiceMode = flag;
    }

    public static class Builder {
        /**
         * One instance per builder. build returns it without copying, so calling setters after
         * build changes options already handed out.
         */
        private final StartupOptions options = new StartupOptions();

        private Builder() {
        }

        public Builder setAutoReconnect(boolean flag) {
            StartupOptions.setAutoReconnect(options, flag);
            return this;
        }

        public Builder setEnabledMethodExecTimeoutTracing(boolean flag) {
            StartupOptions.setEnabledMethodExecTimeoutTracing(options, flag);
            return this;
        }

        public Builder setEnabledQueuedEvent(boolean flag) {
            StartupOptions.setEnabledQueuedEvent(options, flag);
            return this;
        }

        public Builder setMethodExecTimeoutInMs(long timeout) {
            StartupOptions.setMethodExecTimeoutInMs(options, timeout);
            return this;
        }

        public Builder setProcessRestartMaxCount(int maxCount) {
            StartupOptions.setProcessRestartMaxCount(options, maxCount);
            return this;
        }

        public Builder setProcessRestartTimeLimit(int timeLimit) {
            StartupOptions.setProcessRestartTimeLimit(options, timeLimit);
            return this;
        }

        public Builder setStartServiceMode(boolean flag) {
            StartupOptions.setStartServiceMode(options, flag);
            return this;
        }

        public StartupOptions build() {
            return options;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same result as OptionsParser.parse, including the defaults for a null map.
     */
    public static StartupOptions fromMap(Map<String, Object> opts) {
        return OptionsParser.parse(opts);
    }

    /**
     * The getters only read the public fields; they do no validation or conversion.
     */
    public long getMethodExecTimeoutInMs() {
        return methodExecTimeoutInMs;
    }

    public int getProcessRestartMaxCount() {
        return processRestartMaxCount;
    }

    public int getProcessRestartTimeLimit() {
        return processRestartTimeLimit;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public boolean isEnabledMethodExecTimeoutTracing() {
        return enabledMethodExecTimeoutTracing;
    }

    public boolean isEnabledQueuedEvent() {
        return enabledQueuedEvent;
    }

    public boolean isStartServiceMode() {
        return startServiceMode;
    }
}
