/*
 * Forwards the choices of the author menu on the dynamics screen: follow and unfollow pass the
 * screen's uid to the activity's view model, and report opens a bottom sheet about that user. Both
 * fields are read at call time, so the current uid is used.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.view.Gravity;
import android.view.WindowManager;

import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDynamicDeatilDialog;

class DynamicDetailReportCallback implements ReportDynamicDeatilDialog.ReportDynamicDeatilDialogCallback {
    final MyDynamicActivity activity;

    DynamicDetailReportCallback(MyDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollow() {
        activity.mViewModel.followUser((activity.uid));
    }

    @Override
    public void onCancelFollow() {
        activity.mViewModel.unfollowUser((activity.uid));
    }

    @Override
    public void onReport() {
        BottomOtherJubaoDialog dialog1 = new BottomOtherJubaoDialog(activity, activity.uid);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges; the
        // sheet is then sized to its content and pinned to the bottom.
        dialog1.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.getWindow().setAttributes(lp);
        dialog1.getWindow().setGravity(Gravity.BOTTOM);
        dialog1.show();
    }
}
