/*
 * Shows a centred dialog with the number of diamonds won in a red pack rain, taken from a result
 * entity passed to the constructor. The BaseCommonDialog base class calls getContentView,
 * getWindows and initView. Both the close icon and the main button only dismiss the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack.rain;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.data.model.RedPackRainResultEntity;
import com.lanlanex.ubchat.liveroom.R;

public class RobRedPacketRainResultDialog extends BaseCommonDialog {
    private RedPackRainResultEntity mRedPackRainResultEntity;
    private TextView tv_diamonds_count;

    public RobRedPacketRainResultDialog(Context context, RedPackRainResultEntity redPackRainResultEntity) {
        super(context);
        mRedPackRainResultEntity = redPackRainResultEntity;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_rob_red_packet_result;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Gravity is set only when a window exists, so a null window is skipped without error.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        tv_diamonds_count = findViewById(R.id.tv_diamonds_count);
        // The entity's money value is shown after the prefix, e.g. 20 displays "钻石 X 20". The
        // entity stored at construction must be non-null by the time initView runs.
        tv_diamonds_count.setText("钻石 X " + mRedPackRainResultEntity.getMoney());

        findViewById(R.id.iv_close).setOnClickListener(v -> this.dismiss());
        findViewById(R.id.iv_btn).setOnClickListener(v -> this.dismiss());

    }
}
