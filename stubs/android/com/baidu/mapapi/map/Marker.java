// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker on the map: made from its MarkerOptions when added, moved by setPosition only. */
public final class Marker extends Overlay {
    private LatLng position;
    private final InfoWindow infoWindow;

    Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.infoWindow = options.getInfoWindow();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
