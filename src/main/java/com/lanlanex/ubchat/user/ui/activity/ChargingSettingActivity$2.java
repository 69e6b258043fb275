package com.lanlanex.ubchat.user.ui.activity;

import com.lanlanex.ubchat.common.dialog.GeneralDialog;

import java.util.HashMap;

/**
 * 点击接电语音消息
 */
class ChargingSettingActivity$2 implements GeneralDialog.ButtonListener {
    /**
     * The setting screen whose fields this listener updates when the user confirms.
     */
    final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner;
    
    ChargingSettingActivity$2(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onConfirm() {
        // Accepts the offer to use the level's highest voice price, and records that row as the
        // one awaiting the result.
        owner.selectChoose = 2;
        owner.tvVoiceGoldCoins = owner.voice_price_num;
        HashMap<String, Object> map = new HashMap<>();
        map.put("voice_price", owner.voice_price_num);
        owner.mViewModel.updateSettings(map);
    }

    @Override
    public void onCancel() {
    }
}
