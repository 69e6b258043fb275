/*
 * Keeps one process-wide listener on the system LocationManager and remembers the newest fix.
 * Creating the singleton picks a provider, seeds lastLocation from the last known fix and
 * registers for updates. stopLocation unregisters the listener and clears the singleton, so the
 * next getInstance starts over. getAddress turns a Location into at most one Address through
 * Geocoder.
 */
package com.lanlanex.ubchat.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.List;
import java.util.Locale;

/**
 * 使用系统的原生API进行定位
 */
public class LocationHelper {

  private static volatile LocationHelper instance;
  private LocationManager locationManager;
  private String provider;

  String tag = "FLY.LocationUtils";
  private Context context;
  private Location lastLocation;

  private LocationHelper(Context context) {
    this.context = context;
    initLocation();
  }

  /**
   * Double-checked creation on a volatile field. Only the first caller's context is kept, until
   * stopLocation clears the instance.
   */
  public static LocationHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (LocationHelper.class) {
        if (instance == null) {
          instance = new LocationHelper(context);
        }
      }
    }
    return instance;
  }

  private void initLocation() {
    //获取地理位置管理器
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    //获取所有可用的位置提供器
    List<String> providers = locationManager.getProviders(true);
    // Prefers network over GPS when both are enabled. With neither, provider stays null, no
    // listener is registered and getLastLocation keeps returning null.
    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      //如果是网络定位
      AppLogger.logDebug(tag, "如果是网络定位");
      provider = LocationManager.NETWORK_PROVIDER;
    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
      //如果是GPS定位
      AppLogger.logDebug(tag, "如果是GPS定位");
      provider = LocationManager.GPS_PROVIDER;
    } else {
      AppLogger.logDebug(tag, "没有可用的位置提供器");
      return;
    }
    // Returns without reading or registering when neither fine nor coarse location is granted;
    // either one is enough to continue.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat
        .checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(context,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    if (ActivityCompat
        .checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(context,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    // A cached fix, if there is one, fills lastLocation at once instead of waiting for the first
    // update.
    Location location = locationManager.getLastKnownLocation(provider);
    if (location != null) {
      //不为空,显示地理位置经纬度
      updateLocation(location);

    }
    //监视地理位置变化,间隔时间为5s,最小位移变化为3meters
    locationManager.requestLocationUpdates(provider, 5000, 3, locationListener);
  }

  LocationListener locationListener = new LocationListener() {

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(Location location) {
      //如果位置发生变化,打印定位信息
      float accuracy = location.getAccuracy();
      updateLocation(location);
    }
  };

  /**
   * Keeps only the newest fix, replacing the old one without comparing accuracy or time.
   */
  private void updateLocation(Location location) {
    lastLocation = location;
    String locationStr = "纬度：" + location.getLatitude() + "经度："
        + location.getLongitude();
    AppLogger.logDebug(tag, locationStr);
  }

  public Location getLastLocation() {
    return lastLocation;
  }

  /**
   * 获取地理位置信息
   */
  public List<Address> getAddress(Location location) {
    // Returns null when location is null or the Geocoder lookup throws. Otherwise it returns the
    // Geocoder result, asked for at most one address.
    List<Address> result = null;
    try {
      if (location != null) {
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        result = gc.getFromLocation(location.getLatitude(),
            location.getLongitude(), 1);
        AppLogger.logDebug("TAG", "获取地址信息：" + result.toString());
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * 停止定位
   */
  public void stopLocation() {
    // Without any location permission this returns early and touches neither the registration nor
    // the singleton.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat
        .checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(context,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    if (locationManager != null) {
      // Once the instance is cleared, the next getInstance builds a new helper that re-reads the
      // providers and registers again.
      instance = null;
      locationManager.removeUpdates(locationListener);
    }
  }

  /**
   * Aliases forwarding to getInstance, stopLocation and getAddress.
   */
  public static LocationHelper get(Context context) {
    return getInstance(context);
  }

  public void stop() {
    stopLocation();
  }

  public List<Address> getAddresses(Location location) {
    return getAddress(location);
  }
}
