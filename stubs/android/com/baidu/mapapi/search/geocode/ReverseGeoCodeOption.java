// Stand-in for the Baidu map SDK's geocoder, used because the real one (not on Maven Central,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    private LatLng location;
    private int newVersion;
    private int radius;

    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }
    public ReverseGeoCodeOption newVersion(int newVersion) { this.newVersion = newVersion; return this; }
    public ReverseGeoCodeOption radius(int radius) { this.radius = radius; return this; }
    public LatLng getLocation() { return location; }
    public int getNewVersion() { return newVersion; }
    public int getRadius() { return radius; }
}
