/*
 * Shows the charm tips layout as a dimmed popup anchored to the bottom, built through the legacy
 * dialog builder, and its close view dismisses it.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;

public class CharmTipDialog extends DialogFragment {
  public final static class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> {

    public Builder(FragmentActivity activity) {
      // The content view is set first because findViewById below looks views up in that layout.
      super(activity);
      setContentView(R.layout.dialog_charm_tips);
      setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
      setGravity(Gravity.BOTTOM);
      setBackgroundDimEnabled(true);

      findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getDialog() is resolved at click time, after the builder has created and shown the
          // dialog.
          getDialog().dismiss();
        }
      });
    }

    @Override
    public BaseDialog getDialog() {
      return super.getDialog();
    }
  }
}
