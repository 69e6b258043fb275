/*
 * Prompts a recharge: the constructor builds the layout at once, and the pay button closes the
 * dialog, then passes convertUid and tiggerType unchanged to AppRouter.CcProxy.startRecharge.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.View;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.AppRouter;

public class FirstPayBurnDialog extends BaseDialog {

    private final String convertUid;
    private final int tiggerType;

    public FirstPayBurnDialog(Context context, String convertUid, int tiggerType) {
        super(context);
        this.convertUid = convertUid;
        this.tiggerType = tiggerType;
        // Runs during construction, so the layout and click handler exist before the dialog is
        // shown.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_firstpay_burn);
        findViewById(R.id.rtv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppRouter.CcProxy.startRecharge(convertUid, tiggerType);
            }
        });
    }

}
