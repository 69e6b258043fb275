/*
 * Holds the server request paths for the room features as public static String fields, plus two
 * base URLs read from UrlConfig. The path fields are compile-time constants, so they can appear in
 * Retrofit annotations such as MicApi's @GET values and are inlined where they are used. Retrofit
 * resolves a path that begins with "/" from the host root of the base URL, while a path without
 * one, such as KICK_USER, NEW_PARTY_LIST, ACTIVITY_BANNER or GIFT_RESOURCE, is resolved relative
 * to the base URL's own path.
 */
package com.lanlanex.ubchat.liveroom.data.api;

/**
 * Contains only static fields; callers read the constants without creating an instance.
 */
public class ApiUrls {
    /**
     * 月榜
     */
    public static final String ROOM_HOT_RANK_MONTH = "/room/roomHotrank/getRoomHotRankMonth";

    /**
     * 房间魅力值贡献榜
     */
    public static final String ROOM_CHARM_RANK = "/room/RoomCharmRank/getRoomCharmRank";

    /**
     * 房间魅力值贡献榜-周
     */
    public static final String ROOM_CHARM_RANK_WEEK = "/room/RoomCharmRank/getRoomCharmRankWeek";

    /**
     * 房间魅力值贡献榜-月
     */
    public static final String ROOM_CHARM_RANK_MONTH = "/room/RoomCharmRank/getRoomCharmRankMonth";

    /**
     * Shares the /game/grapHatGame/ prefix with SET_GRAP_HAT_GAME_STATUS and SET_HEARTBEAT_GUEST.
     */
    public static final String GAME_USER_RANK_LIST = "/game/grapHatGame/getGameUserRankList";

    /**
     * 免费礼物列表
     */
    public static final String FREE_GIFT_LIST = "/gift/giftList/getFreeList";

    /**
     * 麦位列表
     */
    public static final String MIC_LIST = " /usermic/voiceMic/getMicList";

    /**
     * Used by MicApi.upMic, which adds rid and type as query parameters; changing this string
     * changes that request's path.
     */
    public static final String UP_MIC = "/usermic/voiceMic/upmic";//上麦

    /**
     * Used by MicApi.downMic, with the same rid and type parameters as UP_MIC.
     */
    public static final String DOWN_MIC = "/usermic/voiceMic/downMic";//下麦

    public static final String APPLY_MIC = "/usermic/voiceMic/applyMic";//申请上麦

    public static final String CHANGE_MIC_SITE = "/usermic/voiceMic/changeMicSite";//更换麦位

    public static final String USER_INFO = "/ucenter/user/getUserInfo";//用户信息

    public static final String APPLY_MIC_LIST = "/usermic/voiceMic/applyList";//申请上麦列表

    public static final String CHANGE_MIC_VOICE = "/usermic/voiceMic/changeMicVoice";//麦位音量大小

    public static final String SET_MIC_MUTE = "/usermic/voiceMic/setMicMute";//打开/关闭麦位声音

    public static final String OPERATE_USER_MIC = "/usermic/voiceMic/operateUserMic";//管理麦上，管理员对用户麦位操作

    /**
     * 取消麦位申请和邀请
     */
    public static final String CANCEL_MIC = "/usermic/voiceMic/calcleMic";
    /**
     * 申请下麦
     */
    public static final String APPLY_DOWN_MIC = "/usermic/voiceMic/applyDownMic";

    /**
     * 申请踢下麦
     */
    public static final String APPLY_KICK_MIC = "/usermic/voiceMic/applyKickMic";

    /**
     * 同意/拒绝上麦
     */
    public static final String ALLOW_UP_MIC = "/usermic/voiceMic/allowUpMic";

    /**
     * 禁言
     */
    public static final String SET_USER_MUTE = "/usermic/voiceMic/setUserMute";

    /**
     * 回复禁言
     */
    public static final String RESPONSE_MUTE = "/usermic/voiceMic/reaponseMute";

    /**
     * 添加房间管理
     */
    public static final String ADD_ROOM_MANAGER = "/room/roomManage/addRoomManager";

    /**
     * 设置主持
     */
    public static final String SET_ROOM_HOST = "/room/roomHost/setRoomHost";

    /**
     * 取消主持
     */
    public static final String REMOVE_ROOM_HOST = "/room/roomHost/removeRoomHost";

    /**
     * 关注
     */
    public static final String ADD_FOLLOW_ENTRY = "/ucenter/follow/addFollow";

    /**
     * 进入房间
     */
    public static final String ENTER_ROOM = "/room/roomLive/enterRoom";

    /**
     * 获取房间token
     */
    public static final String ROOM_TOKEN = "/room/roomLive/getRoomToken";

    /**
     * 全场禁麦
     */
    public static final String LOCK_ALL_MIC = "/usermic/voiceMic/lockAllMic";

    /**
     * 取消全场禁麦
     */
    public static final String UNLOCK_ALL_MIC = "/usermic/voiceMic/unlockAllMic";

    /**
     * 房间内所有成员信息
     */
    public static final String MIC_ROOM_USERS = "/usermic/voiceMic/getRoomUser";

    /**
     * 邀请上麦
     */
    public static final String INVITE_UP_MIC = "/usermic/voiceMic/inviteUpMic";

    /**
     * 设置是否公屏聊天
     */
    public static final String SET_ROOM_CHAT_TYPE = "/room/roomSet/setRoomChatType";

    /**
     * 申请新歌
     */
    public static final String APPLY_RECOMMEND_MUSIC = "/music/uploadMusic/applyRecommendMusic";

    /**
     * 新歌列表
     */
    public static final String RECOMMEND_MUSIC_LIST = "/music/musicList/recommendMusicList";

    /**
     * 搜索歌曲
     */
    public static final String SEARCH_MUSIC = "/music/musicList/search";

    /**
     * 举报
     */
    public static final String REPORT_MUSIC = "/music/reportMusic/addReportMusic";

    /**
     * 飞镖数据
     */
    public static final String DARTS_DATA = "/game/common/getDartsData";

    /**
     * 发送红包
     */
    public static final String SEND_RED_PACK = "/gift/redPack/sendRedPack";
    /**
     * 获取红包配置
     */
    public static final String RED_PACK_CONFIG = "/gift/redPack/redPackConfig";
    /**
     * 粉丝红包主播列表
     */
    public static final String FANS_RED_PACK_ANCHOR = "/gift/redPack/fansRedPackAnchor";

    /**
     * 发送红包记录
     */
    public static final String SEND_RED_PACK_LOG = "/gift/redPack/sendRedPackLog";

    /**
     * 用户抢红包记录
     */
    public static final String USER_GRAB_RED_PACK_LOG = "/gift/redPack/userGrabRedPackLog";

    /**
     * 抢红包
     */
    public static final String GRAB_RED_PACK = "/gift/redPack/grabRedPack";

    /**
     * 获取红包信息
     */
    public static final String RED_PACK_INFO = "/gift/redPack/getRedPackInfo";
    /**
     * 获取活动红包
     */
    public static final String ACT_PACKAGE = "/gift/redPack/getActPackage";
    /**
     * 抢活动红包
     */
    public static final String GRAB_ACT_PACKAGE = "/gift/redPack/grabActPackage";

    /**
     * 进房配置
     */
    public static final String ENTER_ROOM_CONF = "/common/appConf/enterRoomConf";

    /**
     * 战团下注
     */
    public static final String TEAM_FIGHT_DOWN = "/game/teamWarGame/getTeamfightDown";

    /**
     * 当前礼物榜单
     */
    public static final String CURRENT_GIFT_RANKS = "/room/roomLive/getCurrGiftRanks";


    /**
     * 设置“你来比划我来猜”游戏状态
     */
    public static final String SET_GUESS_RIDDLE_STATUS = "/game/guessriddle/setstatus";

    /**
     * 获取“你来比划我来猜”数据
     */
    public static final String GUESS_RIDDLE_DATA = "/game/guessriddle/getGuessData";

    /**
     * 发送弹幕
     */
    public static final String SEND_BARRAGE = "/gift/sendBarrage/send";

    /**
     * 获取战团房间名称
     */
    public static final String TEAM_WAR_ROOM_NAME = "/game/teamWarGame/getRoomName";

    /**
     * 取消关注
     */
    public static final String CANCEL_FOLLOW = "/ucenter/follow/cancleFollow";

    /**
     * 踢人
     */
    public static final String KICK_USER = "room/roomRight/kickUser";

    /**
     * 禁言
     */
    public static final String BAN_SPEAK = "/room/roomRight/banSpeak";

    /**
     * 取消房间管理
     */
    public static final String CANCEL_ROOM_MANAGER = "/room/roomManage/cancleRoomManager";

    /**
     * 离开房间
     */
    public static final String LEAVE_ROOM = "/room/roomLive/leaveRoom";

    /**
     * 用户信息
     */
    public static final String USER_INFO_IN_ROOM = "/ucenter/user/getUserInfoInRoom";

    /**
     * Under /room/roomLive/, the same prefix as ENTER_ROOM, ROOM_TOKEN and LEAVE_ROOM.
     */
    public static final String SHARE_SOCKET = "/room/roomLive/shareSock";

    /**
     * SET_ROOM_LOCK and UNSET_ROOM_LOCK differ only in their last segment; all the lock paths,
     * ROOM_CLEAR_LOCK included, share the /room/roomLock/ prefix.
     */
    public static final String SET_ROOM_LOCK = "/room/roomLock/setRoomLock";
    public static final String UNSET_ROOM_LOCK = "/room/roomLock/unsetRoomLock";
    public static final String VERIFY_ROOM_LOCK = "/room/roomLock/verifyRoomLock";
    /**
     * Differs from VERIFY_ROOM_LOCK only by the "_d" suffix; they are two separate paths and are
     * not interchangeable.
     */
    public static final String VERIFY_ROOM_LOCK_D = "/room/roomLock/verifyRoomLock_d";
    /**
     * Holds the same string as IS_ROOM_LOCKED_ALT. Java interns equal compile-time string
     * constants, so both fields refer to one String object, yet editing one declaration does not
     * change the other.
     */
    public static final String IS_ROOM_LOCKED = "/room/roomLock/getIsLock";
    public static final String SET_GRAP_HAT_GAME_STATUS = "/game/grapHatGame/setGameStatus";

    public static final String ANIMATION_RESOURCE = "/common/appResource/getAnimation";

    public static final String SET_HEARTBEAT_GUEST = "/game/grapHatGame/setHeartBeatGuest";

    /**
     * Ends in setGameStatus like SET_GRAP_HAT_GAME_STATUS, but under teamWarGame, so it is a
     * different path.
     */
    public static final String SET_TEAM_WAR_GAME_STATUS = "/game/teamWarGame/setGameStatus";

    public static final String USER_PREVIEW_LIST = "/dynamic/dynamicList/getUserPreviewList";

    public static final String USER_VIEW_LIST = "/gift/giftWall/getUserViewList";

    public static final String MANAGER_LIST = "/room/roomManage/getManagerList";

    public static final String ROOM_HOST_LIST="/room/roomHost/getRoomHostList";

    /**
     * Same string as CANCEL_ROOM_MANAGER. Likewise GRAB_RED_PACK_ALT equals GRAB_RED_PACK,
     * ADD_FOLLOW equals ADD_FOLLOW_ENTRY and IS_ROOM_LOCKED_ALT equals IS_ROOM_LOCKED, so a path
     * change has to be made to each twin.
     */
    public static final String CANCEL_ROOM_MANAGER_ALT="/room/roomManage/cancleRoomManager";

    public static final String ROOM_MANAGE_INFO = "/room/roomManage/getRoomManageInfo";

    public static final String MUTUAL_FOLLOW_LIST="/ucenter/follow/mutualFollowList";

    /**
     * Shares the /common/uploadImage/ prefix with IMAGE_UPLOAD_TOKEN.
     */
    public static final String UPLOAD_PHOTO="/common/uploadImage/uploadPhoto";

    /**设置房间自动上麦**/
    public static final String SET_ROOM_AUTO_MIC="/usermic/voiceMic/setRoomAutoMic";

    /**锁麦位**/
    public static final String LOCK_MIC="/usermic/voiceMic/lockMic";

    /**发送pk挑战**/
    public static final String SEND_GAUNTLET =  "/game/teamWarGame/sendGauntlet";

    public static final String SET_ROOM_WAR_STATUS = "/game/teamWarGame/setRoomWarStatus";

    public static final String OVER_GAME = "/game/teamWarGame/overGame";

    /**
     * The setter ends in setSwitch while the getter below ends in getPkSwitch, so neither path can
     * be derived from the other by swapping a prefix.
     */
    public static final String SET_PK_SWITCH = "/game/teamWarGame/setSwitch";


    public static final String GET_PK_SWITCH = "/game/teamWarGame/getPkSwitch";

    /**
     * Under /room/roomLock/ with the lock paths, with the last segment roomClear.
     */
    public static final String ROOM_CLEAR_LOCK = "/room/roomLock/roomClear";

    /**我的房间列表**/
    public static final String MY_ROOM_LIST = "/ucenter/userRoom/getMyroom";

    /**收藏列表**/
    public static final String COLLECT_LIST ="/ucenter/collect/collectList";
    /**添加收藏**/
    public static final String ADD_COLLECT = "/ucenter/collect/addCollect";
    /**取消收藏**/
    public static final String CANCEL_COLLECT = "/ucenter/collect/cancleCollect";

    /**是否收藏**/
    public static final String IS_COLLECT = "/ucenter/collect/isCollect";


    public static final String IMAGE_UPLOAD_TOKEN = "/common/uploadImage/getImageUploadToken";

    /**麦位同步**/
    public static final String MIC_SYNC = "/usermic/voiceMic/micSync";

    /**礼物赠送**/
    public static final String SEND_GIFT_YB = "/gift/sendGift/ybsend";


    /**
     * Not a compile-time constant: the value comes from UrlConfig.getGiftImageUrl() when ApiUrls
     * is first initialized. Reading a constant path field does not trigger that initialization,
     * since constants are inlined. The field cannot appear in an annotation, and being final it
     * keeps that first value for the life of the class.
     */
    public static final String API_BASE_URL = com.lanlanex.ubchat.common.network.UrlConfig.getGiftImageUrl();
    /**
     * Read from UrlConfig.getSvgaUrl() during the same initialization, after API_BASE_URL in
     * declaration order.
     */
    public static final String API_BASE_URL_ALT= com.lanlanex.ubchat.common.network.UrlConfig.getSvgaUrl();

    /**
     * 推荐房间列表
     **/
    public static final String RECOMMEND_ROOM_LIST = "/room/roomList/getRecommendLists";

    /**
     * 新派对房间列表
     */
    public static final String NEW_PARTY_LIST = "room/roomList/getNewPartyList";

    /**
     * 招财房间列表
     **/

    public static final String BECKONING_ROOM_LIST = "/room/roomList/beckoningRoomList";

    /**
     * 人气榜主播
     **/
    public static final String POPULAR_ANCHOR_LIST = "/room/roomList/popularAnchor";

    public static final String CHAT_USER_NUM = "/ucenter/user/chatUserNum";


    /**
     * 搜索首页
     */
    public static final String SEARCH_INDEX = "/common/search/index";

    /**
     * 搜索用户
     */
    public static final String SEARCH_USER = "/common/search/searchUser";

    /**搜索房间**/
    public static final String SEARCH_ROOM_RECOMMEND ="/room/roomList/searchRoomRecommend";


    /**
     * 活动banner
     */
    public static final String ACTIVITY_BANNER = "activity/activityList/banner";


    public static final String CLEAR_ROOM_MIC_MONEY = "/usermic/voiceMic/clearRoomAllMicMoney";


    /**
     * 库存礼物列表
     **/
    public static final String STOCK_GIFT_LIST = "/gift/giftList/getSotckGift";

    /**
     * 粉丝团礼物列表
     **/
    public static final String FANS_GIFT_LIST = "/gift/giftList/getfansGiftList";

    /**
     * 房间内用户列表
     **/
    public static final String ROOM_USER_LIST = "/room/roomLive/getUserList";

    /**
     * 送礼物
     **/
    public static final String SEND_GIFT = "/gift/sendGift/send";

    /**
     * 背包群发
     **/
    public static final String SEND_MORE_GIFT = "/gift/sendGift/sendMore";

    /**
     * Shares the /room/roomTopic/ prefix with ROOM_TOPIC.
     */
    public static final String UPDATE_ROOM_TOPIC = "/room/roomTopic/updateRoomTopic";


    /**
     * 直播连麦
     **/
    public static final String LIVE_MIC = "/usermic/liveMic/live";

    /**
     * 直播连麦心跳
     **/
    public static final String LIVE_MIC_HEARTBEAT = "/usermic/liveMic/heartLive";

    /**
     * 小时榜信息
     **/
    public static final String HOUR_RANK_INFO = "/room/roomLive/hourrankinfo";

    /** 房间话题**/
    public static final String ROOM_TOPIC = "/room/roomTopic/getRoomTopic";

    /**
     * 房间表情包
     **/
    public static final String TALK_IMAGES = "/room/roomTalk/getTalkImages";

    /**
     * 关注
     **/
    public static final String ADD_FOLLOW = "/ucenter/follow/addFollow";

    /**
     * 关注状态
     **/
    public static final String FOLLOW_STATUS = "/ucenter/follow/getFollowStatus";

    /**
     * 获取vip座位
     **/
    public static final String VIP_SEAT = "/room/roomVipSeat/getVipSeat";
    /**
     * 设置vip座位
     **/
    public static final String SET_VIP_SEAT = "/room/roomVipSeat/setVipSeat";

    /**
     * 获取背景列表
     */
    public static final String BACK_IMG = "/room/roomBackImg/getBackImg";

    /**
     * 获取用户背包自定义背景图片
     */
    public static final String USER_BACK_IMG = "/room/roomBackImg/getUserBackImg";

    /**
     * 设置房间背景图片
     */
    public static final String SET_ROOM_BACK_IMG = "/room/roomBackImg/setRoomBackImg";

    public static final String SET_CUSTOM_BACK_IMG = "/room/roomBackImg/setCustomRoomBackImg";

    /**
     * Shares /room/roomBackImg/ with the other background paths, with the last segment
     * delUserBack.
     */
    public static final String DELETE_USER_BACK_IMG = "/room/roomBackImg/delUserBack";

    public static final String BUG_BACK_IMG = "/room/roomBackImg/bugBackImg";

    public static final String ROOM_BACK_IMG = "/room/roomBackImg/getRoomBack";

    /**
     * 小时榜
     */
    public static final String ROOM_HOT_RANK = "/room/roomHotrank/getRoomHotRank";
    /**
     * 周榜
     */
    public static final String ROOM_HOT_RANK_WEEK = "/room/roomHotrank/getRoomHotRankWeek";

    /** 全部麦位静音**/
    public static final String SET_MIC_MUTE_ALL = "/usermic/voiceMic/setMicMuteAll";


    /**清空上麦申请**/
    public static final String CLEAR_MIC_APPLY  = "/usermic/voiceMic/clearMicApply";

    /** 跑道广播消息发送**/
    public static final String SHOUT_ALL_CHANNEL = "/room/roomLive/shoutAllChannel";

    /**
     * Has no leading slash, so under Retrofit it is appended to the base URL's path: with a base
     * path of /api/ it resolves to /api/common/appResource/getGiftResource, whereas "/common/..."
     * would resolve to /common/... directly.
     */
    public static final String GIFT_RESOURCE = "common/appResource/getGiftResource";


    public static final String PK_INFO = "/game/teamWarGame/getPkInfo";

    /**
     * 获取公共配置
     **/
    public static final String COMMON_CONFIGS = "/ucenter/userconf/commonConfs";

    public static final String SHARE_FANS_GROUP_ROOM = "/room/fansGroup/shareRoom";

    /**
     * 房间红包列表（房间内）
     */
    public static final String ROOM_RED_PACK_LIST = "/gift/redPack/getRoomRedPackList";

    /**
     * 检查红包
     */
    public static final String CHECK_RED_PACK = "/gift/redPack/checkRedPack";
    /**
     * 抢红包
     */
    public static final String GRAB_RED_PACK_ALT = "/gift/redPack/grabRedPack";

    /**
     * 抢红包记录
     */
    public static final String GRAB_RED_PACK_LOG = "/gift/redPack/grabRedPackLog";

    /**
     * 发送背包红包
     */
    public static final String SEND_BACKPACK_RED_PACK = "/gift/redPack/sendBackpackRedPack";

    /**
     * 保存房间信息
     */
    public static final String UPDATE_ROOM_INFO = "/room/roomInfoCheck/updateRoomInfo";
    /**
     * 获取是否需要检测房间信息
     */
    public static final String CHECK_ROOM_INFO = "/room/roomInfoCheck/getCheckRoomInfo";

    /**
     * 获取背包列表
     */
    public static final String GIFT_BAG = "/gift/giftBag/getGiftBag";


    public static final String FRIENDS_SEND_SOCKET = "/usermic/voiceMic/getIsFriendsSendSocket";

    /**
     * 房间内说爱你
     */
    public static final String TALK_LOVE = "/activity/newYears/talkLove";

    /**
     * 校验是否有红包雨拿
     */
    public static final String SYS_RED_PACK_RAIN = "/gift/redPack/getSysRedPackRain";

    /**
     * 拿红包
     */
    public static final String GRAB_SERVICE_RED_PACK = "/gift/redPack/grabServiceRedPackPackage";
    /**
     * 获取房间锁状态
     */
    public static final String IS_ROOM_LOCKED_ALT = "/room/roomLock/getIsLock";

}
