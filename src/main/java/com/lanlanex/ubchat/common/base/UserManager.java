/*
 * Keeps app-wide state in static fields that the feature screens read and write directly: call and
 * video states, page and playback flags, camera switches, the picked chat bubble and the hall
 * search filter. The many user accessors all end in AppMemContext's getUserEntity, and the
 * balance, token and voice helpers forward to its other statics, so however the user is reached it
 * is the one stored object. Fields are plain statics with no locking; they start as false, 0 or
 * null and reset when the process restarts.
 */
package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;

/**
 * The feature screens' name for AppMemContext: the logged-in user and the app-wide flags they
 * share. Inherited statics (userEntity, callStatus, isInRoom, appContext, ...) are the same fields.
 */
public class UserManager extends AppMemContext {

    /**
     * callState, videoCallState and videoCallStatus are separate ints; writing one leaves the
     * others unchanged.
     */
    public static int callState;
    public static int videoCallState;
    public static int videoCallStatus;
    public static boolean callsActivityPaused;
    public static boolean chargeActivityShowing;
    public static boolean chatMsgShowing;
    public static boolean fateShowing;
    public static boolean inBackground;
    public static boolean inMatchPage;
    public static boolean inRoom;
    public static boolean isMatching;
    public static boolean isOnMic;
    public static boolean isRoomAudioPaused;
    public static boolean roomVoicePaused;
    public static boolean voiceMatchInactive;
    public static boolean introPlayEnabled;
    public static boolean introPlayPending;
    public static boolean permissionRequested;
    public static boolean hasShownLocationTip;
    public static boolean statisticsEnabled;
    public static boolean searchChanged;

    /**
     * Camera and video switches: "1" on, "2" off.
     */
    public static String cameraFlag;
    public static String cameraState;
    public static String cameraStatus;
    public static String cameraSwitch;
    public static String openCamera;
    public static String videoSwitch;
    public static String localVideoState;

    public static String matchUid;
    public static String serviceQQ;
    public static String customerServiceQq;

    /**
     * The chat bubble frame the user picked: id, image and corner pieces, and text colour.
     */
    public static String qp;
    public static String qpId;
    public static String qpLd;
    public static String qpLo;
    public static String qpRd;
    public static String qpRo;
    public static String qpTextColor;

    /**
     * Search filter of the hall; ranges are left/right bounds, 0 meaning unset.
     */
    public static String searchSex;
    /**
     * For example, searchAgeLeft 18 with searchAgeRight 0 leaves the upper age bound unset.
     */
    public static int searchAgeLeft;
    public static int searchAgeRight;
    public static int searchHeightLeft;
    public static int searchHeightRight;
    public static int searchCityLeft;
    public static int searchCityRight;
    public static String searchIncome;
    public static String searchSchooling;
    public static String searchCertification;

    /**
     * Five names for the same call; each returns whatever getUserEntity holds at that moment,
     * which may be null, as the check in getUid allows.
     */
    public static UserEntity getInstance() {
        return getUserEntity();
    }

    public static UserEntity getUser() {
        return getUserEntity();
    }

    public static UserEntity currentUser() {
        return getUserEntity();
    }

    public static UserEntity getCurrentUser() {
        return getUserEntity();
    }

    public static UserEntity getLoginUser() {
        return getUserEntity();
    }

    public static String getUid() {
        // Returns null instead of throwing when no user is stored.
        UserEntity user = getUserEntity();
        return user == null ? null : user.getUid();
    }

    public static String getUserId() {
        // Alias of getUid, so it too gives null when there is no user.
        return getUid();
    }

    public static String token() {
        return getToken();
    }

    public static void updateBalance(String money, String tokenCoin) {
        updateAccountMoney(money, tokenCoin);
    }

    public static void setVoiceInfo(UserInfoVoiceEntity voiceInfo) {
        setVoiceUserInfo(voiceInfo);
    }

    /**
     * isRoomAudioPaused and roomVoicePaused are two fields with their own setters; setting one
     * does not touch the other.
     */
    public static void setRoomAudioPaused(boolean paused) {
        isRoomAudioPaused = paused;
    }

    public static void setRoomVoicePaused(boolean paused) {
        roomVoicePaused = paused;
    }

    /**
     * Sets whether the profile voice intro still waits to be played once.
     */
    public static void setIntroPlayFlag(boolean pending) {
        introPlayPending = pending;
    }
}
