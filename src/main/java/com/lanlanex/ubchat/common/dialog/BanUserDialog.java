/*
 * Shows a ban notice built from the message, support contact, working hours, nickname and uid
 * passed to the constructor. initView fills the texts, hides the user block when there is no
 * usable uid, and wires three actions: copy the nickname and ID lines to the clipboard, open a QQ
 * chat with the helper contact, and close.
 */
package com.lanlanex.ubchat.common.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;

public class BanUserDialog extends BaseCommonDialog {

    /**
     * Used for the clipboard service and, cast to Activity, for opening the QQ chat, so the help
     * tap needs an Activity context.
     */
    private Context mContext;

    private String mMsg = "";
    private String mBlock_time = "";
    private String mNickname = "";
    private String mUid = "";
    private String mHelper = "";
    private String mWork_time = "";

    /**
     * Every argument is stored as given, so a null argument replaces the empty-string default of
     * its field.
     */
    public BanUserDialog(Context context, String msg, String block_time, String nickname,
                         String uid, String helper, String work_time) {
        super(context);
        mContext = context;
        mMsg = msg;
        mBlock_time = block_time;
        mNickname = nickname;
        mUid = uid;
        mHelper = helper;
        mWork_time = work_time;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_ban_user;
    }

    @Override
    protected void initView() {
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvContent1 = findViewById(R.id.tv_content1);
        TextView tvContent2 = findViewById(R.id.tv_content2);
        final TextView tvUserName = findViewById(R.id.tv_user_name);
        final TextView tvUserId = findViewById(R.id.tv_user_id);
        TextView tvUserUid = findViewById(R.id.tv_user_uid);
        ImageView imgCopy = findViewById(R.id.img_copy);
        LinearLayout ll_til = findViewById(R.id.ll_til);

        tvContent.setText(mMsg);
        // The labels are joined by string concatenation, so a null helper or work time shows as
        // the word null after its label.
        tvContent1.setText("客服QQ:" + mHelper);
        tvContent2.setText("工作时间:" + mWork_time);
        tvUserName.setText("昵称:" + mNickname);
        tvUserId.setText("ID:" + mUid);

        // Without a valid uid the user info block is hidden
        if (TextUtils.isEmpty(mUid) || TextUtils.equals("0", mUid)) {
            // For example a uid of "0" hides these three views while the message, contact and
            // working-hours lines stay visible.
            ll_til.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            tvUserId.setVisibility(View.GONE);
        }

        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the labelled texts as displayed, not the raw fields: nickname "Amy" and
                // uid "12" give the nickname line ending in Amy, a newline, then ID:12.
                clipboard.setText(tvUserName.getText().toString() + '\n' + tvUserId.getText().toString());
                ToastHelper.showText("已复制到剪贴板");
            }
        });

        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvHelp = findViewById(R.id.tv_help);

        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no helper contact the tap does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(mHelper)) {
                    AppUtils.openQQChat((Activity) mContext, mHelper);
                    dismiss();
                }
            }
        });

        findViewById(R.id.tv_iknow).setOnClickListener(view -> {
            dismiss();
        });
    }
}
