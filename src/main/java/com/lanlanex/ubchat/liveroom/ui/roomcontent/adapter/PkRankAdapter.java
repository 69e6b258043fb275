/*
 * Renders one PK ranking row: the nickname, the score, and a rank shown either as a medal image
 * for the top three or as plain number text below them.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScuffleUpdateBodyEntity;

//PK排行适配器
public class PkRankAdapter extends BaseQuickAdapter<ScuffleUpdateBodyEntity.RankResult, BaseViewHolder> {


    public PkRankAdapter() {
        super(R.layout.pop_contribution_recycler_irem);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScuffleUpdateBodyEntity.RankResult item) {
        bindRankItem(helper, item);
    }

    /**
     * 数据展示
     */
    protected void bindRankItem(BaseViewHolder helper, ScuffleUpdateBodyEntity.RankResult item) {

        TextView tv_rank = helper.getView(R.id.tv_rank);
        ImageView iv_rank = helper.getView(R.id.iv_rank);
        helper.setText(R.id.tv_nick_name,item.nickname);
        helper.setText(R.id.tv_integral, item.score_new);
        // Ranks up to 3 show the image and hide the number; higher ranks do the reverse. For
        // example, rank 5 shows the text "5" and hides the image. INVISIBLE, rather than GONE,
        // keeps each view's space in the layout.
        if (item.rank <= 3) {
            tv_rank.setVisibility(View.INVISIBLE);
            iv_rank.setVisibility(View.VISIBLE);
        } else {
            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setText(String.valueOf(item.rank));
            iv_rank.setVisibility(View.INVISIBLE);
        }
        // Ranks 1, 2 and 3 each pick their own medal drawable; higher ranks skip this chain
        // because their image view is already invisible.
        if(item.rank == 1){
            iv_rank.setImageResource(R.mipmap.icon_common_rank_first);
        }else if(item.rank == 2){
            iv_rank.setImageResource(R.mipmap.icon_common_rank_two);
        }else if(item.rank == 3){
            iv_rank.setImageResource(R.mipmap.icon_common_rank_third);
        }
    }

}
