/*
 * Two-button tip dialog built on dialog_certification_tips. Back only closes it, while next closes
 * it and then calls nextStep on the CertTipCallback set through setTodo, if there is one. setTitle
 * replaces the layout's title only when given non-empty text.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

public class CertTipDialog extends BaseDialog {

    private CertTipCallback todo;

    public CertTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_certification_tips);
        initView();
    }

    public void setTitle(String title){
        // A null or empty title is ignored, and the current title stays.
        if(TextUtils.isEmpty(title))return;
        ((TextView)findViewById(R.id.tv_title_c)).setText(title);
    }

    private   void initView(){
        findViewById(R.id.ll_btn_back).setOnClickListener(v -> dismiss() );
        findViewById(R.id.ll_btn_next).setOnClickListener(v -> {
            dismiss();
            // With no callback set, next just closes the dialog.
            if(todo!=null){
                todo.nextStep();
            }
        } );
    }

    public interface CertTipCallback{
        void nextStep();
    }

    public void setTodo(CertTipCallback callback){
        this.todo = callback;
    }
}
