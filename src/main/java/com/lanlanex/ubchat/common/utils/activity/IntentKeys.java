/*
 * Holds only public static final String and int constants with literal values. There are no
 * methods and no mutable state, so the class only supplies shared names for these literals. Every
 * field is a compile-time constant, so Java copies its value into each class that references it.
 * Changing a value therefore takes effect only in classes recompiled afterwards. What matters at
 * runtime is the string value, not the field name. Several fields share the same value, and
 * lookups through either name then reach the same entry.
 */
package com.lanlanex.ubchat.common.utils.activity;

public class IntentKeys {


    /**
     * kpm ("kpm") and kpm2 ("kpm2") are separate keys, so data stored under one is not found under
     * the other.
     */
    public static final String kpm = "kpm";
    public static final String toUid = "to_uid";
    /**
     * callType ("call_type") and keyCallType ("key_call_type") have different values. A value
     * written under one name cannot be read back through the other.
     */
    public static final String callType = "call_type";
    public static final String channelName = "channel_name";
    public static final String speed = "speed";
    public static final String user = "user";
    public static final String kpm2 = "kpm2";
    /**
     * kRoom and kRoomBundle are distinct strings, so a room stored under one key is separate from
     * one stored under the other.
     */
    public static final String kRoom = "k_room";
    public static final String kRoomBundle = "k_room_bundle";
    public static final String kUAvatar = "k_u_avatar";

    /*通话类型*/
    public static final String keyCallType = "key_call_type";
    public static final String keyCallSpeed = "key_call_speed";
    public static final String keyCallChoose = "key_call_choose";


    public static final String kUUid = "k_u_uid";


    public static final String kUCName = "k_u_c_name";

    /**
     * kRoomId is its own literal and shares no value with kRoom or roomList.
     */
    public static final String kRoomId = "k_room_id";
    public static final String kCurrPosition = "k_curr_position";


    /*离线类型*/
    public static final String keyOfflineType = "key_offline_type";

    /**
     * These ints equal oneB, twoB, oneC, twoC, threeB and fourB by value. A comparison with ==
     * treats them as interchangeable. As compile-time constants they can serve as switch case
     * labels, but two names with the same value in one switch are duplicate labels and do not
     * compile.
     */
    public static final int one = 1, two = 2, three = 3;
    public static final int four = 4;
    public static final String keyImOfflineData = "key_im_offline_data";
    public static final String roomList = "room_list";
    public static final String mine = "mine";
    public static final String msg = "msg";
    public static final String tbHall = "tb_hall";
    public static final String adTitle = "ad_title";
    public static final String goAdver = "go_adver";
    /**
     * The value spells the digit 2 inside the string, and that exact spelling is what any
     * comparison must match.
     */
    public static final String notifyMaintab = "notify_2_maintab";
    public static final String startMaintab = "start_2_maintab";
    public static final String startSettingYongBoy = "start_2_setting_yong_boy";
    public static final String startCloseYongBoy = "start_2_close_yong_boy";
    public static final String startYongBoyPic = "start_2_yong_boy_pic";
    public static final String goToReport = "go_to_report";
    public static final String goToUserDetailsActivity = "go_to_user_details_activity";
    /**
     * The value is written out literally and is not derived from the field name. Its spelling
     * differs from the name, so string matches must use the value as shown here.
     */
    public static final String goToAbnormalFeedbackActivity = "go_to_abnormal_freed_back_activity";
    public static final String goMyLabel = "go_my_label";
    public static final String openFirstFillGiftDiaSelect = "open_first_fill_gift_dia_select";
    public static final String startToPublishDynamic = "start_to_publish_dynamic";
    public static final String keyJumpMyToolsFragment = "key_jump_my_tools_fragment";

    public static final String liveRoomWhithBd = "live_room_whith_bd";
    public static final String goPriStat = "go_pri_stat";
    public static final String goDismissFloat = "go_dismiss_float";
    public static final String goExitLogin = "go_exit_login";
    public static final String disableAudio = "disable_audio";
    public static final String enableAudio = "enable_audio";
    public static final String keyFqRid = "key_fq_rid";
    public static final String goFollowFragment = "go_follow_fragment";
    public static final String goUserDynamic = "go_user_dynamic";
    public static final String keyDynamicUid = "key_dynamic_uid";
    public static final String keyDynamicInRoom = "key_dynamic_in_room";
    public static final String goUserDynamicDetail = "go_user_dynamic_detail";


    /**
     * The modifier order "final static" has the same meaning as "static final" used above.
     */
    public final static String msgCenter = "msg_center";
    public final static String follow = "follow";
    public final static String fens = "fens";
    public final static String square = "square";
    public final static String friend = "friend";
    public final static String party = "party";

    /**
     * The value starts with capitals. String comparison is case-sensitive, so
     * "userrechargefragment" would not match.
     */
    public final static String userRechargeFragment = "UserRechargeFragment";

    public final static String keyChatUser = "key_chat_user";
    public final static String chatWith = "chat_with";
    public final static String noticeList = "notice_list";


    public final static String goReport = "go_report";


    /*登录im*/
    public final static String loginIm = "login_im";
    public final static String logoutIm = "logout_im";

    public final static String umStartPush = "um_start_push";

    public final static String onEnterMainTab = "on_enter_main_tab";

    /**
     * updateUserInfo ("update_user_info") and updateUserInfoNew ("updateUserInfoNew") are
     * different strings and never match each other.
     */
    public final static String updateUserInfo = "update_user_info";
    public final static String openNotificationUlrtitle = "open_notification_ulrtitle";
    public final static String keyJsonDt = "key_json_dt";
    public final static String keyMsgType = "key_msg_type";
    public final static String keyMsgId = "key_msg_id";
    public final static String keyMsgNickName = "key_msg_nick_name";



    public final static String withUserData = "with_user_data";
    public final static String withLogin = "with_login";
    public final static String withBind = "with_bind";
    public final static String goYzm = "go_yzm";
    public final static String photoview = "photoview";
    public final static String cpHall = "cp_hall";
    public final static String closeVoice = "close_voice";
    public final static String keyStatusEvent = "key_status_event";
    /**
     * keyRoomPasswordEvent and keyRoomPassword have different values, so the event key and the
     * plain key address separate entries.
     */
    public final static String keyRoomPasswordEvent = "key_room_password_event";

    public final static String keyRoomPassword = "key_room_password";
    public final static String giftResType = "gift_res_type";

    public final static String pauseVoice = "pause_voice";
    public final static String rePlayVoice = "re_play_voice";
    public final static String followLiveBus = "follow_live_bus";
    public final static String oneBagMoney = "one_bag_money";
    public final static String photoUrl = "photo_url";
    public final static String chargeType = "charge_type";
    public final static String startActCharge = "start_act_charge";

    /*拉黑/取消拉黑*/
    public final static String keySetBlackType = "key_set_black_type";
    public final static String eventSetBlackType = "event_set_black_type";
    public final static String keyToDynamicFollow = "key_to_dynamic_follow";
    public final static String keyToActivityCenter = "key_to_activity_center";
    public final static String keyToMineDress = "key_to_mine_dress";



    public final static String spEnAbleMsgVibrator = "sp_en_able_msg_vibrator";
    public final static String keyRechargeNeedCount = "key_recharge_need_count";

    public final static String keyUserGoldCount = "key_user_gold_count";


    public final static String keyJumpNobleStoreFragment = "key_jump_noble_store_fragment";
    public final static String keyJumpUserFeedbackActivity = "key_jump_user_feedback_activity";
    public final static String keyJumpNobleStoreFragmentUid = "key_jump_noble_store_fragment_uid";

    public final static String keyReloadCarType = "key_reload_car_type";

    public final static String keyCarIsAutoPlay = "key_car_is_auto_play";

    public final static String keyJumpGameActivity = "key_jump_game_activity";

    public final static String keyDynamicId = "key_dynamic_id";

    public final static String keyDynamicShowPoi = "key_dynamic_show_poi";

    public final static String keyDynamicGoType = "key_dynamic_go_type";

    public final static String keyDynamicReplayUid = "key_dynamic_replay_uid";



    public final static String addFollow = "add_follow";


    public final static String cancelFollow = "cancel_follow";

    public final static String updateRoomInfo = "update_room_info";

    public final static String setBlack = "set_black";

    public final static String actionReloadBadge = "action_reload_badge";
    public final static String actionReloadCar = "action_reload_car";
    public final static String actionLoadAllCar = "action_load_all_car";
    public final static String actionReloadVideoGift = "action_reload_video_gift";
    public final static String actionLoadAllBadge = "action_load_all_badge";



    public final static String sendInvateMsg = "send_invate_msg";

    public final static String customInvateJson = "custom_invate_json";

    public final static String sendLikeMsg = "send_like_msg";
    public final static String sendTrikeMsg = "send_trike_msg";

    /**
     * actionRoomLockStatus, actionRoomJumpRoom, keyRoomJumpRoom and actionVerificationRoomPassword
     * all have distinct values, so none of them can stand in for another.
     */
    public final static String actionRoomLockStatus = "action_room_lock_status";


    public final static String actionRoomJumpRoom = "action_room_jump_room";


    public final static String keyRoomJumpRoom = "key_room_jump_room";

    public final static String actionVerificationRoomPassword = "action_verification_room_password";

    public final static String goRecordVoice = "go_record_voice";


    public final static String playVoice = "play_voice";
    public final static String keyPlayUrl = "key_play_url";

    public final static String keyPlayEvent = "key_play_event";


    public final static String keyUploadResult = "key_upload_result";

    public final static String cpUser = "cp_user";
    public final static String taskFateValueChannle = "task_fate_value_channle";
    public final static String taskFateValueUid = "task_fate_value_uid";


    public final static String actionCloseChat = "action_close_chat";


    public final static String taskCallError = "task_call_error";

    /**
     * The value mixes upper and lower case, and any lookup must use exactly this casing.
     */
    public final static String v2TimOfflinePushConfig = "v2TIMOfflinePushConfig";
    /**
     * bindUserId and unBindUserId end in upper-case "ID" in their values, unlike the snake-case
     * keys around them.
     */
    public final static String bindUserId = "bindUserID";
    public final static String unBindUserId = "unBindUserID";

    public final static String flagGoUserInfomation = "flag_go_user_infomation";
    public final static String flagGoUserEdit = "flag_go_user_edit";

    public final static String keyCallerrorUid = "key_callerror_uid";
    public final static String keyCallerrorType = "key_callerror_type";
    public final static String keyCallerrorCode = "key_callerror_code";

    public final static String keyStringListPicBanner = "key_string_list_pic_banner";

    public final static String keyStringListPicBannerUid = "key_string_list_pic_banner_uid";
    public final static String keyStringListPicBannerName = "key_string_list_pic_banner_name";

    public final static String keyStringListPicBannerPosition = "key_string_list_pic_banner_position";


    public final static String actionStartOtherUserinfo = "action_start_other_userinfo";


    public final static String actionStartMyPic = "action_start_my_pic";

    public final static String actionStartPrivacySetting = "action_start_privacy_setting";

    public final static String actionStartChargeSetting = "action_start_charge_setting";

    public final static String actionStartPicAct = "action_start_pic_act";

    public final static String actionStartUserwallet = "action_start_userwallet";


    public final static String actionSetPassword = "action_set_password";
    public final static String actionAccountLogout = "action_account_logout";


    public final static String taskShowGiftdialog = "task_show_giftdialog";
    /**
     * uidKey and uidAlt both hold "uid". Writing through one name and reading through the other
     * reaches the same entry.
     */
    public final static String uidKey = "uid";

    public final static String keyJumpMyCollectionlistActivity = "key_jump_my_collectionlist_activity";


    public final static String keyJumpMyRoomlistActivity = "key_jump_my_roomlist_activity";


    public final static String keyJumpDressStoreActivity = "key_jump_dress_store_activity";


    public static final String keyTaskEnqueueVideoGiftWork = "key_task_enqueue_video_gift_work";


    public static final String keyJumpMainTabParty = "key_jump_main_tab_party";

    public static final String keyJumpGeneralSettings = "key_jump_general_settings";

    public static final String keyJumpOtherInfo = "key_jump_other_info";
    public static final String keyUserS = "key_user_s";

    public static final String keyTaskBindingRelationShipActivity = "key_task_binding_relation_ship_activity";

    public static final String keyTaskNoBindingRelationShipActivity = "key_task_no_binding_relation_ship_activity";






    /**
     * oneB and twoB carry the same numbers as one and two. Nothing in the type keeps the two sets
     * apart.
     */
    public static final int oneB = 1, twoB = 2;

    public static final String sharePic = "share_pic";
    public static final String shareLink = "share_link";
    public static final String downPicUrl = "down_pic_url";
    public static final String activityRecharge = "activity_recharge";
    public static final String activityCerified = "activity_cerified";
    public static final String activityCerifiedT = "activity_cerified_t";
    public static final String activityVoice = "activity_voice";
    public static final String updateUserInfoNew = "updateUserInfoNew";

    public static final String map = "map";
    public static final String uidAlt = "uid";

    public static final String shareNewsId = "share_news_id";
    public static final String shareUrl = "share_url";
    public static final String downPicPho = "down_pic_pho";


    public static final String taskFateValueToken = "task_fate_value_token";


    public static final String cpLroom = "cp_lroom";


    public static final String getVoiceMatchingServiceStatus = "get_voice_matching_service_status";

    public static final String killVoiceMatchingService = "kill_voice_matching_service";
    public static final String killRoomService = "kill_room_service";

    public static final String killVideoMatchingService = "kill_video_matching_service";
    /**
     * These are text forms of numbers. The String "1" is not equal to the int 1 or an Integer 1,
     * so text and int constants cannot be mixed in comparisons.
     */
    public static final String oneText="1";
    public static final String twoText="2";


    public final static String actionGetDialog = "action_get_dialog";

    public final static String flagShowWxCode = "flag_show_wx_code";
    public final static String flagUpIntimacy = "flag_up_intimacy";
    public final static String flagOneKeyWx = "flag_one_key_wx";



    public final static String flagConversationList = "flag_conversation_list";
    public final static String flagMsgList = "flag_msg_list";
    public final static String flagUserMore = "flag_user_more";


    /**
     * The value is upper case with underscores, unlike most keys here, and case-sensitive matching
     * must keep it that way.
     */
    public final static String keyGiftResBaseUrl = "KEY_GIFT_RES_BASE_URL";


    public final static String actionGetWallet = "action_get_wallet";


    public final static String openFirstFillGiftDiaSelectAct = "open_first_fill_gift_dia_select_act";


    public final static String startToPublishDynamicAct = "start_to_publish_dynamic_act";


    public final static String startToPublishDynamicData = "start_to_publish_dynamic_data";

    public final static String openFirstFillGiftDiaSelectManager = "open_first_fill_gift_dia_select_manager";

    public final static String openFirstFillGiftDiaSelectAccount = "open_first_fill_gift_dia_select_account";

    public final static String openFirstFillGiftDiaSelectUid = "open_first_fill_gift_dia_select_uid";


    public final static String isGiftCalls = "is_gift_calls";

    public final static String giftFm = "gift_fm";


    public final static String kBindUid = "k_bind_uid";
    public final static String kTpnsToken = "k_tpns_token";

    public final static String keyUserrechangeConvertUid = "key_userrechange_convertUid";


    public final static String keyUserrechangeType = "key_userrechange_type";


    public final static String actionDeviceActive = "action_device_active";

    public final static String actionUpdateMeal = "action_update_meal";
    public final static String actionUpdateFlowInfo = "action_update_flow_info";
    public final static String actionUpdateFlowInfoKey = "action_update_flow_info_key";


    public final static String actionStartGiftShopActivity = "action_start_gift_shop_activity";

    public final static String actionStartWechatCertActivity = "action_start_wechat_cert_activity";


    public final static String actionStartFriendsActivity = "action_start_friends_activity";




    /**
     * oneC through seven form the int series 1 to 7. The first four repeat values already defined
     * by one through four and the B variants.
     */
    public final static int oneC = 1;
    public final static int twoC = 2;
    public final static int threeB = 3;
    public final static int fourB = 4;
    public final static int five = 5;
    public final static int six = 6;
    public final static int seven = 7;



    /**
     * zeroText is "0". oneTextB and oneTextC both equal oneText ("1"), and twoTextB and twoTextC
     * both equal twoText ("2"). Identical string constants are interned, so each group even refers
     * to one shared String object.
     */
    public final static String zeroText="0";
    public final static String oneTextB="1";
    public final static String twoTextB="2";

    public final static String oneTextC="1";
    public final static String twoTextC="2";

    public final static String getVideoMatchingServiceStatus = "get_video_matching_service_status";

    public final static String cpPush = "cp_push";

    public final static String cpFq = "cp_fq";

    public final static String cpFriend = "cp_friend";


    /**
     * These nine dt constants each have a distinct value, so any two of them are told apart by
     * their strings alone.
     */
    public final static String dtRoomListFg = "dt_room_list_fg";
    public final static String dtMsgFg = "dt_msg_fg";
    public final static String dtFollowFg = "dt_follow_fg";
    public final static String dtFensFg = "dt_fens_fg";
    public final static String dtSquareFg = "dt_square_fg";
    public final static String dtPartyFg = "dt_party_fg";
    public final static String dtFriendFg = "dt_friend_fg";
    public final static String dtSocialFg = "dt_social_fg";
    public final static String dtMineFg = "dt_mine_fg";



    /**
     * The five a-prefixed constants are short distinct strings. None of them repeats a value used
     * elsewhere in this class.
     */
    public final static String aGetFg = "a_get_fg";
    public final static String aInit = "a_init";
    public final static String aTask = "a_task";
    public final static String aLogout = "a_logout";
    public final static String aStartAct = "a_start_act";
    /*一键登录key*/
    public final static String actionPreOnekeyloginkey = "action_pre_onekeyloginkey";


    public final static String actionStartSplashActivity = "action_start_splash_activity";

    /*关闭直播间状态栏提醒*/
    public final static String actionCancelZhiboNotify = "action_cancel_zhibo_notify";

    /**
     * getImOfflineData ("get_im_offline_data") and keyImOfflineData ("key_im_offline_data") differ
     * only in the first word. They are still separate keys, and so is keyImOfflineIntent.
     */
    public final static String getImOfflineData ="get_im_offline_data";

    public final static String keyImOfflineIntent ="key_im_offline_intent";




}
