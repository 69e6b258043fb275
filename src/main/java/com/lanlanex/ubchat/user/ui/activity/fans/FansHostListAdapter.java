/*
 * Shows one row per fan group the user has joined: avatar, nickname, ID, fan badge, and an icon
 * whose image follows is_spo. Taps on a row go to three places: the avatar opens user details, the
 * exit icon opens a confirm dialog, and the type icon sends a wear request. The last two call the
 * shared UserDetailsViewModel. The list is kept by reference and never changed here, so the owner
 * must notify the adapter after editing it.
 */
package com.lanlanex.ubchat.user.ui.activity.fans;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.data.model.UserFansGroupEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.widget.CommonFansIconView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;

import java.util.List;

public class FansHostListAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list, used as given. getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    private List<UserFansGroupEntity.ListBean> beans;
    private FragmentActivity activity;
    private UserDetailsViewModel viewModel;

    public FansHostListAdapter(FragmentActivity activity, List<UserFansGroupEntity.ListBean> beans, UserDetailsViewModel viewModel) {
        this.activity = activity;
        this.beans = beans;
        this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_fans_host_list, parent, false);
        return new FansHostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only FansHostViewHolder, whatever the
        // view type.
        FansHostListAdapter.FansHostViewHolder fansHostViewHolder = (FansHostListAdapter.FansHostViewHolder) holder;
        UserFansGroupEntity.ListBean listBean = beans.get(position);
        ImageLoaderManager.getInstance().loadListImage(activity, listBean.getHeadimage(), fansHostViewHolder.ivHeadimg);
        fansHostViewHolder.tvNickName.setText(listBean.getNickname());
        fansHostViewHolder.tvIdCard.setText("ID:" + listBean.getUid());
        // The int level is turned into text first, because TextView-style setters taking an int
        // treat it as a resource id.
        fansHostViewHolder.fansIconView.setFansInfo(Integer.toString(listBean.getLevel()), listBean.getFans_name());
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the item bound at this position, so a reused row acts on its current group.
        fansHostViewHolder.ivExitFansHost.setOnClickListener(v -> {
            onExitClick(listBean, v);
        });
        fansHostViewHolder.ivFansType.setOnClickListener(v -> {
            onAdminClick(listBean, v);
        });
        // TextUtils.equals is null-tolerant: only "1" picks icon_fans_1, and null or any other
        // value picks icon_fans_0.
        if (TextUtils.equals(listBean.getIs_spo(), "1")) {
            fansHostViewHolder.ivFansType.setImageResource(R.mipmap.icon_fans_1);
        } else {
            fansHostViewHolder.ivFansType.setImageResource(R.mipmap.icon_fans_0);
        }
        // Only the last row hides its divider. The else branch is needed so that a recycled holder
        // that was once last gets its divider back.
        if (position == beans.size() - 1) {
            fansHostViewHolder.lineView.setVisibility(View.GONE);
        } else {
            fansHostViewHolder.lineView.setVisibility(View.VISIBLE);
        }
        fansHostViewHolder.ivHeadimg.setOnClickListener(
                v -> {
                    onHeadClick(listBean, v);
                });
    }

    private static void onHeadClick(UserFansGroupEntity.ListBean listBean, View v) {
        AppRouter.CcProxy.startUserDetails(listBean.getUid(), 0);
    }


    /**
     * The row's rid and uid are passed to the dialog and reach outFansGroup only if the user
     * presses the leave key.
     */
    private void onExitClick(UserFansGroupEntity.ListBean listBean, View v) {
        showExitDialog(listBean.getRid(), listBean.getUid());
    }

    /**
     * The dialog's first key, 立即退出, leaves the group (it calls onCancel); its second key,
     * 容朕想想, only closes the dialog.
     */
    private void showExitDialog(String roomID, String connectUserId) {
        new GeneralDialog(this.activity)
                .setTitle("")
                .setContent("退出后将失去粉丝特权，是否确认退出粉丝团？")
                .setBtnText("立即退出", "容朕想想")
                .setOnClickListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                    }
                    @Override
                    public void onCancel() {
                        viewModel.outFansGroup(roomID, connectUserId);
                    }
                })
                .show();
    }

    /**
     * Sends "2" when is_spo is "1" and "1" otherwise, together with rid, uid, the level as text
     * and the fan name. For example, is_spo "0" at level 5 sends ("1", "5").
     */
    private void onAdminClick(UserFansGroupEntity.ListBean listBean, View v) {
        if (TextUtils.equals(listBean.getIs_spo(), "1")) {
            viewModel.wearFansBrand(listBean.getRid(), listBean.getUid(), "2", listBean.getLevel() + "", listBean.getFans_name());
        } else {
            viewModel.wearFansBrand(listBean.getRid(), listBean.getUid(), "1", listBean.getLevel() + "", listBean.getFans_name());
        }
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Looks the row views up once per holder, so binding only sets values.
     */
    class FansHostViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivHeadimg;
        public ImageView ivExitFansHost;
        public TextView tvNickName;
        public TextView tvIdCard;
        public CommonFansIconView fansIconView;
        public ImageView ivFansType;
        public View lineView;

        public FansHostViewHolder(View itemView) {
            super(itemView);
            ivHeadimg = itemView.findViewById(R.id.iv_headimg);
            ivExitFansHost = itemView.findViewById(R.id.iv_exit_fans_host);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvIdCard = itemView.findViewById(R.id.tv_id_card);
            fansIconView = itemView.findViewById(R.id.cfiv);
            ivFansType = itemView.findViewById(R.id.iv_fans_type);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
