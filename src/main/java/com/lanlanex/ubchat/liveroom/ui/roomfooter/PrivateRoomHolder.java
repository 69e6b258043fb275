/*
 * Wraps a legacy dialog builder that only inflates the private-room utility layout and sets no
 * listeners, animation or gravity of its own.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;

/**
 * Private-room utility dialog.
 */
public class PrivateRoomHolder {

    public static class PrivateRoomUtilDialog extends LegacyDialogs.LegacyDialogBuilder<PrivateRoomUtilDialog> {

        public PrivateRoomUtilDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_private_room_util);
        }
    }
}
