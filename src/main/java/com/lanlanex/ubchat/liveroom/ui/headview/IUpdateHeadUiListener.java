/*
 * Callbacks for refreshing the live room header: online count, heart value, gift ranking, topic,
 * mic, mute, follow and beckoning states, and the host going offline. Every method returns void,
 * so data only flows into the implementer.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import com.lanlanex.ubchat.common.data.model.GiftRankEntity;

import java.util.List;

public interface IUpdateHeadUiListener {

    /**
     * 更新在线人数
     */
    void updateOnLineNumberUI(int number);

    /**
     * 更新部分心动值
     */
    void updateHeartUI(String str);

    /**
     * 更新榜数据
     */
    void updateGiftRankList(List<GiftRankEntity> giftRankEntityList);


    /**
     * 更新直播主题
     */
    void updateLiveTopic(String str);


    /**
     * 更新出麦状态
     */
    void updateUpMicUI();


    /**
     * 更新禁麦状态
     */
    void updateMuteUI();

    /**
     * 更新关注状态
     */
    void updateFollowUI();


    /**
     * 更新升降麦状态
     */
    void updateDownUI();


    void updateBeckoning(int status);

    /**
     * 主播下播
     */
    void updateLiveEndUI();


}
