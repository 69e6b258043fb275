/*
 * Binds each seat entity into a grid cell, showing the nickname, or a placeholder for an empty
 * seat, and loading the avatar when the seat has a uid. The dialog builder pushes side and hat
 * info in through setters before adding data. Binding goes through convert into bindItem, which
 * first hides the hat views so reused cells start clean.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.widget.RoundAngleFrameLayout;

public class TeamPkObjectAdapter extends BaseQuickAdapter<OnlineMicEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, OnlineMicEntity item) {
        bindItem(helper, item);
    }


    /**
     * Defaults to 0, so cells still bind names and avatars if setSide is never called.
     */
    private int side;
    private GrabHatInfoBodyEntity hatInfo;

    public void setSide(int side, int result) {
        this.side = side;
    }

    public void setHatInfo(GrabHatInfoBodyEntity hatInfo) {
        this.hatInfo = hatInfo;
    }

    public TeamPkObjectAdapter() {
        // The adapter starts with no data; rows arrive later through addData.
        super(R.layout.live_room_dialog_team_pk_object_recycle_item, null);
    }

    /**
     * The hat views are hidden on every bind so recycled rows never keep them. Name and avatar are
     * bound for side 0 and side 1.
     */
    protected void bindItem(BaseViewHolder helper, OnlineMicEntity item) {
        FrameLayout flBg = helper.getView(R.id.fl_bg);
        FrameLayout flNum = helper.getView(R.id.fl_num);
        ImageView headImg = helper.getView(R.id.iv_head);
        ImageView ivHeart = helper.getView(R.id.iv_heart);
        TextView numText = helper.getView(R.id.tv_num);
        TextView nickNameText = helper.getView(R.id.tv_name);
        RelativeLayout rlHat = helper.getView(R.id.rl_hat);
        ImageView ivHat = helper.getView(R.id.iv_hat);
        TextView tvHatLevel = helper.getView(R.id.tv_level);
        RoundAngleFrameLayout rlHatLevel = helper.getView(R.id.rl_level);

        rlHat.setVisibility(View.GONE);
        ivHat.setVisibility(View.GONE);
        tvHatLevel.setVisibility(View.GONE);
        rlHatLevel.setVisibility(View.GONE);

        int pos = helper.getAdapterPosition();
        if (side == 0 || side == 1) {

            // An empty or null nickname shows the fixed placeholder text instead, marking an
            // unoccupied seat.
            if (!TextUtils.isEmpty(item.getNickname())) {
                nickNameText.setText(item.getNickname());
            } else {
                nickNameText.setText("未上座");
            }

            // The avatar loads only when a uid is present. The number frame is hidden in both
            // branches.
            if (!TextUtils.isEmpty(item.getUid())) {
                flNum.setVisibility(View.GONE);
                ImageLoaderManager.getInstance().loadListImage(mContext, item.getHeadimage(), headImg);
            } else {
                flNum.setVisibility(View.GONE);
            }

        }
    }
}
