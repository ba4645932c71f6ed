// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport), used because the real SDK
// (native crash capture, upload to Bugly's servers) can't be run here. Keeps the values it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {
    private static String appId;
    private static boolean debug;
    private static String appChannel;
    private static String userId;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    /**
     * No crash handler is installed here, so crashes during a run are neither caught nor uploaded.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getAppId() { return appId; }
    public static boolean isDebug() { return debug; }
    public static String getAppChannel() { return appChannel; }
    public static String getUserId() { return userId; }

    public static Map<String, String> getUserData() {
        synchronized (userData) {
            return new LinkedHashMap<>(userData);
        }
    }
}
