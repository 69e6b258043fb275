/*
 * Builds a small tip dialog that slides up from the bottom of the screen; its layout and the
 * statistics event it logs depend on whether the pack is truelove or welfare.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;

public class RedPackDialogs {


    /**
     * 红包提示小弹窗
     */
    public static class TipDialogBuilder extends LegacyDialogs.LegacyDialogBuilder<TipDialogBuilder> {

        public TipDialogBuilder(FragmentActivity context, boolean isTrueLove) {
            super(context);

            // The event is logged when the builder is constructed, not when the dialog is shown,
            // so building without showing still counts.
            if (isTrueLove) {
                StatisticsUtils.onEvent("D58");
                setContentView(R.layout.dialog_truth_red_tip);
            } else {
                StatisticsUtils.onEvent("D57");
                setContentView(R.layout.dialog_welfare_tip);
            }

            setAnimStyle(BaseDialog.AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

        }
    }


}
