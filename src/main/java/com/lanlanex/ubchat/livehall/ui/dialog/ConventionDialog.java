/*
 * Shows a dialog built from the dialog_convention layout. Tapping the ll_click container is the
 * only wired action, and it closes the dialog.
 */
package com.lanlanex.ubchat.livehall.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.livehall.R;

public class ConventionDialog extends BaseDialog {


    public ConventionDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_convention);
        LinearLayout llClick = (LinearLayout) findViewById(R.id.ll_click);
        llClick.setOnClickListener(v -> dismiss());

    }
}
