/*
 * Shows a centred information dialog from layout dialog_info_list_room whose only interaction is
 * its close control. The overridden hooks supply the layout, bind the close control, set stroke
 * width on the four text views, and centre the window.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.liveroom.R;

public class RoomListInfoDialog extends BaseCommonDialog {
    private LinearLayout ll_close;

    public RoomListInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_info_list_room;
    }

    @Override
    protected void initView() {
        super.initView();
        // These four views are only styled here; no text is set on them in this class.
        TextView tv_til = findViewById(R.id.tv_til);
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv3 = findViewById(R.id.tv3);

        ll_close = findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_til.getPaint().setStrokeWidth(0.5f); // 设置笔画宽度 这个控制字体的粗细
        tv1.getPaint().setStrokeWidth(0.5f); // 设置笔画宽度 这个控制字体的粗细
        tv2.getPaint().setStrokeWidth(0.5f); // 设置笔画宽度 这个控制字体的粗细
        tv3.getPaint().setStrokeWidth(0.5f); // 设置笔画宽度 这个控制字体的粗细
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // The window may be null, so gravity is applied only when it exists.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
