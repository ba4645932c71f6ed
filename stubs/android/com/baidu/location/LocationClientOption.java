// Stand-in for the Baidu location SDK's LocationClientOption, used because the real SDK can't be had or run here.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public boolean isNeedAddress;
    public LocationMode locationMode;
    public String coorType;
    public int scanSpan;
    public boolean openGps;
    public boolean needNewVersionRgc;

    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int span) { scanSpan = span; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setNeedNewVersionRgc(boolean need) { needNewVersionRgc = need; }
}
