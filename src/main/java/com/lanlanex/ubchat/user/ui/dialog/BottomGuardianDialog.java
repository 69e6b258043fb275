/*
 * Bottom-anchored dialog that shows the current user's head image and a fixed sentence, with a
 * single button that closes it. BaseCommonDialog drives setup: getContentView supplies the layout,
 * initView finds the views and then calls initData to fill them, and getWindows places the window
 * at the bottom.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.user.R;

/**
 * 送礼物成为守护天使弹窗
 */
public class BottomGuardianDialog extends BaseCommonDialog {
    private Context context;
    private ImageView img_head;
    private LinearLayout ll_btn;
    private TextView tv_con;
    public BottomGuardianDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_bottom_guardian;
    }

    @Override
    protected void initView() {
        super.initView();
        img_head = findViewById(R.id.img_head);
        ll_btn = findViewById(R.id.ll_btn);
        tv_con = findViewById(R.id.tv_con);
        // initData runs only after the three views are found, since it uses all of them.
        initData();
    }
    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Gravity is set only when the base class passes a non-null window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
    private void initData(){
        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The sentence is a fixed string and does not come from any data or server value.
        tv_con.setText( "对方送满1234钻石的礼物给你\n即可成为你的守护天使"
          );
        // The image is the signed-in user's head image from UserManager, not another user's.
        ImageLoader.getInstance().loadHeadImage(context, UserManager.getUserInfo().getHeadimage(), img_head);

    }
}
