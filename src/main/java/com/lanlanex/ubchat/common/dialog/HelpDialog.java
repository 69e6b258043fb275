/*
 * Holder class whose Builder sets up the task-centre help dialog: its layout, a centred position
 * and animation, and a confirm button that only closes it.
 */
package com.lanlanex.ubchat.common.dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;

/**
 * Help text of the task centre, shown centred; the button closes it.
 */
public final class HelpDialog {

    public static final class Builder extends LegacyDialogBuilder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            // Must come before findViewById, since tv_confirm is looked up in this layout.
            setContentView(R.layout.dialog_task_help);
            setAnimStyle(BaseDialog.AnimStyle.CENTER);
            setGravity(Gravity.CENTER);
            findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        }
    }
}
