/*
 * Confirmation dialog built on dialog_delete_close, whose label wording is picked by tag. The
 * delete row dismisses the dialog and then calls CloseDeleteCallback.onConfirm, while the back row
 * only dismisses it. setCallback must be called before the delete row can be tapped.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

public class CloseDeleteDialog extends BaseDialog {

    private Context context;
    private CloseDeleteCallback callback;
    private String uid;

    public CloseDeleteDialog(Context context,String tag) {
        super(context);
        this.context = context;
        initView(tag);
    }

    private void initView(String tag) {
        setContentView(R.layout.dialog_delete_close);
        TextView tv_del = findViewById(R.id.tv_del);
        // Tags "1" and "2" each pick a label, and the two labels differ only in the pronoun. Any
        // other tag, including null, keeps the layout's own text.
        if (TextUtils.equals("1", tag)) {
            tv_del.setText("把他移除亲密");
        } else if (TextUtils.equals("2", tag)) {
            tv_del.setText("把她移除亲密");
        }
        findViewById(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so onConfirm is called while the dialog is already closing.
                dismiss();
                callback.onConfirm();
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface CloseDeleteCallback{
        void onConfirm();//点击确定把你的亲密好友删除
    }

    public void setCallback(CloseDeleteCallback callback) {
        this.callback = callback;
    }

}
