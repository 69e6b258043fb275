/*
 * Defines the keys that live-room event subscriptions are told apart by. Every field is a public
 * static final String, set once while the class initializes, in the order the fields are written.
 * Most fields call IdGenerator.generateShortId with a text label, two call IdGenerator.generatedId
 * with none, and the rest copy the reference of a field declared above them, so one key can go by
 * several names. Senders and listeners share a key by naming the same field or one of its aliases.
 * Nothing in the class changes after initialization.
 */
package com.lanlanex.ubchat.liveroom.util;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * Only static fields live here and no method is declared, so nothing depends on an instance. Every
 * value comes from a method call or from such a field, so none is a compile-time constant. That
 * means the keys cannot serve as case labels in a switch and are not inlined into other classes:
 * code reads them from this class at run time. The JVM finishes initializing the class before any
 * thread reads a field, so every thread sees the same values. If an IdGenerator call throws during
 * that step, the class fails to initialize and every later use of it fails too.
 */
public class LiveEventKeys {
    //定义event的key，使用事件监听的时候，需要一个key来对同一类型的监听做区分。

    //聊天消息事件
    public static final String chatEvent = IdGenerator.generateShortId("chat");


    //UI事件
     public static final String uiEvent1 = IdGenerator.generateShortId("ui");

     public static final String uiEvent2 = IdGenerator.generateShortId("ui");

     public static final String uiEvent3 = IdGenerator.generateShortId("ui");

     public static final String uiEvent4 = IdGenerator.generateShortId("ui");

     public static final String uiEvent5 = IdGenerator.generateShortId("ui");

     public static final String uiEvent6 = IdGenerator.generateShortId("ui");

     public static final String uiEvent7 = IdGenerator.generateShortId("ui");

     public static final String uiEvent8 = IdGenerator.generateShortId("ui");

     public static final String uiEvent9 = IdGenerator.generateShortId("ui");

     public static final String uiEvent10 = IdGenerator.generateShortId("ui");

     public static final String uiEvent11 = IdGenerator.generateShortId("ui");

     public static final String uiEvent12 = IdGenerator.generateShortId("ui");
     public static final String uiEvent13 = IdGenerator.generateShortId("ui");
     public static final String uiEvent14 = IdGenerator.generateShortId("ui");
     public static final String uiEvent15 = IdGenerator.generateShortId("ui");
     public static final String uiEvent16 = IdGenerator.generateShortId("ui");
     public static final String uiEvent17 = IdGenerator.generateShortId("ui");
     public static final String uiEvent18 = IdGenerator.generateShortId("ui");
     public static final String uiEvent19 = IdGenerator.generateShortId("ui");
     public static final String uiEvent20 = IdGenerator.generateShortId("ui");
     public static final String uiEvent21 = IdGenerator.generateShortId("ui");
     public static final String uiEvent22 = IdGenerator.generateShortId("ui");
     public static final String uiEvent23 = IdGenerator.generateShortId("ui");
     public static final String uiEvent24 = IdGenerator.generateShortId("ui");
     public static final String uiEvent25 = IdGenerator.generateShortId("ui");
     public static final String uiEvent26 = IdGenerator.generateShortId("ui");
     public static final String uiEvent27 = IdGenerator.generateShortId("ui");
     public static final String uiEvent28 = IdGenerator.generateShortId("ui");
     public static final String uiEvent29 = IdGenerator.generateShortId("ui");
     public static final String uiEvent30 = IdGenerator.generateShortId("ui");
     public static final String uiEvent31 = IdGenerator.generateShortId("ui");
     public static final String uiEvent32 = IdGenerator.generateShortId("ui");
     public static final String uiEvent33 = IdGenerator.generateShortId("ui");
     public static final String uiEvent34 = IdGenerator.generateShortId("ui");
     public static final String uiEvent35 = IdGenerator.generateShortId("ui");
     public static final String uiEvent36 = IdGenerator.generateShortId("ui");
     public static final String uiEvent37 = IdGenerator.generateShortId("ui");
     public static final String uiEvent38 = IdGenerator.generateShortId("ui");
     public static final String uiEvent39 = IdGenerator.generateShortId("ui");
     public static final String uiEvent40 = IdGenerator.generateShortId("ui");
     public static final String uiEvent41 = IdGenerator.generateShortId("ui");
     public static final String uiEvent42 = IdGenerator.generateShortId("ui");
    public static final String uiEvent43 = IdGenerator.generateShortId("ui");
    public static final String uiEvent44 = IdGenerator.generateShortId("ui");
    /**
     * Sits among the numbered ui keys but passes its own label. Static fields initialize in the
     * order they are written, so its call runs between the calls for uiEvent44 and uiEvent45.
     */
    public static final String showAudienceDialogEvent = IdGenerator.generateShortId("show_audience_dialog");
    public static final String uiEvent45 = IdGenerator.generateShortId("ui");
    public static final String uiEvent46 = IdGenerator.generateShortId("ui");
    public static final String uiEvent47 = IdGenerator.generateShortId("ui");
    public static final String uiEvent48 = IdGenerator.generateShortId("ui");
    public static final String uiEvent49 = IdGenerator.generateShortId("ui");
    public static final String uiEvent50 = IdGenerator.generateShortId("ui");
    public static final String uiEvent51 = IdGenerator.generateShortId("ui");
    public static final String uiEvent52 = IdGenerator.generateShortId("ui");
    public static final String uiEvent53 = IdGenerator.generateShortId("ui");
    public static final String uiEvent54 = IdGenerator.generateShortId("ui");
    public static final String uiEvent55 = IdGenerator.generateShortId("ui");
    public static final String uiEvent56 = IdGenerator.generateShortId("ui");
    public static final String uiEvent57 = IdGenerator.generateShortId("ui");
    /**
     * Eight keys made with the live label, under the same rule as the ui keys: their numbers
     * appear only in the field names and never reach the generator.
     */
    public static final String liveEvent1 = IdGenerator.generateShortId("live");
    public static final String liveEvent2 = IdGenerator.generateShortId("live");
    public static final String liveEvent3 = IdGenerator.generateShortId("live");
    public static final String liveEvent4 = IdGenerator.generateShortId("live");
    public static final String liveEvent5 = IdGenerator.generateShortId("live");
    public static final String liveEvent6 = IdGenerator.generateShortId("live");
    public static final String liveEvent7 = IdGenerator.generateShortId("live");
    public static final String liveEvent8 = IdGenerator.generateShortId("live");
    public static final String uiEvent58 = IdGenerator.generateShortId("ui");
    public static final String uiEvent59 = IdGenerator.generateShortId("ui");
    public static final String uiEvent60 = IdGenerator.generateShortId("ui");
    public static final String uiEvent61 = IdGenerator.generateShortId("ui");
    public static final String uiEvent62 = IdGenerator.generateShortId("ui");
    public static final String uiEvent63 = IdGenerator.generateShortId("ui");
    public static final String uiEvent64 = IdGenerator.generateShortId("ui");
    public static final String uiEvent65 = IdGenerator.generateShortId("ui");
    public static final String uiEvent66 = IdGenerator.generateShortId("ui");
    public static final String uiEvent67 = IdGenerator.generateShortId("ui");
    public static final String uiEvent68 = IdGenerator.generateShortId("ui");
    public static final String uiEvent69 = IdGenerator.generateShortId("ui");
    public static final String uiEvent70 = IdGenerator.generateShortId("ui");
    public static final String uiEvent71 = IdGenerator.generateShortId("ui");
    public static final String uiEvent72 = IdGenerator.generateShortId("ui");
    public static final String uiEvent73 = IdGenerator.generateShortId("ui");
    public static final String uiEvent74 = IdGenerator.generateShortId("ui");
    public static final String uiEvent75 = IdGenerator.generateShortId("ui");
    public static final String uiEvent76 = IdGenerator.generateShortId("ui");
    public static final String uiEvent77 = IdGenerator.generateShortId("ui");
    public static final String uiEvent78 = IdGenerator.generateShortId("ui");
    public static final String uiEvent79 = IdGenerator.generateShortId("ui");
    public static final String uiEvent80 = IdGenerator.generateShortId("ui");
    public static final String uiEvent81 = IdGenerator.generateShortId("ui");
    public static final String uiEvent82 = IdGenerator.generateShortId("ui");
    public static final String uiEvent83 = IdGenerator.generateShortId("ui");
    public static final String uiEvent84 = IdGenerator.generateShortId("ui");
    public static final String uiEvent85 = IdGenerator.generateShortId("ui");
    public static final String uiEvent86 = IdGenerator.generateShortId("ui");
    public static final String uiEvent87 = IdGenerator.generateShortId("ui");
    public static final String uiEvent88 = IdGenerator.generateShortId("ui");
    public static final String uiEvent89 = IdGenerator.generateShortId("ui");
    public static final String uiEvent90 = IdGenerator.generateShortId("ui");
    public static final String uiEvent91 = IdGenerator.generateShortId("ui");
    public static final String uiEvent92 = IdGenerator.generateShortId("ui");
    public static final String uiEvent93 = IdGenerator.generateShortId("ui");
    public static final String uiEvent94 = IdGenerator.generateShortId("ui");
    public static final String uiEvent95 = IdGenerator.generateShortId("ui");
    public static final String uiEvent96 = IdGenerator.generateShortId("ui");
    public static final String uiEvent97 = IdGenerator.generateShortId("ui");
    public static final String uiEvent98 = IdGenerator.generateShortId("ui");
    public static final String uiEvent99 = IdGenerator.generateShortId("ui");
    public static final String uiEvent100 = IdGenerator.generateShortId("ui");
    public static final String uiEvent101 = IdGenerator.generateShortId("ui");
    public static final String uiEvent102 = IdGenerator.generateShortId("ui");
    // 网络事件
    public static final String netEvent = IdGenerator.generateShortId("net");
    /**
     * The numbered ui keys resume here after netEvent. The break in the run reflects only where
     * netEvent was written, which fixes when its call runs during initialization.
     */
    public static final String uiEvent103 = IdGenerator.generateShortId("ui");
     public static final String uiEvent104 = IdGenerator.generateShortId("ui");
     public static final String uiEvent105 = IdGenerator.generateShortId("ui");
     public static final String uiEvent106 = IdGenerator.generateShortId("ui");
     public static final String uiEvent107 = IdGenerator.generateShortId("ui");
     public static final String uiEvent108 = IdGenerator.generateShortId("ui");
     public static final String uiEvent109 = IdGenerator.generateShortId("ui");
     public static final String uiEvent110 = IdGenerator.generateShortId("ui");
     public static final String uiEvent111 = IdGenerator.generateShortId("ui");
     public static final String uiEvent112 = IdGenerator.generateShortId("ui");
     public static final String uiEvent113 = IdGenerator.generateShortId("ui");
     public static final String uiEvent114 = IdGenerator.generateShortId("ui");
    public static final String uiEvent115 = IdGenerator.generateShortId("ui");
    public static final String uiEvent116 = IdGenerator.generateShortId("ui");
    public static final String uiEvent117 = IdGenerator.generateShortId("ui");
    public static final String uiEvent118 = IdGenerator.generateShortId("ui");
    public static final String uiEvent119 = IdGenerator.generateShortId("ui");
    public static final String uiEvent120 = IdGenerator.generateShortId("ui");
    public static final String uiEvent121 = IdGenerator.generateShortId("ui");
    public static final String uiEvent122 = IdGenerator.generateShortId("ui");
    public static final String uiEvent123 = IdGenerator.generateShortId("ui");
    public static final String uiEvent124 = IdGenerator.generateShortId("ui");
    public static final String uiEvent125 = IdGenerator.generateShortId("ui");
    public static final String uiEvent126 = IdGenerator.generateShortId("ui");
    public static final String uiEvent127 = IdGenerator.generateShortId("ui");
    public static final String uiEvent128 = IdGenerator.generateShortId("ui");
    public static final String uiEvent129 = IdGenerator.generateShortId("ui");
    public static final String uiEvent130 = IdGenerator.generateShortId("ui");
    public static final String uiEvent131 = IdGenerator.generateShortId("ui");
    public static final String uiEvent132 = IdGenerator.generateShortId("ui");
    public static final String uiEvent133 = IdGenerator.generateShortId("ui");
    public static final String uiEvent134 = IdGenerator.generateShortId("ui");
    public static final String uiEvent135 = IdGenerator.generateShortId("ui");
    public static final String uiEvent136 = IdGenerator.generateShortId("ui");
    public static final String uiEvent137 = IdGenerator.generateShortId("ui");
    public static final String uiEvent138 = IdGenerator.generateShortId("ui");
    public static final String uiEvent139 = IdGenerator.generateShortId("ui");
    public static final String uiEvent140 = IdGenerator.generateShortId("ui");
    public static final String uiEvent141 = IdGenerator.generateShortId("ui");
    public static final String uiEvent142 = IdGenerator.generateShortId("ui");
    public static final String uiEvent143 = IdGenerator.generateShortId("ui");
    public static final String uiEvent144 = IdGenerator.generateShortId("ui");
    public static final String uiEvent145 = IdGenerator.generateShortId("ui");
    public static final String uiEvent146 = IdGenerator.generateShortId("ui");
    public static final String emptyEvent1 = IdGenerator.generateShortId("");
    public static final String emptyEvent2 = IdGenerator.generateShortId("");
    public static final String uiEvent147 = IdGenerator.generateShortId("ui");
    public static final String uiEvent148 = IdGenerator.generateShortId("ui");
    public static final String uiEvent149 = IdGenerator.generateShortId("ui");
    public static final String uiEvent150 = IdGenerator.generateShortId("ui");
    public static final String uiEvent151 = IdGenerator.generateShortId("ui");
    public static final String uiEvent152 = IdGenerator.generateShortId("ui");
    public static final String uiEvent153 = IdGenerator.generateShortId("ui");
    public static final String uiEvent154 = IdGenerator.generateShortId("ui");
    public static final String uiEvent155 = IdGenerator.generateShortId("ui");
    public static final String uiEvent156 = IdGenerator.generateShortId("ui");
    public static final String uiEvent157 = IdGenerator.generateShortId("ui");
    public static final String uiEvent158 = IdGenerator.generateShortId("ui");
    public static final String uiEvent159 = IdGenerator.generateShortId("ui");
    public static final String uiEvent160 = IdGenerator.generateShortId("ui");
    public static final String uiEvent161 = IdGenerator.generateShortId("ui");
    public static final String uiEvent162 = IdGenerator.generateShortId("ui");
    public static final String uiEvent163 = IdGenerator.generateShortId("ui");
    public static final String uiEvent164 = IdGenerator.generateShortId("ui");
    // 生成的ID
    public static final String generatedId1 = IdGenerator.generatedId();
    public static final String generatedId2 = IdGenerator.generatedId();
    // http事件
    public static final String httpEvent = IdGenerator.generateShortId("http");
    public static final String uiEvent165 = IdGenerator.generateShortId("ui");
    /**
     * Red-pack key with its own label. It is a separate call from the red-pack result and log keys
     * in the room section below.
     */
    public static final String newRedPackEvent = IdGenerator.generateShortId("new_red_pack");


    // 房间内各数据与操作结果的事件
    public static final String showSwitchTipEvent = IdGenerator.generateShortId("show_switch_tip_event");
    public static final String selectAlbumEvent = IdGenerator.generateShortId("select_album_event");
    /**
     * Four permission keys numbered 0 to 3 in both field name and label. A caller choosing one by
     * a numeric permission type must map the number to the right field itself, because no lookup
     * by number is provided here.
     */
    public static final String permissionType0Event = IdGenerator.generateShortId("permission_type0_event");
    public static final String permissionType1Event = IdGenerator.generateShortId("permission_type1_event");
    public static final String permissionType2Event = IdGenerator.generateShortId("permission_type2_event");
    public static final String permissionType3Event = IdGenerator.generateShortId("permission_type3_event");
    public static final String ROOM_EVENT_KEY = IdGenerator.generateShortId("room_event_key");
    /**
     * UPDATE_ROOM_TOPIC copies this reference. That alias is therefore this key and not TOPIC,
     * even though ROOM_TOPIC and TOPIC_INFO are both aliases of TOPIC.
     */
    public static final String ROOM_MESSAGE_KEY = IdGenerator.generateShortId("room_message_key");
    public static final String ROOM_INFO_KEY = IdGenerator.generateShortId("room_info_key");
    public static final String ROOM_INFO_REFRESH = IdGenerator.generateShortId("room_info_refresh");
    public static final String ROOM_INFO_CHECK = IdGenerator.generateShortId("room_info_check");
    public static final String ONLINE_USERS = IdGenerator.generateShortId("online_users");
    public static final String GIFT_CATEGORIES = IdGenerator.generateShortId("gift_categories");
    public static final String FANS_GROUP_INFO = IdGenerator.generateShortId("fans_group_info");
    public static final String FANS_GROUP_JOINED = IdGenerator.generateShortId("fans_group_joined");
    public static final String FANS_GROUP_JOIN_REJECTED = IdGenerator.generateShortId("fans_group_join_rejected");
    public static final String PK_STATUS = IdGenerator.generateShortId("pk_status");
    /**
     * From here several labels differ from their field names: FREE_GIFTS passes room_gift_list,
     * STOCK_GIFTS passes gifts_by_type, and FANS_GIFTS passes gift_list. The label is only the
     * argument to generateShortId; the key is whatever that call returns, and callers reach it
     * through the field.
     */
    public static final String FREE_GIFTS = IdGenerator.generateShortId("room_gift_list");
    public static final String STOCK_GIFTS = IdGenerator.generateShortId("gifts_by_type");
    public static final String FANS_GIFTS = IdGenerator.generateShortId("gift_list");
    public static final String GIFT_SEND_RESULT = IdGenerator.generateShortId("gift_send_result");
    public static final String HOUR_RANK = IdGenerator.generateShortId("hour_rank");
    /**
     * Target of two aliases, TOPIC_INFO and ROOM_TOPIC, so all three names hold one reference.
     * Changing how TOPIC is built changes all of them.
     */
    public static final String TOPIC = IdGenerator.generateShortId("topic");
    /**
     * sendRedPackResult copies this reference. The label passed here mentions room settings, but
     * it matters only as input to generateShortId.
     */
    public static final String RED_PACK_SENT = IdGenerator.generateShortId("room_setting_submitted");
    public static final String FANS_RED_PACK_ANCHORS = IdGenerator.generateShortId("fans_red_pack_anchors");
    /**
     * SEND_RECORD_LIST copies RED_PACK_SEND_LOGS and GRAB_RECORD_LIST copies RED_PACK_GRAB_LOGS.
     * The aliases follow the field names, not the labels, and the grab key's label mentions send
     * history.
     */
    public static final String RED_PACK_SEND_LOGS = IdGenerator.generateShortId("red_pack_send_logs");
    public static final String RED_PACK_GRAB_LOGS = IdGenerator.generateShortId("red_pack_send_history");
    public static final String RED_PACK_CONFIGS = IdGenerator.generateShortId("red_pack_configs");
    public static final String EXPRESSIONS = IdGenerator.generateShortId("expressions");
    public static final String ROOM_CLEARED = IdGenerator.generateShortId("user_banned");
    public static final String GO_LIVE_RESULT = IdGenerator.generateShortId("room_setting_action");
    public static final String ROOM_MEMBERS = IdGenerator.generateShortId("room_members");
    public static final String FOLLOW_ADDED = IdGenerator.generateShortId("my_room_members");
    /**
     * Each wealth key here is reached through three names in all. For example, WEALTH_DAY is also
     * ROOM_WEALTH_DAY_RANK and DAY_FENS, and the WEEK and MONTH keys follow the same pattern.
     */
    public static final String WEALTH_DAY = IdGenerator.generateShortId("fens_list");
    public static final String WEALTH_WEEK = IdGenerator.generateShortId("fans_list");
    public static final String WEALTH_MONTH = IdGenerator.generateShortId("follow_list");
    /**
     * The charm keys are declared day, month, week, but their aliases match by name.
     * ROOM_WEEK_RANK and WEEK_CHARM both take CHARM_WEEK, not the second key written, so each
     * charm key also has three names.
     */
    public static final String CHARM_DAY = IdGenerator.generateShortId("charm_list");
    public static final String CHARM_MONTH = IdGenerator.generateShortId("charm_rank");
    public static final String CHARM_WEEK = IdGenerator.generateShortId("charm_week");
    /**
     * BECKONING_RANK copies this reference, so the ranking page and this key are one object.
     */
    public static final String BECKONING_LIST = IdGenerator.generateShortId("beckoning_list");
    public static final String MIC_SITE_CHANGED = IdGenerator.generateShortId("mic_state");
    public static final String MUTE_RESPONSE_RESULT = IdGenerator.generateShortId("room_status");
    /**
     * CLOSE_MIC copies this reference. closeMic further down calls the generator on its own, so
     * the two close-mic names are not aliases of each other.
     */
    public static final String MIC_MUTE_SET = IdGenerator.generateShortId("mic_action");
    public static final String USER_MUTE_SET = IdGenerator.generateShortId("mic_target_action");
    public static final String CANCEL_MIC_RESULT = IdGenerator.generateShortId("room_config");
    public static final String KICK_FROM_MIC = IdGenerator.generateShortId("kick_from_mic");
    public static final String USER_MIC_OPERATED = IdGenerator.generateShortId("heartbeat_mic");
    public static final String BAN_ACTION = IdGenerator.generateShortId("ban_action");
    public static final String MANAGER_ADDED = IdGenerator.generateShortId("admin_action");
    /**
     * KICK_OUT_ROOM copies this reference.
     */
    public static final String KICK_ACTION = IdGenerator.generateShortId("kick_action");
    public static final String ROOM_HOST_SET = IdGenerator.generateShortId("user_operation");
    public static final String ROOM_HOST_REMOVED = IdGenerator.generateShortId("manager_operation");
    public static final String MANAGER_CANCELLED = IdGenerator.generateShortId("room_operation");
    /**
     * onlineUsers copies this reference. ONLINE_USER_LIST and ONLINE_USER_INFO are generated
     * separately and are not aliases of it.
     */
    public static final String ONLINE_USER_PAGE = IdGenerator.generateShortId("online_user_page");
    public static final String MIC_VOICE_CHANGED = IdGenerator.generateShortId("mic_operation");
    public static final String MIC_APPLY_ANSWERED = IdGenerator.generateShortId("mic_seat_operation");
    public static final String USER_IN_ROOM = IdGenerator.generateShortId("user_in_room");
    public static final String USER_DYNAMIC_DATA = IdGenerator.generateShortId("user_dynamic_data");
    public static final String GIFT_PREVIEW = IdGenerator.generateShortId("gift_preview");
    public static final String MANAGER_REMOVED = IdGenerator.generateShortId("manager_removed");
    /**
     * ROOM_BACKGROUND_LIST copies this reference. ROOM_BG_LIST, declared later, is a separate
     * generateShortId call with its own label.
     */
    public static final String ROOM_BACKGROUNDS = IdGenerator.generateShortId("room_backgrounds");
    public static final String ESSENCE_ROOM_BACKGROUNDS = IdGenerator.generateShortId("essence_rooms");
    public static final String MY_ROOM_BACKGROUNDS = IdGenerator.generateShortId("my_room_backgrounds");
    public static final String ROOM_BACKGROUND_BOUGHT = IdGenerator.generateShortId("room_background_set");
    public static final String ROOM_MANAGE_INFO = IdGenerator.generateShortId("room_manage_info");
    public static final String ROOM_MANAGER_INVITE = IdGenerator.generateShortId("room_manager_invite");
    public static final String ROOM_MANAGER_INVITE_REPLY = IdGenerator.generateShortId("room_manager_invite_reply");
    public static final String MIC_LOCKED = IdGenerator.generateShortId("mic_locked");
    public static final String MIC_LOCK_STATE = IdGenerator.generateShortId("mic_lock_state");
    /**
     * Assigning an earlier static field copies its reference during initialization. This works
     * only because chatEvent is declared above. An alias placed before its target would be
     * rejected by the compiler as an illegal forward reference, so keep every alias below the
     * field it copies.
     */
    public static final String CHAT_MESSAGE = chatEvent;
    public static final String ROOM_AUDIENCE = IdGenerator.generateShortId("room_audience");
    public static final String GAME_STATUS = IdGenerator.generateShortId("game_status");
    public static final String BARRAGE_SENT = IdGenerator.generateShortId("room_verify_result");
    public static final String ROOM_NAME = IdGenerator.generateShortId("room_name");
    public static final String SEND_INVITE = IdGenerator.generateShortId("send_invite");
    public static final String ROOM_WAR_STATUS_SET = IdGenerator.generateShortId("room_setting_result");
    public static final String MIC_MONEY_CLEARED = IdGenerator.generateShortId("room_option_result");
    /**
     * MY_COLLECTION_LIST and MY_ROOM_LIST, declared below, copy MY_COLLECTIONS and MY_ROOMS.
     */
    public static final String MY_COLLECTIONS = IdGenerator.generateShortId("my_collections");
    public static final String MY_ROOMS = IdGenerator.generateShortId("my_rooms");
    public static final String ROOM_COLLECTED = IdGenerator.generateShortId("room_collected");
    public static final String ROOM_UNCOLLECTED = IdGenerator.generateShortId("room_uncollected");
    public static final String COLLECT_STATE = IdGenerator.generateShortId("collect_state");
    public static final String CUSTOM_ROOM_BG_SET = IdGenerator.generateShortId("room_mode_result");
    public static final String TEAM_WAR_OVER = IdGenerator.generateShortId("room_mode_close_result");
    public static final String ROOM_RESTRICTED = IdGenerator.generateShortId("room_restricted");
    public static final String ROOM_FIGHT_RESULT = IdGenerator.generateShortId("room_fight_result");
    public static final String leaveMicEvent = IdGenerator.generateShortId("leave_mic_event");
    public static final String connectionStateEvent = IdGenerator.generateShortId("connection_state_event");
    public static final String roomTokenRefreshEvent = IdGenerator.generateShortId("room_token_refresh_event");
    public static final String FIRST_CHARGE_CLOSED = IdGenerator.generateShortId("first_charge_closed");
    public static final String SELF_HOST_MIC_CHANGED = IdGenerator.generateShortId("self_host_mic_changed");
    /**
     * Both aliases read their targets after those targets are already set, because MY_COLLECTIONS
     * and MY_ROOMS initialize earlier in the same pass. If a target's call threw, initialization
     * would stop, and no alias could be read with a missing value.
     */
    public static final String MY_COLLECTION_LIST = MY_COLLECTIONS;
    public static final String MY_ROOM_LIST = MY_ROOMS;
    public static final String ONE_CHARGE_CLOSED = IdGenerator.generateShortId("one_charge_closed");
    public static final String BOX_GIFT_MESSAGE = IdGenerator.generateShortId("box_gift_message");
    public static final String MIC_GAME_RESULT = IdGenerator.generateShortId("mic_game_result");
    public static final String GRAB_HAT_INFO = IdGenerator.generateShortId("grab_hat_info");
    public static final String TEAM_PK_COUNTDOWN = IdGenerator.generateShortId("team_pk_countdown");
    public static final String MUSIC_LIST_CHANGED = IdGenerator.generateShortId("music_list_changed");
    public static final String USER_INFO = IdGenerator.generateShortId("user_info");
    public static final String KICK_OUT_ROOM = KICK_ACTION;
    public static final String BAN_SPEAK = IdGenerator.generateShortId("ban_speak");
    public static final String CLOSE_MIC = MIC_MUTE_SET;
    /**
     * openMic further down passes this same label in a separate call. Whether the two keys come
     * out equal depends entirely on generateShortId, so check that before swapping one name for
     * the other.
     */
    public static final String OPEN_MIC = IdGenerator.generateShortId("open_mic");
    public static final String FOLLOW_CHANGED = IdGenerator.generateShortId("follow_changed");
    public static final String FOLLOW_USER = IdGenerator.generateShortId("follow_user");
    public static final String UNFOLLOW_USER = IdGenerator.generateShortId("unfollow_user");
    public static final String SEND_GIFT = IdGenerator.generateShortId("send_gift");
    public static final String LEAVE_MIC = IdGenerator.generateShortId("leave_mic");
    public static final String PRIVATE_CHAT = IdGenerator.generateShortId("private_chat");
    public static final String AT_USER = IdGenerator.generateShortId("at_user");
    public static final String OPEN_USER_CARD = IdGenerator.generateShortId("open_user_card");
    public static final String ROOM_INFO = IdGenerator.generateShortId("room_info");
    public static final String LIVE_OFF = IdGenerator.generateShortId("live_off");
    public static final String TOPIC_INFO = TOPIC;
    public static final String SHOW_MIC_MANAGER = IdGenerator.generateShortId("show_mic_manager");
    public static final String MATCHED_MIC_USER = IdGenerator.generateShortId("matched_mic_user");
    public static final String FOLLOW_STATE = IdGenerator.generateShortId("follow_state");
    /**
     * CHANGE_MIC_RESULT is MIC_SITE_CHANGED and TEAM_PK_TIME on the next line is
     * TEAM_PK_COUNTDOWN. Code using either name of a pair shares one key.
     */
    public static final String CHANGE_MIC_RESULT = MIC_SITE_CHANGED;
    public static final String TEAM_PK_TIME = TEAM_PK_COUNTDOWN;
    public static final String UP_MIC_REQUEST = IdGenerator.generateShortId("up_mic_request");
    public static final String BAO_MIC_WITH_PERMISSION = IdGenerator.generateShortId("bao_mic_with_permission");
    public static final String BAO_MIC = IdGenerator.generateShortId("bao_mic");
    /**
     * applyMic further down passes the same label in its own call, which is the same situation as
     * OPEN_MIC and openMic.
     */
    public static final String APPLY_MIC = IdGenerator.generateShortId("apply_mic");
    public static final String APPLY_MIC_REQUEST = IdGenerator.generateShortId("apply_mic_request");
    public static final String PUBLIC_CHAT = IdGenerator.generateShortId("public_chat");
    public static final String APPLY_NUM = IdGenerator.generateShortId("apply_num");
    public static final String VOICE_MARRY = IdGenerator.generateShortId("voice_marry");
    public static final String SECOND_GAME_START = IdGenerator.generateShortId("second_game_start");
    public static final String SELF_MUTE_STATE = IdGenerator.generateShortId("self_mute_state");
    public static final String SELF_ON_MIC = IdGenerator.generateShortId("self_on_mic");
    public static final String MIC_USER_CLICK = IdGenerator.generateShortId("mic_user_click");
    public static final String SELECT_HEART = IdGenerator.generateShortId("select_heart");
    public static final String GAME_STAGE_END = IdGenerator.generateShortId("game_stage_end");
    public static final String GAME_PROGRESS = IdGenerator.generateShortId("game_progress");
    public static final String TEAM_PK_RESULT = IdGenerator.generateShortId("team_pk_result");
    public static final String TEAM_PK_RESULT_DELAYED = IdGenerator.generateShortId("team_pk_result_delayed");
    public static final String TEAM_PK_HONOR_LIST = IdGenerator.generateShortId("team_pk_honor_list");
    public static final String SHOW_MUSIC = IdGenerator.generateShortId("show_music");
    public static final String NEXT_HEART = IdGenerator.generateShortId("next_heart");
    public static final String TEAM_PK_CLOSED = IdGenerator.generateShortId("team_pk_closed");
    public static final String TEAM_PK_OPENED = IdGenerator.generateShortId("team_pk_opened");
    public static final String MIC_OPERATION_RESULT = IdGenerator.generateShortId("mic_operation_result");
    public static final String MIC_LIST = IdGenerator.generateShortId("mic_list");
    public static final String APPLY_MIC_LIST = IdGenerator.generateShortId("apply_mic_list");
    public static final String MIC_APPLY_ACK = IdGenerator.generateShortId("mic_apply_ack");
    public static final String HOST_MUTE_ACK = IdGenerator.generateShortId("host_mute_ack");
    public static final String MIC_MANAGE_ACK = IdGenerator.generateShortId("mic_manage_ack");
    public static final String LEAVE_MIC_RESULT = IdGenerator.generateShortId("leave_mic_result");
    public static final String AUTO_MIC_SWITCH = IdGenerator.generateShortId("auto_mic_switch");
    public static final String CARRY_UP_MIC = IdGenerator.generateShortId("carry_up_mic");
    /**
     * Lower-camel and upper-case field names are mixed from here on. The case of a field name has
     * no effect on how its key is made.
     */
    public static final String micActionRequest = IdGenerator.generateShortId("mic_action_request");
    public static final String micToggle = IdGenerator.generateShortId("mic_toggle");
    public static final String hostMicAction = IdGenerator.generateShortId("host_mic_action");
    public static final String emojiResult = IdGenerator.generateShortId("emoji_result");
    public static final String SHOW_ROOM_SETTING = IdGenerator.generateShortId("show_room_setting");
    public static final String SHOW_RED_PACKET = IdGenerator.generateShortId("show_red_packet");
    public static final String SHOW_GAME = IdGenerator.generateShortId("show_game");
    public static final String SHOW_TURNTABLE = IdGenerator.generateShortId("show_turntable");
    public static final String UPLOAD_CUSTOM_ROOM_BG = IdGenerator.generateShortId("upload_custom_room_bg");
    public static final String ROOM_BG_LIST = IdGenerator.generateShortId("room_bg_list");
    public static final String SET_ROOM_BG = IdGenerator.generateShortId("set_room_bg");
    public static final String ESSENCE_ROOM_BG_LIST = IdGenerator.generateShortId("essence_room_bg_list");
    public static final String MY_ROOM_BG_LIST = IdGenerator.generateShortId("my_room_bg_list");
    public static final String BUY_ROOM_BG = IdGenerator.generateShortId("buy_room_bg");
    public static final String DELETE_ROOM_BG = IdGenerator.generateShortId("delete_room_bg");
    public static final String LOCK_ALL_MIC_RESULT = IdGenerator.generateShortId("lock_all_mic_result");
    public static final String ALL_MIC_RESULT = IdGenerator.generateShortId("all_mic_result");
    public static final String ROOM_CHANGE_COVER = IdGenerator.generateShortId("room_change_cover");
    public static final String ROOM_CHANGE_BG = IdGenerator.generateShortId("room_change_bg");
    public static final String ROOM_CRASH_TEST = IdGenerator.generateShortId("room_crash_test");
    public static final String ONLINE_USER_LIST = IdGenerator.generateShortId("online_user_list");
    public static final String STEALTH_USER_CLICKED = IdGenerator.generateShortId("stealth_user_clicked");
    public static final String SHOW_USER_INFO = IdGenerator.generateShortId("show_user_info");
    public static final String ROOM_TOPIC = TOPIC;
    /**
     * Copies ROOM_MESSAGE_KEY rather than TOPIC, so it is a different key from ROOM_TOPIC on the
     * line above.
     */
    public static final String UPDATE_ROOM_TOPIC = ROOM_MESSAGE_KEY;
    public static final String ROOM_BACKGROUND_PREVIEW = IdGenerator.generateShortId("room_background_preview");
    public static final String ROOM_BACKGROUND_LIST = ROOM_BACKGROUNDS;
    public static final String SET_ROOM_BACKGROUND = IdGenerator.generateShortId("set_room_background");
    public static final String ROOM_BACKGROUND_DIALOG_DISMISS = IdGenerator.generateShortId("room_background_dialog_dismiss");
    /**
     * These three copy the charm keys, not the wealth keys. The wealth ranks have their own
     * ROOM_WEALTH names a few lines below.
     */
    public static final String ROOM_DAY_RANK = CHARM_DAY;
    public static final String ROOM_WEEK_RANK = CHARM_WEEK;
    public static final String ROOM_MONTH_RANK = CHARM_MONTH;
    public static final String USER_ITEM_CLICK = IdGenerator.generateShortId("user_item_click");
    public static final String onlineUsers = ONLINE_USER_PAGE;
    public static final String ONLINE_USER_CLICK = IdGenerator.generateShortId("online_user_click");
    /**
     * Together with DAY_FENS, WEEK_FENS and MONTH_FENS further down, these give each wealth key
     * two extra names.
     */
    public static final String ROOM_WEALTH_DAY_RANK = WEALTH_DAY;
    public static final String ROOM_WEALTH_WEEK_RANK = WEALTH_WEEK;
    public static final String ROOM_WEALTH_MONTH_RANK = WEALTH_MONTH;
    /**
     * A separate call from SHOW_USER_INFO. SHOW_USER_CARD, declared later, copies SHOW_USER_INFO,
     * so only those two names are one key, and this one is not among them.
     */
    public static final String SHOW_USER_INFO_CARD = IdGenerator.generateShortId("show_user_info_card");
    public static final String CLICK_USER_ID = IdGenerator.generateShortId("click_user_id");
    public static final String PK_SWITCH_STATUS = IdGenerator.generateShortId("pk_switch_status");
    /**
     * MY_MANAGERS and MANAGED_ROOMS below copy MANAGER_LIST and HOST_LIST respectively.
     */
    public static final String MANAGER_LIST = IdGenerator.generateShortId("manager_list");
    public static final String HOST_LIST = IdGenerator.generateShortId("host_list");
    public static final String MY_MANAGERS = MANAGER_LIST;
    public static final String MANAGED_ROOMS = HOST_LIST;
    public static final String GAME_TYPE_ONE_CHANGED = IdGenerator.generateShortId("game_type_one_changed");
    public static final String GAME_TYPE_TWO_CHANGED = IdGenerator.generateShortId("game_type_two_changed");
    public static final String SAVE_ROOM_MANAGE_INFO = IdGenerator.generateShortId("save_room_manage_info");
    public static final String MUSIC_ADDED_TO_LIST = IdGenerator.generateShortId("music_added_to_list");
    public static final String ROOM_LOCK_CHANGED = IdGenerator.generateShortId("room_lock_changed");
    /**
     * This run mostly copies earlier keys: anchorFansGroupInfo is FANS_GROUP_INFO,
     * sendRedPackResult is RED_PACK_SENT, fansRedPackAnchors is FANS_RED_PACK_ANCHORS, and the two
     * record lists are the red-pack log keys. refreshFansGroupInfo is the only one generated here.
     */
    public static final String anchorFansGroupInfo = FANS_GROUP_INFO;
    public static final String refreshFansGroupInfo = IdGenerator.generateShortId("refresh_fans_group_info");
    public static final String sendRedPackResult = RED_PACK_SENT;
    public static final String fansRedPackAnchors = FANS_RED_PACK_ANCHORS;
    public static final String GRAB_RECORD_LIST = RED_PACK_GRAB_LOGS;
    public static final String SEND_RECORD_LIST = RED_PACK_SEND_LOGS;
    public static final String INVITE_LIST = IdGenerator.generateShortId("invite_list");
    public static final String APPLY_MIC_RESULT = IdGenerator.generateShortId("apply_mic_result");
    public static final String LEAVE_MIC_DONE = IdGenerator.generateShortId("leave_mic_done");
    public static final String LEAVE_MIC_FAILED = IdGenerator.generateShortId("leave_mic_failed");
    /**
     * Alias of HOUR_RANK, declared after it as the forward-reference rule requires.
     */
    public static final String HOUR_RANK_INFO = HOUR_RANK;
    public static final String OPEN_ONLINE_LIST = IdGenerator.generateShortId("open_online_list");
    public static final String COLLECT_ROOM = IdGenerator.generateShortId("collect_room");
    /**
     * applyMicCount and applyCountEvent further down are separate calls with different labels, not
     * aliases of one key.
     */
    public static final String applyMicCount = IdGenerator.generateShortId("apply_mic_count");
    public static final String showInputPanel = IdGenerator.generateShortId("show_input_panel");
    public static final String openMusicPanel = IdGenerator.generateShortId("open_music_panel");
    public static final String verifyRoomLock = IdGenerator.generateShortId("verify_room_lock");
    public static final String openGamePanel = IdGenerator.generateShortId("open_game_panel");
    public static final String openGiftPanel = IdGenerator.generateShortId("open_gift_panel");
    public static final String lockRoom = IdGenerator.generateShortId("lock_room");
    public static final String openBeckoning = IdGenerator.generateShortId("open_beckoning");
    public static final String clearRoom = IdGenerator.generateShortId("clear_room");
    public static final String openTeamPk = IdGenerator.generateShortId("open_team_pk");
    /**
     * Same label as APPLY_MIC above, passed in a separate call.
     */
    public static final String applyMic = IdGenerator.generateShortId("apply_mic");
    public static final String showCancelApplyDialog = IdGenerator.generateShortId("show_cancel_apply_dialog");
    public static final String publicMsg = IdGenerator.generateShortId("public_msg");
    /**
     * Same label as OPEN_MIC, passed again in its own call. closeMic on the next line has no tie
     * to CLOSE_MIC, which is an alias of MIC_MUTE_SET.
     */
    public static final String openMic = IdGenerator.generateShortId("open_mic");
    public static final String closeMic = IdGenerator.generateShortId("close_mic");
    public static final String cancelApplyMic = IdGenerator.generateShortId("cancel_apply_mic");
    public static final String micMuteState = IdGenerator.generateShortId("mic_mute_state");
    public static final String ENTER_ROOM = IdGenerator.generateShortId("enter_room");
    public static final String CLICK_STEALTH_USER = IdGenerator.generateShortId("click_stealth_user");
    /**
     * Copies SHOW_USER_INFO, so both names are one key.
     */
    public static final String SHOW_USER_CARD = SHOW_USER_INFO;
    public static final String GREET_USER = IdGenerator.generateShortId("greet_user");
    public static final String USER_LONG_CLICK = IdGenerator.generateShortId("user_long_click");
    public static final String SEND_QUICK_MESSAGE = IdGenerator.generateShortId("send_quick_message");
    // 财富 / 魅力 / 心动榜单页（与拉取榜单时发出的事件相同）
    public static final String BECKONING_RANK = BECKONING_LIST;
    /**
     * Each of these six is a reference copy made during initialization. For example, DAY_FENS,
     * ROOM_WEALTH_DAY_RANK and WEALTH_DAY are one object, so changing how WEALTH_DAY is built
     * changes all three.
     */
    public static final String DAY_FENS = WEALTH_DAY;
    public static final String WEEK_FENS = WEALTH_WEEK;
    public static final String MONTH_FENS = WEALTH_MONTH;
    public static final String DAY_CHARM = CHARM_DAY;
    public static final String WEEK_CHARM = CHARM_WEEK;
    public static final String MONTH_CHARM = CHARM_MONTH;
    /**
     * These two keys are generated on their own and are separate from EXPRESSIONS and emojiResult,
     * which were generated above with other labels.
     */
    public static final String expressionListEvent = IdGenerator.generateShortId("expression_list_event");
    public static final String emojiSelectEvent = IdGenerator.generateShortId("emoji_select_event");
    public static final String SEND_DEFAULT_MESSAGE = IdGenerator.generateShortId("send_default_message");
    public static final String FRIEND_SEND_CLICK = IdGenerator.generateShortId("friend_send_click");
    public static final String SEND_GIF_MSG = IdGenerator.generateShortId("send_gif_msg");
    public static final String GUESS_DATA = IdGenerator.generateShortId("guess_data");
    public static final String GUESS_SUBMIT = IdGenerator.generateShortId("guess_submit");
    public static final String SHOW_CHARM_RULE = IdGenerator.generateShortId("show_charm_rule");
    public static final String ONLINE_USER_INFO = IdGenerator.generateShortId("online_user_info");
    /**
     * MUSIC_PLAYER_STATE and MUSIC_SELECTED further down copy these two keys.
     */
    public static final String MUSIC_MIXING_STATE = IdGenerator.generateShortId("music_mixing_state");
    public static final String MUSIC_PLAYING_CHANGED = IdGenerator.generateShortId("music_playing_changed");
    public static final String gameResultEvent = IdGenerator.generateShortId("game_result_event");
    public static final String msgShowModeEvent = IdGenerator.generateShortId("msg_show_mode_event");
    public static final String MUSIC_PLAYER_STATE = MUSIC_MIXING_STATE;
    public static final String MUSIC_SELECTED = MUSIC_PLAYING_CHANGED;
    public static final String roomBgEvent = IdGenerator.generateShortId("room_bg_event");
    public static final String speakToggleEvent = IdGenerator.generateShortId("speak_toggle_event");
    public static final String giftClickEvent = IdGenerator.generateShortId("gift_click_event");
    /**
     * utilMenuEvent and utilRequestKey are two separate calls with different labels.
     */
    public static final String utilMenuEvent = IdGenerator.generateShortId("util_menu_event");
    public static final String utilRequestKey = IdGenerator.generateShortId("util_request_key");
    /**
     * Each Event key from here is generated on its own. None copies an earlier key such as
     * lockRoom, clearRoom or openMic, even where the names read alike.
     */
    public static final String gameEvent = IdGenerator.generateShortId("game_event");
    public static final String giftBoxEvent = IdGenerator.generateShortId("gift_box_event");
    public static final String lockRoomEvent = IdGenerator.generateShortId("lock_room_event");
    public static final String beckoningEvent = IdGenerator.generateShortId("beckoning_event");
    public static final String clearRoomEvent = IdGenerator.generateShortId("clear_room_event");
    public static final String teamPkEvent = IdGenerator.generateShortId("team_pk_event");
    public static final String upMicEvent = IdGenerator.generateShortId("up_mic_event");
    public static final String micCancelEvent = IdGenerator.generateShortId("mic_cancel_event");
    public static final String publicMsgEvent = IdGenerator.generateShortId("public_msg_event");
    public static final String muteOnEvent = IdGenerator.generateShortId("mute_on_event");
    public static final String muteOffEvent = IdGenerator.generateShortId("mute_off_event");
    public static final String cancelApplyEvent = IdGenerator.generateShortId("cancel_apply_event");
    public static final String micStateEvent = IdGenerator.generateShortId("mic_state_event");
    public static final String micApplyEvent = IdGenerator.generateShortId("mic_apply_event");
    public static final String applyCountEvent = IdGenerator.generateShortId("apply_count_event");
    public static final String micToggleEvent = IdGenerator.generateShortId("mic_toggle_event");
    public static final String downMicEvent = IdGenerator.generateShortId("down_mic_event");
    /**
     * Result keys for room name, invite, PK end and war booking are each generated here. None is
     * an alias of ROOM_NAME or SEND_INVITE declared earlier.
     */
    public static final String ROOM_NAME_RESULT = IdGenerator.generateShortId("room_name_result");
    public static final String SEND_INVITE_RESULT = IdGenerator.generateShortId("send_invite_result");
    public static final String PK_END_REQUEST_RESULT = IdGenerator.generateShortId("pk_end_request_result");
    /**
     * The last field, so its call is the final step of class initialization. Any key added below
     * it is made after every existing one.
     */
    public static final String BOOK_WAR_RESULT = IdGenerator.generateShortId("book_war_result");
}
