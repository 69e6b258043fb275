/*
 * Fills each recommendation row from an online music entry: name, singer, duration, uploader and
 * an add button. The button's icon and enabled state follow the entry's select flag, and taps on
 * the add and more icons go to the child-click listener the fragment sets on this adapter.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMusicEntity;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.MusicRepository;

public class RecommendMusicAdapter extends BaseQuickAdapter<OnlineMusicEntity, BaseViewHolder> {
    private final Context context;

    public RecommendMusicAdapter(Context context) {
        super(R.layout.fragment_recommend_music_recycler_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineMusicEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, OnlineMusicEntity music) {
        holder.setText(R.id.tv_music_name, music.getMusic_name().trim());
        holder.setText(R.id.tv_music_author, music.getMusic_singer());
        // The duration text is read as seconds; the cast applies before the multiplication, so
        // fractions are dropped: "215.7" gives 215 and then 215000 ms. A non-numeric text throws.
        Float duration = Float.parseFloat(music.getMusic_duration());
        holder.setText(R.id.tv_music_time, MusicRepository.getInstance().formatDuration((long) duration.floatValue() * 1000));
        holder.setText(R.id.tv_music_upload_username,"上传者："+music.getNickname());
        ImageView view = holder.getView(R.id.iv_add_music);
        // A selected entry gets a disabled button, so the same row cannot add the track twice.
        if (music.isSelect()) {
            view.setImageResource(R.mipmap.ic_online_music_added);
            view.setClickable(false);
            view.setEnabled(false);
        } else {
            view.setImageResource(R.mipmap.ic_add_online_music);
            view.setClickable(true);
            view.setEnabled(true);
        }
        holder.addOnClickListener(R.id.iv_add_music);
        holder.addOnClickListener(R.id.iv_online_music_more);

    }

}
