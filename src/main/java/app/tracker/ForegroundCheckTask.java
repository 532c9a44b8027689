/*
 * Timer task that periodically asks ReportApi to flush queued reports asynchronously. Its
 * constructor schedules it on the given timer, and each run returns early while tracking is
 * disabled or the network is down.
 */
package app.tracker;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import analytics.core.ReportApi;

import util.NetworkUtil;

import util.StringUtils;

import sdk.analytics.SdkConfig;

/**
 * 定时器任务类
 */
public class ForegroundCheckTask extends TimerTask {

    public int periodMillis = 0;

    /**
     * 构造函数
     * @param timer 定时器
     */
    public ForegroundCheckTask(Timer timer) {
        SdkConfig remoteConfig = SdkGlobal.getInstance().getRemoteConfig();
        if (StringUtils.isNotNull(remoteConfig)) {
            // 接口返回为秒
            periodMillis = remoteConfig.pageSize <= 0 ? 30000 : remoteConfig.pageSize * 1000;
        }
        if (StringUtils.isNotNull(timer)) {
            timer.schedule(this, periodMillis, periodMillis);
        }
    }

    /**
     * 具体实现方法
     */
    @Override
    public void run() {
        if (SdkGlobal.getInstance().getConfig().isDisabled()) {
            // 已禁用时不执行相关操作
            return;
        }
        // 网络不可用时不发送
        Context mContext = SdkGlobal.getInstance().getContext();
        if (StringUtils.isNotNull(mContext) && !NetworkUtil.isNetworkAvailable(mContext)) {
            return;
        }
        ReportApi.getInstance().flushAsync(false);
    }
}
