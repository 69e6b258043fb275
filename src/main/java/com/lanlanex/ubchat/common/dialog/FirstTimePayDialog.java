/*
 * Offers three exits from a first-payment prompt, each of which dismisses the dialog first. Close
 * only dismisses; the coin button opens the task-center web page through ShowWebActivity using the
 * dialog's own context; the pay button starts a recharge with the convertUid and tiggerType given
 * to the constructor. The layout and handlers are set up in the constructor.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.View;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;

public class FirstTimePayDialog extends BaseDialog {

    private final String convertUid;
    private final int tiggerType;

    /**
     * Both values are kept unchanged for the pay button's recharge call.
     */
    public FirstTimePayDialog(Context context, String convertUid, int tiggerType) {
        super(context);
        this.convertUid = convertUid;
        this.tiggerType = tiggerType;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_first_time_pay);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.rtv_brought_gold_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Uses getContext() rather than a stored context, since this class keeps none.
                ShowWebActivity.start(getContext(),
                        CommonKeys.UrlConfig.taskCenterUrl,
                        false);
            }
        });

        findViewById(R.id.rtv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppRouter.CcProxy.startRecharge(convertUid, tiggerType);
            }
        });

    }

}
