/*
 * Builds a centred dialog with two choices, photo or video. Tapping either choice records a
 * statistics event and posts the chosen media type to LiveBus under EventKeys.SELECT_MEDIA_TYPE
 * for whoever observes it. The dialog does not close itself here.
 */
package com.lanlanex.ubchat.user.ui.dynamic.media;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.EventKeys;

/**
 * 选择哪个媒体对话框
 */
public class MediaSelectDialogs {

    /**
     * 图片/视频选择的对话框
     */
    public final static class SelectMediaDialog extends LegacyDialogs.LegacyDialogBuilder<SelectMediaDialog>
            implements View.OnClickListener {
        /**
         * Both options are wired to this builder's own onClick.
         */
        public SelectMediaDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.select_which_media_dialog);
            findViewById(R.id.tv_select_photo).setOnClickListener(this);
            findViewById(R.id.tv_select_video).setOnClickListener(this);
            setAnimStyle(BaseDialog.AnimStyle.CENTER);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onClick(View v) {
            // The event is logged on every click, before the view id is checked.
            StatisticsUtils.onEvent("G6");
            // 1 = 图片, 2 = 视频
            if (v.getId() == R.id.tv_select_photo){
                LiveBus.getInstance().postValue(EventKeys.SELECT_MEDIA_TYPE, 1);
            } else if (v.getId() == R.id.tv_select_video){
                LiveBus.getInstance().postValue(EventKeys.SELECT_MEDIA_TYPE, 2);
            }
        }
    }
}
