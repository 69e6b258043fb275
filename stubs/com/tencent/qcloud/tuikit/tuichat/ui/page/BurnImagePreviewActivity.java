// Stand-in for the app's TUIChat burn-after-reading preview (sender side): shows the sent image, nothing burns.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;

public class BurnImagePreviewActivity extends Activity {
    private static final String EXTRA_URL = "image_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        GlideEngine.loadImage(image, getIntent().getStringExtra(EXTRA_URL));
    }

    public static class Companion {
        public static void startBurnImageActivity(Context context, CustomImageBurnMessageBean message) {
            String url = message.getStatus() == CustomImageBurnMessageBean.MSG_STATUS_SENDING ? message.getLocalPath() : message.getImageUrl();
            context.startActivity(new Intent(context, BurnImagePreviewActivity.class).putExtra(EXTRA_URL, url));
        }
    }
}
