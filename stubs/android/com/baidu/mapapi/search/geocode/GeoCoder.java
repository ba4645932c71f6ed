// Stand-in for the Baidu map SDK's geocoder, used because the real one (not on Maven Central,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.search.geocode;

/**
 * Answers a reverse geocode at once with the result a run/test registered (setReverseGeoCodeAnswer;
 * its location, if unset, is the one asked about), else with an empty result (no POI, no address).
 */
public class GeoCoder {
    private static volatile ReverseGeoCodeResult answer;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public static void setReverseGeoCodeAnswer(ReverseGeoCodeResult result) {
        answer = result;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || listener == null) {
            return false;
        }
        ReverseGeoCodeResult registered = answer;
        ReverseGeoCodeResult result = registered;
        if (result == null || result.getLocation() == null) {
            result = new ReverseGeoCodeResult();
            result.setLocation(option.getLocation());
            if (registered != null) {
                result.setPoiList(registered.getPoiList());
                result.setAddress(registered.getAddress());
                result.setAddressDetail(registered.getAddressDetail());
            }
        }
        // The listener runs inside this call, whereas the real GeoCoder answers after a server
        // round trip, so a caller must not count on the result having arrived when reverseGeoCode
        // returns.
        listener.onGetReverseGeoCodeResult(result);
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
