/*
 * Bottom dialog with three rows: delete, select and back. The delete and select rows close the
 * dialog and then report the choice to the PhotoActionCallback set through setCallback; back only
 * closes it.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.View;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

public class DelPhotoDialog extends BaseDialog {

    private Context context;

    /**
     * This stays null until setCallback runs, so it must be set before the user taps delete or
     * select.
     */
    private PhotoActionCallback callback;

    public DelPhotoDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_del_photo);
        // The dialog is dismissed before the callback runs, and both rows pass the fixed value 1
        // as the argument.
        findViewById(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.onDelete(1);
            }
        });

        findViewById(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.onSelect(1);
            }
        });

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public interface PhotoActionCallback{
        void onDelete(int pid);
        void onSelect(int index);
    }

    public void setCallback(PhotoActionCallback callback){
        this.callback = callback;
    }
}
