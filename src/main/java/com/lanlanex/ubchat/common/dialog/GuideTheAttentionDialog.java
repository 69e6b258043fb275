/*
 * Asks the user to confirm a follow action with a message given to the constructor, which builds
 * the layout immediately. Cancel dismisses; OK calls the optional ConfirmListener and does not
 * dismiss, so the dialog stays open unless the listener closes it.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;

public class GuideTheAttentionDialog extends BaseDialog {

    private final String contentMsg;

    private ConfirmListener mOnClickListener;

    public GuideTheAttentionDialog(Context context, String contentMsg) {
        super(context);
        this.contentMsg = contentMsg;
        // Runs in the constructor, so the message text and handlers are in place before show.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_guide_the_attention);
        TextView tvMsg = findViewById(R.id.tv_msg);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);

        tvMsg.setText(contentMsg);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction; with none
                // set, OK does nothing.
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirm();
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public GuideTheAttentionDialog setOnClickListener(ConfirmListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
