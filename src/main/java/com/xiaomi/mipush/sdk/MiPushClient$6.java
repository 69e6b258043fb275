/*
 * Keeps the Context given at construction and passes it to dr.b each time onCallback runs.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.dr;

final class MiPushClient$6 extends com.xiaomi.push.service.ad.a_2 {
    final Context context;

    MiPushClient$6(int id, String name, Context context) {
        // The id and name go unchanged to the superclass constructor.
        super(id, name);
        this.context = context;
    }

    @Override
    protected void onCallback() {
        dr.b(this.context);
    }
}
