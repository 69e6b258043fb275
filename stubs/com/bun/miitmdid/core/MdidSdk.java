// Stand-in for MSA OAID SDK com.bun.miitmdid.core.MdidSdk: as MdidSdkHelper, no MSA service on this device, so
// InitSdk answers 1008612 (device not supported) without calling the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
