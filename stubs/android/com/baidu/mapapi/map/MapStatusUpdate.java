// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom);
        }
        return new MapStatus(target, current.zoom);
    }
}
