/*
 * Builds a two-button dialog from a title, content and button texts set through chained setters
 * before initView runs. Title and content views show only if their setters were called; both
 * button texts are set as given and neither button is hidden. Cancel is handled on its text view
 * and confirm on the enclosing ll_ok container; each tap calls the optional ButtonListener, then
 * dismisses.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;

public class GeneralPackDialog extends BaseCommonDialog {
    private ButtonListener mOnClickListener;
    private String title;
    private String content;
    private String cancel;
    private String enter;
    /**
     * Unlike the title rule in GeneralDialog, any call to setTitle sets this, so setTitle(null)
     * shows an empty title view.
     */
    private boolean mIsShowTitle = false;
    private boolean issShowContent = false;

    public GeneralPackDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_general_pack;
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if(issShowContent){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }else {
            tvContent.setVisibility(View.GONE);
        }
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Set as given with no emptiness check, so an unset cancel text leaves a blank but
        // clickable button.
        tvCancel.setText(cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after initView.
                if(mOnClickListener!=null){
                    mOnClickListener.onCancel();
                }
                dismiss();
            }
        });
        TextView tvCertification = (TextView) findViewById(R.id.tv_certification);
        ViewGroup ll_ok = (ViewGroup) findViewById(R.id.ll_ok);
        tvCertification.setText(enter);

        // The click is on the container, so taps anywhere in ll_ok confirm, not only on the text.
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    mOnClickListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * Marks the title as shown whatever its value; the text reaches the view only when initView
     * runs.
     */
    public GeneralPackDialog setTitle(String title){
        mIsShowTitle = true;
        this.title = title;
        return this;
    }

    /**
     * Marks the content as shown whatever its value, including null.
     */
    public GeneralPackDialog setContent(String content) {
        issShowContent = true;
        this.content = content;
        return this;
    }

    public GeneralPackDialog setBtnText(String cancel, String enter) {
        this.cancel = cancel;
        this.enter = enter;
        return this;
    }


    public GeneralPackDialog setOnClickListener(ButtonListener listener){
        this.mOnClickListener = listener;
        return this;
    }

    public interface ButtonListener{
        void onCancel();
        void onConfirm();
    }

}
