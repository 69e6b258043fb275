/*
 * Holds the relative request paths that ApiService's annotations refer to. They are compile-time
 * constants, which lets them appear inside annotation values. Retrofit resolves each one against
 * the base URL: a path starting with a slash keeps only the base URL's host, while a path without
 * one is appended under the base URL's path.
 */
package com.lanlanex.ubchat.data.api;

/**
 * Holds only static string constants. OPEN_APP_AD_URL, OFFICIAL_DATA_URL, CHECK_TOKEN_URL and
 * GIFT_RESOURCE_URL have no leading slash, so they resolve relative to the base URL's path.
 * Several ApiService methods use inline paths instead, and BIND_ACCOUNT_URL's value also appears
 * there as a literal.
 */
public class ApiPaths {

    /**
     * 获取域名
     */
    public static final String APP_REQUEST_URL = "/common/appConf/getAppRequestUrl";

    /**
     * 激活设备上报
     */
    public static final String ACTIVE_DEVICE_URL = "/app/active/device";

    /**
     * 验证房间密码
     */
    public static final String VERIFY_ROOM_LOCK_URL = "/room/roomLock/verifyRoomLock";
    /**
     * 获取用户滑动列表
     */
    public static final String USER_SLIDE_LIST_URL = "/chara/userSlide/getUserSlideList";
    /**
     * 查询当前是否在派对房内
     */
    public static final String PASTE_IS_ROOM_URL = "/room/roomLive/getPasteIsRoom";
    /**
     * 获取房间是否有密码
     */
    public static final String IS_LOCK_URL = "/room/roomLock/getIsLock";
    /**
     * 获取关注的动态数量
     */
    public static final String FOLLOW_LIST_COUNT_URL = "/dynamic/dynamicList/getFollowListCount";
    /**
     * 获取首次进入的房间id
     */
    public static final String RECOMMEND_INTO_ROOM_URL = "/room/roomList/getRecommendIntoRoom";
    /**
     * 获取分类标题
     */
    public static final String ROOM_CLASS_URL = "/room/roomList/getRoomClass";
    /**
     * 聊友tab列表
     */
    public static final String TAB_LIST_URL = "/room/roomList/getTabList";

    /**
     * 房间麦克风静音/解除静音
     */
    public static final String CHANGE_MIC_VOICE_URL = "/usermic/voiceMic/changeMicVoice";

    /**
     * 获取开屏广告
     */
    public static final String OPEN_APP_AD_URL = "common/mobileartist/openappad";

    /**
     * 获取房间状态
     */
    public static final String ROOM_STATUS_URL = "/room/roomList/getRoomStatusByRid";

    /**
     * 获取app参数配置
     */
    public static final String SERVER_CONFIG_URL = "/common/appConf/serverConfig";

    /**
     * 获取精简的app参数配置
     */
    public static final String SERVER_CONFIG_SIMPLE_URL = "/common/appConf/serverConfigSimple";
    /**
     * 官方设置 客服信息
     */
    public static final String OFFICIAL_DATA_URL = "common/appConf/getOfficialData";

    /**
     * 验证token是否有效
     */
    public static final String CHECK_TOKEN_URL = "oAuth/regLogin/checkToken";

    /**
     * 获取礼物资源
     */
    public static final String GIFT_RESOURCE_URL = "common/appResource/getGiftResource";


    /**
     * 绑定账户
     */
    public static final String BIND_ACCOUNT_URL = "/ucenter/tpns/bindAccount";

}
