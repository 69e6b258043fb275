/*
 * Builds a confirm dialog from optional title, content and two button texts set through chained
 * setters before initView runs. initView reads those fields once: title and content views show
 * only when their setter flagged them, and each button and the divider show according to the
 * button texts. Taps call the optional ButtonListener, then dismiss.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.widget.SmartTextView;

public class GeneralDialog extends BaseCommonDialog {
    private ButtonListener mOnClickListener;
    private String title;
    private String content;
    private String cancel;
    private String enter;
    /**
     * Set only by setTitle with a non-empty title.
     */
    private boolean mIsShowTitle = false;
    /**
     * Set by any call to setContent, even with null or empty text.
     */
    private boolean issShowContent = false;

    public GeneralDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_general;
    }

    @Override
    protected void initView() {
        SmartTextView tvTitle = (SmartTextView) findViewById(R.id.tv_title);
        if (mIsShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        AppCompatTextView tvContent = (AppCompatTextView) findViewById(R.id.tv_content);
        if(issShowContent){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }else {
            tvContent.setVisibility(View.GONE);
        }
        SmartTextView tvCancel = (SmartTextView) findViewById(R.id.tv_cancel);
        // The cancel view is never hidden; an empty cancel text leaves it blank but still
        // clickable.
        tvCancel.setText(cancel);
        View vMessageLine = findViewById(R.id.v_message_line);
        if(!TextUtils.isEmpty(cancel)){
            vMessageLine.setVisibility(View.VISIBLE);
        }else {
            vMessageLine.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setOnClickListener works both before and
                // after initView.
                if(mOnClickListener!=null){
                    mOnClickListener.onCancel();
                }
                dismiss();
            }
        });
        AppCompatTextView tvCertification = (AppCompatTextView) findViewById(R.id.tv_certification);
        if(!TextUtils.isEmpty(enter)){
            tvCertification.setVisibility(View.VISIBLE);
            // This overrides the divider state set from cancel: with setBtnText("Cancel", "") the
            // divider ends up gone and the confirm view hidden, while setBtnText("", "OK") shows
            // the divider.
            vMessageLine.setVisibility(View.VISIBLE);
            tvCertification.setText(enter);
        }else {
            tvCertification.setVisibility(View.GONE);
            vMessageLine.setVisibility(View.GONE);
        }
        tvCertification.setOnClickListener(new View.OnClickListener() {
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
     * An empty or null title leaves the title view hidden, but the value is still stored.
     */
    public GeneralDialog setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            mIsShowTitle = true;
        }
        this.title = title;
        return this;
    }

    public  GeneralDialog setContent(String content) {
        issShowContent = true;
        this.content = content;
        return this;
    }

    public  GeneralDialog setBtnText(String cancel,String enter) {
        this.cancel = cancel;
        this.enter = enter;
        return this;
    }


    public GeneralDialog setOnClickListener(ButtonListener listener){
        this.mOnClickListener = listener;
        return this;
    }

    public interface ButtonListener{
        void onCancel();
        void onConfirm();
    }

}
