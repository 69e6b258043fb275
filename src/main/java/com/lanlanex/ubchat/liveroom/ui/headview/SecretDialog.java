/*
 * Builds a bottom-anchored dialog showing layout dialog_secret, with the bottom animation style
 * and dismissal on an outside touch; no views are wired, so its whole content comes from the
 * layout.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;

public class SecretDialog {

    public final static class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> {
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_secret);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.BOTTOM);
        }
    }
}
