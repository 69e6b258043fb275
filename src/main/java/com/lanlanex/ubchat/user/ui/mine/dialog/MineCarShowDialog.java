package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.ui.activity.MyStoreActivity;

/**
 * 我的座驾弹窗: 展示一个已过期的座驾, 可预览和再次购买
 */
public class MineCarShowDialog {

    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener {

        private MineDressBean dress;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_mine_car);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            findViewById(R.id.purchase).setOnClickListener(this);
            findViewById(R.id.preview).setOnClickListener(this);
        }

        public void setData(MineDressBean dress) {
            this.dress = dress;
            ((TextView) findViewById(R.id.decorateName)).setText(dress.getName());
            ((TextView) findViewById(R.id.dateState)).setText(dress.getSurper_day());
            Glide.with(getContext()).load(dress.getImg_url()).into((ImageView) findViewById(R.id.carImg));
        }

        @Override
        public void onClick(View v) {
            // 预览或购买座驾
            LiveBus.getInstance().postEvent(v.getId() == R.id.preview ? MyStoreActivity.EVENT_PREVIEW_MY_CAR
                    : MyStoreActivity.EVENT_PURCHASE_CAR, dress);
        }
    }
}
