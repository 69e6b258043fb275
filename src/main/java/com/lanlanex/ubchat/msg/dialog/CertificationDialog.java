/*
 * Confirmation dialog that shows the given content with cancel and certify buttons. Cancel only
 * dismisses; certify calls onCertify on the listener, if non-null, and then dismisses, so the
 * callback runs while the dialog is still showing.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.msg.R;

public class CertificationDialog extends BaseDialog {
    private String content;

    private CertificationListener mOnClickListener;

    public CertificationDialog(Context context, String content, CertificationListener mOnClickListener) {
        super(context);
        this.content = content;
        this.mOnClickListener = mOnClickListener;
        // content must be assigned before initView, which copies it into tv_content once; changing
        // the field later does not update the text.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_certification);

        ((TextView)findViewById(R.id.tv_content)).setText(content);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null) {
                    mOnClickListener.onCertify();
                }
                dismiss();
            }
        });
    }

    public interface CertificationListener {
        void onCertify();
    }
}
