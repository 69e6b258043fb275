package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.RoomInfo;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicActionListener;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicDetailsNewActivity;

/**
 * Rows of posts (a topic's list): poster, text, like and comment counts. A like tap asks the item listener to
 * like (0) or unlike (1) at the tapped view, the follow button follows the poster, the live badge enters the
 * poster's room and a row tap opens the post's detail.
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {

    /** Hears a tap on the live badge of a poster who is in a room. */
    public interface ActionListener {
        void onRoomClick(RoomInfo roomInfo);
    }

    private ActionListener actionListener;
    protected DynamicActionListener itemListener;
    private String topicId;

    public DynamicAdapter(Context context) {
        this(context, R.layout.item_dynamic);
    }

    protected DynamicAdapter(Context context, int layoutResId) {
        super(layoutResId, null);
        mContext = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemListener(DynamicActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /** The topic whose posts these are. */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /** The adapter position of the post whose voice plays, -1 when none plays. */
    public int getPlayingPosition() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isVoicePlaying()) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicEntity item) {
        long id = Long.parseLong(item.getDynamicid());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvLikeNum, String.valueOf(item.getUpnum()));
        helper.setText(R.id.tvCommentNum, item.getReplynum());
        helper.getView(R.id.tvLikeNum).setOnClickListener(v -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            itemListener.layoutPopupAt(item.getIs_praise() == 1 ? 1 : 0, id, helper.getAdapterPosition(), location, v.getWidth(), v.getHeight());
        });
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DynamicDetailsNewActivity.class);
            intent.putExtra("dynamic_id", (int) id);
            mContext.startActivity(intent);
        });
        if (item.getInfo() != null && helper.getView(R.id.tvNickName) != null) {
            helper.setText(R.id.tvNickName, item.getInfo().getNickname());
            String rid = item.getInfo().getUser_track_rid();
            helper.getView(R.id.ivLive).setVisibility(TextUtils.isEmpty(rid) || "0".equals(rid) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.ivLive).setOnClickListener(v -> actionListener.onRoomClick(new RoomInfo(Integer.parseInt(rid), 0, item.getInfo().getUid())));
            helper.getView(R.id.ivFollow).setVisibility(item.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.ivFollow).setOnClickListener(v -> itemListener.onDynamicAction(0, item.getInfo().getUid(), helper.getAdapterPosition()));
        }
    }
}
