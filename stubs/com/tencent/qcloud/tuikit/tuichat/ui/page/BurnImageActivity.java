// Stand-in for the app's TUIChat burn-after-reading viewer (receiver side): shows the image while the
// message's 5 s countdown runs, then closes; the chat redraws the burned state ("updateBurnInfo").
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;

public class BurnImageActivity extends Activity {
    /** The message being viewed (beans are not parcelable). */
    private static CustomImageBurnMessageBean current;
    private final Runnable close = this::finish;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomImageBurnMessageBean message = current;
        if (message == null) {
            finish();
            return;
        }
        image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        setContentView(image);
        GlideEngine.loadImage(image, message.getImageUrl());
        message.setReading(true);
        LiveBus.getInstance().postEvent("updateBurnInfo", 0);
        image.postDelayed(close, message.getRemainingMillis());
    }

    @Override
    protected void onDestroy() {
        if (image != null) {
            image.removeCallbacks(close);
            LiveBus.getInstance().postEvent("updateBurnInfo", 0);
        }
        current = null;
        super.onDestroy();
    }

    public static class Companion {
        public static void startBurnImageActivity(Context context, CustomImageBurnMessageBean message) {
            current = message;
            context.startActivity(new Intent(context, BurnImageActivity.class));
        }
    }
}
