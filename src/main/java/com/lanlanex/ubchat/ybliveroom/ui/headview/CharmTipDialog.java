/*
 * Builds a dimmed, bottom-anchored tip dialog from a fixed layout whose close view dismisses it;
 * only the nested builder has behaviour.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.liveroom.R;

public class CharmTipDialog extends DialogFragment {

    public static final class CharmTipBuilder extends BaseDialogBuilder.BaseBuilder<CharmTipBuilder> {

        public CharmTipBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_charm_tips);
            setAnimStyle(BaseDialog.DialogStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // getDialog is called when the click happens, so it reaches whatever dialog the
            // builder has produced by then.
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        }

        /**
         * Only returns the parent's value, so callers get the same dialog.
         */
        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
