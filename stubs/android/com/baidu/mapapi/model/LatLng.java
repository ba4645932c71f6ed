// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
