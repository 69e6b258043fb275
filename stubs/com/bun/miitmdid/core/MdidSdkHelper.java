// Stand-in for MSA OAID SDK com.bun.miitmdid.core.MdidSdkHelper: this device has no MSA identifier service, so
// InitSdk answers 1008612 (device not supported) and the listener is not called, as the SDK does on such devices.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
