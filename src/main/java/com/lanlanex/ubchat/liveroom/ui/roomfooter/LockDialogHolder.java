/*
 * Shows a room-lock dialog with two exclusive tabs and an OK button. A tab tap restyles both tabs
 * through updateTabs, shows the password row only for tab 0 and records the choice in lockType; OK
 * hands the dialog, the typed password and lockType to the LockListener. The dialog does not close
 * itself here, so the listener decides what happens to it after confirm.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.liveroom.R;

public class LockDialogHolder {


    /**
     * Room-lock dialog: pick one of two lock tabs (the first shows a password field), then confirm.
     */
    public static class LockDialog extends LegacyDialogs.LegacyDialogBuilder<LockDialog> implements View.OnClickListener {

        private final TextView roomLockLabel;
        private final ConstraintLayout lockLayout;
        private final TextView upTab;
        private final TextView downTab;
        private final TextView passwordLabel;
        private final EditText passwordInput;
        private final View dividerLine;
        private final TextView okButton;
        /**
         * Holds 0 or 1; it starts at 0, so OK before any tab tap reports 0.
         */
        private int lockType;
        private LockListener listener;

        public LockDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_lock);

            roomLockLabel = findViewById(R.id.tv_room_lock);
            lockLayout = findViewById(R.id.cl_lock);
            upTab = findViewById(R.id.tv_up_lock);
            downTab = findViewById(R.id.tv_down_lock);
            passwordLabel = findViewById(R.id.tv_pwd);
            passwordInput = findViewById(R.id.et_paw);
            dividerLine = findViewById(R.id.view_line);
            okButton = findViewById(R.id.tv_ok);
            upTab.setOnClickListener(this);
            downTab.setOnClickListener(this);
            okButton.setOnClickListener(this);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public LockDialog setListener(LockListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // When ClickUtils reports a fast click the tap is ignored entirely, tab switches
            // included.
            if (ClickUtils.isFastClick(v)) {
                return;
            }

            if (v.getId() == R.id.tv_up_lock) {
                updateTabs(0);
                passwordLabel.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                lockType = 0;
            } else if (v.getId() == R.id.tv_down_lock) {
                updateTabs(1);
                passwordLabel.setVisibility(View.GONE);
                passwordInput.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                lockType = 1;
            }

            // The listener is only needed for OK; tab switches work without one, and without a
            // listener OK does nothing.
            if (listener != null) {
                if (v.getId() == R.id.tv_ok) {
                    // The password text is sent even for tab 1, where the field is hidden, so it
                    // may carry whatever was typed before switching tabs.
                    listener.onConfirm(getDialog(), passwordInput.getText().toString(), lockType);
                }
            }
        }

        /**
         * Index 0 highlights the up tab and 1 the down tab; the other tab gets the grey color and
         * background resource 0, which clears its background.
         */
        private void updateTabs(int index) {
            upTab.setTextColor(getColor(index == 0 ? R.color.fanqie_primary_color : R.color.room_color_999999));
            upTab.setBackgroundResource(index == 0 ? R.drawable.tab_fens_item_select : 0);
            downTab.setTextColor(getColor(index == 1 ? R.color.fanqie_primary_color : R.color.room_color_999999));
            downTab.setBackgroundResource(index == 1 ? R.drawable.tab_fens_item_select : 0);
        }
    }

    /**
     * select carries lockType, 0 for the up tab and 1 for the down tab; content is the raw
     * password text and may be empty.
     */
    public interface LockListener {
        void onCancel(BaseDialog dialog);

        void onConfirm(BaseDialog dialog, String content, int select);
    }

}
