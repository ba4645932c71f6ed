// Stand-in for the Baidu location SDK's LocationClient, used because the real SDK (not on Maven
// Central, native code, Baidu's servers) can't be had or run here. start() hands the registered
// listeners, on the main thread after start() has returned (as the SDK does), the fix a run/test
// set with setTestLocation (null = no fix is delivered); until one is set, a default fix in
// central Beijing (bd09ll).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation testLocation = defaultLocation();

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    /**
     * The context is ignored here, whereas the real client uses it to bind the SDK's location
     * service.
     */
    public LocationClient(Context context) {
    }

    /** The fix the next start() delivers; null = none. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public static BDLocation getTestLocation() {
        return testLocation;
    }

    private static BDLocation defaultLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(39.945);
        location.setLongitude(116.404);
        location.setRadius(40f);
        location.setProvince("北京市");
        location.setCity("北京市");
        location.setAddrStr("中国北京市");
        return location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Whatever the stored option says (scanSpan, openGps, mode), one fix is posted per start();
     * the real client locates again every scanSpan milliseconds when that is set to 1000 or more.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        BDLocation location = testLocation;
        if (!started || location == null) {
            return;
        }
        List<BDAbstractLocationListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (BDAbstractLocationListener listener : copy) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        started = false;
    }
}
