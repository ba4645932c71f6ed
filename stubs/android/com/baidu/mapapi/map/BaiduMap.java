// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the overlays and the status it is given. Once the view has loaded (attached to a window),
 * the loaded callback runs and each setMapStatus tells the status-change listener at once; a status
 * set before loading is told once, right after the loaded callback.
 */
public class BaiduMap {
    public static final int REASON_API_ANIMATION = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private final List<Overlay> shown = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private boolean loaded;
    private boolean statusPending;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        if (loaded) {
            notifyStatus();
        } else {
            statusPending = true;
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Options other than MarkerOptions give a blank Overlay here, whereas the real map returns the
     * matching subtype, such as a Polyline for PolylineOptions.
     */
    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        Overlay overlay = options instanceof MarkerOptions marker ? new Marker(marker) : new Overlay() {};
        shown.add(overlay);
        return overlay;
    }

    /** What the map shows, one per overlay added (for a run or test to read). */
    public List<Overlay> getShownOverlays() {
        return new ArrayList<>(shown);
    }

    /** The overlays added so far (for a run or test to read). */
    public List<OverlayOptions> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
        if (statusPending) {
            statusPending = false;
            notifyStatus();
        }
    }

    private void notifyStatus() {
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, REASON_API_ANIMATION);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }
}
