/*
 * Shows the notification-permission prompt layout as a full-screen window with a transparent
 * background. Both buttons close it, but only cancel first records in AccountManager that the tip
 * was ignored.
 */
package com.lanlanex.ubchat.msg.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.common.utils.sp.AccountManager;
import com.lanlanex.ubchat.msg.R;

public class NotificePermisitionActivity extends BaseActivity {


    @Override
    public int getLayoutId() {

        // Window styling is applied here before the layout id is returned.
        getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sizing the window to the display's pixel width and height makes the prompt cover the
        // whole screen.
        params.width= getResources().getDisplayMetrics().widthPixels;
        params.height= getResources().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(params);
        return R.layout.dialog_checknotifice;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TextView cancel =findViewById(R.id.tv_message_cancel);
        TextView confirm =findViewById(R.id.tv_message_confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the ignored tip before finish, so the choice is saved even though the
                // activity closes right after.
                AccountManager.getInstance().setNotificationTipIgnored(true);
                finish();
            }
        });

    }
}
