// Stand-in for the Baidu map SDK's geocoder, used because the real one (not on Maven Central,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
