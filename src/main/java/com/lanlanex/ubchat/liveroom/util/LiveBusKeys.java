/*
 * Holds the names of LiveBus events for call, match, mic, follow, report and true-love pages
 * outside the room, each obtained by passing a readable seed to IdGenerator.generateShortId.
 * Because every value comes from a method call, the fields are not compile-time constants: javac
 * does not inline them into other classes, and they cannot serve as switch case labels, so a
 * receiver has to compare them with equals or if chains. A poster and a subscriber share a key
 * only by reading the same field.
 */
package com.lanlanex.ubchat.liveroom.util;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * LiveBus 事件名：通话、匹配、举报、真爱、关注等房间外围页面使用。
 * 与 LiveEventKeys 一样，每个键在类加载时生成，只按字段匹配。
 */
public class LiveBusKeys {

    /**
     * Fields are listed in seed order, A to Z, with the camel-case trueLoveInfo last; keep that
     * order when adding one. All are assigned in declaration order during class initialisation, so
     * the first read of any single key runs generateShortId for every field in the class.
     */
    public static final String ANCHOR_HIKE_DELETE = IdGenerator.generateShortId("anchor_hike_delete");
    public static final String ANCHOR_HIKE_LIST = IdGenerator.generateShortId("anchor_hike_list");
    public static final String ANCHOR_HIKE_SAVE = IdGenerator.generateShortId("anchor_hike_save");
    public static final String AUDIO_TOKEN = IdGenerator.generateShortId("audio_token");
    public static final String BALANCE_DATA = IdGenerator.generateShortId("balance_data");
    public static final String BAN_SPEAK = IdGenerator.generateShortId("ban_speak");
    /**
     * CALL_CLOSED, CALL_EXIT, CALL_FINISH and the later FINISH_VIDEO_CALL are four fields built
     * from four different seeds. Posting on one of them and listening on another is the mistake to
     * check for when wiring these events.
     */
    public static final String CALL_CLOSED = IdGenerator.generateShortId("call_closed");
    public static final String CALL_EXIT = IdGenerator.generateShortId("call_exit");
    public static final String CALL_FINISH = IdGenerator.generateShortId("call_finish");
    public static final String CALL_USER_INFO = IdGenerator.generateShortId("call_user_info");
    /**
     * CANCEL_MANAGER and SET_MANAGER form a separate pair from CANCEL_ROOM_ADMIN and
     * SET_ROOM_ADMIN, each with its own seed, so listeners for one pair are not keyed to the
     * other.
     */
    public static final String CANCEL_MANAGER = IdGenerator.generateShortId("cancel_manager");
    public static final String CANCEL_ROOM_ADMIN = IdGenerator.generateShortId("cancel_room_admin");
    public static final String CHAT_WITH_USER = IdGenerator.generateShortId("chat_with_user");
    public static final String DOWN_MIC = IdGenerator.generateShortId("down_mic");
    /**
     * EVENT_FOLLOW_HOST, EVENT_FOLLOW_SUCCESS, FOLLOW, FOLLOW_CHANGED, HOST_FOLLOW_STATUS and
     * UNFOLLOW are six fields with six different seeds; pick the exact field the other side uses.
     */
    public static final String EVENT_FOLLOW_HOST = IdGenerator.generateShortId("event_follow_host");
    public static final String EVENT_FOLLOW_SUCCESS = IdGenerator.generateShortId("event_follow_success");
    public static final String EVENT_PROP_USE = IdGenerator.generateShortId("event_prop_use");
    public static final String EVENT_SEND_TRUTH_RED_PACK = IdGenerator.generateShortId("event_send_truth_red_pack");
    public static final String EVENT_SHOW_COUPON = IdGenerator.generateShortId("event_show_coupon");
    public static final String EVENT_SHOW_PROP = IdGenerator.generateShortId("event_show_prop");
    public static final String EVENT_SHOW_STEALTH_INFO = IdGenerator.generateShortId("event_show_stealth_info");
    public static final String EVENT_SHOW_USER_INFO = IdGenerator.generateShortId("event_show_user_info");
    public static final String EVENT_USE_COUPON = IdGenerator.generateShortId("event_use_coupon");
    public static final String FAST_MATCH_CLOSE = IdGenerator.generateShortId("fast_match_close");
    public static final String FAST_MATCH_TOKEN = IdGenerator.generateShortId("fast_match_token");
    public static final String FINISH_VIDEO_CALL = IdGenerator.generateShortId("finish_video_call");
    public static final String FOLLOW = IdGenerator.generateShortId("follow");
    public static final String FOLLOW_CHANGED = IdGenerator.generateShortId("follow_changed");
    public static final String GUARD_BUY_TRUE_LOVE = IdGenerator.generateShortId("guard_buy_true_love");
    public static final String GUARD_CARD_INFO = IdGenerator.generateShortId("guard_card_info");
    public static final String HOST_FOLLOW_STATUS = IdGenerator.generateShortId("host_follow_status");
    public static final String LEAVE_MIC = IdGenerator.generateShortId("leave_mic");
    public static final String MATCH_CANCEL = IdGenerator.generateShortId("match_cancel");
    public static final String MIC_MUTE_STATUS = IdGenerator.generateShortId("mic_mute_status");
    public static final String MIC_ROLE_CHANGED = IdGenerator.generateShortId("mic_role_changed");
    public static final String MUTE_MIC = IdGenerator.generateShortId("mute_mic");
    public static final String REPORT_USER_RESULT = IdGenerator.generateShortId("report_user_result");
    public static final String ROOM_ACTION_RESULT = IdGenerator.generateShortId("room_action_result");
    public static final String SEND_GIFT_TO_MIC = IdGenerator.generateShortId("send_gift_to_mic");
    public static final String SET_MANAGER = IdGenerator.generateShortId("set_manager");
    public static final String SET_ROOM_ADMIN = IdGenerator.generateShortId("set_room_admin");
    public static final String TRUE_LOVE_TASK_BUY = IdGenerator.generateShortId("true_love_task_buy");
    public static final String TRUE_LOVE_TASK_INFO = IdGenerator.generateShortId("true_love_task_info");
    public static final String TRUE_LOVE_TASK_JUMP = IdGenerator.generateShortId("true_love_task_jump");
    public static final String TRUE_LOVE_TASK_JUMP_OTHER = IdGenerator.generateShortId("true_love_task_jump_other");
    public static final String TRUE_LOVE_USER_BUY = IdGenerator.generateShortId("true_love_user_buy");
    public static final String TRUE_LOVE_USER_INFO = IdGenerator.generateShortId("true_love_user_info");
    public static final String UNFOLLOW = IdGenerator.generateShortId("unfollow");
    public static final String UPLOAD_IMAGE_RESULT = IdGenerator.generateShortId("upload_image_result");
    public static final String USER_INFO = IdGenerator.generateShortId("user_info");
    public static final String VIDEO_ANSWER_TOKEN = IdGenerator.generateShortId("video_answer_token");
    public static final String VIDEO_CALL_TOKEN = IdGenerator.generateShortId("video_call_token");
    /**
     * The only field not in upper case. Its seed "trueloveinfo" has no underscores, so it is a
     * different seed from both TRUE_LOVE_USER_INFO and TRUE_LOVE_TASK_INFO.
     */
    public static final String trueLoveInfo = IdGenerator.generateShortId("trueloveinfo");
}
