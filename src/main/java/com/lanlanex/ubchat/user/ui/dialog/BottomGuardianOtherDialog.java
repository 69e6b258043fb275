/*
 * Bottom-anchored dialog that shows the current user's head image and a fixed sentence, with a
 * know button and a next button. BaseCommonDialog drives setup: getContentView supplies the
 * layout, initView finds the views and calls initData, and getWindows places the window at the
 * bottom. Both buttons only dismiss the dialog.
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
 * 送礼物成为别人的的天使的弹窗
 */
public class BottomGuardianOtherDialog extends BaseCommonDialog {
    private Context context;
    private ImageView img_head;
    private LinearLayout ll_btn_next,ll_btn_know;
    private TextView tv_con;
    public BottomGuardianOtherDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        // This is the same layout id BottomGuardianDialog uses. The ll_btn_know and ll_btn_next
        // ids must be present in it for initData to attach its listeners.
        return R.layout.item_bottom_guardian;
    }

    @Override
    protected void initView() {
        super.initView();
        img_head = findViewById(R.id.img_head);
        ll_btn_know = findViewById(R.id.ll_btn_know);
        ll_btn_next = findViewById(R.id.ll_btn_next);
        tv_con = findViewById(R.id.tv_con);
        // initData runs after the view lookups because it uses every field found above.
        initData();
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initData() {
        ll_btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The next button only dismisses the dialog, exactly like the know button; nothing else is
        // started here.
        ll_btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The sentence is a fixed string and does not come from any data or server value.
        tv_con.setText("对方送满1234钻石的礼物给你\n即可成为你的守护天使"
        );
        // The head image is the signed-in user's, read from UserManager.
        ImageLoader.getInstance().loadHeadImage(context, UserManager.getUserInfo().getHeadimage(), img_head);


    }

}
