package com.lanlanex.ubchat.user.ui.activity;

import com.lanlanex.ubchat.common.dialog.GeneralDialog;

import java.util.HashMap;

/**
 * 直接点击消息单价
 */
class ChargingSettingActivity$1 implements GeneralDialog.ButtonListener {
    /**
     * The setting screen whose fields this listener updates when the user confirms.
     */
    final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner;
    
    ChargingSettingActivity$1(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onConfirm() {
        // Accepts the offer to use the level's highest message price, and records that row as the
        // one awaiting the result.
        owner.selectChoose = 1;
        owner.tvGoldCoins = owner.message_price_num;
        HashMap<String, Object> map = new HashMap<>();
        map.put("message_price", owner.message_price_num);
        owner.mViewModel.updateSettings(map);
    }

    @Override
    public void onCancel() {
    }
}
