/*
 * Holds one live-room session's state for the current user and host: room info, mic, lock and mute
 * lists, chat history, background choice, and a set of role and status values. Most members are
 * plain fields, but several setters do more. setParams splits a pipe-delimited string and passes
 * thirteen values to setters through setEveryStatus. setUserInRoomEntity copies its true-love
 * values, and the mic and call setters write through to AppMemContext. The true-love flag and
 * level are shared between setParams and setUserInRoomEntity, so whichever runs last wins.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseEntity;
import com.lanlanex.ubchat.common.data.model.GiftRankEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostStatusEntity extends BaseEntity {
    private boolean isBaoMic = false;
    private int applyNum;
    /**
     * Starts as an empty list, but setmList stores whatever list it is given, so this can later
     * hold the caller's list or null.
     */
    private List<GiftRankEntity> mList = new ArrayList<>();
    private RoomInfoEntity mRoomInfo = null;
    /**
     * Final, so getChatDatas hands out the same instance for this object's whole life; every chat
     * update mutates its contents, and callers holding the reference see them.
     */
    private final List<ChatMsgEntity> chatDatas = new ArrayList<>();
    /**
     * Starts empty; addMicList swaps in the caller's list rather than adding to this one.
     */
    private List<OnlineMicEntity> mMicList = new ArrayList<>();
    private List<ChatMsgEntity> mGiftChatData = new ArrayList<>();
    private List<MicLockStatusEntity> mMicLockList = new ArrayList<>();
    private List<MicMuteStatusEntity> mMicMuteList = new ArrayList<>();

    private boolean isSelfHostMute;
    private String img_extend;

    public List<GiftRankEntity> getmList() {
        return mList;
    }

    public void setSelfHostMute(boolean selfHostMute) {
        this.isSelfHostMute = selfHostMute;
    }

    public boolean isSelfHostMute() {
        return isSelfHostMute;
    }

    /**
     * Stores the caller's list itself, not a copy; passing null leaves the field null, so getmList
     * can then return null.
     */
    public void setmList(List<GiftRankEntity> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList = mList;
    }

    public boolean isBaoMic() {
        return isBaoMic;
    }

    public void setBaoMic(boolean baoMic) {
        isBaoMic = baoMic;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public List<ChatMsgEntity> getGiftChatData() {
        return mGiftChatData;
    }

    public void setGiftChatData(List<ChatMsgEntity> giftChatData) {
        this.mGiftChatData = giftChatData;
    }

    public String getImg_extend() {
        return img_extend;
    }

    public void setImg_extend(String img_extend) {
        this.img_extend = img_extend;
    }

    private String back_img;

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    private int isRibbon;

    public void setHostOnline(OnlineMicEntity hostOnline) {
        this.hostOnline = hostOnline;
    }

    /**
     * True only when the value given to setIsRibbon is exactly 1; 0, 2 or any other value gives
     * false, and a never-set field is 0.
     */
    public boolean isCustomBg() {
        return isRibbon == 1;
    }

    public void setIsRibbon(int isRibbon) {
        this.isRibbon = isRibbon;
    }

    // 房间静态背景地址
    private String roomBgUrl;
    // 房间静态背景id
    private int backId;

    public String getRoomBgUrl() {
        return roomBgUrl;
    }

    /**
     * roomBgUrl and backId exclude each other: storing a URL zeroes backId, and setBackId blanks
     * the URL, so the later of the two calls decides what readers see.
     */
    public void setRoomBgUrl(String roomBgUrl) {
        this.roomBgUrl = roomBgUrl;
        backId = 0;
    }

    public int getBackId() {
        return backId;
    }

    /**
     * Blanks roomBgUrl to an empty string, not null; e.g. setRoomBgUrl(u) then setBackId(7) leaves
     * backId 7 and roomBgUrl "".
     */
    public void setBackId(int backId) {
        this.backId = backId;
        roomBgUrl = "";
    }

    public boolean isRoomHost() {
        return isRoomHost;
    }

    public void setRoomHost(boolean roomHost) {
        isRoomHost = roomHost;
    }

    /**
     * Set from field 12 of the params string or directly through setRoomHost, and kept apart from
     * isRoomOwnerOrHost, which comes from field 3.
     */
    private boolean isRoomHost;
    private boolean isSelfRoom;

    public boolean isSelfRoom() {
        return isSelfRoom;
    }

    public void setSelfRoom(boolean selfRoom) {
        isSelfRoom = selfRoom;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    private boolean isCollection;

    public String getPub_notice() {
        return pub_notice;
    }

    public void setPub_notice(String pub_notice) {
        this.pub_notice = pub_notice;
    }

    private String pub_notice;


    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    private String identity;

    /**
     * Raw string as last passed to setParams; the values parsed from it live in the separate
     * fields further down.
     */
    private String params;// 描述房主及用户的状态

    /**
     * The raw string is stored before parsing, so if setEveryStatus throws partway, params already
     * holds the new string while the earlier fields are updated and the later ones keep old
     * values. A null argument throws NullPointerException from split.
     */
    public void setParams(String params) {
        this.params = params;
        // split takes a regex, so the pipe is escaped; split also drops trailing empty strings, so
        // a string whose last field is empty yields fewer pieces.
        String[] split = params.split("\\|");
        setEveryStatus(split);
    }

    public String getParams() {
        return params;
    }

    private boolean isRoomOwnerOrHost;
    private int onLineCount;
    private boolean isHostMute;
    private boolean isSelfMute;
    private boolean isSelfOnHostMic;
    private boolean isSelfPlayingMusic;
    private boolean isSelfOnNormalMic;
    private int micSelfPosition;
    private boolean isHostOnMic; //主播是否上麦了
    private String hostId;

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public boolean isHostMute() {
        return isHostMute;
    }

    public void setHostMute(boolean hostMute) {
        isHostMute = hostMute;
    }

    public boolean isSelfPlayingMusic() {
        return isSelfPlayingMusic;
    }

    public void setSelfPlayingMusic(boolean selfPlayingMusic) {
        isSelfPlayingMusic = selfPlayingMusic;
    }

    public boolean isSelfOnHostMic() {
        return isSelfOnHostMic;
    }

    /**
     * Writes call status 2 or 0 to AppMemContext before storing the flag. setSelfOnNormalMic
     * writes the same status, so calling setSelfOnNormalMic(false) after setSelfOnHostMic(true)
     * leaves the status at 0 while this flag stays true; the order of these calls decides the
     * shared status.
     */
    public void setSelfOnHostMic(boolean selfOnHostMic) {

        if (selfOnHostMic) {
            AppMemContext.setCallStatus(2);
        } else {
            AppMemContext.setCallStatus(0);
        }
        isSelfOnHostMic = selfOnHostMic;
    }


    public int getMicSelfPosition() {
        return micSelfPosition;
    }

    public void setMicSelfPosition(int micSelfPosition) {
        this.micSelfPosition = micSelfPosition;
    }

    /**
     * The host-mic flag takes precedence: with both flags true this returns false, so the
     * normal-mic flag is only reported while isSelfOnHostMic is false.
     */
    public boolean isSelfOnNormalMic() {
        if (isSelfOnHostMic) {
            return false;
        } else {
            return isSelfOnNormalMic;
        }
    }

    /**
     * Writes status 1 or 0 to the same AppMemContext call status that setSelfOnHostMic uses; the
     * flag itself is stored even while the host-mic flag masks it in the getter.
     */
    public void setSelfOnNormalMic(boolean selfOnNormalMic) {

        if (selfOnNormalMic) {
            AppMemContext.setCallStatus(1);
        } else {
            AppMemContext.setCallStatus(0);
        }

        isSelfOnNormalMic = selfOnNormalMic;
    }

    public boolean isHostOnMic() {
        return isHostOnMic;
    }

    /**
     * Logs the value, then mirrors it into the static AppMemContext.isInCall, so this setter also
     * changes state outside this object.
     */
    public void setHostOnMic(boolean hostOnMic) {
        AppLogger.logError("headviewheadview", "----------" + hostOnMic + "----------");
        isHostOnMic = hostOnMic;
        AppMemContext.isInCall = hostOnMic;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    private LiveStatusEnum statusEnum;

    public LiveStatusEnum getStatusEnum() {
        return statusEnum;
    }

    /**
     * The log line dereferences the argument first, so a null throws NullPointerException and the
     * previous status stays in place.
     */
    public void setStatusEnum(LiveStatusEnum statusEnum) {
        AppLogger.logError("headviewheadview", statusEnum.toString() + " ------" + statusEnum.name());
        this.statusEnum = statusEnum;
    }

    //主播在线状态
    private OnlineMicEntity hostOnline;
    //是否为电台直播进房( true: 是; false: 不是)
    private boolean isRadioLiveEnter;
    //进房的用户信息
    private UserInRoomEntity userInRoomEntity;
    private String topicTilte;
    private String hotPrice;


    public OnlineMicEntity getHostOnline() {
        return hostOnline;
    }

    public boolean isRadioLiveEnter() {
        return isRadioLiveEnter;
    }

    public void setRadioLiveEnter(boolean radioLiveEnter) {
        this.isRadioLiveEnter = radioLiveEnter;
    }

    public UserInRoomEntity getUserInRoomEntity() {
        return userInRoomEntity;
    }

    public String getTopicTilte() {
        return topicTilte;
    }

    public void setTopicTilte(String topicTilte) {
        this.topicTilte = topicTilte;
    }

    public String getHotPrice() {
        return hotPrice;
    }

    public void setHotPrice(String hotPrice) {
        AppLogger.logError("micstatemanager", "setprice-------------" + hotPrice);
        this.hotPrice = hotPrice;
    }

    public boolean isSelfMute() {
        return isSelfMute;
    }

    public void setSelfMute(boolean selfMute) {
        this.isSelfMute = selfMute;
    }

    /**
     * Stores the entity, then copies its true-love flag (true when getIs_truelove is 1), level and
     * truelove_brage value into this object's own fields. These overwrite what setParams took from
     * fields 5 and 6, and a later setParams overwrites the flag and level again. A null argument
     * is stored and then throws NullPointerException.
     */
    public void setUserInRoomEntity(UserInRoomEntity userInRoomEntity) {
        this.userInRoomEntity = userInRoomEntity;
        setTrueLove(userInRoomEntity.getIs_truelove() == 1);
        setTrueLoveLevel(userInRoomEntity.getTruelove_level());
        setTrue_love_brage(userInRoomEntity.getTruelove_brage());
    }

    private String true_love_brage;

    public String getTrue_love_brage() {
        return true_love_brage;
    }

    public void setTrue_love_brage(String true_love_brage) {
        this.true_love_brage = true_love_brage;
    }

    public RoomInfoEntity getmRoomInfo() {
        return mRoomInfo;
    }

    public void setmRoomInfo(RoomInfoEntity mRoomInfo) {
        this.mRoomInfo = mRoomInfo;
    }

    public List<ChatMsgEntity> getChatDatas() {
        return chatDatas;
    }

    public List<OnlineMicEntity> getmMicList() {
        return mMicList;
    }

    public List<MicLockStatusEntity> getLockMicList() {
        return mMicLockList;
    }

    public List<MicMuteStatusEntity> getMuteMicList() {
        return mMicMuteList;
    }

    /**
     * Builds a new list on each call, so callers can change it without touching mMicList;
     * instanceof is false for null, so null entries are dropped, e.g. [a, null, b] gives [a, b].
     * Throws NullPointerException if mMicList was replaced with null.
     */
    public List<OnlineMicEntity> getOnLineMic() {
        List<OnlineMicEntity> mOnlineMicEntities = new ArrayList<>();
        for (Object mOnLineEntity : mMicList) {
            if (mOnLineEntity instanceof OnlineMicEntity) {
                mOnlineMicEntities.add((OnlineMicEntity) mOnLineEntity);
            }
        }
        return mOnlineMicEntities;
    }

    /**
     * Replaces the held list instead of appending to it; the argument is stored itself, so later
     * changes the caller makes to it show through getmMicList and getOnLineMic.
     */
    public void addMicList(List<OnlineMicEntity> mMicList) {
        if (this.mMicList == null) this.mMicList = new ArrayList<>();
        this.mMicList = mMicList;
    }

    /**
     * Same replace-by-reference rule as addMicList, for the list read by getLockMicList.
     */
    public void addMicLockList(List<MicLockStatusEntity> mMicLockList) {
        if (this.mMicLockList == null) this.mMicLockList = new ArrayList<>();
        this.mMicLockList = mMicLockList;
    }

    /**
     * Stores the argument, by reference and in place of the old one, as the list read by
     * getMuteMicList.
     */
    public void addMicMuteList(List<MicMuteStatusEntity> mMicMuteList) {
        if (this.mMicLockList == null) this.mMicLockList = new ArrayList<>();
        this.mMicMuteList = mMicMuteList;
    }

    /**
     * Clears and refills the final list instead of reassigning it, so references from getChatDatas
     * stay valid. Passing getChatDatas() itself empties the list, because clear runs before
     * addAll.
     */
    public void addChatMsg(List<ChatMsgEntity> chatDatas) {
        this.chatDatas.clear();
        this.chatDatas.addAll(chatDatas);
    }

    /**
     * When chat_type is 1 and the entering user has wealth level 0, a consecutive zero-wealth
     * enter message (msgid 1001) is replaced rather than stacked. An empty chat list just gets
     * the message appended. This assumes that mRoomInfo is set, and that the message body is an
     * EnterMsgBodyEntity.
     */
    public void addEnterChatMsg(ChatMsgEntity chatDatas) {

        // The tail check reads get(size - 1) only when the chat list is not empty.
        if (getmRoomInfo().getChat_type() == 1 && ((EnterMsgBodyEntity) chatDatas.getMsgbody()).getUserinfo().getUser().getWealth_level() == 0) {
            //强资产判断
            if (!this.chatDatas.isEmpty() && this.chatDatas.get(this.chatDatas.size() - 1).getMsghead().getMsgid() == 1001) {
                // The cast of the tail relies only on its msgid being 1001.
                ChatMsgEntity chatMsgEntity = this.chatDatas.get(this.chatDatas.size() - 1);
                if (((EnterMsgBodyEntity) chatMsgEntity.getMsgbody()).getUserinfo().getUser().getWealth_level() == 0) {
                    // E.g. chat [A, E1], where E1 is a msgid-1001 message from a wealth-level-0
                    // user, plus an incoming wealth-0 message E2, gives [A, E2]: the size stays 2.
                    this.chatDatas.remove(this.chatDatas.size() - 1);
                    this.chatDatas.add(chatDatas);
                } else {
                    // The tail's user has a nonzero wealth level, so the tail is kept and the list
                    // grows by one.
                    this.chatDatas.add(chatDatas);
                }
            } else {
                this.chatDatas.add(chatDatas);
            }
        } else {
            //非强资产
            this.chatDatas.add(chatDatas);
        }
    }

    /**
     * Expects at least 13 fields in fixed positions: 0 forbidden, 1 follow, 2 manager, 3 room
     * owner or host, 4 user type, 5 true love, 6 true-love level, 7 guard, 8 guard level, 9 guard
     * type, 10 vip, 11 new user, 12 room host. Flags are true only for the exact text "1", and the
     * number positions go through Integer.parseInt. Fewer fields throw IndexOutOfBoundsException
     * and non-numeric text throws NumberFormatException, after the earlier setters have already
     * run.
     */
    private void setEveryStatus(String[] spflit) {
        List<String> statusList = new ArrayList<>();
        if (statusList.isEmpty() && spflit != null && spflit.length != 0) {
            statusList.addAll(Arrays.asList(spflit));
        }
        // E.g. "0|1|0|1|2|1|3|0|0|0|1|0|1" makes follow, owner-or-host, true love, vip and room
        // host true, with userType 2 and true-love level 3. Guard level and type become 0, and the
        // rest become false.
        this.setForbidden(TextUtils.equals(statusList.get(0), "1"));
        this.setFollow(TextUtils.equals(statusList.get(1), "1"));
        this.setManager(TextUtils.equals(statusList.get(2), "1"));
        this.setIsRoomOwnerOrHost(TextUtils.equals(statusList.get(3), "1"));
        this.setUserType(Integer.parseInt(statusList.get(4)));
        this.setTrueLove(TextUtils.equals(statusList.get(5), "1"));
        this.setTrueLoveLevel(Integer.parseInt(statusList.get(6)));
        this.setGuard(TextUtils.equals(statusList.get(7), "1"));
        this.setGuardLevel(Integer.parseInt(statusList.get(8)));
        this.setGuardType(Integer.parseInt(statusList.get(9)));
        this.setVip(TextUtils.equals(statusList.get(10), "1"));
        this.setNewUser(TextUtils.equals(statusList.get(11), "1"));
        this.setRoomHost(TextUtils.equals(statusList.get(12), "1"));
        // Keeps every split field, including any beyond index 12, for getStatList.
        this.setStatusList(statusList);

    }

    private void setStatusList(List<String> mStatusList) {
        this.mStatusList = mStatusList;
    }

    /**
     * Returns null until setParams has parsed a string, and the stored list itself afterwards.
     */
    public List<String> getStatList() {
        return mStatusList;
    }

    private int userType;
    private boolean isNewUser;           // 是否新用户
    private boolean isFollow;             // 是否关注直播间
    private boolean isForbidden;          // 是否禁言用户
    private boolean isManager;            // 是否是房管
    private boolean isTrueLove;           // 是否真爱团成员
    private int trueLoveLevel;       // 真爱团成员等级
    private boolean isGuard;              // 是否守护成员
    private int guardLevel;          // 守护等级
    private int guardType;           // 守护类型
    private boolean isVip;                // 是否VIP
    private List<String> mStatusList;

    public boolean isRoomOwnerOrHost() {
        return isRoomOwnerOrHost;
    }

    /**
     * isRoomOwnerOrHost and getIsRoomOwnerOrHost read one field, and both this setter and
     * setIsRoomOwnerOrHost write it; setParams uses the latter.
     */
    public void setRoomOwnerOrHost(boolean roomOwnerOrHost) {
        isRoomOwnerOrHost = roomOwnerOrHost;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean getIsRoomOwnerOrHost() {
        return isRoomOwnerOrHost;
    }

    public void setIsRoomOwnerOrHost(boolean roomOwnerOrHost) {
        isRoomOwnerOrHost = roomOwnerOrHost;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isTrueLove() {
        return isTrueLove;
    }

    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    public void setTrueLoveLevel(int trueLoveLevel) {
        this.trueLoveLevel = trueLoveLevel;
    }

    public int getTrueLoveLevel() {
        return trueLoveLevel;
    }

    public boolean isGuard() {
        return isGuard;
    }

    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * getIsNewUser and setIsNewUser are a second accessor pair over the same field as isNewUser
     * and setNewUser; setParams writes it through setNewUser.
     */
    public boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean newUser) {
        isNewUser = newUser;
    }
}
