/*
 * Lets the user pick one of three message display modes with exclusive checkboxes. defaultIndex
 * and the values posted on LiveEventKeys.msgShowModeEvent share one numbering (0 show all, 1 hide
 * join, 2 hide chat), while selectedOption numbers the boxes in reverse (0 hide chat, 1 hide join,
 * 2 show all). A tap posts the new mode only when it differs from the current one, re-syncs the
 * boxes and dismisses the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

/**
 * Three-way chat-message display mode picker: show all / hide join messages / hide chat messages.
 */
public class MessageSettingHolder {

    public static class MessageSettingDialog extends LegacyDialogs.LegacyDialogBuilder<MessageSettingDialog> implements View.OnClickListener {

        private final CheckBox closeChatBox;
        private final CheckBox closeJoinBox;
        private final CheckBox showAllBox;
        /**
         * -1 means no valid mode was given; refreshCheckBoxes then leaves the boxes as the layout
         * set them.
         */
        private int selectedOption = -1;

        public MessageSettingDialog(FragmentActivity activity, int defaultIndex) {
            super(activity);
            setContentView(R.layout.dialog_msg_show_manager);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            closeChatBox = findViewById(R.id.cb_close_chat_msg);
            closeJoinBox = findViewById(R.id.cb_close_join_msg);
            showAllBox = findViewById(R.id.cb_show_all_msg);
            selectOption(defaultIndex);
            closeChatBox.setOnClickListener(this);
            closeJoinBox.setOnClickListener(this);
            showAllBox.setOnClickListener(this);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // A CheckBox toggles itself before this listener runs, so refreshCheckBoxes follows
            // every branch to re-check a box that was tapped while already checked.
            int id = v.getId();
            if (id == R.id.cb_close_chat_msg) {
                if (selectedOption != 0) {
                    selectedOption = 0;
                    LiveBus.getInstance().postValue((Object) LiveEventKeys.msgShowModeEvent, (Object) 2);
                }
                refreshCheckBoxes();
                getDialog().dismiss();
            } else if (id == R.id.cb_close_join_msg) {
                if (selectedOption != 1) {
                    selectedOption = 1;
                    LiveBus.getInstance().postValue((Object) LiveEventKeys.msgShowModeEvent, (Object) 1);
                }
                refreshCheckBoxes();
                getDialog().dismiss();
            } else if (id == R.id.cb_show_all_msg) {
                if (selectedOption != 2) {
                    selectedOption = 2;
                    LiveBus.getInstance().postValue((Object) LiveEventKeys.msgShowModeEvent, (Object) 0);
                }
                refreshCheckBoxes();
                getDialog().dismiss();
            }
        }

        /**
         * Converts a mode value to a box index as 2 - option for 0..2, e.g. mode 2 (hide chat)
         * gives 0 and checks closeChatBox; any other value gives -1.
         */
        public void selectOption(int option) {
            if (option == 0) {
                selectedOption = 2;
            } else if (option == 1) {
                selectedOption = 1;
            } else if (option == 2) {
                selectedOption = 0;
            } else {
                selectedOption = -1;
            }
            refreshCheckBoxes();
        }

        /**
         * Leaves every box untouched for -1; for 0, 1 or 2 it checks that box and clears the other
         * two.
         */
        public void refreshCheckBoxes() {
            if (selectedOption == -1) {
                return;
            }
            if (selectedOption == 0) {
                closeChatBox.setChecked(true);
                closeJoinBox.setChecked(false);
                showAllBox.setChecked(false);
            } else if (selectedOption == 1) {
                closeChatBox.setChecked(false);
                closeJoinBox.setChecked(true);
                showAllBox.setChecked(false);
            } else if (selectedOption == 2) {
                closeChatBox.setChecked(false);
                closeJoinBox.setChecked(false);
                showAllBox.setChecked(true);
            }
        }
    }
}
