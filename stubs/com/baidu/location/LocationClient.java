// Stand-in for Baidu Location SDK com.baidu.location.LocationClient (Baidu's location and POI servers are not
// reachable here). start() delivers one BDLocation, on the main looper, built from what this device has: the last
// known position from Android's LocationManager (locType 61 GPS / 161 network; 62 and 0,0 when there is none or the
// permission is missing), with its address and nearby places taken from Android's Geocoder when the option asks
// for an address or POIs (an empty POI list when the Geocoder knows nothing). Coordinates are not converted
// (coorType is kept but ignored). stop() drops a delivery not yet made.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                // Of the option fields only openGps, isNeedAddress and isNeedPoiList are read, so
                // locationMode, addrType and isNeedDeviceDirect change nothing here, unlike the
                // Baidu SDK, which acts on them.
                if (option.openGps) {
                    last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (last == null) {
                    last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            last = null;
        }
        if (last == null) {
            return result;
        }
        result.setLocType(LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        result.setLatitude(last.getLatitude());
        result.setLongitude(last.getLongitude());
        if ((option.isNeedAddress || option.isNeedPoiList) && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(last.getLatitude(), last.getLongitude(), 10);
                for (int i = 0; addresses != null && i < addresses.size(); i++) {
                    Address a = addresses.get(i);
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    if (i == 0 && option.isNeedAddress) {
                        result.setAddrStr(line);
                    }
                    if (option.isNeedPoiList) {
                        String name = a.getFeatureName() != null ? a.getFeatureName() : line;
                        // The rank is made up from the Geocoder's order (1.0, 0.9, 0.8 for i = 0,
                        // 1, 2) and the id is just the index, whereas the Baidu service supplies
                        // both.
                        result.getPoiList().add(new Poi(String.valueOf(i), name, 1.0 - i / 10.0, line));
                    }
                }
            } catch (Exception e) {
                // no address available: the location is delivered without one
            }
        }
        return result;
    }
}
