/*
 * Confirmation dialog shown after joining a fan group; it is titled "<name>的粉丝团" from the stored
 * name and closed by its OK area.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.liveroom.R;

/**
 * 加入粉丝团之后
 */
public class JoinFansPartAfterDialog extends BaseCommonDialog {

    private Activity mActivity;
    private LinearLayout ll_ok;
    private TextView tv_til;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public JoinFansPartAfterDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_join_fans_part_after;
    }

    @Override
    protected void initView() {
        super.initView();
        ll_ok = findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_til = findViewById(R.id.tv_til);
        // The title is built from name only here, so setName has to run before initView; a later
        // call changes the field but not the shown text.
        tv_til.setText(name+"的粉丝团");
    }
}
