/*
 * Its nested TipDialog shows a one-button AlertDialog explaining horn messages; the outer class
 * holds nothing else. The Activity must still be showing when show() runs, because the dialog
 * attaches to its window.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 喇叭说明。
 */
public class HornTipDialog {

    /** 说明喇叭的用途 */
    public static class TipDialog {

        private final Activity activity;

        public TipDialog(Activity activity) {
            this.activity = activity;
        }

        public void show() {
            // With a null click listener the button still closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle("喇叭")
                    .setMessage("使用喇叭发送的消息会在所有房间的飘屏展示。")
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }
}
