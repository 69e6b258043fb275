/*
 * Binds one row per fan (ListBeanEntity) into the follow-row layout. Convert calls bindItem, which
 * loads the rounded avatar, fills name and age, colours the sex label, toggles the voice badge,
 * friend badge and add button, and wires two clicks. Tapping the row opens the user's profile
 * through AppRouter. Tapping the add button reports the fan to the FollowActionListener with the
 * row's current adapter position. The listener is optional and is set after construction.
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
import com.lanlanex.ubchat.user.data.model.ListBeanEntity;

public class FriendsFansAdapter extends BaseQuickAdapter<ListBeanEntity, BaseViewHolder> {
    private FollowActionListener followActionListener;

    private ItemClickListener itemClickListener;

    public FriendsFansAdapter() {
        // Passing null data leaves the adapter empty until a list is supplied.
        super(R.layout.friends_focus_item, null);
    }

    public void setFollowActionListener(FollowActionListener listener) {
        followActionListener = listener;
    }

    protected void bindItem(final BaseViewHolder helper, ListBeanEntity item) {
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
        final String userId = item.getUid();
        tvName.setText(item.getNickname());
        tvSexLable.setText(item.getAge() + "");
        int sex = item.getSex();
        // Sex is an int here: 2 selects pink text and girl images, 1 selects cyan text and boy
        // images.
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
        // An empty or "0" duration hides the voice badge; otherwise the duration is shown with two
        // single quotes appended, e.g. "8" reads 8''.
        if (TextUtils.isEmpty(item.getDuration() + "") || TextUtils.equals("0", duration)) {
            llLableSound.setVisibility(View.GONE);
        } else {
            llLableSound.setVisibility(View.VISIBLE);
            tvLableSound.setText(duration + "''");

        }
        // is_follow decides which views appear: 1 hides both the friend badge and the add button,
        // 2 shows only the friend badge, and any other value, e.g. 0, shows only the add button.
        final int isFollow = item.getIs_follow();
        if (isFollow == 1) {
            llLableFriend.setVisibility(View.GONE);
            llAddFansToFriend.setVisibility(View.GONE);
        } else if (isFollow == 2) {
            llLableFriend.setVisibility(View.VISIBLE);
            llAddFansToFriend.setVisibility(View.GONE);
        } else {
            llLableFriend.setVisibility(View.GONE);
            llAddFansToFriend.setVisibility(View.VISIBLE);
        }
        // isFollow was copied into a final local when the row was bound, so the click reports the
        // state the row was drawn with.
        llAddFansToFriend.setOnClickListener(v -> {
            onFollowClicked(item, isFollow, helper, v);
        });
        //跳主页
        cl.setOnClickListener(v -> {
            openUserProfile(userId, v);
        });
    }

    /**
     * Without a listener the tap does nothing. The boolean is true only when isFollow is 1, so 0
     * gives false. The position is read at click time through getAdapterPosition, so it follows
     * the row even if items moved after binding.
     */
    private void onFollowClicked(ListBeanEntity item, int isFollow, final BaseViewHolder helper, View v) {
        if (followActionListener != null) {
            followActionListener.onFollowAction(item.getUid(), item.getNickname(), TextUtils.equals(isFollow + "", "1"),helper.getAdapterPosition());
        }
    }

    /**
     * The view argument is ignored; only the uid decides which profile AppRouter opens.
     */
    private static void openUserProfile(String userId, View v) {
        AppRouter.CcProxy.startOtherUserInfo(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBeanEntity item) {
        bindItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface FollowActionListener {
        void onFollowAction(String userId, String userName, boolean isFollow,int position);
    }
}
