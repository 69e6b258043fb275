// Stand-in for Baidu Location SDK com.baidu.location.LocationClientOption: what a location request asks for.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public LocationMode locationMode = LocationMode.Hight_Accuracy;
    public boolean isNeedPoiList;
    public boolean isNeedDeviceDirect;
    public boolean openGps;
    public String addrType;
    public String coorType = "gcj02";
    public boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        isNeedPoiList = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        isNeedDeviceDirect = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setAddrType(String type) {
        addrType = type;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }
}
