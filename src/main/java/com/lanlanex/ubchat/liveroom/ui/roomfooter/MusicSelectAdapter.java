/*
 * Lists music entries with a 1-based number, title, artist, duration and, for online tracks, the
 * uploader. One row can be marked selected by its adapter position; that row is drawn bold in the
 * accent color with its delete button hidden. Taps on the delete button are reported through the
 * adapter's child-click listener.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;

public class MusicSelectAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
    /**
     * -1 marks that no row is selected.
     */
    private int selectedPosition = -1;
    private final Context context;

    public MusicSelectAdapter(Context context) {
        super(R.layout.dialog_music_recycler_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicEntity musicEntity) {
        bindMusic(holder, musicEntity);
    }


    protected void bindMusic(@NonNull BaseViewHolder helper, MusicEntity musicEntity) {
        TextView tvMusicAuthor = helper.getView(R.id.tv_music_author);
        TextView tvMusicName = helper.getView(R.id.tv_music_name);
        TextView tvMusicTime = helper.getView(R.id.tv_music_time);
        TextView tvMusicUpLoadUsername = helper.getView(R.id.tv_music_upload_username);
        ImageView ivDelete = helper.getView(R.id.iv_delete);

        // An empty title or artist leaves the view's current text; non-empty ones are trimmed.
        if (!TextUtils.isEmpty(musicEntity.getTitle())) {
            tvMusicName.setText(musicEntity.getTitle().trim());
        }
        if (!TextUtils.isEmpty(musicEntity.getArtist())) {
            tvMusicAuthor.setText(musicEntity.getArtist().trim());
        }
        int adapterPosition = helper.getAdapterPosition();
        // The addition runs before the string concatenation, so position 0 shows "1", not "01".
        helper.setText(R.id.tvPosition, adapterPosition + 1 + "");
        if (selectedPosition == adapterPosition) {
            tvMusicName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMusicName.setTextColor(context.getResources().getColor(R.color.color_FF5262));
            ivDelete.setVisibility(View.GONE);
        } else {
            tvMusicName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMusicName.setTextColor(context.getResources().getColor(R.color.white));
            ivDelete.setVisibility(View.VISIBLE);
        }
        tvMusicTime.setText(MusicRepository.getInstance().formatDuration(musicEntity.getDuration()));
        if (musicEntity.isOnlineMusic()) {
            tvMusicUpLoadUsername.setText("上传者：" + musicEntity.getUploadNickName());
        } else {
            // Cleared for local tracks so a reused row does not keep another track's uploader.
            tvMusicUpLoadUsername.setText("");
        }
        helper.addOnClickListener(R.id.iv_delete);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Every row is redrawn because both the previously selected row and the new one change
        // style.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
