// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain View (no map is drawn); its BaiduMap counts as loaded once the view is attached. */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private LogoPosition logoPosition;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE3EAF0);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public LogoPosition getLogoPosition() {
        return logoPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    /**
     * These three are empty here, whereas the real MapView passes these lifecycle calls to its map
     * renderer, and its onDestroy releases that renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
