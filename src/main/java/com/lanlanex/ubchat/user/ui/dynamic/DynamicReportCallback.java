/*
 * Callback for the report menu opened from a dynamic's photos; report opens a bottom sheet built
 * from the dynamic's id and an empty string, while the follow callbacks do nothing.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.view.Gravity;
import android.view.WindowManager;

import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;

class DynamicReportCallback implements ReportDialog.ReportDialogCallback {
    final MyDynamicActivity activity;
    final DynamicNewEntity entity;

    DynamicReportCallback(MyDynamicActivity activity, DynamicNewEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onReport() {
        // The report concerns the dynamic, not its author: the sheet gets the dynamic id, whereas
        // DynamicDetailReportCallback passes the user's uid.
        BottomOtherJubaoDialog dialog1 = new BottomOtherJubaoDialog(activity, entity.getDynamicid(), "");
        // Same bottom-sheet layout as the user report: no decor padding, full width, content
        // height, bottom gravity.
        dialog1.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().setGravity(Gravity.BOTTOM);
        dialog1.show();
    }

    @Override
    public void onFollow() {

    }

    @Override
    public void onCancelFollow() {

    }
}
