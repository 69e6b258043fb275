/*
 * Renders each local song as a list row and keeps its upload and add-to-list controls in step with
 * stored state. A full bind runs convert, then bindMusicItem. bindMusicItem first overwrites the
 * item's upload state, progress and added flag from MusicLocalStore by URL, then draws the text
 * and controls. Upload changes arrive through refreshItem, which copies the state onto the list's
 * own entity and requests a payload bind, so convertPayloads redraws only the upload widgets via
 * updateUploadState. Taps on the add icon and the upload ring go to the host's child-click
 * listener.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.widget.CircleProgressView;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.MusicRepository;

import java.util.List;

/**
 * 本地音乐
 */
public class LocalMusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
    private final Context mContext;

    public LocalMusicAdapter(Context context) {
        // Starts with no data; the host supplies rows later through setNewData or addData.
        super(R.layout.fragment_local_music_recycler_item, null);
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List payloads) {
        convertPayloads(holder, positions, payloads);
    }

    /**
     * Routes a bind. With no payload it does a full bind through the base adapter, which ends in
     * convert. Any payload, such as the -1 sent by refreshItem, only refreshes the upload widgets
     * and does not read the store.
     */
    public void convertPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MusicEntity music = getData().get(position);
            updateUploadState(holder, music);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        bindMusicItem(helper, item);
    }

    protected void bindMusicItem(BaseViewHolder helper, MusicEntity item) {
        // Runs first so the controls below show the stored record rather than whatever the scanned
        // entity carried.
        restoreUploadState(item);
        helper.setText(R.id.tv_music_name, item.getTitle().trim());
        // Builds the duration in parentheses, three spaces and then the artist; for example,
        // duration text D and artist A give "(D)   A".
        helper.setText(R.id.tv_music_author, "(" + MusicRepository.getInstance().formatDuration(item.getDuration()) + ")" + "   " + item.getArtist());
        ImageView ivMusicAdd = helper.getView(R.id.iv_add_music);
        ImageView ivUploadState = helper.getView(R.id.iv_upload_state);
        TextView tvUploadState = helper.getView(R.id.tv_upload_state);
        CircleProgressView cpvMusicUpload = helper.getView(R.id.cpv_music_upload);
        cpvMusicUpload.setmProgressColor(mContext.getResources().getColor(R.color.white));
        cpvMusicUpload.setmNormalColor(mContext.getResources().getColor(R.color.white));
        cpvMusicUpload.setmStrokeWidth(DensityUtils.dipToPx(mContext, 1.0F));
        updateUploadState(helper, item);
        // Once the song is on the user's list, the add icon is disabled and changes image.
        // Otherwise it is re-enabled explicitly, which matters because row views are recycled.
        if (item.isAddMyList()) {
            ivMusicAdd.setClickable(false);
            ivMusicAdd.setEnabled(false);
            ivMusicAdd.setImageResource(R.mipmap.live_room_icon_add_music_1);
        } else {
            ivMusicAdd.setClickable(true);
            ivMusicAdd.setEnabled(true);
            ivMusicAdd.setImageResource(R.mipmap.live_room_icon_add_music_2);
        }
        helper.addOnClickListener(R.id.iv_add_music);
        helper.addOnClickListener(R.id.cpv_music_upload);
    }

    /**
     * Maps the upload state to the icon, label and ring. States 0 and 3 leave the ring full and
     * tappable, and 3 adds a re-upload label. State 1 shows progress such as 42 as "42%" with the
     * ring disabled. State 2 shows the complete icon with an empty, disabled ring. Any other value
     * leaves the views unchanged.
     */
    public void updateUploadState(BaseViewHolder helper, MusicEntity item) {
        ImageView ivUploadState = helper.getView(R.id.iv_upload_state);
        TextView tvUploadState = helper.getView(R.id.tv_upload_state);
        CircleProgressView cpvMusicUpload = helper.getView(R.id.cpv_music_upload);
        if (item.getUploadState() == 0) {
            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload);
            tvUploadState.setText("");
            cpvMusicUpload.setProgress(100);
            cpvMusicUpload.setClickable(true);
            cpvMusicUpload.setEnabled(true);
        } else if (item.getUploadState() == 1) {
            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload);
            tvUploadState.setText(item.getUploadProgress() + "%");
            tvUploadState.setTextColor(mContext.getResources().getColor(R.color.white));
            cpvMusicUpload.setProgress(item.getUploadProgress());
            cpvMusicUpload.setClickable(false);
            cpvMusicUpload.setEnabled(false);
        } else if (item.getUploadState() == 2) {
            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload_complete);
            tvUploadState.setText("");
            cpvMusicUpload.setProgress(0);
            cpvMusicUpload.setClickable(false);
            cpvMusicUpload.setEnabled(false);
        } else if (item.getUploadState() == 3) {
            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload);
            tvUploadState.setText("重新上传");
            tvUploadState.setTextColor(mContext.getResources().getColor(R.color.white));
            cpvMusicUpload.setProgress(100);
            cpvMusicUpload.setClickable(true);
            cpvMusicUpload.setEnabled(true);
        }
    }

    public void refreshItem(MusicEntity music) {
        // Finds the row using MusicEntity equality, so the incoming object may be a different
        // instance; songs not in the list are ignored.
        int position = getData().indexOf(music);
        if (position != -1) {
            MusicEntity originMusic = getData().get(position);
            originMusic.setUploadState(music.getUploadState());
            originMusic.setUploadProgress(music.getUploadProgress());
            // The non-empty payload makes convertPayloads take the upload-only path.
            notifyItemChanged(position, -1);
        }
    }

    private void restoreUploadState(MusicEntity item) {
        // Only the first matching record is used when several share a URL.
        List<MusicEntity> musicEntityList = MusicLocalStore.getInstance(mContext).queryByUrl(item.getUrl());
        if (!musicEntityList.isEmpty()) {
            item.setUploadState(musicEntityList.get(0).getUploadState());
            item.setUploadProgress(musicEntityList.get(0).getUploadProgress());
            item.setIsAddMyList(musicEntityList.get(0).getIsAddMyList());
        } else {
            item.setUploadState(0);
            item.setUploadProgress(100);
        }
    }
}
