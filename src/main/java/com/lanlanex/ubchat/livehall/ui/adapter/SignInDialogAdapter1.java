/*
 * Binds the seven daily rewards and marks a day as signed when the matching day field of the sign
 * status holds "1". setSignStatus only stores the status, so callers must refresh the adapter
 * afterwards for the marks to show.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.SignInDataEntity;

/**
 * 七日签到: each day's reward image and amount; signStatus says which days are signed ("1").
 */
public class SignInDialogAdapter1 extends BaseQuickAdapter<SignInDataEntity.InfoListBean.SignInDataInfo, BaseViewHolder> {
    private SignInDataEntity.ListBean signStatus;

    public SignInDialogAdapter1() {
        super(R.layout.hall_recommend_recycle_item);
    }

    public SignInDataEntity.ListBean getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(SignInDataEntity.ListBean signStatus) {
        this.signStatus = signStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInDataEntity.InfoListBean.SignInDataInfo item) {
        // The row index comes from searching the data for this item, so two equal items would both
        // get the first one's index.
        int position = getData().indexOf(item);
        // Without a status every day is null, so no day shows as signed.
        String[] days = signStatus == null ? new String[7] : new String[]{signStatus.day1, signStatus.day2, signStatus.day3,
                signStatus.day4, signStatus.day5, signStatus.day6, signStatus.day7};
        // Rows past the seventh are never marked; for example, the row at index 3 reads day4.
        boolean signed = position >= 0 && position < 7 && TextUtils.equals("1", days[position]);
        helper.setText(R.id.tv_title, signed ? "已签到" : item.day);
        helper.setText(R.id.tv_user_amount, "+" + item.give_num);
        Glide.with(helper.itemView).load(item.img_url).into((android.widget.ImageView) helper.getView(R.id.iv_img));
    }
}
