/*
 * Binds one row per followed user (FollowBean) into the follow-row layout. Convert delegates to
 * bindItem, which loads the rounded avatar, writes name and age, styles the sex label, shows or
 * hides the voice and friend badges, and makes the whole row open that user's profile through
 * AppRouter. The add button in the layout is neither shown, hidden nor given a click here.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FollowBean;

public class FriendsFocusAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {
    private PositionListener positionListener;

    public FriendsFocusAdapter() {
        // Passing null data leaves the adapter empty until a list is supplied.
        super(R.layout.friends_focus_item, null);
    }

    protected void bindItem(final BaseViewHolder helper, final FollowBean item) {
        View view = helper.getView(R.id.view);
        ImageView imgPic = helper.getView(R.id.img_pic);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llLableSex = helper.getView(R.id.ll_lable_sex);
        ImageView imgSexLable = helper.getView(R.id.img_sex_lable);
        TextView tvSexLable = helper.getView(R.id.tv_sex_lable);
        LinearLayout llLableSound = helper.getView(R.id.ll_lable_sound);
        LinearLayout llLableFriend = helper.getView(R.id.ll_lable_friend);
        TextView tvLableFriend = helper.getView(R.id.tv_lable_friend);
        TextView tvLableSound = helper.getView(R.id.tv_lable_sound);
        LinearLayout llAddFansToFriend = helper.getView(R.id.ll_add_fanstofriend);
        ConstraintLayout cl = helper.getView(R.id.cl);
        ImageLoaderManager.getInstance().loadCornerImage(helper.itemView.getContext(), item.getHeadimage(), imgPic, MyGlideRoundedCornersTransformation.CornerType.ALL,200);
        String userName = item.getNickname();
        final String userId = item.getUid();
        tvName.setText(userName);
        tvSexLable.setText(item.getAge() + "");
        int sex = item.getSex();
        // Sex is an int: 2 selects pink text and girl images, 1 selects cyan text and boy images.
        if (sex == 2) {
            tvSexLable.setTextColor(Color.parseColor("#FF89C5"));
            imgSexLable.setBackgroundResource(R.mipmap.sex_dt_girl);
            llLableSex.setBackgroundResource(R.mipmap.ll_sex_dt_girl);
        } else if (sex == 1) {
            tvSexLable.setTextColor(Color.parseColor("#89F8FF"));
            imgSexLable.setBackgroundResource(R.mipmap.sex_dt_boy);
            llLableSex.setBackgroundResource(R.mipmap.ll_sex_dt_boy);
        }
        String duration = item.getDuration();
        // An empty or "0" duration hides the voice badge; any other value shows it with two single
        // quotes appended, e.g. "30" reads 30''.
        if (TextUtils.isEmpty(duration + "") || TextUtils.equals("0", duration)) {
            llLableSound.setVisibility(View.GONE);
        } else {
            llLableSound.setVisibility(View.VISIBLE);
            tvLableSound.setText(item.getDuration() + "''");

        }
        int isFollow = item.getIs_follow();
        // Only is_follow equal to 2 shows the friend badge; 1 and every other value hide it, so a
        // recycled row is reset on each bind.
        if (isFollow == 1) {
            llLableFriend.setVisibility(View.GONE);
        } else if (isFollow == 2) {
            llLableFriend.setVisibility(View.VISIBLE);
        } else {
            llLableFriend.setVisibility(View.GONE);
        }
        // The lambda captures the uid of the item bound to this row, so a tap opens that user's
        // profile.
        cl.setOnClickListener(v -> {
            openUserProfile(userId, v);
        });
    }

    private static void openUserProfile(String userId, View v) {
        AppRouter.CcProxy.startOtherUserInfo(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }
}
