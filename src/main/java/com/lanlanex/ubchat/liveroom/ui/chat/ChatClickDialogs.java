/*
 * Shows a bottom sheet for a tapped chat item, with two action rows and a cancel row. Callers set
 * the row labels with setButtonTexts, the messages with setMessages and the per-row flags with
 * setSendFlags. On a tap, each action row either posts true under SEND_DEFAULT_MESSAGE or posts
 * its own stored message as a SEND_QUICK_MESSAGE event on LiveBus. Only the cancel row dismisses
 * the dialog; tapping an action row leaves it open.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.ExpressionDialogs.ExpressionDialog;

public class ChatClickDialogs {

    public static final class DoubleClickDialog extends LegacyDialogBuilder<ExpressionDialog> implements View.OnClickListener {

        private final TextView topView;
        private final TextView bottomView;
        private final TextView cancelView;
        private String topMessage;
        private String bottomMessage;

        public DoubleClickDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_chat_click_double);
            setAnimStyle(com.lanlanex.ubchat.common.base.BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // Dimming is enabled but with an amount of 0, so the backdrop stays fully transparent.
            setBackgroundDimAmount(0.f);

            // The lookups come after setContentView, so the ids resolve inside this layout.
            topView = findViewById(R.id.tv_top);
            bottomView = findViewById(R.id.tv_bottom);
            cancelView = findViewById(R.id.tv_cancel);

            topView.setOnClickListener(this);
            bottomView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }

        /**
         * These strings are only stored to be sent on a tap, never displayed; a null message is
         * posted as is when its row's flag is false.
         */
        public void setMessages(String topMessage, String bottomMessage) {
            this.topMessage = topMessage;
            this.bottomMessage = bottomMessage;
        }

        private String topText;
        private String bottomText;
        private boolean topSendsDefault;
        private boolean bottomSendsDefault;

        /**
         * Updates the visible row labels at once, independent of the messages that are sent.
         */
        public void setButtonTexts(String topText, String bottomText) {
            this.topText = topText;
            this.bottomText = bottomText;
            this.topView.setText(topText);
            this.bottomView.setText(this.bottomText);
        }

        /**
         * Both flags start as false, so without this call each row sends its own message.
         */
        public void setSendFlags(boolean topSendsDefault, boolean bottomSendsDefault) {
            this.topSendsDefault = topSendsDefault;
            this.bottomSendsDefault = bottomSendsDefault;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_top) {
                if (DoubleClickDialog.this.topSendsDefault) {
                    // The default path posts a boolean true with postValue, while the quick path
                    // posts the text with postEvent.
                    LiveBus.getInstance().postValue(LiveEventKeys.SEND_DEFAULT_MESSAGE, true);
                } else {
                    LiveBus.getInstance().postEvent(LiveEventKeys.SEND_QUICK_MESSAGE, topMessage);
                }
            } else if (v.getId() == R.id.tv_bottom) {
                if (DoubleClickDialog.this.bottomSendsDefault) {
                    LiveBus.getInstance().postValue(LiveEventKeys.SEND_DEFAULT_MESSAGE, true);
                } else {
                    LiveBus.getInstance().postEvent(LiveEventKeys.SEND_QUICK_MESSAGE, bottomMessage);
                }
            } else if (v.getId() == R.id.tv_cancel) {
                getDialog().dismiss();
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }

}
