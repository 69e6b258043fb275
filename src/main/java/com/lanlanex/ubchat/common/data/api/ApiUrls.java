/*
 * Holds the endpoint paths and a few full URLs as string constants. ApiService reads them in its
 * annotations, and other code can refer to the rest.
 */
package com.lanlanex.ubchat.common.data.api;

import com.lanlanex.ubchat.common.network.HostConfig;

public class ApiUrls {


    public final static String LOG_TOKEN = "/app/deviceLog/getLogToken";
    public final static String IMAGE_UPLOAD_TOKEN = "/common/uploadImage/getImageUploadToken";
    public final static String MUSIC_UPLOAD_TOKEN = "/music/uploadMusic/getUploadMusicToken";
    public final static String GAME_LIST = "/game/common/gameList";
    public final static String ROOM_LOCK_STATUS = "/room/roomLock/getIsLock";
    public final static String VERIFY_ROOM_LOCK = "/room/roomLock/verifyRoomLock";
    public final static String FOLLOW_STATUS = "/ucenter/follow/getFollowStatus";
    //常用短语
    public final static String COMMON_PHRASE = "/chara/userLabel/getCommonPhrase";
    //真心话短语
    public final static String TRUTH_PHRASE = "/chara/userLabel/getTruthPhrase";
    public final static String RECHARGE_FOR_BALANCE = "/ucenter/user/rechargeForBalanceInsufficient";
    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's own path.
     * Paths starting with "/" resolve from the host root. The two forms reach the same endpoint
     * only when the base URL has no path segment.
     */
    public final static String UPDATE_USER_INFO = "ucenter/user/updateUserInfo";
    public final static String GIFT_LIST = "/gift/giftList/getGiftList";
    public final static String ANCHOR_FANS_GROUP_INFO = "/room/fansGroup/getAnchorFansGroupInfo";
    public final static String JOIN_ANCHOR_FANS_GROUP = "/room/fansGroup/joinAnchorFansGroup";
    public final static String OPEN_CLOSE_YOUNGSTERS = "/ucenter/userconf/openOrCloseYoungsters";
    public final static String CHECK_YOUNG_PWD = "/ucenter/userconf/checkYoungPwd";
    public final static String APP_VERSION = "/common/appInfo/appVersion";
    public final static String FATE_CONFIG = "/ucenter/chat/fateConfig";
    public final static String CHAT_CHECK = "/ucenter/chat/chatcheck";
    public final static String AUDIO_TOKEN = "/ucenter/chat/getAudioToken";
    public final static String SHOW_ENTRANCE = "/activity/activityList/isShowEntrance";
    /**
     * Also has no leading slash, so it is resolved relative to the base URL's path, like
     * UPDATE_USER_INFO.
     */
    public final static String BANNER = "activity/activityList/banner";
    public final static String MY_GUARDS = "/ucenter/guard/myGuards";
    /**
     * A full page URL rather than a relative API path. It is built by concatenation, so its value
     * comes from HostConfig.webHost.
     */
    public final static String H5_LIUXING_URL = HostConfig.webHost + "/mobile/#/userliuxingtext?channel=hb";
    /**
     * Assigned from a method call, so it is not a constant expression. It cannot appear in an
     * annotation, and its value is fixed once, when ApiUrls is initialized.
     */
    public final static String HOST = HostConfig.getGiftImageUrl();
    /**
     * Like HOST, this is computed once at class initialization from HostConfig, so later changes
     * in HostConfig are not reflected here.
     */
    public final static String ALT_HOST = HostConfig.getSvgaUrl();
    public final static String WECHAT_UNLOCK = "ucenter/user/isWechatUnlock";
    public final static String NEW_NOTICE_COUNT = "/dynamic/notice/getNewNoticeCount";
    public final static String FRIEND_ROOM_INFO = "ucenter/user/getFriendRoomInfo";
    public final static String WIPE_FANS_GROUP = "/room/fansGroup/wipeFansGroup";
    public final static String IOS_COLLAPSE_LOG = "app/deviceLog/iosCollapseLog";
    public final static String ALERT_FOLLOW_STATUS = "ucenter/follow/isAlertFollow";
    public final static String CLOSE_ALERT_FOLLOW = "ucenter/follow/closeAlertFollow";
    public final static String COMMON_CONFS = "/ucenter/userconf/commonConfs";
    /**
     * These fans-group paths have no leading slash, while OUT_FANS_GROUP below has one. Each
     * resolves as described for UPDATE_USER_INFO.
     */
    public static final String FANS_GROUP_LIST = "room/fansGroup/getFansGroupList";
    public static final String USER_FANS_GROUP_LIST = "room/fansGroup/getUserFansGroupList";
    public static final String WEAR_FANS_BRAND = "room/fansGroup/wearFansBrand";
    public static final String SAVE_FANS_GROUP_TITLE = "room/fansGroup/saveFansGroupTitle";
    public static final String OUT_FANS_GROUP = "/room/fansGroup/outFansGroup";
    public final static String FORCE_INTO_ROOM = "/room/forceIntoRoom/getIsForceIntoRoom";
    public final static String USER_LOG_TOKEN = "/app/deviceLog/getUserLogToken";
    public final static String UPLOAD_USER_LOG = "/app/deviceLog/uploadUserLog";
    public final static String USER_STOCK_GIFT = "/gift/giftList/getUserSotckGift";
    public final static String USER_CON_INFO = "ucenter/user/getUserConInfo";
    public final static String RECHARGE_LIST = "/ucenter/user/rechargeList";
    /**
     * Holds the same path as PAY_CREATE_ORDER, so both names reach one endpoint.
     */
    public final static String PAY_CREATE_ORDER_ALT = "/mobile/pay/createOrder";
    public final static String QUICK_WORDS = "/ucenter/chat/quickWords";
    public final static String CHAT_FLOW_CHECK = "/ucenter/chat/chatflowcheck";
    public final static String PAY_CREATE_ORDER = "/mobile/pay/createOrder";
    public final static String PAY_CHECK_ORDER = "/mobile/pay/checkOrder";
    public final static String LIMIT_PAY_CREATE_ORDER = "/mobile/limitpay/createOrder";
    /**
     * GET_YOUNGSTERS_ALT2, GET_YOUNGSTERS_ALT and GET_YOUNGSTERS all hold the same path string.
     */
    public final static String GET_YOUNGSTERS_ALT2 = "/ucenter/userconf/getYoungsters";
    public final static String GET_YOUNGSTERS_ALT = "/ucenter/userconf/getYoungsters";
    public final static String RECOMMEND_PARTY = "/room/roomList/getRecommendPraty";
    public final static String GET_YOUNGSTERS = "/ucenter/userconf/getYoungsters";
    public final static String USER_PACKAGE_LIST = "/ucenter/messagePackage/getUserPackageList";
    public final static String USER_FLOW_INFO = "/ucenter/messagePackage/getUserFlowInfo";
    public final static String IMG_SCAN_REPORT = "/ucenter/chat/imgScanReport";
    public final static String CHAT_READ_LIST_CHECK = "/ucenter/chat/chatReadListCheck";
    public final static String READ_DESTROY_IMG = "/common/uploadImage/uploadReadDestroyImg";
    public final static String BIND_TPNS_ACCOUNT = "/ucenter/tpns/bindAccount";
    /**
     * Used by ApiService.getUserSound. Without a leading slash it resolves against the base URL's
     * path.
     */
    public final static String USER_SOUND = "chara/userSound/getUserSound";
    public final static String GET_USER_INFO = "/ucenter/user/getUserInfo";
    public final static String SEND_GIFT_YB = "/gift/sendGift/ybsend";
    public final static String GUARD_ME_LIST = "/ucenter/guard/guardMeList";


}
