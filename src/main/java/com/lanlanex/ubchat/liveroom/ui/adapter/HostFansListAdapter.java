/*
 * Shows the host's fan ranking as a list that always has at least three rows. The first three
 * positions get medal icons, and later positions show the fan's sort number. Rows without a fan
 * show a placeholder name and zero intimacy. Tapping a fan's avatar opens that fan's user page.
 * setFansList replaces the list and appendFansList extends it; both redraw everything.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.liveroom.R;

import java.util.ArrayList;
import java.util.List;

public class HostFansListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list by reference after setFansList, so appendFansList adds into that
     * same list object.
     */
    private List<HostFansEntity.ListBean> fansList = new ArrayList<>();
    private Context context;

    public HostFansListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setFansList(List<HostFansEntity.ListBean> fansList) {
        this.fansList = fansList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.rv_item_host_fans_liveroom, parent, false);
        FansViewHolder holder = new FansViewHolder(view);
        return holder;
    }

    /**
     * mListBeans must be non-null; addAll on a null argument throws.
     */
    public void appendFansList(List<HostFansEntity.ListBean> mListBeans) {
        fansList.addAll(mListBeans);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FansViewHolder fansViewHolder = (FansViewHolder) holder;
        fansViewHolder.fansIconView.setTextSize(9);
        //先默认设置为空
        ImageLoaderManager.getInstance().loadListImage(context, "", fansViewHolder.headImage);
        // Every view is first reset to its empty-slot state, because a recycled holder would
        // otherwise keep the previous fan's name, avatar, badge and click handler.
        fansViewHolder.nickNameText.setText("虚位以待");
        fansViewHolder.intimacyText.setText("0");
        fansViewHolder.fansIconView.setVisibility(View.GONE);
        fansViewHolder.headImage.setOnClickListener(null);

        //设置粉丝排名信息
        if (position == 0) {
            // Positions 0 to 2 show medal icons whatever the list holds, so the three top slots
            // appear even when fewer than three fans exist.
            fansViewHolder.rankText.setVisibility(View.INVISIBLE);
            fansViewHolder.rankIcon.setVisibility(View.VISIBLE);
            fansViewHolder.rankIcon.setImageResource(R.mipmap.host_fans_1);
        } else if (position == 1) {
            fansViewHolder.rankText.setVisibility(View.INVISIBLE);
            fansViewHolder.rankIcon.setVisibility(View.VISIBLE);
            fansViewHolder.rankIcon.setImageResource(R.mipmap.host_fans_2);
        } else if (position == 2) {
            fansViewHolder.rankText.setVisibility(View.INVISIBLE);
            fansViewHolder.rankIcon.setVisibility(View.VISIBLE);
            fansViewHolder.rankIcon.setImageResource(R.mipmap.host_fans_3);
        } else {
            // This branch runs only for position 3 or more, and getItemCount returns more than 3
            // only when the list is that long, so the index is always in range.
            HostFansEntity.ListBean listBean = fansList.get(position);
            fansViewHolder.rankText.setVisibility(View.VISIBLE);
            fansViewHolder.rankIcon.setVisibility(View.INVISIBLE);
            fansViewHolder.rankText.setText(Integer.toString(listBean.getSort()));
        }


        //设置用户信息
        if (fansList != null && position < fansList.size()) {
            // A null entry keeps the placeholder name and intimacy and hides the fan badge.
            final HostFansEntity.ListBean fans = fansList.get(position);
            if (fans != null) {
                if (!TextUtils.isEmpty(fans.getNickname())) {
                    fansViewHolder.nickNameText.setText(fans.getNickname());
                }

                if (!TextUtils.isEmpty(Integer.toString(fans.getLevel()))) {
                    fansViewHolder.fansIconView.setFansInfo(Integer.toString(fans.getLevel()), fans.getFans_name());
                }

                if (!TextUtils.isEmpty(fans.getExper())) {
                    fansViewHolder.intimacyText.setText(fans.getExper());
                }

                if (!TextUtils.isEmpty(fans.getHeadimage())) {
                    ImageLoaderManager.getInstance().loadListImage(context, fans.getHeadimage(), fansViewHolder.headImage);
                }
                fansViewHolder.fansIconView.setVisibility(View.VISIBLE);

                //跳转到主页
                fansViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fan with an empty uid has a clickable avatar that does nothing.
                        if (!TextUtils.isEmpty(fans.getFans_uid())) {
                            CcProxy.startUserDetails(fans.getFans_uid(), 0);
                        }
                    }
                });
            } else {
                fansViewHolder.fansIconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Never returns fewer than 3, so an empty or null list still shows three placeholder rows;
        // a list of 5 shows 5.
        return fansList != null && fansList.size() > 3 ? fansList.size() : 3;
    }

    /**
     * Looks up every child view once when the holder is created, so binding only assigns values.
     */
    class FansViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;//排名
        public ImageView rankIcon;//排名
        public ImageView headImage;//头像
        public TextView nickNameText;//昵称
        public CommonFansIconView fansIconView;//等级
        public TextView intimacyText;//亲密度
        public ConstraintLayout itemLayout;

        public FansViewHolder(View view) {
            super(view);
            rankText = (TextView) view.findViewById(R.id.tv_rank);
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
            headImage = (ImageView) view.findViewById(R.id.iv_headimg);
            nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);
            fansIconView = (CommonFansIconView) view.findViewById(R.id.cfiv);
            intimacyText = (TextView) view.findViewById(R.id.tv_intimacy_value);
            itemLayout = (ConstraintLayout) view.findViewById(R.id.cl_hfl_item);
        }
    }
}
