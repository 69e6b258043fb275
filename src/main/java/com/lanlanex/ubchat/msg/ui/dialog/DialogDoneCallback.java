/*
 * Callback with one no-argument method for signalling that a dialog has finished.
 */
package com.lanlanex.ubchat.msg.ui.dialog;

public interface DialogDoneCallback {
    void onDOne();
}
