/*
 * Renders a ranked list of RankListBean rows with the true_love_fens_recycle_item layout:
 * BaseQuickAdapter calls convert for each row, and convert hands off to bindRankItem. bindRankItem
 * fills the avatar, nickname, three text fields and the level icon, then styles the row by its
 * position. The rank shown comes from the holder's layout position, not from any bean field, so
 * the list must already be in rank order when it is set.
 */
package com.lanlanex.ubchat.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.RankListBean;
import com.lanlanex.ubchat.common.utils.LevelUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述:我的真爱粉
 */
public class TrueLoveFensListAdapter extends BaseQuickAdapter<RankListBean, BaseViewHolder> {
    public TrueLoveFensListAdapter() {
        // Each row is inflated from this single layout, so every view id looked up in bindRankItem
        // must exist in it.
        super(R.layout.true_love_fens_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean rankBean) {
        // bindRankItem is protected, so a subclass can change the binding while convert stays the
        // entry point the base adapter calls.
        bindRankItem(helper, rankBean);
    }

    protected void bindRankItem(BaseViewHolder helper, RankListBean items) {
        CircleImageView civ_ranking_item_head = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadAvatar(mContext, items.getHeadimage(), civ_ranking_item_head);

        TextView tv_ranking_number = helper.getView(R.id.tv_number);
        helper.setText(R.id.tv_nick_name, items.getNickname());
        helper.setText(R.id.tv_intimacy_month, items.getStr());
        helper.setText(R.id.tv_day_number, items.getStart_str());
        helper.setText(R.id.tv_group_name, items.getBadge_title());
        ImageView iv_level = helper.getView(R.id.iv_level);
        ImageView iv_ranking = helper.getView(R.id.iv_ranking);
        int layoutPosition = helper.getLayoutPosition();
        // The displayed rank is one-based: layout position 0 shows "1", and position 9 shows "10".
        tv_ranking_number.setText(layoutPosition + 1 + "");
        // Only positions 0, 1 and 2 get a medal image plus a matching avatar border and number
        // colour, one colour per medal.
        if (layoutPosition == 0) {//第一名
            iv_ranking.setImageResource(R.mipmap.live_room_icon_guard_1);
            iv_ranking.setVisibility(View.VISIBLE);
            civ_ranking_item_head.setBorderColor(mContext.getResources().getColor(R.color.room_color_f9bf46));
            tv_ranking_number.setTextColor(mContext.getResources().getColor(R.color.room_color_f9bf46));
        } else if (layoutPosition == 1) {//第二名
            iv_ranking.setVisibility(View.VISIBLE);
            iv_ranking.setImageResource(R.mipmap.live_room_icon_guard_2);
            civ_ranking_item_head.setBorderColor(mContext.getResources().getColor(R.color.room_color_c3cbef));
            tv_ranking_number.setTextColor(mContext.getResources().getColor(R.color.room_color_c3cbef));
        } else if (layoutPosition == 2) {//第三名
            iv_ranking.setImageResource(R.mipmap.live_room_icon_guard_3);
            iv_ranking.setVisibility(View.VISIBLE);
            civ_ranking_item_head.setBorderColor(mContext.getResources().getColor(R.color.room_color_de9368));
            tv_ranking_number.setTextColor(mContext.getResources().getColor(R.color.room_color_de9368));

        } else {//其他名次
            // Rows are recycled, so this branch must hide the medal and reset the border and
            // number colours; without it a row reused from the top three would keep its medal
            // styling.
            iv_ranking.setVisibility(View.INVISIBLE);
            civ_ranking_item_head.setBorderColor(mContext.getResources().getColor(R.color.white));
            tv_ranking_number.setTextColor(mContext.getResources().getColor(R.color.color_1a1a1a));
        }
        // love_level is an int here but LevelUtils takes a string, so it is concatenated with ""
        // (for example 5 becomes "5").
        iv_level.setBackgroundResource(LevelUtils.getLevelIconRes(mContext, items.getLove_level() + ""));
    }

}
