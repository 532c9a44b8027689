/*
 * Logs the wall-clock time between start and end calls that share a tag, keeping start times in a
 * static map.
 */
package app.core2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TimeCostLogger {

    public static final Map<String, Long> startTimes = new HashMap<>();

    /**
     * Elapsed time is measured from the latest start for this tag. The entry is not removed, so
     * repeated end calls keep measuring from it. Without a prior start, only an error line is
     * logged.
     */
    public static void end(String logTag, Object... args) {
        long nowTime = System.currentTimeMillis();
        if (startTimes.containsKey(logTag)) {
            Long startTime = startTimes.get(logTag);
            if (startTime != null) {
                LogUtils.info("TIME-COST:", logTag, "---结束:", nowTime, "--", Arrays.toString(args));
                LogUtils.info("TIME-COST:", logTag, "---耗时:", nowTime - startTime);
                return;
            }
        }
        LogUtils.info("TIME-COST:", logTag, "---记录异常");
    }

    /**
     * Calling start again with the same tag replaces the earlier time.
     */
    public static void start(String logTag, Object... args) {
        long nowTime = System.currentTimeMillis();
        startTimes.put(logTag, nowTime);
        LogUtils.info("TIME-COST:", logTag, "---开始:", nowTime, "--", Arrays.toString(args));
    }
}
