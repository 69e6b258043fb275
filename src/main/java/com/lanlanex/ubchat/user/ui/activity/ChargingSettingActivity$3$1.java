package com.lanlanex.ubchat.user.ui.activity;

import com.lanlanex.ubchat.common.dialog.GeneralDialog;

import java.util.HashMap;

/**
 * 直接点击接电视频消息
 */
class ChargingSettingActivity$3$1 implements GeneralDialog.ButtonListener {
    /**
     * The video callback object; the screen is reached through its owner field.
     */
    final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity$3 parent;
    
    ChargingSettingActivity$3$1(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity$3 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onConfirm() {
        // Accepts the highest allowed video price; the label is updated only after the update
        // result arrives.
        parent.owner.selectChoose = 3;
        //可以设置
        parent.owner.tvVideoGoldCoins = parent.owner.video_price_num;
        HashMap<String, Object> map = new HashMap<>();
        map.put("video_price", parent.owner.video_price_num);
        parent.owner.mViewModel.updateSettings(map);
    }

    @Override
    public void onCancel() {
    }
}
