/*
 * Dispatches requests for the room screens: a(c) switches on the value of cc.c(), then usually on
 * the string stored under "kpm", and turns each branch into an Activity launch, a service start or
 * stop, an audio toggle, a RoomRepository request, a LiveBus event, or a list fragment handed to
 * c.a together with cc.i(). Parameters are read from cc by key and cast directly, so a missing or
 * wrongly typed value fails at the cast or at the parse that follows. Every helper builds its
 * Intents from cc.b(), which must therefore be a Context. The class keeps no fields; each call
 * creates its own repositories, fragments and dialogs.
 */
package com.lanlanex.ubchat.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.e;
import com.billy.cc.core.component.l;
import com.billy.cc.core.component.p;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.data.model.RoomManageInfoEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.liveroom.data.chat.RoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.service.AppSvgaResourceService;
import com.lanlanex.ubchat.liveroom.service.NotificationService;
import com.lanlanex.ubchat.liveroom.ui.FirstChargeActivity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.MyCollectionListActivity;
import com.lanlanex.ubchat.liveroom.ui.MyRoomListActivity;
import com.lanlanex.ubchat.liveroom.ui.OneChargeActivity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.liveroom.ui.RoomLauncher;
import com.lanlanex.ubchat.liveroom.ui.RoomListFragment;
import com.lanlanex.ubchat.liveroom.ui.ShowRoomListFragment;
import com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftDialogNewYP;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import java.util.ArrayList;

/**
 * 直播间组件
 */
public class LiveRoomComponent implements l, p {

    /**
     * Reports the fixed name "cp_lroom" for this component.
     */
    @Override
    public String a() {
        return "cp_lroom";
    }

    /**
     * A null cc.c() throws NullPointerException at the String switch, while a null "kpm" value
     * just matches no sub-branch, because every comparison calls equals on a literal or goes
     * through TextUtils.equals. The method returns false after every branch, including unknown
     * actions that fall to default.
     */
    @Override
    public boolean a(c cc) {
        AppLogger.logError("call id = "+cc.i()+" - act name = "+cc.c()+"cp name = "+cc.r());
        AppLogger.logError("ComponetRoom");
        // The cast means a non-String "kpm" value throws ClassCastException before any branch
        // runs, even for actions that never read it.
        String action2 = (String) cc.c("kpm");
        switch (cc.c()) {
            // getInstance() is called only for its side effect and its result is dropped; the
            // badge download service is started after it.
            case "a_init":
                ImageLoaderManager.getInstance();
                downloadBadgeSvga(cc);
                break;
            // A "kpm" value that matches none of these strings does nothing and still reaches the
            // break.
            case "a_start_act":
                if ("live_room".equals(action2)) {
                    openLiveRoom(cc, false);
                } else if ("live_room_list".equals(action2)) {
                    openRoomList(cc);
                } else if ("float_view".equals(action2)) {
                    showFloatView(cc);
                }  else if("live_room_whith_bd".equals(action2)){
                    // Same launch as "live_room", but the room is rebuilt from the "k_room_bundle"
                    // Bundle instead of parsed from JSON.
                    openLiveRoom(cc, true);
                } else if ("prepare_many".equals(action2)) {
                    openPrepareRoom(cc);
                }else if ("show_one_charge".equals(action2)) {
                    //显示连充页面
                    showOneCharge(cc);

                }else if ("show_first_charge".equals(action2)) {
                    //显示首充页面
                    showFirstCharge(cc);

                }else if("key_jump_game_activity".equals(action2)){
                    //跳转游戏
                    openGameActivity(cc,(String)cc.c("kpm2"));
                }else if("key_jump_my_collectionlist_activity".equals(action2)){
                    //跳转收藏
                    openMyCollectionList(cc);
                }else if("key_jump_my_roomlist_activity".equals(action2)){
                    //跳转我的房间
                    openMyRoomList(cc);
                }
                break;

            case "a_task":
                if("go_exit_login".equals(action2)){
                    // The background flag is cleared first, then the exit-room broadcast is sent.
                    AppMemContext.setBackground(false);
                    RoomUtils.broadcastExitRoom();
                }else if("enable_audio".equals(action2)){
                    // Acts on the shared AgoraRtcManager singleton; no room id or other parameter
                    // is read for either toggle.
                    AgoraRtcManager.getInstance().enableAudio();
                }else if("disable_audio".equals(action2)){
                    AgoraRtcManager.getInstance().disableAudio();
                }else if (TextUtils.equals(action2,"update_room_info")) {
                    updateRoomInfo(cc);
                }else if("task_show_giftdialog".equals(action2)){
                    showGiftDialog(cc);
                }else if ("action_room_jump_room".equals(action2)){
                    jumpRoom(cc);
                }else if ("action_room_lock_status".equals(action2)){
                    setLockStatus(cc);
                }else if ("action_verification_room_password".equals(action2)){
                    verifyRoomPassword(cc);
                }
                break;

            // A new fragment is built on every call; any "kpm" other than "room_list" or "party"
            // leaves c.a uncalled.
            case "a_get_fg":
                //获取聊天室列表页面
                if (TextUtils.equals(action2, "room_list")) {
                    c.a(cc.i(), e.b("dt_room_list_fg", new ShowRoomListFragment()));
                } else if (TextUtils.equals(action2, "party")) {//获取聚会房间列表Fragment
                    c.a(cc.i(), e.b("dt_party_fg", new RoomListFragment()));
                }
                break;

            // This action stops NotificationService, not a service named after the action.
            case "kill_video_matching_service":
                stopVideoMatchingService(cc);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns null for every componentName.
     */
    @Override
    public Boolean a(String componentName, c cc) {
        return null;
    }

    /**
     * Uses an explicit Intent for NotificationService; per Android, stopping a service that is not
     * running has no effect.
     */
    private void stopVideoMatchingService(final c cc){
        Intent intent = new Intent(cc.b(), NotificationService.class);
        cc.b().stopService(intent);
    }

    /**
     * 显示礼物对话框
     *
     * @param cc
     */
    private void showGiftDialog(final c cc) {
        String uid = (String) cc.c("uid");
        // Unboxing cast: if "is_gift_calls" is absent or not a Boolean, this throws before the
        // dialog is built.
        boolean is_gift_calls = (boolean) cc.c("is_gift_calls");
        FragmentManager fragmentManager = (FragmentManager) cc.c("gift_fm");
        GiftDialogNewYP newFragment = new GiftDialogNewYP(uid,is_gift_calls);
        if (newFragment.isAdded()) {
            newFragment.dismiss();
        } else {
            // Shown on the FragmentManager passed under "gift_fm" with the tag "show dialog".
            newFragment.show(fragmentManager, "show dialog");
        }
    }

    /**
     * 悬浮窗显示房间
     *
     * @param cc
     */
    private void showFloatView(final c cc) {
        // CollectionUtils.isEmpty treats null and an empty list alike, so either case falls back
        // to the host's single room.
        if (CollectionUtils.isEmpty(MicStatusManager.getInstance().getRoomInfoList())) {
            RoomInfoEntity roomInfoEntity = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
            RoomLauncher.openRoom(cc.b(), roomInfoEntity);
        } else {
            ArrayList<RoomInfoEntity> roomList = MicStatusManager.getInstance().getRoomInfoList();
            // The mic position is passed with the list unchanged; it is not checked against the
            // list size here.
            int position = MicStatusManager.getInstance().getMicPosition();
            RoomLauncher.openRoomList(cc.b(), roomList, position);
        }
    }


    /**
     * 显示聊天室页面
     *
     * @param cc
     */
    private void openLiveRoom(final c cc, boolean isFromNotification) {
        RoomInfoEntity roomEntity;
        if (isFromNotification) {
            // The Bundle must be present, otherwise getInt below throws NullPointerException.
            Bundle bundle = (Bundle) cc.c("k_room_bundle");
            // Bundle.getInt returns 0 for a missing key, so an absent "rid" or "room_type" becomes
            // 0 rather than an error.
            int roomId = bundle.getInt("rid");
            int roomType = bundle.getInt("room_type");
            roomEntity = new RoomInfoEntity();
            roomEntity.setRid(roomId);
            roomEntity.setRoom_type(roomType);
        } else {
            String roomJson = (String) cc.c("k_room");
            AppLogger.logError("roomJson = " + roomJson);
            roomEntity = JsonUtils.fromJson(roomJson, RoomInfoEntity.class);
        }
        // Only room type 2 is skipped, silently: for example room_type 2 opens nothing, while 0 (a
        // missing key) or 1 both reach RoomLauncher.openRoom.
        if (roomEntity.getRoom_type() != 2) {
            RoomLauncher.openRoom(cc.b(), roomEntity);
        }
    }

    /**
     * 显示聊天室列表页面
     *
     * @param cc
     */
    private void openRoomList(final c cc) {
        String roomJson = (String) cc.c("k_room");
        // The value under "kpm2" must be an Integer; a String such as "3" throws
        // ClassCastException.
        int position = (int) cc.c("kpm2");
        AppLogger.logError("roomJson = " + roomJson);
        // The anonymous TypeToken subclass keeps the ArrayList<RoomInfoEntity> argument that
        // erasure would drop; with a raw ArrayList, Gson would fill the list with maps instead of
        // RoomInfoEntity objects.
        java.lang.reflect.Type type = new TypeToken<ArrayList<RoomInfoEntity>>() {
        }.getType();
        ArrayList<RoomInfoEntity> roomList = GsonUtils.fromJson(roomJson, type);
        RoomLauncher.openRoomList(cc.b(), roomList, position);
    }

    /**
     * 打开房间准备页面
     *
     * @param cc
     */
    private void openPrepareRoom(final c cc) {
        String roomJson = (String) cc.c("k_room");
        AppLogger.logError("roomJson = " + roomJson);
        RoomInfoEntity roomDetailInfo = JsonUtils.fromJson(roomJson, RoomInfoEntity.class);
        // Starts RoomActivity directly, with no room_type filter, unlike openLiveRoom.
        Intent intent = RoomActivity.getStartIntent(cc.b(), roomDetailInfo);
        CommUtils.startActivity(cc.b(), intent);
    }

    /**
     * 更新房间信息
     *
     * @param cc
     */
    private void updateRoomInfo(final c cc) {
        // A fresh repository per call; nothing is kept between updates.
        RoomRepository repository = new RoomRepository();
        String info = (String) cc.c("kpm2");
        RoomManageInfoEntity roomManageInfoEntity = JsonUtils.fromJson(info, RoomManageInfoEntity.class);
        // The rid string is parsed here: "1024" becomes 1024, while a null or non-numeric rid
        // throws NumberFormatException before any request is made. EventTopics.UPDATE_ROOM_INFO is
        // passed as the tag.
        repository.updateRoomTopicWithTag(EventTopics.UPDATE_ROOM_INFO, Integer.parseInt(roomManageInfoEntity.getRid()), roomManageInfoEntity.getTopic_title(), roomManageInfoEntity.getTopic_content(), roomManageInfoEntity.getTag());
    }

    /**
     * 显示连充页面
     *
     * @param cc
     */
    private void showOneCharge(final c cc) {
        Intent intent = new Intent(cc.b(), OneChargeActivity.class);
        CommUtils.startActivity(cc.b(), intent);
    }

    /**
     * 显示首充页面
     *
     * @param cc
     */
    private void showFirstCharge(final c cc) {
        Intent intent = new Intent(cc.b(), FirstChargeActivity.class);
        CommUtils.startActivity(cc.b(), intent);
    }

    /**
     * 下载svga资源
     *
     * @param cc
     */
    private void downloadBadgeSvga(final c cc) {
        AppLogger.logError("开始下载心动svga");
        Intent intent = new Intent(cc.b(), AppSvgaResourceService.class);
        // The only extra is "TASK_DOWNLOAD_BADGE" under "KEY_TASK".
        intent.putExtra("KEY_TASK", "TASK_DOWNLOAD_BADGE");
        cc.b().startService(intent);
    }

    /**
     * 跳转到游戏
     * @param cc
     */
    private void openGameActivity(final c cc,String json) {
        Intent intent = new Intent(cc.b(), LiveRoomH5ContainerActivity.class);

        GameInfoEntity gameInfo = GsonUtils.fromJson(json, GameInfoEntity.class);

        intent.putExtra("gameType", gameInfo.getGame_type());
        intent.putExtra("show_type", gameInfo.getShow_type());
        intent.putExtra("isGame", gameInfo.isGame());
        // Game launches from this path always pass roomId -1.
        intent.putExtra("roomId", -1);
        intent.putExtra("url", gameInfo.getGame_url());
        intent.putExtra("appName", gameInfo.getGame_name());
        // After the launch, cc.b() is cast to FragmentActivity to set the transition; any other
        // Context type throws ClassCastException after the activity has already been started.
        CommUtils.startActivity(cc.b(), intent);
        ((FragmentActivity) cc.b()).overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
    }

    /**
     * 跳转我的房间
     *
     * @param cc
     */
    private void openMyRoomList(final c cc) {
        Intent intent = new Intent(cc.b(), MyRoomListActivity.class);
        CommUtils.startActivity(cc.b(), intent);
    }

    /**
     * 打开收藏
     *
     * @param cc
     */
    private void openMyCollectionList(final c cc) {
        Intent intent = new Intent(cc.b(), MyCollectionListActivity.class);
        CommUtils.startActivity(cc.b(), intent);
    }

    /**
     * 跳转房间
     */
    private void jumpRoom(c cc){
        // The caller chooses the LiveBus key, so the caller decides which listener gets the jump.
        String key = (String) cc.c("key_room_jump_room");
        String roomId = (String) cc.c("kpm2");
        // The room id is parsed to int; a null or non-numeric "kpm2" throws NumberFormatException
        // and nothing is posted.
        LiveBus.getInstance().postEvent(key,Integer.parseInt(roomId));
    }

    /**
     * 设置房间锁状态
     * @param cc
     */
    private void  setLockStatus(c cc){
        String roomId = (String) cc.c("kpm2");
        String key = (String) cc.c("key_status_event");
        RoomRepository roomRepository = new RoomRepository();
        // The caller-chosen event key and the room id, still a String, go straight to the
        // repository.
        roomRepository.fetchRoomLockStatus(key,roomId);
    }

    /**
     * 校验房间密码
     * @param cc
     */
    private void verifyRoomPassword(c cc){
        String roomId = (String) cc.c("kpm2");
        String key = (String) cc.c("key_room_password_event");
        String password = (String) cc.c("key_room_password");
        RoomRepository roomRepository = new RoomRepository();
        // Key, room id and password are passed through unparsed and unchecked.
        roomRepository.verifyRoomLock(key,roomId,password);
    }
}
