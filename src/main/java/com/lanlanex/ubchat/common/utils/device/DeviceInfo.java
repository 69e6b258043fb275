/*
 * Collects device and app identifiers once into a DeviceInfoData held by a lazily built singleton.
 * These include Android id, MAC, network type, version, channel, sub channel, OS info and a
 * UTDevice id. The constructor fills the fields in initDeviceInfo, and refreshMacInfo then adds
 * IMEI-based values only if phone permission is already granted. uniqueDeviceId comes from
 * preferences when an id was saved earlier; otherwise it is the base64 Android id.
 * saveDeviceIdIfAbsent stores an id the first time, so later launches reuse it.
 */
package com.lanlanex.ubchat.common.utils.device;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.ut.device.UTDevice;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.CryptoUtils;
import com.lanlanex.ubchat.common.utils.DeviceIdUtils;
import com.lanlanex.ubchat.common.utils.DeviceIdentifiers;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 获取设备相关信息类
 */

public class DeviceInfo {
    public DeviceInfoData info;

    private static final String CHARSET_NAME = "UTF-8";
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private volatile static DeviceInfo instance;


    /**
     * The unsynchronized check keeps later calls cheap, and the second check under the class lock
     * stops two threads from building two instances.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the flavor saved by PrefsManager when it is non-empty, otherwise the in-memory
     * flavor taken from AppMemContext.channelCode. The first call may construct the singleton.
     */
    public static String getCachedDeviceId() {
        String imeiMd5 = PrefsManager.getInstance().getFlavor();
        if (!TextUtils.isEmpty(imeiMd5)) {
            return imeiMd5;
        }
        return getInstance().info.getFlavor();
    }

    /**
     * Same pattern for the sub channel: the saved value first, then info.subChannel.
     */
    public static String getCachedUtdid() {
        String utdid = PrefsManager.getInstance().getSubChannel();
        if (!TextUtils.isEmpty(utdid)) {
            return utdid;
        }
        return getInstance().info.getSubChannel();
    }

    /**
     * Reads the SUB_CHANNEL entry from the application's manifest meta-data, logs it and saves it
     * to PrefsManager before returning it. If there is no meta-data or the lookup throws, it saves
     * nothing and returns an empty string; if meta-data exists but lacks the key, it saves and
     * returns null.
     */
    public static String getSubChannel() {
        try {
            ApplicationInfo appInfo = AppMemContext.appContext.getPackageManager()
                    .getApplicationInfo(AppMemContext.appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                String subChannel = (String) appInfo.metaData.get("SUB_CHANNEL");
                AppLogger.logError("subChannel:", "subChannel="+subChannel);
                PrefsManager.getInstance().setSubChannel(subChannel);
                return subChannel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDeviceUniqueId(){
        return info.uniqueDeviceId;
    }

    /**
     * Base64.DEFAULT wraps lines and ends the output with a newline, so the result carries a
     * trailing line break.
     */
    public String getEncodedDeviceUniqueId(){
        return Base64.encodeToString(info.uniqueDeviceId.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    private DeviceInfo() {
        initDeviceInfo();
    }


    /**
     * Only the UnsupportedEncodingException from URLEncoder.encode is caught; if it were thrown,
     * every field after the network entry would keep its default, including a null uniqueDeviceId.
     * Any other exception propagates out of the constructor and getInstance.
     */
    private void initDeviceInfo() {
        info = new DeviceInfoData();
        try {
            info.macAddress = DeviceIdentifiers.getMacAddress();
            info.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            // imei, androidId and firstDeviceId all hold the Android id, and imeiMd5 and
            // imeiBase64 are its MD5 and base64 forms.
            info.imeiMd5 = CryptoUtils.md5(DeviceIdentifiers.getAndroidId());
            info.imeiBase64 = Base64.encodeToString(DeviceIdentifiers.getAndroidId().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            info.imei = DeviceIdentifiers.getAndroidId();
            info.androidId = DeviceIdentifiers.getAndroidId();
            info.mac = DeviceIdentifiers.getRawMacAddress();
            info.firstDeviceId = info.androidId;
            info.thirdDeviceId = info.mac;
            info.encodedNetworkInfo = URLEncoder.encode(NetworkUtils.getNetworkType().toString(), CHARSET_NAME);
            info.appVersionName = AppUtils.getVersionName();
            info.appVersionCode = AppUtils.getVersionCode();
            info.channelName = AppUtils.getPackageName2();
            info.flavor = AppMemContext.channelCode;
            // The static getSubChannel also writes the value to preferences.
            info.subChannel = getSubChannel();
            info.osInfo = DeviceIdUtils.getOsInfo();
            info.utdid = (UTDevice.getUtdid(AppMemContext.appContext));
            // deviceBrand and noEncryptMac are set only when a raw MAC is available; otherwise
            // they stay null.
            if (!TextUtils.isEmpty(DeviceIdentifiers.getRawMacAddress())) {
                info.deviceBrand = Base64.encodeToString(DeviceIdentifiers.getRawMacAddress().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                info.noEncryptMac = DeviceIdentifiers.getRawMacAddress();
            }
            // Runs before refreshMacInfo, so noEncryptImei is still null here.
            AppLogger.logError("DeviceInfo", "utdid   "+info.utdid+ "     no_encryp_mac   " + info.noEncryptMac + "       androidid   "+info.imeiBase64+"       no_encryp_imei   "+info.noEncryptImei);
            refreshMacInfo();
            if (TextUtils.isEmpty(PrefsManager.getInstance().getDeviceUniqueId())) {
                info.uniqueDeviceId = info.imeiBase64;
            }else{
                info.uniqueDeviceId = PrefsManager.getInstance().getDeviceUniqueId();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets macBase64 (the base64 IMEI), noEncryptImei and secondDeviceId only when phone
     * permission is granted and getImei returns text; otherwise they keep their previous values.
     * Because it is public, it can be run again later to pick up the IMEI. Exceptions are printed
     * and swallowed.
     */
    public void refreshMacInfo() {
        if (info == null) {
            return;
        }
        try {
            if (PermissionUtils.hasPhonePermission(AppMemContext.appContext)) {
                if (!TextUtils.isEmpty(DeviceIdUtils.getImei())) {
                    info.macBase64 = Base64.encodeToString(DeviceIdUtils.getImei().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                    info.noEncryptImei = DeviceIdUtils.getImei();
                    info.secondDeviceId = info.noEncryptImei;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if preferences already hold an id. Otherwise it takes the first non-empty value
     * of the raw IMEI, info.imei (the Android id) and PrefsManager's default id, then writes it to
     * memory and to preferences. For example, without phone permission noEncryptImei is null, so
     * the Android id is saved.
     */
    public void saveDeviceIdIfAbsent() {
        if (!TextUtils.isEmpty(PrefsManager.getInstance().getDeviceUniqueId())) {
            return;
        }
        String deviceId;
        if (!TextUtils.isEmpty(info.noEncryptImei)) {
            deviceId = info.noEncryptImei;
        }else if(!TextUtils.isEmpty(info.getImei())){
            deviceId = info.getImei();
        }
        else {
            deviceId = PrefsManager.getInstance().getDefaultDeviceId();
        }
        info.uniqueDeviceId = deviceId;
        PrefsManager.getInstance().setDeviceUniqueId(deviceId);
    }


    /**
     * A non-static inner class, so each instance belongs to a DeviceInfo. Fields initialized to an
     * empty string start empty; the others start as null.
     */
    public class DeviceInfoData {
        public String macAddress = "";
        public String sdkVersion = "";
        public String deviceId = "";
        public String imeiMd5 = "";
        public String macBase64;
        public String imeiBase64 = "";
        public String imei;
        public String deviceBrand;
        public String noEncryptImei;
        public String noEncryptMac;
        public String extraId;
        public String osInfo = "";
        public String encodedNetworkInfo;
        public String appVersionName = "";
        public int appVersionCode;
        public String userAgent = "";
        public String channelName;
        public String flavor = "";
        public String subChannel = "";
        public String utdid;
        public String oaid;
        public String androidId;
        public String mac;
        /**
         * Captured once when the object is built, whereas model and osVersion read Build on every
         * call.
         */
        public String brand = Build.BRAND;
        // ids reported at activation: android id, IMEI, MAC, OAID
        public String firstDeviceId;
        public String secondDeviceId;
        public String thirdDeviceId;
        public String fourthDeviceId;

        public String model() {
            return Build.MODEL;
        }

        public String osVersion() {
            return Build.VERSION.RELEASE;
        }
        //需要保存的唯一id
        public String uniqueDeviceId;

        public String getMacAddress() {
            return macAddress;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getImeiMd5() {
            return imeiMd5;
        }

        public String getImeiBase64() {
            return imeiBase64;
        }

        public String getOsInfo() {
            return osInfo;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getFlavor() {
            return flavor;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getMacBase64() {
            return macBase64;
        }

        public String getEncodedNetworkInfo() {
            return encodedNetworkInfo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getSubChannel() {
            return subChannel;
        }

        public void setSubChannel(String subChannel) {
            this.subChannel = subChannel;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public String getImei() {
            return imei;
        }

        public String getNoEncryptImei() {
            return noEncryptImei;
        }

        public String getExtraId() {
            return extraId;
        }

        public String getNoEncryptMac() {
            return noEncryptMac;
        }
    }
}
