/*
 * Shows the friend list as a mix of two row kinds: header rows using the letter-index layout and
 * content rows using the follow-row layout, with the type constants taken from
 * FriendsFriendFragment. Each ListBean's itemType picks its layout. Convert hands every item to
 * bindItem, which writes item.name into tv_name for both kinds. Only content rows also get the
 * avatar, age, voice badge, sex styling and the click that opens the profile through AppRouter.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ListBean;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.FriendsFriendFragment;

public class FriendsFriendAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {
    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    private PositionListener positionListener;
    private ItemViewClickListener itemViewClickListener;

    public FriendsFriendAdapter() {
        // The data list starts empty; the two addItemType calls register the layout inflated for
        // each item type.
        super(null);
        addItemType(FriendsFriendFragment.headerItemType, R.layout.item_letter_index_header);
        addItemType(FriendsFriendFragment.contentItemType, R.layout.friends_focus_item);
    }

    protected void bindItem(final BaseViewHolder helper, final ListBean item) {
        // Both layouts must contain tv_name, since this runs for header and content rows alike and
        // shows whatever item.name holds.
        helper.setText(R.id.tv_name, item.name);
        // Header rows stop here, so they get no avatar, badges or click handler.
        if (item.itemType == FriendsFriendFragment.contentItemType) {
            View view = helper.getView(R.id.view);
            ImageView imgPic = helper.getView(R.id.img_pic);
            LinearLayout llLableSex = helper.getView(R.id.ll_lable_sex);
            ImageView imgSexLable = helper.getView(R.id.img_sex_lable);
            TextView tvSexLable = helper.getView(R.id.tv_sex_lable);
            LinearLayout llLableSound = helper.getView(R.id.ll_lable_sound);
            LinearLayout llLableFriend = helper.getView(R.id.ll_lable_friend);
            TextView tvLableFriend = helper.getView(R.id.tv_lable_friend);
            TextView tvLableSound = helper.getView(R.id.tv_lable_sound);
            LinearLayout llAddFansToFriend = helper.getView(R.id.ll_add_fanstofriend);
            ConstraintLayout cl = helper.getView(R.id.cl);
            //好友角标，不显示
            llLableFriend.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadCornerImage(helper.itemView.getContext(), item.getHeadimage(), imgPic, MyGlideRoundedCornersTransformation.CornerType.ALL,200);
            String userName = item.getNickname();
            final String userId = item.getUid();

            tvSexLable.setText(item.getAge() + "");
            String duration = item.getDuration();

            // An empty or "0" duration hides the voice badge; any other value shows it with two
            // single quotes appended, e.g. "5" reads 5''.
            if (TextUtils.isEmpty(duration + "") || TextUtils.equals(item.getDuration(), "0")) {
                llLableSound.setVisibility(View.GONE);
            } else {
                llLableSound.setVisibility(View.VISIBLE);
                tvLableSound.setText(item.getDuration() + "''");

            }
            // Sex is a string in this model: "2" selects pink text and girl images, "1" selects
            // cyan text and boy images.
            final String sex = item.getSex();
            if (TextUtils.equals("2", sex)) {
                tvSexLable.setTextColor(Color.parseColor("#FF89C5"));
                imgSexLable.setBackgroundResource(R.mipmap.sex_dt_girl);
                llLableSex.setBackgroundResource(R.mipmap.ll_sex_dt_girl);
            } else if (TextUtils.equals("1", sex)) {
                tvSexLable.setTextColor(Color.parseColor("#89F8FF"));
                imgSexLable.setBackgroundResource(R.mipmap.sex_dt_boy);
                llLableSex.setBackgroundResource(R.mipmap.ll_sex_dt_boy);
            }
            //跳主页
            cl.setOnClickListener(v -> {
                // Only content rows reach here, so header rows never open a profile.
                openUserProfile(userId, v);
            });
        }
    }

    private static void openUserProfile(String userId, View v) {
        AppRouter.CcProxy.startOtherUserInfo(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    public interface ItemViewClickListener {
        void onItemViewClick(View v, int position);
    }

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

}
