/*
 * Two-button chooser that reports the picked call kind as an int to a CallTypeListener: 1 from the
 * audio button, 2 from the video button. The layout and click handlers are set up in the
 * constructor; each tap dismisses first and does nothing more if no listener is set.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.content.Context;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.msg.R;

/**
 * 视频通话选择语音/视频
 */
public class AudioVideoCallSelectDialog extends BaseDialog {

    private CallTypeListener callback;

    public AudioVideoCallSelectDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_audiovideo_select);

        findViewById(R.id.rtv_audio).setOnClickListener(view -> {
            dismiss();
            if (callback != null) {
                callback.onCallTypeSelected(1);
            }
        });
        findViewById(R.id.rtv_video).setOnClickListener(view -> {
            dismiss();
            if (callback != null) {
                callback.onCallTypeSelected(2);
            }
        });
    }

    public interface CallTypeListener {
        void onCallTypeSelected(int type);
    }

    /**
     * The listener is read at tap time, so it may be set at any point after construction.
     */
    public void setCallback(CallTypeListener callback) {
        this.callback = callback;
    }
}
