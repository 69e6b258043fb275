/*
 * Obtains the device OAID and reports it through an OaidCallback. fetchOaid chooses by
 * manufacturer: three makers get their own supplier classes run on TaskExecutor, and the rest go
 * through MdidSdkHelper, which answers in OnSupport. Vendor results pass through oaidListener,
 * which stores the id in DeviceInfo before notifying; MdidSdk results go straight to the callback.
 * initLibrary should run first, and setCallback before results arrive.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.lanlanex.ubchat.common.utils.device.DeviceInfo;
import com.lanlanex.ubchat.common.utils.oaid.MeizuOaidSupplier;
import com.lanlanex.ubchat.common.utils.oaid.OnePlusOaidSupplier;
import com.lanlanex.ubchat.common.utils.oaid.SamsungOaidSupplier;

/**
 * OAID 设备ID
 * 需要先通过 initLibrary(Context context) 初始化资源
 */
public class OaidHelper implements IIdentifierListener {

    private static volatile OaidHelper instance;

    /**
     * Lazily created singleton, so all callers share one callback.
     */
    public static OaidHelper getInstance() {
        if (null == instance) {
            synchronized (OaidHelper.class) {
                if (null == instance) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化资源
     */
    public void initLibrary(Context context) {
        // Runs only on API 27 and later. Failures are printed and then ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            try {
                JLibrary.InitEntry(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取OAID
     */
    public void fetchOaid(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // The vendor branches produce no code, so the log shows this value for them; only the
            // MdidSdk branch replaces it.
            int errorCode = 10000;
            String err = "获取失败OAID";
            try {
                // This maker uses its own supplier only above API 28; on API 28 and below it falls
                // through to MdidSdk.
                if (TextUtils.equals("SAMSUNG", getManufacturer().toUpperCase()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    err = "不支持的设备sansung";
                    startVendorSupplier(context);
                } else if (TextUtils.equals("MEIZU", getManufacturer().toUpperCase())) {
                    err = "不支持的设备meizu";
                    startVendorSupplier(context);
                } else if (TextUtils.equals("ONEPLUS", getManufacturer().toUpperCase())) {
                    startVendorSupplier(context);
                } else {
                    errorCode = initMdidSdk(context);
                }
                // Maps MdidSdk return codes to debug-log text, and any other code keeps the
                // message set above. 1008614 means the id comes later, possibly on another thread.
                if (errorCode == 1008612) {
                    err = "不支持的设备";
                } else if (errorCode == 1008613) {
                    err = "加载配置文件失败";
                } else if (errorCode == 1008611) {
                    err = "不支持的厂商";
                } else if (errorCode == 1008614) {
                    err = "信息将会延迟返回，获取数据可能在异步线程，取决于设备";
                } else if (errorCode == 1008615) {
                    err = "反射调用失败";
                }
            } catch (Exception e) {
                e.printStackTrace();
                err = "异常警告";
            }
            AppLogger.logDebug("OAID:", "errorCode = " + errorCode + "       error = " + err);
        }
    }

    /**
     * A null context skips the vendor path entirely. The task runs on TaskExecutor, so vendor
     * results arrive off the calling thread.
     */
    private void startVendorSupplier(final Context context) {
        if (context == null) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("MEIZU", getManufacturer().toUpperCase())) {
                    MeizuOaidSupplier.getInstance(context).requestOaid(oaidListener);
                } else if (TextUtils.equals("SAMSUNG", getManufacturer().toUpperCase())) {
                    SamsungOaidSupplier.getInstance(context).requestOaid(oaidListener);
                } else if (TextUtils.equals("ONEPLUS", getManufacturer().toUpperCase())) {
                    startOnePlusSupplier(context);
                }
            }
        });
    }

    /**
     * Schedules a second task from inside the first, rather than calling the supplier directly.
     */
    private void startOnePlusSupplier(final Context context) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("ONEPLUS", getManufacturer().toUpperCase()))
                    OnePlusOaidSupplier.getInstance(context).getIds(oaidListener);
            }
        });
    }

    /**
     * 初始化SDK
     */
    private int initMdidSdk(Context context) {
        // Returns the status code synchronously; the id itself arrives later in OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 直接通过 MdidSdk 初始化
     */
    private int initLegacySdk(Context context) {
        return new MdidSdk().InitSdk(context, this);
    }


    /**
     * Ignores a null supplier. Forwards supported=true only for a non-empty OAID, and unlike
     * oaidListener it does not write DeviceInfo.
     */
    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        if (callback != null) {
            AppLogger.logError("MiitHelper", "oaid === OnSupport: 2020/12/9------" + oaid);
            callback.OnIdsAvalid(!TextUtils.isEmpty(oaid), oaid);
        }
    }


    public interface OaidCallback {
        void OnIdsAvalid(boolean supported, String oaid);
    }

    private OaidCallback callback;

    public void setCallback(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives vendor results. Drops a null oaid; otherwise it fills both the oaid and
     * fourthDeviceId fields before forwarding.
     */
    private final OaidCallback oaidListener = new OaidCallback() {
        @Override
        public void OnIdsAvalid(boolean supported, String oaid) {
            if (oaid == null) {
                return;
            }
            AppLogger.logDebug("OAID:", "oaid = " + oaid);
            DeviceInfo.getInstance().info.oaid = oaid;
            DeviceInfo.getInstance().info.fourthDeviceId = oaid;
            if (callback != null) {
                callback.OnIdsAvalid(supported, oaid);
            }
        }
    };
    private String getManufacturer() {
        AppLogger.logDebug("OAID:", android.os.Build.MANUFACTURER);
        return android.os.Build.MANUFACTURER.toUpperCase();
    }

    /**
     * 释放回调
     */
    public  void release() {
        // After release, vendor results still update DeviceInfo, but no callback is notified.
        AppLogger.logError("SplashActivity", "-----onDestroy-----" + (callback == null));
        callback = null;
    }

}
