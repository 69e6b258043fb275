/*
 * Presents a menu about another user, with rows to unfollow, report, block or unblock, and go
 * back. isFollow and isBlack are fixed at construction. They choose whether the unfollow row is
 * visible and which block label is shown. Unfollow and block taps are forwarded to
 * MoreDialogCallback, which must be set with setCallback before the user taps those rows. Report
 * is handled here by opening BottomOtherJubaoDialog as a full-width sheet at the bottom of the
 * screen.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

/**
 * 更多操作弹窗：取消关注、举报、拉黑
 */
public class MoreDialog extends BaseDialog {

    /**
     * 0 hides the unfollow row; any other value shows it.
     */
    private int isFollow;
    /**
     * 0 means the block label "拉黑" is shown; any other value shows "取消拉黑". It also decides the
     * code passed to onBlockToggle.
     */
    private int isBlack;
    /**
     * Kept so the report dialog can be built after this dialog has been dismissed.
     */
    private Context context;
    private String uid;
    private TextView tv_viceo,tv_video;

    /**
     * PERMISSION_REQ_ID_CAMERA 摄像头权限
     */
    private static final int PERMISSION_REQ_ID_CAMERA = 22 + 1;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    public MoreDialog(Context context, String uid, int isFollow,int isBlack) {
        super(context);
        this.context = context;
        this.uid = uid;
        this.isFollow=isFollow;
        this.isBlack=isBlack;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_more_other);

        TextView tv_cancelBlack = findViewById(R.id.tv_shielding);
        if (isBlack==0){
            tv_cancelBlack.setText("拉黑");
        }else {
            tv_cancelBlack.setText("取消拉黑");
        }

        if (isFollow==0) {
            findViewById(R.id.ll_noguanzhu).setVisibility(View.GONE);
        }else {
            findViewById(R.id.ll_noguanzhu).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_noguanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                dismiss();
                // Dismiss runs before the callback, so the callback sees this menu already
                // closing.
                callback.onUnfollow();
            }
        });

        findViewById(R.id.ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                dismiss();
                BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(context, uid);
                // Clearing the decor padding and setting MATCH_PARENT width make the report sheet
                // span the full screen width. These window settings are applied before show().
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
                params1.width = WindowManager.LayoutParams.MATCH_PARENT;
                params1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params1);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
            }
        });

        //屏蔽

        findViewById(R.id.ll_shielding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the requested action code, not the current state. isBlack 0 sends 1, and
                // any other value sends 2; for example, isBlack 1 calls onBlockToggle(2). Here the
                // callback runs before dismiss.
                if (isBlack==0){
                    callback.onBlockToggle(1);
                }else {
                    callback.onBlockToggle(2);
                }
                dismiss();

            }
        });

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }




    private MoreDialogCallback callback;

    public interface MoreDialogCallback {
        void onUnfollow();
        /**
         * Receives the action code 1 or 2 chosen in the block row's click handler.
         */
        void onBlockToggle(int isBlack);//拉黑

    }

    public void setCallback(MoreDialogCallback callback) {
        this.callback = callback;
    }
}
