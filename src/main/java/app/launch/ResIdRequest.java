/*
 * Holds launch-event fields captured at construction and exposes them as a Kotlin one-argument
 * function. A caller can later supply a Map, and GameLaunchAnalytics.fillLaunchEvent fills it from
 * those fields.
 */
package app.launch;

import com.talrotix.gpark.function.analytics.resid.ResIdBean;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ResIdRequest implements Function1 {

    public final ResIdBean resIdBean;
    public final String id;

    public final long time;

    public final String name;

    public final boolean flag;

    public final String extra;

    public final long startTime;

    public final long endTime;

    public final long cost;

    public ResIdRequest(final ResIdBean resIdBean, final String id, final long time, final String name, final boolean flag, final String extra, final long startTime, final long endTime, final long cost) {
        this.resIdBean = resIdBean;
        this.id = id;
        this.time = time;
        this.name = name;
        this.flag = flag;
        this.extra = extra;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cost = cost;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast to a raw Map, so a non-Map argument throws ClassCastException,
        // while null passes through to fillLaunchEvent.
        return GameLaunchAnalytics.fillLaunchEvent(resIdBean, id, time, name, flag, extra, startTime, endTime, cost, (Map) o);
    }
}
