/*
 * Static helpers for a live voice room. They turn incoming room messages (P2RoomMsgBodyEntity
 * bodies inside ChatMsgEntity) into changes on a list of OnlineMicEntity seats. They also decide
 * the current user's role from RoomInfoEntity and AppMemContext, build the manager and
 * more-function menus, format counts, URLs and times, and send in-process broadcasts for the
 * socket, heartbeat and Agora channel. Seat updates turn the server's mic numbers into list
 * positions through mapIndexToMicSite and mapMicSiteToIndex, so every seat list passed in must be
 * laid out by that mapping. Sound and gift-effect state live in the static fields soundEnabled and
 * effectState, and MicStatusManager's host status is the shared record of room info, identity and
 * mute flags that several helpers read and write.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.repository.AccountManager;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DecimalUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.FuncResEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicLockStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ManyMicAddGameEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ManyMicApplyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.service.DownloadService;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftShowManager;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.LiveRoomMicAdapter;

import io.agora.rtc.IRtcEngineEventHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static; soundEnabled and effectState are shared by every caller in the process
 * and are read and written below without any locking.
 */
public class RoomUtils {

    /**
     * SharedPreferences file that keeps the effect state under the key "state".
     */
    private static final String EFFECT_PREFS_NAME = "live_room_effect_sp";
    /**
     * In-memory copy of the stored effect state. -1 means it has not been read yet, so
     * loadEffectState reads the file once and then reuses this value.
     */
    private static int effectState = -1;

    /**
     * Passed as the backgroundExtension argument of buildImageUrl, which appends the width, then
     * "/h/" and the backgroundType value after it.
     */
    public static final String THUMB_WIDTH_QUERY = "?imageView2/1/w/";
    public static final String FIXED_WIDTH_QUERY = "?imageView2/0/w/";
    /**
     * Eight titles in a fixed order; any index outside 0..7 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] NOBLE_TITLES = {"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "亲王", "至尊王者"};
    /**
     * Four .svga asset names, half as many as NOBLE_TITLES, so the same index cannot be used for
     * all eight titles.
     */
    public static final String[] NOBLE_PENDANT_FILES = {
            "noble_pendant_houjue.svga",
            "noble_pendant_gongjue.svga",
            "noble_pendant_qinwang.svga",
            "noble_pendant_zhizun.svga"
    };
    /**
     * STATE_OPEN and STATE_CLOSE describe an on/off state, and MODE_NORMAL and MODE_LOCKED
     * describe a mode. STATE_OPEN is also the default effect state in loadEffectState, while
     * toggleSound stores 0 when sound goes off.
     */
    public static final int STATE_OPEN = 1;
    public static final int MODE_LOCKED = 2;
    public static final int STATE_CLOSE = 2;
    public static final int MODE_NORMAL = 1;
    /**
     * Whether remote audio is heard. It is flipped by toggleSound and read by buildManagerMenu to
     * pick the sound entry's label and icon.
     */
    public static boolean soundEnabled = true;


    /**
     * Does nothing when the Agora engine does not exist, so the flag only changes while there is
     * an engine to mute. Otherwise it flips soundEnabled and mutes all remote streams when the
     * flag turns false, or unmutes them when it turns true. It then saves 1 or 0 through
     * saveEffectState, the same value that loadEffectState returns.
     */
    public static void toggleSound(Context context, GiftShowManager giftShowManager) {
        if (AgoraRtcManager.getInstance().getRtcEngine() != null) {
            soundEnabled = !soundEnabled;
            AgoraRtcManager.getInstance().getRtcEngine().muteAllRemoteAudioStreams(!soundEnabled);
            if (soundEnabled) {
                saveEffectState(context, STATE_OPEN, giftShowManager);
            } else {
                saveEffectState(context, 0, giftShowManager);
            }
        }
    }

    /**
     * True only for a logged-in user in a type 2 room whose uid equals the artist uid. The artist
     * uid becomes text through + "", so a numeric 1234 matches the uid "1234".
     */
    public static boolean isArtistOfRoom(RoomInfoEntity roomInfo) {
        if (!AppMemContext.isAccountSaved() || roomInfo == null || roomInfo.getRoom_type() != 2) {
            return false;
        }
        return TextUtils.equals(AppMemContext.userEntity.getUid(), roomInfo.getArtist_uid() + "");
    }

    /**
     * Only type 1 rooms qualify. The answer comes from the server's is_host2 flag, not from
     * comparing uids.
     */
    public static boolean isSecondHost(RoomInfoEntity roomInfo) {
        if (!AppMemContext.isAccountSaved() || roomInfo == null || roomInfo.getRoom_type() != 1) {
            return false;
        }
        if (roomInfo.isIs_host2()) {
            return true;
        }
        return false;
    }

    /**
     * Same uid comparison as isOwnerOfRoom, but limited to type 1 rooms.
     */
    public static boolean isRoomOwnerType1(RoomInfoEntity roomInfo) {
        if (!AppMemContext.isAccountSaved() || roomInfo == null || roomInfo.getRoom_type() != 1) {
            return false;
        }
        return TextUtils.equals(AppMemContext.userEntity.getUid(), roomInfo.getRoomowner_uid() + "");
    }

    /**
     * Owner check for any room type; it returns false when nobody is logged in or roomInfo is
     * null.
     */
    public static boolean isOwnerOfRoom(RoomInfoEntity roomInfo) {
        if (!AppMemContext.isAccountSaved() || roomInfo == null) {
            return false;
        }
        return TextUtils.equals(AppMemContext.userEntity.getUid(), roomInfo.getRoomowner_uid() + "");
    }

    /**
     * Reads the fixed position 2 and casts it. The list is only checked for null or empty, so it
     * must hold at least three entries, with a ManyMicApplyEntity at index 2.
     */
    public static ManyMicApplyEntity extractMicApply(List<Object> objects) {
        return objects != null && !objects.isEmpty() ? (ManyMicApplyEntity) objects.get(2) : null;
    }

    /**
     * Same pattern as extractMicApply at position 7, so the list needs at least eight entries,
     * with a ManyMicAddGameEntity at that index.
     */
    public static ManyMicAddGameEntity extractMicAddGame(List<Object> objects) {
        return objects != null && !objects.isEmpty() ? (ManyMicAddGameEntity) objects.get(7) : null;
    }

    /**
     * Scans a mixed list, skipping entries that are not OnlineMicEntity, and returns the first
     * seat held by the logged-in user, or null if there is none.
     */
    public static OnlineMicEntity findSelfMic(List<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof OnlineMicEntity) {
                OnlineMicEntity micEntity = (OnlineMicEntity) list.get(i);
                if (TextUtils.equals(micEntity.getUid(), AppMemContext.userEntity.getUid())) {
                    return micEntity;
                }
            }
        }
        return null;
    }

    /**
     * Copies the seat-related fields of a room message into a new OnlineMicEntity. The mic site
     * string goes in unchanged as micNum, and fields not copied, such as the speak and lock flags,
     * keep the entity's defaults.
     */
    public static OnlineMicEntity toOnlineMic(P2RoomMsgBodyEntity bodyEntity) {
        OnlineMicEntity onlineMicEntity = new OnlineMicEntity();
        onlineMicEntity.setMicNum(bodyEntity.getMicSite());
        onlineMicEntity.setUid(bodyEntity.getUid());
        onlineMicEntity.setIsMute(bodyEntity.getIsMute());
        onlineMicEntity.setHeadimage(bodyEntity.getHeadimage());
        onlineMicEntity.setNickname(bodyEntity.getNickname());
        onlineMicEntity.setHotprice(bodyEntity.getHotprice());
        onlineMicEntity.setHotprice_new(bodyEntity.getHotprice_new());
        onlineMicEntity.setSex(bodyEntity.getSex());
        onlineMicEntity.setAvatarframe(bodyEntity.getAvatarframe());
        onlineMicEntity.setFrame_ratio(bodyEntity.getFrame_ratio());
        onlineMicEntity.setStealth(bodyEntity.getStealth());
        onlineMicEntity.setNoble_id(bodyEntity.getNoble_id());
        onlineMicEntity.setTopic_title(bodyEntity.getTopic_title());
        return onlineMicEntity;
    }

    /**
     * Groups speak messages by sender uid so that findMatchingMessage can later look them up by a
     * seat's uid. msg.msgbody must be a SpeakMsgBodyEntity, because it is cast without a check.
     */
    public static void cacheSpeakMessage(HashMap<String, List<ChatMsgEntity>> speakMsgMap, ChatMsgEntity msg) {
        SpeakMsgBodyEntity speakBody = (SpeakMsgBodyEntity) msg.msgbody;
        String senderId = speakBody.getSender().getUid();
        List<ChatMsgEntity> speakList = speakMsgMap.get(senderId);
        if (speakList == null) {
            speakList = new ArrayList<>();
            speakList.add(msg);
            speakMsgMap.put(speakBody.getSender().getUid(), speakList);
        }
        speakList.add(msg);
    }

    /**
     * Searches the sender's cached messages for one whose emoj type and result equal the seat's
     * type and result. On the first match it clears that uid's whole cached list, so a cached
     * batch yields at most one match. It returns null when the uid has no list, the list is empty
     * or nothing matches.
     */
    public static ChatMsgEntity findMatchingMessage(HashMap<String, List<ChatMsgEntity>> speakMsgMap, OnlineMicEntity onlineMic) {
        List<ChatMsgEntity> speakList = speakMsgMap.get(onlineMic.getUid());
        ChatMsgEntity chatMsg = null;
        if (speakList != null && speakList.size() > 0) {
            for (ChatMsgEntity msg : speakList) {
                SpeakMsgBodyEntity speakBody = (SpeakMsgBodyEntity) msg.msgbody;
                if (speakBody.emoj.getType() == onlineMic.getType() && speakBody.emoj.getResult() == onlineMic.getResult()) {
                    chatMsg = msg;
                    speakList.clear();
                    break;
                }
            }
        }
        return chatMsg;
    }

    /**
     * Builds an apply-list row from a room message. Sex is stored as text, so 1 becomes "1".
     */
    public static ApplyMicEntity.ListBean toApplyMicBean(P2RoomMsgBodyEntity bodyEntity) {
        ApplyMicEntity.ListBean applyMic = new ApplyMicEntity.ListBean();
        applyMic.setCredit(bodyEntity.getCredit());
        applyMic.setCredit_level(bodyEntity.getCredit_level());
        applyMic.setUid(bodyEntity.getUid());
        applyMic.setMicNum(bodyEntity.getMicSite());
        applyMic.setHeadimage(bodyEntity.getHeadimage());
        applyMic.setWealth(bodyEntity.getWealth());
        applyMic.setWealth_level(bodyEntity.getWealth_level());
        applyMic.setSex(bodyEntity.getSex() + "");
        applyMic.setNickname(bodyEntity.getNickname());
        applyMic.setIs_manager(bodyEntity.getIs_manager());
        applyMic.setIs_new_user(bodyEntity.getIs_new_user());
        applyMic.setStealth(bodyEntity.getStealth());
        return applyMic;
    }

    /**
     * Moves the user named in the message to the seat given by its mic site; the target position
     * comes from mapIndexToMicSite, so site "3" lands at index 4. Whoever held the target slot
     * goes to the user's old slot i, and a fresh entity built from the message takes the target
     * slot. Both have speak cleared so no speaking indicator follows the move. A site outside 1..8
     * maps to -1, and micList.get then throws.
     */
    public static void swapMicSeat(P2RoomMsgBodyEntity bodyEntity, List<OnlineMicEntity> micList) {
        for (int i = 0; i < micList.size(); i++) {
            OnlineMicEntity item = micList.get(i);
            if (TextUtils.equals(item.getUid(), bodyEntity.getUid())) {
                int targetIndex = mapIndexToMicSite(Integer.valueOf(bodyEntity.getMicSite()).intValue());
                OnlineMicEntity targetItem = micList.get(targetIndex);
                OnlineMicEntity toOnlineMic = toOnlineMic(bodyEntity);
                toOnlineMic.setSpeak(false);
                targetItem.setSpeak(false);
                micList.set(i, targetItem);
                micList.set(targetIndex, toOnlineMic);
            }
        }
    }

    /**
     * Handles a take-seat message. MicStatusManager gets code 102 before the site is checked, so
     * host-seat messages reach it too. Site "0" ends there, since the mapping has no list slot for
     * it. Any other site replaces the slot at mapIndexToMicSite, so site "5" writes index 2. A
     * null or empty list skips everything, including the dispatch.
     */
    public static void placeOnMic(ChatMsgEntity msg, List<OnlineMicEntity> favoritesMicList) {
        if (favoritesMicList == null || favoritesMicList.isEmpty()) {
            return;
        }
        P2RoomMsgBodyEntity seatEntity = (P2RoomMsgBodyEntity) msg.msgbody;
        MicStatusManager.getInstance().dispatchMicMsg(102, seatEntity);
        if (TextUtils.equals(seatEntity.getMicSite(), "0")) {
            return;
        } else {
            int which = Integer.valueOf(seatEntity.getMicSite()).intValue();
            OnlineMicEntity onlineMic = toOnlineMic(seatEntity);
            favoritesMicList.set(mapIndexToMicSite(which), onlineMic);
        }
    }

    /**
     * Handles a leave-seat message. After dispatching code 103, it blanks the first seat with a
     * matching uid instead of removing it, so the list size and every other seat's position stay
     * the same. Only the fields set here are reset; others, such as the lock flag and micNum, keep
     * their values.
     */
    public static void clearMicSeat(P2RoomMsgBodyEntity bodyEntity, List<OnlineMicEntity> micList) {
        MicStatusManager.getInstance().dispatchMicMsg(103, bodyEntity);
        for (OnlineMicEntity item : micList) {
            if (!TextUtils.equals(item.getUid(), bodyEntity.getUid())) {
                continue;
            }
            item.setUid(null);
            item.setHeadimage(null);
            item.setHotprice(0L);
            item.setId(0);
            item.setIsMute(0);
            item.setNickname(null);
            item.setIsMute(0);
            item.setSpeak(false);
            break;
        }
    }

    /**
     * Clears a mute. For the host seat, only the host flag in MicStatusManager changes and the
     * list is untouched. Otherwise the self-mute flag is cleared when the message names the
     * logged-in user, and the first seat holding that uid gets isMute 0. Empty seats are skipped
     * before the comparison.
     */
    public static void unmuteUser(ChatMsgEntity msg, List<OnlineMicEntity> favoritesMicList) {
        P2RoomMsgBodyEntity bodyEntity = (P2RoomMsgBodyEntity) msg.msgbody;
        if (TextUtils.equals(bodyEntity.getMicSite(), "0")) {
            // mic site 0 is the host seat
            MicStatusManager.getInstance().getHostStatus().setHostMute(false);
        } else {
            if (TextUtils.equals(bodyEntity.getUid(), AppMemContext.getUserEntity().getUid())) {
                MicStatusManager.getInstance().getHostStatus().setSelfMute(false);
            }
            for (int i = 0; i < favoritesMicList.size(); i++) {
                OnlineMicEntity item = favoritesMicList.get(i);
                if (TextUtils.isEmpty(item.getUid())) {
                    continue;
                }
                if (TextUtils.equals(item.getUid(), bodyEntity.getUid())) {
                    item.setIsMute(0);
                    break;
                }
            }
        }
    }

    /**
     * Mirror of unmuteUser that sets the mute flags and isMute to 1. It also clears speak on the
     * seat, so the speaking indicator stops at once instead of waiting for the next volume report.
     */
    public static void muteUser(ChatMsgEntity msg, List<OnlineMicEntity> onlineMicList) {
        P2RoomMsgBodyEntity bodyEntity = (P2RoomMsgBodyEntity) msg.msgbody;
        if (TextUtils.equals(bodyEntity.getMicSite(), "0")) {
            // mic site 0 is the host seat
            MicStatusManager.getInstance().getHostStatus().setHostMute(true);
        } else {
            if (TextUtils.equals(bodyEntity.getUid(), AppMemContext.getUserEntity().getUid())) {
                MicStatusManager.getInstance().getHostStatus().setSelfMute(true);
            }
            for (int i = 0; i < onlineMicList.size(); i++) {
                OnlineMicEntity item = onlineMicList.get(i);
                if (TextUtils.isEmpty(item.getUid())) {
                    continue;
                }
                if (TextUtils.equals(item.getUid(), bodyEntity.getUid())) {
                    item.setIsMute(1);
                    item.setSpeak(false);
                    break;
                }
            }
        }
    }

    /**
     * Applies lock flags by list position: slot i reads statusList at mapMicSiteToIndex(i) - 1, so
     * slot 2 maps to mic 5 and reads index 4, which expects statusList ordered by mic number 1..8.
     * Only empty seats take the server's lock_status, where 1 means locked; an occupied seat is
     * set unlocked. The log line also reads statusList.get(i), so statusList needs at least as
     * many entries as lockList.
     */
    public static void updateLockStatus(List<OnlineMicEntity> lockList, List<MicLockStatusEntity> statusList) {
        if (statusList == null || statusList.isEmpty()) {
            return;
        }
        for (int i = 0; i < lockList.size(); i++) {
            OnlineMicEntity lockMic = lockList.get(i);
            AppLogger.logError("RoomUtils", "updateLockMicStatus: 2021/7/15======MicNum-----" + statusList.get(i).getMicNum() + "-------" +
                    mapIndexToMicSite(statusList.get(i).getMicNum()));
            if (lockMic == null || TextUtils.isEmpty(lockMic.getUid())) {
                lockMic.setLock(statusList.get(mapMicSiteToIndex(i) - 1).getLock_status() == 1);
            } else {
                lockMic.setLock(false);
            }
        }
    }

    /**
     * Each status entry carries its own mic number, which is mapped to a list index. List order
     * and status order therefore need not match, and a list of some seats updates only those.
     */
    public static void updateAnchorMute(List<OnlineMicEntity> onlineMicList, List<MicMuteStatusEntity> statusList) {
        if (statusList == null || statusList.isEmpty()) {
            return;
        }
        for (int i = 0; i < statusList.size(); i++) {
            // A mic number outside 1..8 maps to -1 and the get throws, so every status entry must
            // name a seat from 1 to 8.
            OnlineMicEntity onlineMic = onlineMicList.get(mapIndexToMicSite(statusList.get(i).getMicNum()));
            onlineMic.setIsAnchorMute(statusList.get(i).getIsAnchorMute());
        }
    }

    /**
     * Requests a socket connection through an in-process broadcast on the send_message action. The
     * room info travels as an extra, so RoomInfoEntity must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    public static void broadcastConnectSocket(RoomInfoEntity roomInfo) {
        AppLogger.logError("connectSocket", "informConnSocket  -----  connectSocket");
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.send_message");
        intent.putExtra("msg_type", "connectSocket");
        intent.putExtra("msg_room_info", roomInfo);
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    /**
     * Broadcast on the op_agora action with msg_type "joinchannel"; isAnchor travels under the key
     * agora_join.
     */
    public static void broadcastJoinAgora(boolean isAnchor) {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.op_agora");
        intent.putExtra("msg_type", "joinchannel");
        intent.putExtra("agora_join", isAnchor);
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    /**
     * This and the next five helpers share the action com.lanlanex.ubchat.action and differ only
     * in the msg_type extra, so a receiver for that action has to tell them apart by msg_type.
     */
    public static void broadcastStartHeart() {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.action");
        intent.putExtra("msg_type", "startHeart");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    public static void broadcastStopHeart() {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.action");
        intent.putExtra("msg_type", "stopHeart");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    /**
     * Sends only exit_room; stopping the heartbeat is a separate request through
     * broadcastStopHeart.
     */
    public static void broadcastExitRoom() {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.action");
        intent.putExtra("msg_type", "exit_room");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    /**
     * action_foreground here and action_dismiss_foreground below are sent as two separate requests
     * on the same action.
     */
    public static void broadcastForeground() {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.action");
        intent.putExtra("msg_type", "action_foreground");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    public static void broadcastStartPlay() {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.action");
        intent.putExtra("msg_type", "start_play");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    public static void broadcastDismissForeground() {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.action");
        intent.putExtra("msg_type", "action_dismiss_foreground");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    /**
     * 保存为当前房间信息（房间内各处读取的共享副本）
     */
    public static void saveRoomInfo(RoomInfoEntity roomInfo) {
        MicStatusManager.getInstance().getHostStatus().setmRoomInfo(roomInfo);
    }

    /**
     * Copies the room's display data from the shared room info into AppMemContext, using the phone
     * hall poster when it is set and the room headimage otherwise. It does nothing before
     * saveRoomInfo has stored a room.
     */
    public static void syncRoomHeader() {
        RoomInfoEntity mRoomInfo = MicStatusManager.getInstance().getHostStatus().getmRoomInfo();
        if (mRoomInfo != null) {
            String avatarImage = TextUtils.isEmpty(mRoomInfo.getPhone_hall_poster()) ? mRoomInfo.getHeadimage() : mRoomInfo.getPhone_hall_poster();
            AppMemContext.setChatRoomId(avatarImage);
            AppMemContext.setChatLabel(mRoomInfo.getTopic_title());
        }
    }

    /**
     * Builds the manager panel in display order. Entries of type 0 carry only a name and no icon,
     * and the rest carry a type code and a sortType1 that follows the order. The boolean arguments
     * only choose the label and icon of their entry, not its type: isLockMic gives type 1 whether
     * true or false.
     */
    public static List<FuncResEntity> buildManagerMenu(boolean isLockMic, boolean isLockAllMic, boolean giftEffect, boolean isMode) {
        List<FuncResEntity> list = new ArrayList<>();
        FuncResEntity funcRes1 = new FuncResEntity();
        funcRes1.setName("房间管理");
        funcRes1.setType(0);
        funcRes1.setSortType1(0);
        list.add(funcRes1);
        FuncResEntity funcRes2 = new FuncResEntity();
        if (isLockMic) {
            funcRes2.setName("一键锁麦");
            funcRes2.setRes(R.mipmap.ic_live_room_manager_room_onkey_lock_open);
        } else {
            funcRes2.setName("一键解锁");
            funcRes2.setRes(R.mipmap.ic_live_room_manager_room_onkey_lock_close);
        }
        funcRes2.setType(1);
        funcRes2.setSortType1(1);
        list.add(funcRes2);
        FuncResEntity funcRes3 = new FuncResEntity();
        if (isLockAllMic) {
            funcRes3.setName("全员闭麦");
            funcRes3.setType(2);
            funcRes3.setRes(R.mipmap.ic_live_room_manager_room_open_mic);
        } else {
            funcRes3.setName("全员开麦");
            funcRes3.setType(2);
            funcRes3.setRes(R.mipmap.ic_live_room_manager_room_close_mic);
        }
        funcRes3.setSortType1(2);
        list.add(funcRes3);
        FuncResEntity funcRes4 = new FuncResEntity();
        funcRes4.setName("麦上清分");
        funcRes4.setType(3);
        funcRes4.setSortType1(3);
        funcRes4.setRes(R.mipmap.ic_live_room_manager_clear_sort);
        list.add(funcRes4);
        FuncResEntity funcRes7 = new FuncResEntity();
        funcRes7.setName("房间背景");
        funcRes7.setType(5);
        funcRes7.setSortType1(5);
        funcRes7.setRes(R.mipmap.ic_live_room_manager_room_bg);
        list.add(funcRes7);
        // Owners and hosts, as recorded in the shared host status, get the room-settings entry of
        // type 15. Everyone else gets the notice-editing entry of type 6 in the same place.
        if (!MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost()) {
            FuncResEntity funcRes6 = new FuncResEntity();
            funcRes6.setName("公告编辑");
            funcRes6.setType(6);
            funcRes6.setSortType1(6);
            funcRes6.setRes(R.mipmap.ic_live_room_manager_notice_room);
            list.add(funcRes6);
        } else {
            FuncResEntity funcRes6 = new FuncResEntity();
            funcRes6.setName("房间设置");
            funcRes6.setType(15);
            funcRes6.setSortType1(15);
            funcRes6.setRes(R.mipmap.ic_live_room_manager_edit_room_info);
            list.add(funcRes6);
        }
        FuncResEntity funcRes5 = new FuncResEntity();
        if (isMode) {
            funcRes5.setName("房间开锁");
            funcRes5.setType(7);
            funcRes5.setSortType1(7);
            funcRes5.setRes(R.mipmap.ic_live_room_manager_room_unlock);
        } else {
            funcRes5.setName("房间上锁");
            funcRes5.setType(7);
            funcRes5.setSortType1(7);
            funcRes5.setRes(R.mipmap.ic_live_room_manager_room_lock);
        }
        list.add(funcRes5);
        FuncResEntity funcRes8 = new FuncResEntity();
        funcRes8.setName("音乐");
        funcRes8.setType(8);
        funcRes8.setSortType1(8);
        funcRes8.setRes(R.mipmap.icon_room_manager_music_new);
        // Name-only entry of type 0 with sortType1 9, placed between the lock entry and the heart
        // entry.
        FuncResEntity funcRes12 = new FuncResEntity();
        funcRes12.setName("房间玩法");
        funcRes12.setType(0);
        funcRes12.setSortType1(9);
        list.add(funcRes12);
        FuncResEntity funcRes9 = new FuncResEntity();
        funcRes9.setName("心动");
        funcRes9.setType(9);
        funcRes9.setSortType1(10);
        funcRes9.setRes(R.mipmap.icon_room_manager_heart);
        list.add(funcRes9);
        FuncResEntity funcRes10 = new FuncResEntity();
        funcRes10.setName("约战");
        funcRes10.setType(10);
        funcRes10.setSortType1(11);
        funcRes10.setRes(R.mipmap.icon_room_manager_pk);
        list.add(funcRes10);
        FuncResEntity funcRes11 = new FuncResEntity();
        funcRes11.setName("更多功能");
        funcRes11.setType(0);
        funcRes11.setSortType1(12);
        list.add(funcRes11);
        FuncResEntity funcRes13 = new FuncResEntity();
        // The icon follows the giftEffect argument, while the name stays the same in both states.
        if (giftEffect) {
            funcRes13.setRes(R.mipmap.ic_live_room_manager_special_effects_open);
        } else {
            funcRes13.setRes(R.mipmap.ic_live_room_manager_special_effects_close);
        }
        funcRes13.setName("礼物特效");
        funcRes13.setType(13);
        funcRes13.setSortType1(13);
        list.add(funcRes13);
        FuncResEntity funcRes14 = new FuncResEntity();
        // Reads the static soundEnabled, so the entry matches the latest toggleSound call. While
        // sound is on, the label offers to turn it off, and the reverse.
        if (soundEnabled) {
            funcRes14.setRes(R.mipmap.ic_live_room_manager_open_sound);
            funcRes14.setName("关闭声音");

        } else {
            funcRes14.setRes(R.mipmap.ic_live_room_manager_close_sound);
            funcRes14.setName("开启声音");
        }
        funcRes14.setType(14);
        funcRes14.setSortType1(14);
        list.add(funcRes14);
        return list;
    }

    /**
     * Builds the more-functions panel: four fixed entries, plus the room-management entry when
     * either flag is true. The list always has four or five entries, so the size check always
     * passes. The result is sorted by sortType1 as management 0, minimize 1, share 2, report 3,
     * exit 4; sortType2 is set but plays no part in this ordering.
     */
    public static List<FuncResEntity> buildMoreMenu(boolean isLockAllMic, boolean anchorMic, int msgPosition) {
        List<FuncResEntity> list = new ArrayList<>();
        FuncResEntity funcRes3 = new FuncResEntity();
        funcRes3.setName("分享房间");
        funcRes3.setType(3);
        funcRes3.setSortType1(2);
        funcRes3.setSortType2(5);
        funcRes3.setRes(R.mipmap.ic_live_room_manager_shares);
        list.add(funcRes3);
        FuncResEntity exitRoom = new FuncResEntity();
        exitRoom.setName("退出房间");
        exitRoom.setType(8);
        exitRoom.setSortType1(4);
        exitRoom.setSortType2(9);
        exitRoom.setRes(R.mipmap.ic_live_room_exit_rooms);
        list.add(exitRoom);
        FuncResEntity hideRoom = new FuncResEntity();
        hideRoom.setName("最小化");
        hideRoom.setType(9);
        hideRoom.setSortType1(1);
        hideRoom.setSortType2(10);
        hideRoom.setRes(R.mipmap.ic_live_room_hide_rooms);
        list.add(hideRoom);
        FuncResEntity funcRes4 = new FuncResEntity();
        funcRes4.setName("举报房间");
        funcRes4.setType(10);
        funcRes4.setSortType1(3);
        funcRes4.setSortType2(11);
        funcRes4.setRes(R.mipmap.ic_live_room_report_room);
        list.add(funcRes4);
        if (isLockAllMic || anchorMic) {
            FuncResEntity manager = new FuncResEntity();
            manager.setName("房间管理");
            manager.setType(6);
            manager.setSortType1(0);
            manager.setSortType2(6);
            manager.setRes(R.mipmap.ic_live_room_manager_edit_room_info);
            list.add(manager);
        }
        if (list.size() <= 5) {
            Collections.sort(list, (funcResEntity, funcResEntity1) -> compareSortType(funcResEntity, funcResEntity1));
        }
        return list;
    }


    /**
     * Ascending by sortType1; plain subtraction cannot overflow here because the values are small
     * non-negative ints.
     */
    private static int compareSortType(FuncResEntity funcResEntity, FuncResEntity funcResEntity1) {
        return funcResEntity.getSortType1() - funcResEntity1.getSortType1();
    }

    /**
     * Joins the pieces with only "." and "/h/" as separators. Position 3, str "jpg",
     * THUMB_WIDTH_QUERY, wh 720 and backgroundType 1280 give the base URL followed by
     * 3.jpg?imageView2/1/w/720/h/1280.
     */
    public static String buildImageUrl(int position, int wh, int backgroundType, String str, String backgroundExtension) {
        return ApiUrls.getBackgroundImageUrl() + position + "." + str + backgroundExtension + wh + "/h/" + backgroundType;
    }

    /**
     * Picks the image suffix for the screen shape nearest the device's height-to-width ratio,
     * among 16:9, 18:9, 19:9 and 19.5:9 (about 1.777778, 2.0, 2.111111 and 2.166667 after rounding
     * to six places). A 1080x2340 screen gives 2.166667 and "_xh"; 1080x1920 gives 1.777778 and
     * "_n". On a tie the earlier ratio wins, because only a strictly smaller difference replaces
     * it.
     */
    public static String resolveScreenRatioSuffix() {
        float pic1 = new BigDecimal(16f / 9f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float pic2 = new BigDecimal(18f / 9f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float pic3 = new BigDecimal(19f / 9f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float pic4 = new BigDecimal(19.5f / 9f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float actual = new BigDecimal((float) ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth()).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float[] nums = new float[]{pic1, pic2, pic3, pic4};
        float min = Math.abs(actual - nums[0]);
        int index = 0;
        for (int i = 1; i < nums.length; i++) {
            float diff = Math.abs(actual - nums[i]);
            if (diff < min) {
                index = i;
                min = diff;
            }
        }
        // The four ratios are distinct and nums[index] is always one of them, so exactly one
        // branch matches; the last return is a fallback.
        if (nums[index] == pic1) {
            return "_n";
        } else if (nums[index] == pic2) {
            return "_m";
        } else if (nums[index] == pic3) {
            return "_h";
        } else if (nums[index] == pic4) {
            return "_xh";
        }
        return "_n";
    }

    /**
     * The context must be an Activity, since it is cast in order to post the update to the UI
     * thread; the seat list and adapter are then used on that thread, not the calling one.
     */
    public static void refreshSpeakingMics(final Context context, final IRtcEngineEventHandler.AudioVolumeInfo[] infos, List<OnlineMicEntity> favoritesMicList, LiveRoomMicAdapter onlineMicAdapter) {
        ((Activity) context).runOnUiThread(() -> markSpeakingMics(favoritesMicList, infos, onlineMicAdapter));
    }

    /**
     * For each seat, it clears speak and music, then looks for a volume report with the seat's
     * uid. The local user (report uid 0) counts as speaking when vad is above 0, and a remote user
     * only when volume is above 30. A match sets speak, and also music when volume exceeds 30:
     * remote volume 45 sets both, while local vad 1 with volume 20 sets speak only. Every seat is
     * then notified with payload 2, whether or not it changed.
     */
    private static void markSpeakingMics(List favoritesMicList, IRtcEngineEventHandler.AudioVolumeInfo[] infos, LiveRoomMicAdapter onlineMicAdapter) {
        for (int i = 0; i < favoritesMicList.size(); i++) {
            OnlineMicEntity onlineMic = (OnlineMicEntity) favoritesMicList.get(i);
            onlineMic.setSpeak(false);
            onlineMic.setMusic(false);
            for (int j = 0; j < infos.length; j++) {
                // uid 0 in a volume report stands for the local user
                String uid = (infos[j].uid == 0) ? AccountManager.getInstance().getUid() : String.valueOf(infos[j].uid);
                if (TextUtils.isEmpty(onlineMic.getUid()) || !TextUtils.equals(onlineMic.getUid(), uid)) {
                    continue;
                }
                if (infos[j].uid == 0) {
                    if (infos[j].vad <= 0) {
                        continue;
                    }
                } else {
                    if (infos[j].volume <= 30) {
                        continue;
                    }
                }
                AppLogger.logError("RoomUtils", "micSpeaker: 2021/8/2--------------" + MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic());
                if (!MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                    AppLogger.logError("RoomUtils", "micSpeaker: 2021/8/2===我自己下麦了");
                }
                if (infos[j].volume > 30) {
                    onlineMic.setMusic(true);
                } else {
                    onlineMic.setMusic(false);
                }
                onlineMic.setSpeak(true);
                break;
            }
            if (onlineMic.getIsMute() == 0) {
                onlineMicAdapter.notifyItemChanged(i, 2);
            } else {
                onlineMicAdapter.notifyItemChanged(i, 2);
            }
        }
    }

    /**
     * Maps the server's game name to a code: "heartgame" gives 1, "teamgame" gives 2, and anything
     * else, null included, gives 0.
     */
    public static int getGameTypeCode(String response) {
        if (TextUtils.equals("heartgame", response)) {
            return 1;
        } else if (TextUtils.equals("teamgame", response)) {
            return 2;
        }
        return 0;
    }

    /**
     * Same lookup as updateLockStatus: position i reads index mapMicSiteToIndex(i) - 1, so i = 4
     * maps to mic 3 and reads index 2. A null or empty status list means unlocked, and i must be
     * 0..7.
     */
    public static boolean isMicLocked(List<MicLockStatusEntity> lockStatusEntities, int i) {
        return lockStatusEntities != null && !lockStatusEntities.isEmpty() && lockStatusEntities.get(mapMicSiteToIndex(i) - 1).getLock_status() == 1;
    }

    /**
     * True when at least one seat has a non-empty uid; an empty list gives false.
     */
    public static boolean hasOccupiedMic(List<OnlineMicEntity> onlineMicList) {
        boolean result = false;
        for (int i = 0; i < onlineMicList.size(); i++) {
            final OnlineMicEntity onlineMic = onlineMicList.get(i);
            if (!TextUtils.isEmpty(onlineMic.getUid())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Message ids 8 and 11 carry a GiftMsgBodyEntity and report giftcount, and id 131 carries a
     * GiftMsgMoreBodyEntity and reports the count one user received. A count of 5 gives "x5", and
     * other ids give an empty string.
     */
    public static String getGiftCountText(ChatMsgEntity msg) {
        switch (msg.getMsghead().getMsgid()) {
            case 8:
            case 11:
                GiftMsgBodyEntity giftBody = (GiftMsgBodyEntity) msg.msgbody;
                return "x" + giftBody.getGift().getGiftcount();
            case 131:
                GiftMsgMoreBodyEntity giftMoreBody = (GiftMsgMoreBodyEntity) msg.msgbody;
                return "x" + giftMoreBody.getGift().getOneUserGetGiftCount();
            default:
                return "";
        }
    }

    /**
     * Same id dispatch as getGiftCountText, returning the gift id, or 0 for ids that are not gift
     * messages.
     */
    public static int getGiftId(ChatMsgEntity msg) {
        switch (msg.getMsghead().getMsgid()) {
            case 8:
            case 11:
                GiftMsgBodyEntity giftBody = (GiftMsgBodyEntity) msg.msgbody;
                return giftBody.getGift().getGid();
            case 131:
                GiftMsgMoreBodyEntity giftMoreBody = (GiftMsgMoreBodyEntity) msg.msgbody;
                return giftMoreBody.getGift().getGid();
            default:
                return 0;
        }
    }

    /**
     * Starts DownloadService with an explicit component, which selects the service whatever the
     * action string says, and sets isReload to true. The intent is copied before startService.
     */
    public static void startDownloadGiftList(Activity activity) {
        ComponentName service = new ComponentName(activity, DownloadService.class);
        Intent serviceIntent = new Intent("com.lanlanex.ubchat.liveroom.service.DownloadService.giftlist");
        serviceIntent.setComponent(service);
        serviceIntent.putExtra("isReload", true);
        activity.startService(new Intent(serviceIntent));
    }

    /**
     * Groups the integer part in thousands: "1234567" gives "1,234,567". The pattern has no
     * fraction digits, so DecimalFormat rounds with its default half-even mode and "1234.5" gives
     * "1,234". Non-numeric text throws NumberFormatException.
     */
    public static String formatThousands(String moneyString) {
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(moneyString));
    }

    /**
     * Shortens a count with a k suffix, testing in order: 1 to 999 as is, then exact thousands as
     * whole k, so 2000 gives "2k" and 100000 gives "100k". Other values up to 100000 are divided
     * by 1000 at one decimal through DecimalUtils, like 1500, and larger ones by integer division,
     * so 250500 gives "250k". A negative count that is not a multiple of 1000 matches no branch
     * and stays "0".
     */
    public static String formatCountK(long giftCount) {
        String result = "0";
        if (giftCount == 0) {
            result = "0";
        } else if (giftCount > 0 && giftCount < 1000) {
            result = giftCount + "";
        } else if (giftCount % 1000 == 0) {
            result = (giftCount / 1000) + "k";
        } else if (giftCount > 1000 && giftCount < 100000) {
            result = DecimalUtils.divideWithScale(Double.parseDouble(giftCount + ""), 1000.0, 1) + "k";
        } else if (giftCount == 100000) {
            result = "100K";
        } else if (giftCount > 100000) {
            result = (giftCount / 1000) + "k";
        }
        return result;
    }

    /**
     * 服务端以文字给出的数值，按 formatCountWan(long) 格式化
     */
    public static String formatCountWan(String giftCount) {
        // Empty or null text counts as 0. Otherwise the text is parsed as a double and truncated
        // toward zero, so "12345.9" is formatted as 12345; non-numeric text throws
        // NumberFormatException.
        return formatCountWan(TextUtils.isEmpty(giftCount) ? 0L : (long) Double.parseDouble(giftCount));
    }

    /**
     * Same scheme in units of 10,000 (w) and 100,000,000 (亿), tested in order. Below 10000 the
     * count is shown as is, and any exact multiple of 10000 becomes whole w at any size, so
     * 200000000 gives "20000w". 10001 to 999999 are divided at one decimal, and 1000001 to
     * 99999999 by integer division, so 2345678 gives "234w". Above that, non-multiples of 10000,
     * such as 123456789, are divided by 1E8 at one decimal.
     */
    public static String formatCountWan(long giftCount) {
        String result = "0";
        if (giftCount == 0) {
            result = "0";
        } else if (giftCount > 0 && giftCount < 10000) {
            result = giftCount + "";
        } else if (giftCount % 10000 == 0) {
            result = (giftCount / 10000) + "w";
        } else if (giftCount > 10000 && giftCount < 1000000) {
            result = DecimalUtils.divideWithScale(Double.parseDouble(giftCount + ""), 10000.0, 1) + "w";
        } else if (giftCount == 1000000) {
            result = "100w";
        } else if (giftCount > 1000000 && giftCount < 100000000) {
            result = (giftCount / 10000) + "w";
        } else if (giftCount % 100000000 == 0) {
            result = (giftCount / 100000000) + "亿";
        } else if (giftCount > 100000000) {
            result = DecimalUtils.divideWithScale(Double.parseDouble(giftCount + ""), 1E08, 1) + "亿";
        }
        return result;
    }

    /**
     * The identity is read from the shared host status and must equal the string "3";
     * isIdentityFour does the same for "4".
     */
    public static boolean isIdentityThree() {
        return !TextUtils.isEmpty(MicStatusManager.getInstance().getHostStatus().getIdentity()) &&
                TextUtils.equals(MicStatusManager.getInstance().getHostStatus().getIdentity(), "3");
    }

    public static boolean isIdentityFour() {
        return !TextUtils.isEmpty(MicStatusManager.getInstance().getHostStatus().getIdentity()) &&
                TextUtils.equals(MicStatusManager.getInstance().getHostStatus().getIdentity(), "4");
    }

    /**
     * Treats the argument as an epoch time in seconds and subtracts one more second, so an expiry
     * 10 seconds from now returns 9. Both values are narrowed to int before subtracting, and a
     * result of 0 or less returns 0.
     */
    public static int getRemainingSeconds(long expireTimeSeconds) {
        long currentTimeMillis = System.currentTimeMillis();
        int expireTimeMillis = (int) expireTimeSeconds;
        int currentTimeSeconds = (int) (currentTimeMillis / 1000);
        int remainingSeconds = expireTimeMillis - currentTimeSeconds - 1;
        if (remainingSeconds > 0) {
            return remainingSeconds;
        }
        return 0;
    }

    /**
     * Compares against the class constants, so changing STATE_OPEN or MODE_NORMAL changes these
     * results.
     */
    public static boolean isStateOne(int state) {
        return state == STATE_OPEN;
    }

    public static boolean isModeOne(int mode) {
        return mode == MODE_NORMAL;
    }

    /**
     * Updates the in-memory cache first, then writes synchronously with commit, so an immediate
     * loadEffectState sees the new value from either the cache or the file. A null context skips
     * both the cache update and the write.
     */
    public static void saveEffectState(Context context, int state, GiftShowManager mGiftShowManager) {
        if (context == null) {
            return;
        }
        effectState = state;

        SharedPreferences sharedPreferences = context.getSharedPreferences(EFFECT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("state", state);
        editor.commit();
    }

    /**
     * A null context returns STATE_OPEN without touching the cache. The first call with a context
     * reads the file, falling back to STATE_OPEN when nothing was saved. Later calls return the
     * cached value, so writes to the file that bypass saveEffectState are not seen.
     */
    public static int loadEffectState(Context context) {
        if (context == null) {
            return STATE_OPEN;
        }
        if (effectState == -1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(EFFECT_PREFS_NAME, Context.MODE_PRIVATE);
            effectState = sharedPreferences.getInt("state", STATE_OPEN);
        }
        return effectState;
    }

    /**
     * Literal checks for 1 and 2 that do not use the class constants.
     */
    public static boolean isStatusOne(int status) {
        return status == 1;
    }

    public static boolean isStatusTwo(int status) {
        return status == 2;
    }

    public static String blankText(int blankCount) {
        return "";
    }

    /**
     * Converts a list position 0..7 into the mic number 1..8; position 2 holds mic 5 and position
     * 4 holds mic 3, so the list is not in mic-number order. It is the exact inverse of
     * mapIndexToMicSite, and any other input gives -1.
     */
    public static int mapMicSiteToIndex(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
                return -1;
        }
    }

    /**
     * Converts a mic number 1..8 into its list position: 1 gives 0, 3 gives 4 and 5 gives 2. Mic
     * number 0 (the host seat) and any value outside 1..8 give -1, which callers must keep away
     * from list access.
     */
    public static int mapIndexToMicSite(int mic) {
        switch (mic) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 6;
            case 8:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Drops a zero fraction from the double's string form: 3.0 becomes "3" and 2.5 stays "2.5".
     * The first pattern removes trailing zeros and the second a dot left at the end; a string with
     * no dot after its first character is returned unchanged.
     */
    public static String formatDoubleTrim(double f) {
        String source = String.valueOf(f);
        if (source.indexOf(".") > 0) {
            source = source.replaceAll("0+?$", "");//去掉多余的0
            source = source.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return source;
    }


    /**
     * Same identities as isIdentityThree and isIdentityFour, but tested on a string passed in
     * instead of the shared host status.
     */
    public static boolean isSpecialType(String identity) {
        return TextUtils.equals("3", identity) ||
                TextUtils.equals("4", identity);
    }

    public static boolean isType2(String identity) {
        return TextUtils.equals("2", identity);
    }

    /**
     * Splits on runs of whitespace, so "a  b\tc" gives three words. Null or empty input returns
     * null rather than an empty array, and leading whitespace produces an empty first element, as
     * String.split does.
     */
    public static String[] splitWhitespace(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }


        return content.split("\\s+");
    }

    //更新匹配状态
    public static List<OnlineMicEntity> updateMatchStatus(List<OnlineMicEntity> onlineMicEntities) {
        // With no order number in AppMemContext, every seat's match flag is cleared. Otherwise
        // seats whose uid equals orderNo are flagged and the rest keep their previous flag. The
        // same list is changed in place and returned.
        if (TextUtils.isEmpty(AppMemContext.orderNo)) {
            for (int i = 0; i < onlineMicEntities.size(); i++) {
                onlineMicEntities.get(i).setMatchStatus(false);
            }
        } else {

            for (int i = 0; i < onlineMicEntities.size(); i++) {
                OnlineMicEntity onlineMicEntity=onlineMicEntities.get(i);
                if (TextUtils.equals(AppMemContext.orderNo, onlineMicEntity.getUid())) {
                    onlineMicEntity.setMatchStatus(true);
                }
            }
        }
        return onlineMicEntities;
    }

    /**
     * Returns the first seat whose uid equals AppMemContext.orderNo, or null when there is no
     * order number or no such seat.
     */
    public static OnlineMicEntity findMatchedMic(List<OnlineMicEntity> onlineMicEntities) {
        if (!TextUtils.isEmpty(AppMemContext.orderNo)) {
            for (int i = 0; i < onlineMicEntities.size(); i++) {
                OnlineMicEntity onlineMicEntity=onlineMicEntities.get(i);
                if (TextUtils.equals(AppMemContext.orderNo, onlineMicEntity.getUid())) {
                   return onlineMicEntity;
                }
            }
        }
        return null;
    }


    //主播是否禁言
    public static boolean isAnchorMuted(List<MicMuteStatusEntity> micMuteStatusEntities, int isAnchorMute) {
        // The second argument is compared with each entry's mic number, and the result is true
        // when that entry has isAnchorMute 1. A null list gives false.
        if (micMuteStatusEntities == null) {
            return false;
        }
        for (int i = 0; i < micMuteStatusEntities.size(); i++) {
            MicMuteStatusEntity muteStatusEntity = micMuteStatusEntities.get(i);
            if (muteStatusEntity.getMicNum() == isAnchorMute && muteStatusEntity.getIsAnchorMute() == 1) {
                return true;
            }
        }
        return false;
    }

    //主播是否自己麦被禁言
    public static boolean isSelfAnchorMuted(List<OnlineMicEntity> onlineMicEntities) {
        // True when a seat held by the logged-in user has isAnchorMute 1; a null list or no
        // logged-in user gives false.
        if (onlineMicEntities == null || AppMemContext.getUserEntity() == null) {
            return false;
        }
        for (int i = 0; i < onlineMicEntities.size(); i++) {
            OnlineMicEntity onlineMic = onlineMicEntities.get(i);
            if (TextUtils.equals(onlineMic.getUid(), AppMemContext.getUserEntity().getUid())
                    && onlineMic.getIsAnchorMute() == 1) {
                return true;
            }
        }
        return false;
    }

}
