/*
 * Shows a notice that a reward was credited; the close icon, the back key and a tap outside all
 * close it. The tip text depends on the current user's sex from AppMemContext: "2" gets the
 * withdrawal line, and any other value gets the other line.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

public class OpenUpdateRewardDialog extends BaseDialog  {

    public OpenUpdateRewardDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_redpack_open);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        TextView tv_tips = findViewById(R.id.tv_tips);

        // Reads the logged-in user at construction, so AppMemContext.getUserEntity() must already
        // return a user. A null sex selects the else text.
        if (TextUtils.equals("2",AppMemContext.getUserEntity().getSex())) {
            tv_tips.setText("已存入账户，可以提现哦~");
        } else {
            tv_tips.setText("已存入账户，可以去心动美女啦~");
        }

    }

    private void initView() {
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }



}
