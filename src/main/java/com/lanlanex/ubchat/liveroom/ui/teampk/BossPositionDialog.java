/*
 * Builds a bottom-anchored dialog from the boss-position layout through the shared legacy dialog
 * builder. The builder sets gravity and the content view and keeps no views or state of its own.
 * Anything the dialog shows comes from that layout and the inherited builder.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;

/**
 * boss位弹框
 */
public class BossPositionDialog extends DialogFragment {

    public static class Builder
            extends LegacyDialogs.LegacyDialogBuilder<Builder>
            implements View.OnClickListener {
        public Builder(FragmentActivity activity) {
            super(activity);

            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_boss_position);
        }

        @Override
        public BaseDialog getDialog() {
            // Overridden only to hand back the inherited dialog unchanged.
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {

        }

        public Builder setPosition(int position) {
            return this;
        }
    }
}
