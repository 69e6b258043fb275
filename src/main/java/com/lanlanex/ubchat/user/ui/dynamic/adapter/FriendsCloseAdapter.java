/*
 * Binds one close-friend row per CloseListEntity.ListBean: convert delegates to bindItem, which
 * loads the rounded avatar, fills name, age and intimacy, styles the sex label, toggles the voice
 * and friend badges, and wires the row's clicks. A tap opens that user's profile through
 * AppRouter. A long press goes to the delete listener when one is set and otherwise to the
 * long-click listener. Both listeners are set from outside after construction, and the list starts
 * empty because the constructor passes null data.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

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
import com.lanlanex.ubchat.user.data.model.CloseListEntity;

public class FriendsCloseAdapter extends BaseQuickAdapter<CloseListEntity.ListBean, BaseViewHolder> {
    private PositionListener positionListener;
    private UserLongClickListener longClickListener;
    /**
     * When non-null, this listener takes over every long press on a row, so the plain long-click
     * listener is not called.
     */
    private OnDeleteListener deleteListener;

    protected void bindItem(BaseViewHolder helper, final CloseListEntity.ListBean item) {
        View view = helper.getView(R.id.view);
        ImageView imgPic = helper.getView(R.id.img_pic);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llLableSex = helper.getView(R.id.ll_lable_sex);
        ImageView imgSexLable = helper.getView(R.id.img_sex_lable);
        TextView tvSexLable = helper.getView(R.id.tv_sex_lable);
        TextView tvLableFriend = helper.getView(R.id.tv_lable_friend);
        TextView tvLableSound = helper.getView(R.id.tv_lable_sound);
        LinearLayout llLableSound = helper.getView(R.id.ll_lable_sound);
        LinearLayout llLableFriend = helper.getView(R.id.ll_lable_friend);
        TextView tvQmd = helper.getView(R.id.tv_qmd);
        ConstraintLayout cl = helper.getView(R.id.cl);
        ImageLoaderManager.getInstance().loadCornerImage(helper.itemView.getContext(), item.getFriend_head_image(), imgPic, MyGlideRoundedCornersTransformation.CornerType.ALL, 200);
        String userName = item.getFriend_nickname();
        // Intimacy is shown as a number followed by a degree-Celsius sign, e.g. 42 becomes "42℃".
        String intimacy = String.valueOf(item.getIntimacy());
        tvQmd.setText(intimacy+"℃");
        // Held in a local so the click lambda below opens the profile of the user bound to this
        // row at bind time.
        final String userId = item.getFriend_uid();
        tvName.setText(userName);
        tvSexLable.setText(item.getFriend_age() + "");
        String sex = item.getFriend_sex();
        // Sex arrives as a string: "2" picks the woman icon with the pink background and "1" the
        // man icon with the blue background.
        if (TextUtils.equals("2", sex)) {
            imgSexLable.setBackgroundResource(R.mipmap.sex_woman_friend);
            llLableSex.setBackgroundResource(R.drawable.shape_pink_7);
        } else if (TextUtils.equals("1", sex)) {

            imgSexLable.setBackgroundResource(R.mipmap.sex_man_friend);
            llLableSex.setBackgroundResource(R.drawable.shape_blue_7);
        }
        String duration = item.getFriend_duration();
        // An empty or "0" duration hides the voice badge; any other value shows it with two single
        // quotes appended, e.g. "12" reads 12''.
        if (TextUtils.isEmpty(duration + "")||TextUtils.equals("0", duration)) {
            llLableSound.setVisibility(View.GONE);
        } else {
            llLableSound.setVisibility(View.VISIBLE);
            tvLableSound.setText(item.getFriend_duration() + "''");

        }
        int isFollow = item.getIs_friend();
        // Only is_friend equal to 1 shows the friend badge; any other value hides it, so a
        // recycled row is reset on each bind.
        if (isFollow == 1) {
            llLableFriend.setVisibility(View.VISIBLE);
        } else {
            llLableFriend.setVisibility(View.GONE);
        }
        //跳主页
        cl.setOnClickListener(v ->{
            openUserProfile(userId, v);
        });
        cl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String userid = item.getFriend_uid();
                final String sex = item.getFriend_sex();
                // A set delete listener wins: the long press reports the uid and nickname for
                // removal and returns before the long-click listener is reached.
                if (deleteListener != null) {
                    deleteListener.onDelete(userid, item.getFriend_nickname());
                    return true;
                }
                longClickListener.onUserLongClick(userid, sex);
                // Returning true consumes the long press so the click handling does not follow.
                return true;
            }
        });
    }

    /**
     * The view argument is ignored; only the uid decides which profile AppRouter opens.
     */
    private static void openUserProfile(String userId, View v) {
        AppRouter.CcProxy.startOtherUserInfo(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloseListEntity.ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public FriendsCloseAdapter() {
        super(R.layout.friends_close_item, null);
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setLongClickListener(UserLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /** A long press on a row of a list that removes close friends asks to remove that one. */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(String uid, String name);
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    public interface UserLongClickListener {
        void onUserLongClick(String userId, String sex);
    }
}
