/*
 * Shows an informational dialog with an optional title, optional content and one dismiss button.
 * Chained setters store the values and flags, which initView reads once to decide visibility and
 * texts. The button keeps its layout text unless a non-empty tipEnterText was set, and a tap only
 * dismisses.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;

public class GeneralTipDialog extends BaseCommonDialog {

    private String title;
    private String content;
    private String tipEnterText;
    /**
     * Set by any setTitle call, even with null or empty text.
     */
    private boolean isShowTitle = false;
    private boolean isShowContent = false;

    public GeneralTipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_general_tip;
    }

    public GeneralTipDialog setTitle(String title) {
        isShowTitle = true;
        this.title = title;
        return this;
    }

    public GeneralTipDialog setContent(String content) {
        isShowContent = true;
        this.content = content;
        return this;
    }

    /**
     * Null or empty text keeps the button's layout text, because initView skips the setText call
     * in that case.
     */
    public GeneralTipDialog setTipEnterText(String tipEnterText) {
        this.tipEnterText = tipEnterText;
        return this;
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (isShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (isShowContent) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        TextView tvIknow = (TextView) findViewById(R.id.tv_iknow);
        if (!TextUtils.isEmpty(tipEnterText)) {
            tvIknow.setText(tipEnterText);
        }

        // No listener is offered; the button only closes the dialog.
        tvIknow.setOnClickListener(view -> {
            dismiss();
        });

    }

    @Override
    protected float getDialogWith() {
        return 1;
    }
}
