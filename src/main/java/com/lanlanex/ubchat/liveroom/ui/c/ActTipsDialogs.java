/*
 * Builds a centered dialog with a dimmed backdrop that shows the dialog_act_tips layout, using the
 * shared legacy dialog builder as its base and wiring no buttons itself.
 */
package com.lanlanex.ubchat.liveroom.ui.c;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.liveroom.R;

public class ActTipsDialogs {

    public static final class ActTipsDialog extends LegacyDialogBuilder<ActTipsDialog> {

        public ActTipsDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_act_tips);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
        }
    }


}
