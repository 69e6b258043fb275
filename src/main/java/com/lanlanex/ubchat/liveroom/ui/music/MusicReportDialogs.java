/*
 * Builds a report menu for one song. The dialog is created lazily on first getDialog and then
 * reused. Picking a reason hands the song id and that reason text to the listener.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 推荐歌曲的举报菜单。
 */
public class MusicReportDialogs {

    /**
     * 选择举报原因后回调歌曲 id 与原因
     */
    public static class ReportDialog2 {

        private static final String[] REASONS = {"音质差", "歌曲信息错误", "内容违规", "其他"};

        private final Activity activity;
        /**
         * Not final, so setMusicId can retarget a dialog that was already built.
         */
        private String musicId;
        private AlertDialog dialog;
        private OnMusicMenuAction onMusicMenuAction;

        public interface OnMusicMenuAction {
            void onMenuAction(int id, String des);
        }

        public ReportDialog2(Activity activity, String musicId) {
            this.activity = activity;
            this.musicId = musicId;
        }

        public void setOnMusicMenuAction(OnMusicMenuAction onMusicMenuAction) {
            this.onMusicMenuAction = onMusicMenuAction;
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public AlertDialog getDialog() {
            if (dialog == null) {
                // The click lambda reads musicId and onMusicMenuAction at click time, not at build
                // time. Setting either after getDialog therefore still takes effect.
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("举报")
                        .setItems(REASONS, (d, which) -> {
                            if (onMusicMenuAction != null) {
                                // musicId must hold a decimal integer before a reason is picked,
                                // because it is parsed here. which indexes REASONS directly, in
                                // the same order as the list shown.
                                onMusicMenuAction.onMenuAction(Integer.parseInt(musicId), REASONS[which]);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
            }
            return dialog;
        }

        public void show() {
            getDialog().show();
        }
    }
}
