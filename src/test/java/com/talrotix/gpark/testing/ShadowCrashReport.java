package com.talrotix.gpark.testing;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the crash SDK's set-up: the real one installs a process-wide crash handler
 * that ends the test JVM and reports to its server, so here it only keeps the app id and user id it is
 * given. Registered for all tests in robolectric.properties.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {
    private static volatile String appId;
    private static volatile String userId;

    @Implementation
    protected static void initCrashReport(Context context, String id, boolean debug, CrashReport.UserStrategy strategy) {
        appId = id;
    }

    @Implementation
    protected static void setUserId(String id) {
        userId = id;
    }

    @Implementation
    protected static String getAppID() {
        return appId;
    }

    @Implementation
    protected static String getUserId() {
        return userId;
    }
}
