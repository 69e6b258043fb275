package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.ui.activity.MyStoreActivity;

/**
 * 我的头像框弹窗: 展示一个已过期的头像框, 可再次购买
 */
public class MineFrameShowDialog {

    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener {

        private MineDressBean dress;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_mine_dress);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            findViewById(R.id.purchase).setOnClickListener(this);
        }

        public void setData(MineDressBean dress) {
            this.dress = dress;
            ((TextView) findViewById(R.id.decorateName)).setText(dress.getName());
            ((TextView) findViewById(R.id.dateState)).setText(dress.getSurper_day());
            AvatarFrameLoader.load(getContext(), dress.getImg_url(), findViewById(R.id.decorateImg), 0);
        }

        @Override
        public void onClick(View v) {
            // 购买头像框
            LiveBus.getInstance().postEvent(MyStoreActivity.EVENT_PURCHASE_FRAME, dress);
        }
    }
}
