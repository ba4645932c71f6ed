// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Only position and infoWindow reach the Marker made from these options; the other settings are
 * stored but never drawn, whereas the real map renders them.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private boolean flat;
    private boolean draggable;
    private BitmapDescriptor icon;
    private InfoWindow infoWindow;
    private int yOffset;
    private Point fixedScreenPosition;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public LatLng getPosition() { return position; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions infoWindow(InfoWindow infoWindow) { this.infoWindow = infoWindow; return this; }
    public InfoWindow getInfoWindow() { return infoWindow; }
    public MarkerOptions yOffset(int yOffset) { this.yOffset = yOffset; return this; }
    public MarkerOptions fixedScreenPosition(Point point) { this.fixedScreenPosition = point; return this; }
}
