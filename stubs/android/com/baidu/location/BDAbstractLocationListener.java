// Stand-in for the Baidu location SDK's BDAbstractLocationListener, used because the real SDK can't be had or run here.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
