/*
 * Builds a two-button dialog from a title, content and button texts set through chained setters
 * before initView runs. Title and content appear only if their setters were called, and both
 * button texts are applied as given. Both clicks are handled on the containers ll_cancel and
 * ll_ok, so taps anywhere in either area count; each calls the optional ButtonListener, then
 * dismisses.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;

public class GeneralPackTwoDialog extends BaseCommonDialog {
    private ButtonListener mOnClickListener;
    private String title;
    private String content;
    private String cancel;
    private String enter;
    /**
     * Set by any setTitle call, including one with null or empty text.
     */
    private boolean mIsShowTitle = false;
    private boolean issShowContent = false;

    public GeneralPackTwoDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_general_pack_two;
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
        ViewGroup ll_cancel = (ViewGroup) findViewById(R.id.ll_cancel);
        // Set as given with no emptiness check, and the cancel area is never hidden.
        tvCancel.setText(cancel);

        // Handled on the container rather than the text view, so the whole cancel area responds.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setOnClickListener may come before or after
                // initView.
                if(mOnClickListener!=null){
                    mOnClickListener.onCancel();
                }
                dismiss();
            }
        });
        TextView tvCertification = (TextView) findViewById(R.id.tv_certification);
        ViewGroup ll_ok = (ViewGroup) findViewById(R.id.ll_ok);
        tvCertification.setText(enter);

        // Confirm is likewise handled on its container, ll_ok.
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
     * Only stores and flags; the title reaches the view when initView runs, so a later call does
     * not change a view already set up.
     */
    public GeneralPackTwoDialog setTitle(String title){
        mIsShowTitle = true;
        this.title = title;
        return this;
    }

    /**
     * Flags the content as shown even for null, which then leaves the content view visible but
     * empty.
     */
    public GeneralPackTwoDialog setContent(String content) {
        issShowContent = true;
        this.content = content;
        return this;
    }

    public GeneralPackTwoDialog setBtnText(String cancel, String enter) {
        this.cancel = cancel;
        this.enter = enter;
        return this;
    }


    public GeneralPackTwoDialog setOnClickListener(ButtonListener listener){
        this.mOnClickListener = listener;
        return this;
    }

    public interface ButtonListener{
        void onCancel();
        void onConfirm();
    }

}
