package com.lanlanex.ubchat.user.ui.activity;

import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.user.ui.dialog.PriceWheelDialogs;

import java.util.HashMap;

/**
 * 点击接电视频
 */
class ChargingSettingActivity$3 implements PriceWheelDialogs.GoldCoinsCallback {
    /**
     * The setting screen holding the video limits and the pending-change state.
     */
    final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner;
    
    ChargingSettingActivity$3(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onGoldCoinsBack(int goldCoins, int position) {
        //判断用户选择的值，是否低于用户等级最高
        if (goldCoins <= owner.video_price_num) {
            owner.selectChoose = 3;
            //可以设置
            owner.tvVideoGoldCoins = goldCoins;
            HashMap<String, Object> map = new HashMap<>();
            map.put("video_price", goldCoins);
            owner.mViewModel.updateSettings(map);
        } else {
            //判断当前单价是否已是可设置的最高价格
            if (AppMemContext.getUserInfo().getVideo_price() == owner.video_price_num) {
                new GeneralTipDialog(owner)
                        .setTitle("")
                        .setContent("抱歉您的魅力等级不够，暂无法设置此单价")
                        .setTipEnterText("知道了")
                        .show();
            } else {
                // Otherwise the dialog offers to set the max price, which is handled by
                // ChargingSettingActivity$3$1.
                new GeneralDialog(owner)
                        .setTitle("")
                        .setContent("抱歉您的魅力等级不够，暂无法设置此单价，您目前可设置的最高价格为" + owner.video_price_num + "钻石，要设置为此价格吗？")
                        .setBtnText("取消", "确定")
                        .setOnClickListener(new ChargingSettingActivity$3$1(this)).show();
            }
        }
    }
}
