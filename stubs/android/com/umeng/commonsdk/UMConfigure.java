// Stand-in for the UMeng common SDK (com.umeng.commonsdk.UMConfigure), used because the real SDK
// (analytics upload to UMeng's servers) can't be run here. Keeps the values it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Ignores context and only keeps the values, doing none of UMeng's setup.
     */
    public static void preInit(Context context, String appkey, String channelName) {
        appKey = appkey;
        channel = channelName;
    }

    public static boolean isLogEnabled() { return logEnabled; }
    public static String getAppKey() { return appKey; }
    public static String getChannel() { return channel; }
}
