/*
 * Holder of static, mutable app-wide state. It adds hall, room and match fields on top of
 * AppMemContext and exposes isLogin over the saved-account check. All fields start at Java
 * defaults (0, false, null) until some code assigns them.
 */
package com.lanlanex.ubchat.common.base;


/**
 * The hall screens' name for AppMemContext plus the room and match state they share. Inherited
 * statics (userEntity, isInRoom, getToken, ...) are the same fields.
 */
public class AppConfig extends AppMemContext {

    public static final String SP_HALL_CONFIG = "sp_hall_config";
    public static final String KEY_ROOM_CATEGORY = "key_room_category";

    public static boolean isLogin() {
        // True exactly when isAccountSaved is true; no other check is made.
        return isAccountSaved();
    }

    /**
     * Modes that hide the social features.
     */
    public static boolean isYouthMode;
    /**
     * Plain statics with no setter logic, so any code may flip them and readers see the change
     * directly.
     */
    public static boolean isStealthMode;
    public static boolean showOnlineFriendTab;
    public static boolean fromHeartBeatMatch;

    /**
     * Room the user is in (0 none), its mode and state, and the first room the hall offers.
     */
    public static int currentRoomId;
    public static int getCurrentRid;
    /**
     * A String, unlike the int room ids beside it; null until assigned.
     */
    public static String getFirstRid;
    /**
     * The mode and state codes default to 0; their values are not defined in this class.
     */
    public static int roomMode;
    public static int roomState;
    public static int joinState;
    public static int savedState;
    public static String savedRoomJson;
    public static boolean isRoomAlive;
    public static boolean isRoomKept;
    public static boolean isRoomMinimized;
    public static boolean isInVoiceRoom;
    public static boolean isInLiveRoom;
    public static boolean isInPartyRoom;
    public static int linkMicState;
    /**
     * Defaults to false until a link is made.
     */
    public static boolean isMicLinked;

    /**
     * The user found by the last match.
     */
    public static String matchedUid;
    /**
     * 0 until a match sets it; matchedUid stays null until then.
     */
    public static int matchedAge;
}
