/*
 * Lists a host's fans with their rank, avatar, nickname, badge and intimacy value. Tapping an
 * avatar opens that fan's details. setData swaps in a new list and addData appends to the current
 * one; both redraw every row.
 */
package com.lanlanex.ubchat.user.ui.activity.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;
import java.util.List;

public class HostFansListAdapter extends RecyclerView.Adapter {
    /**
     * The list starts empty, so the count is 0 before any data. After setData it is the caller's
     * list object, and addData later writes into that same list.
     */
    private List<HostFansEntity.ListBean> beans = new ArrayList<>();
    private Context context;

    public HostFansListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HostFansEntity.ListBean> beans) {
        this.beans = beans;
        // notifyDataSetChanged rebinds all rows. It is simple, but gives no item animations.
        notifyDataSetChanged();
    }

    public void addData(List<HostFansEntity.ListBean> beans) {
        // The argument must be non-null, because ArrayList.addAll throws NullPointerException on
        // null. HostFansActivity only calls this with a non-empty list.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_host_fans, parent, false);
        return new HostFansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HostFansListAdapter.HostFansViewHolder hostFansViewHolder = (HostFansListAdapter.HostFansViewHolder) holder;
        HostFansEntity.ListBean listBean = beans.get(position);

        // Each branch sets both rank views because holders are recycled. INVISIBLE keeps the
        // hidden view's space, so the columns stay aligned. Sorts 1 to 3 show medal images, and
        // sort 4, for example, shows the text "4".
        if (listBean.getSort() == 1) {
            hostFansViewHolder.tvRank.setVisibility(View.INVISIBLE);
            hostFansViewHolder.ivRank.setVisibility(View.VISIBLE);
            hostFansViewHolder.ivRank.setImageResource(R.mipmap.host_fans_1);
        } else if (listBean.getSort() == 2) {
            hostFansViewHolder.tvRank.setVisibility(View.INVISIBLE);
            hostFansViewHolder.ivRank.setVisibility(View.VISIBLE);
            hostFansViewHolder.ivRank.setImageResource(R.mipmap.host_fans_2);
        } else if (listBean.getSort() == 3) {
            hostFansViewHolder.tvRank.setVisibility(View.INVISIBLE);
            hostFansViewHolder.ivRank.setVisibility(View.VISIBLE);
            hostFansViewHolder.ivRank.setImageResource(R.mipmap.host_fans_3);
        } else {
            hostFansViewHolder.tvRank.setVisibility(View.VISIBLE);
            hostFansViewHolder.ivRank.setVisibility(View.INVISIBLE);
            // The int is converted to text because setText(int) would treat the number as a string
            // resource id.
            hostFansViewHolder.tvRank.setText(Integer.toString(listBean.getSort()));
        }

        hostFansViewHolder.tvNickName.setText(listBean.getNickname());
        hostFansViewHolder.fansIconView.setFansInfo( Integer.toString(listBean.getLevel()), listBean.getFans_name());
        hostFansViewHolder.tvIntimacyValue.setText(listBean.getExper());
        ImageLoaderManager.getInstance().loadListImage(context, listBean.getHeadimage(), hostFansViewHolder.ivHeadimg);


        hostFansViewHolder.ivHeadimg.setOnClickListener(v -> {
            onHeadClick(listBean, v);
        });
    }

    private static void onHeadClick(HostFansEntity.ListBean listBean, View v) {
        // This uses fans_uid, so the details opened are the fan's and not the host's.
        AppRouter.CcProxy.startUserDetails(listBean.getFans_uid(), 0);
    }


    @Override
    public int getItemCount() {
        // This guards against setData(null): the count is then 0 instead of a crash.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    /**
     * Caches the row views once per holder, so onBindViewHolder only fills in values.
     */
    class HostFansViewHolder extends RecyclerView.ViewHolder {

        public TextView tvRank;
        public ImageView ivRank;
        public ImageView ivHeadimg;
        public TextView tvNickName;
        public CommonFansIconView fansIconView;
        public TextView tvIntimacyValue;


        public HostFansViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            ivRank = itemView.findViewById(R.id.iv_rank);
            ivHeadimg = itemView.findViewById(R.id.iv_headimg);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            fansIconView = itemView.findViewById(R.id.cfiv);
            tvIntimacyValue = itemView.findViewById(R.id.tv_intimacy_value);
        }
    }
}
