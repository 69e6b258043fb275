/*
 * Collects the string keys under which the user module's components post and observe events. Each
 * value is produced once, during class initialization, either by an IdGenerator call or by copying
 * another field. Because the values come from method calls, they are not compile-time constants:
 * they cannot serve as switch case labels or annotation arguments, and code must refer to the
 * fields rather than retype their text. Many names are aliases holding the same reference as
 * another field, which makes them one channel, so a post under either name reaches observers
 * registered under both. Initializers run in declaration order and Java rejects simple-name
 * forward references, so an alias must stay below the field it copies.
 */
package com.lanlanex.ubchat.user.utils;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * Has only static members and no declared constructor; nothing here depends on an instance.
 */
public class EventKeys {
    /**
     * First initializer to run; every generator call below follows in declaration order when
     * EventKeys is first touched.
     */
    public static final String eventKeyA = IdGenerator.generateShortId();

    /** Third-party login: the logged-in user, a failed reply, a banned account. */
    public static final String loginUserEvent = IdGenerator.generateShortId();

    public static final String loginErrorEvent = IdGenerator.generateShortId();

    public static final String bindErrorEvent = IdGenerator.generateShortId();

    /** Profile completion screen state. */
    public static final String USER_DATA_STATE = IdGenerator.generateShortId();

    public static final String eventKeyB = IdGenerator.generateShortId();

    public static final String eventKeyC = IdGenerator.generateShortId();

    public static final String eventKeyD = IdGenerator.generateShortId();

    public static final String eventKeyE = IdGenerator.generateShortId();

    public static final String eventKeyF = IdGenerator.generateShortId();

    public static final String eventKeyG = IdGenerator.generateShortId();

    public static final String eventKeyH = IdGenerator.generateShortId();

    public static final String eventKeyI = IdGenerator.generateShortId();

    public static final String eventKeyJ = IdGenerator.generateShortId();

    public static final String eventKeyK = IdGenerator.generateShortId();

    public static final String eventKeyL = IdGenerator.generateShortId();

    public static final String eventKeyM = IdGenerator.generateShortId();

    public static final String eventKeyN = IdGenerator.generateShortId();

    public static final String eventKeyO = IdGenerator.generateShortId();

    public static final String eventKeyP = IdGenerator.generateShortId();

    public static final String eventKeyQ = IdGenerator.generateShortId();


    public static final String eventKeyR = IdGenerator.generateShortId();

    public static final String eventKeyS = IdGenerator.generateShortId();

    public static final String eventKeyT = IdGenerator.generateShortId();

    public static final String eventKeyU = IdGenerator.generateShortId();

    public static final String eventKeyV = IdGenerator.generateShortId();

    public static final String eventKeyW = IdGenerator.generateShortId();

    public static final String eventKeyX = IdGenerator.generateShortId();

    public static final String eventKeyY = IdGenerator.generateShortId();

    public static final String eventKeyZ = IdGenerator.generateShortId();

    public static final String eventKeyUpperA = IdGenerator.generateShortId();

    public static final String eventKeyUpperB = IdGenerator.generateShortId();

    public static final String eventKeyUpperC = IdGenerator.generateShortId();

    /**
     * The only generator call here that is given an argument; observers still match the returned
     * string, so they must read chatEventKey itself.
     */
    public static final String chatEventKey = IdGenerator.generateShortId("chat");

    public static final String eventKeyUpperE = IdGenerator.generateShortId();

    public static final String eventKeyUpperF = IdGenerator.generateShortId();

    public static final String eventKeyUpperG = IdGenerator.generateShortId();

    public static final String eventKeyUpperH = IdGenerator.generateShortId();

    public static final String eventKeyUpperI = IdGenerator.generateShortId();

    public static final String eventKeyUpperJ = IdGenerator.generateShortId();

    public static final String eventKeyUpperK = IdGenerator.generateShortId();

    public static final String eventKeyUpperL = IdGenerator.generateShortId();

    public static final String eventKeyUpperM = IdGenerator.generateShortId();

    public static final String eventKeyUpperN = IdGenerator.generateShortId();

    public static final String eventKeyUpperO = IdGenerator.generateShortId();

    public static final String eventKeyUpperP = IdGenerator.generateShortId();
    public static final String eventKeyUpperQ = IdGenerator.generateShortId();

    public static final String eventKeyUpperR = IdGenerator.generateShortId();
    public static final String eventKeyUpperS = IdGenerator.generateShortId();
    public static final String eventKeyUpperT = IdGenerator.generateShortId();
    public static final String eventKeyUpperU = IdGenerator.generateShortId();
    public static final String eventKeyUpperV = IdGenerator.generateShortId();
    public static final String eventKeyUpperW = IdGenerator.generateShortId();
    public static final String eventKeyUpperX = IdGenerator.generateShortId();
    public static final String eventKeyUpperY = IdGenerator.generateShortId();
    public static final String eventKeyUpperZ = IdGenerator.generateShortId();

    public static final String eventKeyAa = IdGenerator.generateShortId();
    public static final String eventKeyAb = IdGenerator.generateShortId();
    public static final String eventKeyAc = IdGenerator.generateShortId();
    public static final String eventKeyAd = IdGenerator.generateShortId();

    /**
     * These three come from generateId rather than generateShortId; keys are matched as whole
     * strings, so the different generator does not change how they are posted or observed.
     */
    public static final String eventKeyAe = IdGenerator.generateId();
    public static final String eventKeyAf = IdGenerator.generateId();
    public static final String eventKeyAg = IdGenerator.generateId();

    /** Keys of the user screens' results (dynamics, follow, relation, wallet, ...). */
    public static final String MEDIA_UPLOAD_RESULT = IdGenerator.generateShortId();
    public static final String FILE_UPLOAD_RESULT = IdGenerator.generateShortId();
    public static final String BLACKLIST_ADDED = IdGenerator.generateShortId();
    public static final String CLOSE_DEPLOY = IdGenerator.generateShortId();
    public static final String COMMENTS_LOADED = IdGenerator.generateShortId();
    public static final String COMMENT_CHANGED = IdGenerator.generateShortId();
    public static final String COMMENT_DELETED = IdGenerator.generateShortId();
    public static final String COMMENT_SUBMITTED = IdGenerator.generateShortId();
    public static final String DELETE_DYNAMIC_RESULT = IdGenerator.generateShortId();
    public static final String DEPLOY_RESULT = IdGenerator.generateShortId();
    public static final String DYNAMIC_COMMENTS = IdGenerator.generateShortId();
    public static final String DYNAMIC_DELETED = IdGenerator.generateShortId();
    public static final String DYNAMIC_DETAIL = IdGenerator.generateShortId();
    public static final String DYNAMIC_FOLLOW_UPDATE = IdGenerator.generateShortId();
    public static final String DYNAMIC_INFORM_UPDATE = IdGenerator.generateShortId();
    public static final String DYNAMIC_LIKE_STATE = IdGenerator.generateShortId();
    public static final String DYNAMIC_LIST = IdGenerator.generateShortId();
    public static final String DYNAMIC_LIST_RESULT = IdGenerator.generateShortId();
    public static final String DYNAMIC_LIST_SCROLLED = IdGenerator.generateShortId();
    public static final String DYNAMIC_PRAISE_CHANGED = IdGenerator.generateShortId();
    public static final String DYNAMIC_REFRESH = IdGenerator.generateShortId();
    public static final String DYNAMIC_REPLY_CHANGED = IdGenerator.generateShortId();
    public static final String DYNAMIC_UPDATED = IdGenerator.generateShortId();
    public static final String FOLLOWED = IdGenerator.generateShortId();
    public static final String FOLLOW_DYNAMIC_LIST = IdGenerator.generateShortId();
    public static final String FOLLOW_STATE = IdGenerator.generateShortId();
    public static final String FOLLOW_STATE_CHANGED = IdGenerator.generateShortId();
    public static final String FOLLOW_SUCCESS = IdGenerator.generateShortId();
    public static final String FOLLOW_UPDATED = IdGenerator.generateShortId();
    public static final String FOLLOW_UPDATED_SYNC = IdGenerator.generateShortId();
    public static final String FOLLOW_USER_SUCCESS = IdGenerator.generateShortId();
    public static final String FRIEND_DYNAMIC_LIST = IdGenerator.generateShortId();
    public static final String GIFT_LIST = IdGenerator.generateShortId();
    public static final String HOME_VIEWERS = IdGenerator.generateShortId();
    /**
     * Has its own generator call, so it is not tied to DYNAMIC_DELETED, dynamicDeleted or
     * KEY_DYNAMIC_DELETE_RESULT despite the similar names; use the one the observer uses.
     */
    public static final String KEY_DYNAMIC_DELETED = IdGenerator.generateShortId();
    public static final String KEY_DYNAMIC_DELETE_RESULT = IdGenerator.generateShortId();
    /**
     * Same reference as FOLLOW_SUCCESS, so KEY_FOLLOW_ALL and FOLLOW_SUCCESS are one channel;
     * giving this its own generator call would split posters from observers.
     */
    public static final String KEY_FOLLOW_ALL = FOLLOW_SUCCESS;
    /**
     * Same reference as FOLLOW_STATE_CHANGED, whereas followStateChanged further down has its own
     * generator call and is not tied to either.
     */
    public static final String KEY_FOLLOW_STATE_CHANGED = FOLLOW_STATE_CHANGED;
    /**
     * Not a copy of FOLLOW_SUCCESS, even though KEY_FOLLOW_ALL copies that one; eventKeyFollowUser
     * copies this key, so those two names share a channel.
     */
    public static final String KEY_FOLLOW_SUCCESS = IdGenerator.generateShortId();
    public static final String KEY_FOLLOW_USER = IdGenerator.generateShortId();
    /**
     * KEY_LIST_SCROLLED, LIST_SCROLLED, DYNAMIC_LIST_SCROLLED, dynamicListScrolled and
     * SQUARE_LIST_SCROLLED each get their own generator call, so none is tied to another.
     */
    public static final String KEY_LIST_SCROLLED = IdGenerator.generateShortId();
    /**
     * UNFOLLOW_SUCCESS copies this key, so this declaration must stay above it, and the two names
     * form one channel.
     */
    public static final String KEY_UNFOLLOW_ALL = IdGenerator.generateShortId();
    /**
     * Not tied to eventKeyUnfollowUser or UNFOLLOW_USER_SUCCESS, which have their own generator
     * calls.
     */
    public static final String KEY_UNFOLLOW_USER = IdGenerator.generateShortId();
    public static final String LABELS_SAVED = IdGenerator.generateShortId();
    public static final String LIST_SCROLLED = IdGenerator.generateShortId();
    public static final String DRESS_BUY_FAILED = IdGenerator.generateShortId();
    public static final String NICKNAME_CHECKED = IdGenerator.generateShortId();
    public static final String PAY_RESULT = IdGenerator.generateShortId();
    public static final String PRAISE_UPDATED = IdGenerator.generateShortId();
    public static final String PUBLISH_SUCCESS = IdGenerator.generateShortId();
    public static final String RECOMMEND_DYNAMIC_LIST = IdGenerator.generateShortId();
    public static final String RELATION_INFO = IdGenerator.generateShortId();
    public static final String REPLACE_SIGN_RESET = IdGenerator.generateShortId();
    public static final String REPLY_COUNT_UPDATED = IdGenerator.generateShortId();
    public static final String REPLY_TARGET = IdGenerator.generateShortId();
    public static final String REPORT_RESULT = IdGenerator.generateShortId();
    public static final String REPORT_SUCCESS = IdGenerator.generateShortId();
    public static final String BADGE_ACTIVATED = IdGenerator.generateShortId();
    public static final String SCROLL_TO_TOP = IdGenerator.generateShortId();
    public static final String SELECT_MEDIA_TYPE = IdGenerator.generateShortId();
    public static final String SEND_DEPLOY = IdGenerator.generateShortId();
    public static final String SQUARE_LIST_SCROLLED = IdGenerator.generateShortId();
    public static final String TOPIC_HEADER_SCROLLED = IdGenerator.generateShortId();
    public static final String UNFOLLOWED = IdGenerator.generateShortId();
    public static final String UNFOLLOW_SUCCESS = KEY_UNFOLLOW_ALL;
    public static final String UNFOLLOW_USER_SUCCESS = IdGenerator.generateShortId();
    public static final String USER_FOLLOW_CHANGED = IdGenerator.generateShortId();
    public static final String USER_FOLLOW_UPDATE = IdGenerator.generateShortId();
    public static final String USER_INFO = IdGenerator.generateShortId();
    public static final String VOICE_PLAY_FINISHED = IdGenerator.generateShortId();
    public static final String VOICE_UPLOAD_RESULT = IdGenerator.generateShortId();
    public static final String albumEventKey = IdGenerator.generateShortId();
    public static final String albumListEvent = IdGenerator.generateShortId();
    public static final String allRelationPrivilegesKey = IdGenerator.generateShortId();
    public static final String amountEvent = IdGenerator.generateShortId();
    public static final String applyRelationResult = IdGenerator.generateShortId();
    public static final String balanceRefreshKey = IdGenerator.generateShortId();
    public static final String balanceUpdatedKey = IdGenerator.generateShortId();
    public static final String checkRelationKey = IdGenerator.generateShortId();
    /**
     * Has its own generator call, so it is not tied to COMMENT_CHANGED; the same holds for
     * deleteDynamicResult, dynamicDeleted and dynamicList against their upper-case look-alikes.
     */
    public static final String commentChanged = IdGenerator.generateShortId();
    public static final String deleteDynamicResult = IdGenerator.generateShortId();
    public static final String dynamicDeleted = IdGenerator.generateShortId();
    public static final String dynamicList = IdGenerator.generateShortId();
    public static final String dynamicListScrolled = IdGenerator.generateShortId();
    /**
     * enterRoom and enterRoomKey both copy eventKeyAd, so three names form one channel, and
     * eventKeyAd must stay declared above them.
     */
    public static final String enterRoom = eventKeyAd;
    public static final String enterRoomKey = eventKeyAd;
    public static final String eventKeyAllTabShown = IdGenerator.generateShortId();
    public static final String eventKeyBackToAll = IdGenerator.generateShortId();
    public static final String eventKeyDefaultTopic = IdGenerator.generateShortId();
    public static final String eventKeyDressInfo = IdGenerator.generateShortId();
    /**
     * Copies KEY_FOLLOW_SUCCESS rather than FOLLOW_SUCCESS, so it shares a channel with the former
     * and is not tied to the latter or to KEY_FOLLOW_ALL.
     */
    public static final String eventKeyFollowUser = KEY_FOLLOW_SUCCESS;
    public static final String eventKeySelectAllTab = IdGenerator.generateShortId();
    public static final String eventKeyTitleLine = IdGenerator.generateShortId();
    /**
     * Has its own generator call; not tied to KEY_UNFOLLOW_USER, UNFOLLOW_USER_SUCCESS or
     * unfollowResultKey.
     */
    public static final String eventKeyUnfollowUser = IdGenerator.generateShortId();
    /**
     * Copies USER_INFO, so both names are one channel; userDetail further down has its own
     * generator call and is not part of it.
     */
    public static final String eventKeyUserInfo = USER_INFO;
    public static final String flagUpdateKey = IdGenerator.generateShortId();
    public static final String followResultKey = IdGenerator.generateShortId();
    public static final String followStateChanged = IdGenerator.generateShortId();
    public static final String frameMedalsKey = IdGenerator.generateShortId();
    public static final String goToAllDynamic = IdGenerator.generateShortId();
    public static final String intimateTypeList = IdGenerator.generateShortId();
    /**
     * Copies intimateTypeList, declared just above, so both names carry the same key.
     */
    public static final String intimateTypesKey = intimateTypeList;
    /**
     * Copies allRelationPrivilegesKey, so a post under this name reaches that key's observers; it
     * is not tied to privilegeList, which relationPrivilegesKey copies.
     */
    public static final String introductionPrivilegeList = allRelationPrivilegesKey;
    public static final String privilegeList = IdGenerator.generateShortId();
    /**
     * Copies applyRelationResult, making the two names one channel.
     */
    public static final String relationActionKey = applyRelationResult;
    /**
     * Copies RELATION_INFO, declared far above, which must stay earlier in the file.
     */
    public static final String relationInfoKey = RELATION_INFO;
    public static final String relationListKey = IdGenerator.generateShortId();
    /**
     * Copies privilegeList; together with introductionPrivilegeList's copy of
     * allRelationPrivilegesKey, this gives two pairs of aliased names over two separately
     * generated keys.
     */
    public static final String relationPrivilegesKey = privilegeList;
    public static final String relationStatusKey = IdGenerator.generateShortId();
    /**
     * relationTaskInfo and relationTaskKey both copy eventKeyUpperU, so the two relation task
     * names and eventKeyUpperU are one channel.
     */
    public static final String relationTaskInfo = eventKeyUpperU;
    public static final String relationTaskKey = eventKeyUpperU;
    public static final String replyTarget = IdGenerator.generateShortId();
    public static final String selectMediaTypeEvent = IdGenerator.generateShortId();
    public static final String stopVoicePlayEvent = IdGenerator.generateShortId();
    public static final String unfollowResultKey = IdGenerator.generateShortId();
    public static final String userDetail = IdGenerator.generateShortId();
    /** Wallet: diamonds exchanged; wallet screens refresh their balances. */
    public static final String TRANS_GOLD_SUCCESS = IdGenerator.generateShortId();
    /**
     * Reuses the key held by ArchEvent.SECLECTEDRECHARGE instead of generating one, so posts under
     * UPDATE_WALLET and under that ArchEvent field reach the same observers; reading it can
     * initialize ArchEvent as part of initializing EventKeys.
     */
    public static final String UPDATE_WALLET = ArchEvent.SECLECTEDRECHARGE;
    /** Dress store: a purchase failed with this code (403: balance too low), posted with the buy calls' 403. */
    public static final String PURCHASE_RESULT = DRESS_BUY_FAILED;
    /** My dress lists: reload a category (frames, cars, badges, all). */
    public static final String DragRefresh_MyBag_FRAME = UNFOLLOW_USER_SUCCESS;
    /**
     * Copies BLACKLIST_ADDED, just as DragRefresh_MyBag_FRAME above copies UNFOLLOW_USER_SUCCESS;
     * a post under either name of each pair reaches observers of both.
     */
    public static final String DragRefresh_MyBag = BLACKLIST_ADDED;
    /**
     * Unlike the other two MyBag keys, this one has its own generator call.
     */
    public static final String DragRefresh_MyBag_All = IdGenerator.generateShortId();
    public static final String EVENT_RESET_FRAME = IdGenerator.generateShortId();
    public static final String EVENT_RESET_CAR = IdGenerator.generateShortId();
    /**
     * Copies FOLLOW_USER_SUCCESS, so badge resets share a channel with that follow key, while the
     * frame and car reset keys above each have their own generator call.
     */
    public static final String EVENT_RESET_BADGE = FOLLOW_USER_SUCCESS;
    public static final String EVENT_REFRESH_FRAME = IdGenerator.generateShortId();
    public static final String EVENT_REFRESH_CAR = IdGenerator.generateShortId();
    /**
     * Has its own generator call; not tied to EVENT_REFRESH_FRAME, EVENT_REFRESH_CAR or
     * EVENT_RESET_BADGE.
     */
    public static final String REFRESH_BADGE_LIST = IdGenerator.generateShortId();
    /** square: the user-info page's dress sections and its labels saved elsewhere. */
    public static final String USER_DRESS_INFO = eventKeyDressInfo;
    /**
     * Copies LABELS_SAVED, just as USER_DRESS_INFO above copies eventKeyDressInfo, so both keys
     * reuse channels defined earlier in this class.
     */
    public static final String USER_LABEL_CHANGED = LABELS_SAVED;
}
