/*
 * Requests the device's OAID through the MDID SDK and reports it to an OaidCallback. initOaid
 * starts the SDK with this object as listener and reports failure at once for four of the five
 * return codes it checks. For 1008614 it sends nothing, leaving the result to OnSupport. Each
 * report passes either false with an empty id or true with the supplied OAID, and a null callback
 * is checked before every use.
 */
package com.lanlanex.ubchat.common.base;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.lanlanex.ubchat.common.utils.AppLogger;

/**
 * OAID 获取帮助类
 */
public class OaidHelper implements IIdentifierListener {

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void initOaid(Context context) {
        long BEFORE = System.currentTimeMillis();
        int result = initViaHelper(context);
        long AFTER = System.currentTimeMillis();

        // Codes outside the five checked here also produce no callback from this method, only the
        // log line.
        if (result == 1008611) {
            if (callback != null) {
                callback.onOaidResult(false, "");
            }
        } else if (result == 1008612) {
            if (callback != null) {
                callback.onOaidResult(false, "");
            }
        } else if (result == 1008613) {
            if (callback != null) {
                callback.onOaidResult(false, "");
            }
        } else if (result == 1008614) {
            // 此处不回调
        } else if (result == 1008615) {
            if (callback != null) {
                callback.onOaidResult(false, "");
            }
        }
        AppLogger.logError(getClass().getSimpleName(), "return value: " + result);
    }

    private int initViaHelper(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int initViaSdk(Context context) {
        return new MdidSdk().InitSdk(context, this);
    }

    /**
     * A null supplier is reported as unsupported; otherwise the report is true with whatever
     * getOAID returns, and the support argument is not consulted.
     */
    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        if (idSupplier == null) {
            if (callback != null) {
                callback.onOaidResult(false, "");
            }
            return;
        }
        String oaid = idSupplier.getOAID();
        AppLogger.logError("MiitHelper", "OnSupport: 2020/5/22=========" + oaid);
        if (callback != null) {
            callback.onOaidResult(true, oaid);
        }
    }

    /**
     * May be null; every call site checks it before use.
     */
    private final OaidCallback callback;

    public interface OaidCallback {

        void onOaidResult(boolean support, String oaid);
    }
}
