// Stand-in for the Baidu map SDK's geocoder, used because the real one (not on Maven Central,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;

    public PoiInfo() {
    }

    public PoiInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
