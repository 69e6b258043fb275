/*
 * Typed getters and setters over the default SpHelper store for app-wide settings, counters,
 * timestamps and flags. Each pair maps one fixed preference key to one typed value; getters pass a
 * fallback that is returned when the key was never written, and setters go through SpHelper's
 * apply() path, so writes are asynchronous. Several methods are aliases that forward to another
 * pair or read the same key, so changing a key string affects every method that uses it. The
 * new-guide pair differs: the setter takes a JSON object and stores its first entry under that
 * entry's own key, and the getter reads any such key back.
 */
package com.lanlanex.ubchat.common.utils.sp;

import com.lanlanex.ubchat.common.utils.AppLogger;

import java.util.Iterator;

import org.json.JSONObject;

public class PrefsManager {

    private static volatile PrefsManager instance;
    private static final String TAG = "AppCnfSpHelper";

    private SpHelper prefs;

    public PrefsManager() {
        prefs = SpHelper.getDefault();
    }

    /**
     * Same double-checked locking as AccountManager; the volatile field keeps another thread from
     * seeing a partly built instance.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设备ID
     */
    public void setSmDeviceId(String deviceId) {
        // Same key that getShumeiDeviceId and saveShumeiDeviceId reach through their forwarding.
        prefs.putString("sm_device_id", deviceId);
    }

    public String getSmDeviceId() {
        return prefs.getString("sm_device_id");
    }

    /**
     * Token
     */
    public void setAccessToken(String accessToken) {
        prefs.putString("accessToken", accessToken);
    }

    public String getAccessToken() {
        // Falls back to "" rather than null when no token was saved.
        return prefs.getString("accessToken", "");
    }

    public void setUid(String key) {
        prefs.putString("uid", key);
    }

    public String getUid() {
        return prefs.getString("uid");
    }

    public void setRole(boolean role) {
        prefs.putBoolean("role", role);
    }

    public boolean isRole() {
        // SpHelper.getBoolean(key) falls back to false, so an unset role reads as false.
        return prefs.getBoolean("role");
    }

    public void setVoiceBgmPlayMode(int key) {
        prefs.putInt("voiceBGMPlayMode", key);
    }

    public int getVoiceBgmPlayMode() {
        // Also reached through getPlayMode and savePlayMode; unset reads as 0.
        return prefs.getInt("voiceBGMPlayMode", 0);
    }

    /**
     * 记录角色
     */
    public void setKeyRole(int key) {
        prefs.putInt("key_role", key);
    }

    public int getKeyRole() {
        return prefs.getInt("key_role", 0);
    }

    /**
     * 隐私政策确认
     */
    public void setSurePrivacy(boolean role) {
        prefs.putBoolean("sure_privacy", role);
    }

    public boolean isSurePrivacy() {
        return prefs.getBoolean("sure_privacy");
    }

    /**
     * 首次打开已同意隐私政策
     */
    public void setPrivacyAgreed(boolean agreed) {
        // This key is also read by isFirstOpen, so getPrivacyAgreed and isFirstOpen always return
        // the same value.
        prefs.putBoolean("first_open", agreed);
    }

    public boolean getPrivacyAgreed() {
        return prefs.getBoolean("first_open");
    }

    public boolean isFirstOpen() {
        return prefs.getBoolean("first_open");
    }

    /**
     * 激活渠道类型
     */
    public void setActivateChannel(String mid) {
        prefs.putString("activate_channel", mid);
    }

    public String getActivateChannel() {
        return prefs.getString("activate_channel");
    }

    /**
     * 激活子渠道类型
     */
    public String getActivateSubChannel() {
        // The one-argument getString falls back to "", so a missing sub-channel reads as an empty
        // string; setSubChannel and setSubchannel both write here.
        return prefs.getString("activate_subChannel");
    }

    public void setActivateSubChannel(String mid) {
        prefs.putString("activate_subChannel", mid);
    }


    public void setUnreadMessage(boolean unreadMessage) {
        prefs.putBoolean("unread_message", unreadMessage);
    }

    public boolean isUnreadMessage() {
        return prefs.getBoolean("unread_message");
    }

    /**
     * 记录未读消息总数
     */
    public int getUnreadMessageCount() {
        // Also read by getUnreadCount and written by setUnreadNumber.
        return prefs.getInt("unread_message_count", 0);
    }

    public void setUnreadMessageCount(int msg) {
        prefs.putInt("unread_message_count", msg);
    }

    /**
     * 游戏列表
     */
    public String getGameList() {
        return prefs.getString("game_list");
    }

    public void setGameList(String gameList) {
        prefs.putString("game_list", gameList);
    }

    /**
     * 在线人数
     */
    public int getViewerCount() {
        return prefs.getInt("viewer_count", 0);
    }

    public void setViewerCount(int viewer) {
        prefs.putInt("viewer_count", viewer);
    }

    /**
     * 最新公告
     */
    public String getLastNotice() {
        return prefs.getString("last_notice");
    }

    public void setLastNotice(String notice) {
        prefs.putString("last_notice", notice);
    }

    /**
     * 未读公告数量
     */
    public int getUnreadNoticeNum() {
        // getIntOrNegative falls back to -1, so a missing count reads as -1, unlike the other
        // counters here, which fall back to 0.
        return prefs.getIntOrNegative("unread_notice_num");
    }

    public void setUnreadNoticeNum(int num) {
        prefs.putInt("unread_notice_num", num);
    }

    public void setLoginStatus(boolean loginStatus) {
        prefs.putBoolean("login_status", loginStatus);
    }

    public boolean isLoginStatus() {
        return prefs.getBoolean("login_status", false);
    }

    public float getFindFriendSvgaRadio() {
        // -1 marks a ratio that was never stored.
        return prefs.getFloat("find_friend_svga_radio", -1);
    }

    public void setFindFriendSvgaRadio(float find_friend_svga_radio) {
        prefs.putFloat("find_friend_svga_radio", find_friend_svga_radio);
    }

    /**
     * 音频提示框标记
     */
    public void setAudioTip(boolean audio_tip) {
        prefs.putBoolean("audio_tip", audio_tip);
    }

    public boolean isAudioTip() {
        return prefs.getBoolean("audio_tip", false);
    }

    public long getFirstTodayMillis() {
        return prefs.getLong("first_today_millis", 0);
    }

    public void setFirstTodayMillis(long ftm) {
        prefs.putLong("first_today_millis", ftm);
    }

    public long getOneTodayMillis() {
        return prefs.getLong("one_today_millis", 0);
    }

    public void setOneTodayMillis(long ftm) {
        prefs.putLong("one_today_millis", ftm);
    }


    public boolean isFirstEnter() {
        // Falls back to true, so a fresh install counts as a first entry until
        // setFirstEnter(false) is called.
        return prefs.getBoolean("first_enter", true);//默认是第一次进入APP
    }

    public void setFirstEnter(boolean isFirst) {
        prefs.putBoolean("first_enter", isFirst);
    }

    public String getDeviceMid() {
        // An explicit "" fallback; the same result as the one-argument getString.
        return prefs.getString("device_mid", "");
    }

    public void setDeviceMid(String mid) {
        prefs.putString("device_mid", mid);
    }

    public long getRecallTime() {
        return prefs.getLong("recall_time", 0);
    }

    public long getNewerSignTime() {
        return prefs.getLong("newer_sign_time", 0);
    }

    public void setRecallTime(long time) {
        prefs.putLong("recall_time", time);
    }

    public void setNewerSignTime(long recall_time) {
        prefs.putLong("newer_sign_time", recall_time);
    }

    public void setMessageCodeCount(int message_code_count) {
        prefs.putInt("message_code_count", message_code_count);
    }

    public int getMessageCodeCount() {
        return prefs.getInt("message_code_count", 0);
    }

    public long getMessageSystemTime() {
        return prefs.getLong("message_system_time", 0);
    }

    public void setMessageSystemTime(long message_system_time) {
        prefs.putLong("message_system_time", message_system_time);
    }

    public int getKeyMatchSex() {
        return prefs.getInt("key_match_sex", 0);
    }

    public void setKeyMatchSex(int key_match_sex) {
        prefs.putInt("key_match_sex", key_match_sex);
    }

    public boolean isDanMuTips() {
        return prefs.getBoolean("dan_mu_tips", false);
    }

    public void setDanMuTips(boolean dan_mu_tips) {
        prefs.putBoolean("dan_mu_tips", dan_mu_tips);
    }

    public void setSelectTime(int pk_time) {
        prefs.putInt("select_time", pk_time);
    }

    public int getSelectTime() {
        return prefs.getInt("select_time", 0);
    }

    public void setStartPkTime(int pk_time) {
        prefs.putInt("start_pk_time", pk_time);
    }

    public int getStartPkTime() {
        return prefs.getInt("start_pk_time", 0);
    }

    public void setEndPkTime(int pk_time) {
        prefs.putInt("end_pk_time", pk_time);
    }

    public int getEndPkTime() {
        return prefs.getInt("end_pk_time", 0);
    }

    public int getChatSendPosition() {
        // Falls back to 1, not 0, when unset.
        return prefs.getInt("chat_send_position", 1);
    }

    public void setChatSendPosition(int chat_send_position) {
        prefs.putInt("chat_send_position", chat_send_position);
    }

    public boolean isLiveOpenWindow() {
        return prefs.getBoolean("is_live_open_window", false);
    }

    public void setLiveOpenWindow(boolean isshow) {
        prefs.putBoolean("is_live_open_window", isshow);
    }


    /**
     * 保存新手引导JSON中第一个键及其状态
     */
    public void setGmNewGuide(String gmNewGuideJson) {
        AppLogger.logDebug(TAG, "setGmNewGuide mGmNewGuideJson == " + gmNewGuideJson);
        try {
            JSONObject mGuideJson;
            // Throws on text that is not a JSON object; the catch below logs the failure and
            // nothing is stored.
            mGuideJson = new JSONObject(gmNewGuideJson);
            Iterator<String> mGuideJsonKeys = mGuideJson.keys();
            // Only the first key the iterator yields is saved; an empty object "{}" writes
            // nothing, and any later keys are dropped.
            if (mGuideJsonKeys.hasNext()) {
                String key = mGuideJsonKeys.next();
                Object o = mGuideJson.get(key);
                // Any JSON value is stored as its string form; for example {"g1":1} saves the
                // string "1" under the preference key "g1".
                String status = String.valueOf(o);
                // The JSON key becomes the preference key itself, so it can overwrite any other
                // setting stored under the same name.
                prefs.putString(key, status);
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "setGmNewGuide JSONException" + e.toString(), true);
        }
    }

    public String getGmNewGuide(String gameKey) {
        AppLogger.logDebug(TAG, "getGmNewGuide == " + gameKey);
        // Falls back to "0" when that key was never saved, so an unseen guide reads as "0".
        String gameStatus = prefs.getString(gameKey, "0");
        AppLogger.logDebug(TAG, "getGmNewGuide return == " + gameStatus);
        return gameStatus;
    }

    public void setChannel(String channel) {
        // Forwards to setActivateChannel, so it writes "activate_channel".
        setActivateChannel(channel);
    }

    public String getSubChannel() {
        return getActivateSubChannel();
    }

    public void setSubChannel(String subChannel) {
        setActivateSubChannel(subChannel);
    }

    /**
     * Same as setSubChannel apart from the casing of the name; both write "activate_subChannel".
     */
    public void setSubchannel(String subChannel) {
        setActivateSubChannel(subChannel);
    }

    public String getFlavor() {
        return prefs.getString("flavor");
    }

    /**
     * 保存的设备唯一ID
     */
    public String getDeviceUniqueId() {
        return prefs.getString("device_unique_id");
    }

    public void setDeviceUniqueId(String deviceId) {
        prefs.putString("device_unique_id", deviceId);
    }

    public String getDefaultDeviceId() {
        // SpHelper.getString falls back to "" when the key is missing, so the empty check below is
        // what triggers generation.
        String id = prefs.getString("default_device_id");
        if (id == null || id.isEmpty()) {
            // A random UUID is generated once and saved; later calls return the saved value until
            // the preferences are cleared.
            id = java.util.UUID.randomUUID().toString();
            prefs.putString("default_device_id", id);
        }
        return id;
    }

    public String getShumeiDeviceId() {
        return getSmDeviceId();
    }

    public void saveShumeiDeviceId(String deviceId) {
        setSmDeviceId(deviceId);
    }

    public int getPlayMode() {
        return getVoiceBgmPlayMode();
    }

    public void savePlayMode(int playMode) {
        setVoiceBgmPlayMode(playMode);
    }

    public int getUnreadCount() {
        return getUnreadMessageCount();
    }

    public void setUnreadNumber(int number) {
        setUnreadMessageCount(number);
    }

    public void saveGameList(String gameList) {
        setGameList(gameList);
    }

    public void putGmNewGuide(String gmNewGuideJson) {
        setGmNewGuide(gmNewGuideJson);
    }

    public long getChargeTipTime() {
        return prefs.getLong("charge_tip_time", 0L);
    }

    public void setChargeTipTime(long time) {
        prefs.putLong("charge_tip_time", time);
    }

    public long getOneBagTipTime() {
        return prefs.getLong("one_bag_tip_time", 0L);
    }

    public void setOneBagTipTime(long time) {
        prefs.putLong("one_bag_tip_time", time);
    }

    public void saveFirstChargeClickTime(long time) {
        prefs.putLong("first_charge_click_time", time);
    }

    public void saveOneChargeClickTime(long time) {
        prefs.putLong("one_charge_click_time", time);
    }

    public void setTimestampA(long time) {
        prefs.putLong("timestamp_a", time);
    }

    public void setTimestampB(long time) {
        prefs.putLong("timestamp_b", time);
    }

    public void setTimestampC(long time) {
        prefs.putLong("timestamp_c", time);
    }

    public int getPermissionType() {
        return prefs.getInt("permission_type", 0);
    }

    public float getScreenRatio() {
        // Falls back to 1f when no ratio is stored.
        return prefs.getFloat("screen_ratio", 1f);
    }

    public int getScreenSex() {
        return prefs.getInt("screen_sex", 0);
    }

    public void saveScreenSex(int sex) {
        prefs.putInt("screen_sex", sex);
    }

    public int getVisitorCount() {
        return prefs.getInt("visitor_count", 0);
    }

    public void setVisitorCount(int count) {
        prefs.putInt("visitor_count", count);
    }

    public boolean isConflictTipShown() {
        return prefs.getBoolean("conflict_tip_shown");
    }

    public void setConflictTipShown(boolean shown) {
        prefs.putBoolean("conflict_tip_shown", shown);
    }

    public void setFloatTipIgnored(boolean ignored) {
        prefs.putBoolean("float_tip_ignored", ignored);
    }

    public void setSendTimes(int sendTimes) {
        prefs.putInt("send_times", sendTimes);
    }

    public void saveDuration(int duration) {
        prefs.putInt("pk_duration", duration);
    }

    public void setBroadcaster(boolean broadcaster) {
        prefs.putBoolean("broadcaster", broadcaster);
    }

    /**
     * Reads the same "broadcaster" flag as isOnMic, so both always agree and both follow
     * setBroadcaster.
     */
    public boolean isCurrentUserHost() {
        return prefs.getBoolean("broadcaster");
    }

    public boolean isOnMic() {
        return prefs.getBoolean("broadcaster");
    }

    public boolean isLoggedIn() {
        // Forwards to isLoginStatus, which reads "login_status" with a false fallback;
        // AccountManager's setLoginFlag writes the separate key "login_flag".
        return isLoginStatus();
    }

    public boolean isHornUnlocked() {
        return prefs.getBoolean("horn_unlocked");
    }

    public boolean isOpenMicEnabled() {
        // True only when the stored mode is exactly 1; unset (0) or any other value reads as
        // disabled.
        return prefs.getInt("mic_mode", 0) == 1;
    }

    public void setMicMode(int mode) {
        prefs.putInt("mic_mode", mode);
    }

    public void setMicApplyState(int state) {
        prefs.putInt("mic_apply_state", state);
    }

    public void setMicRequestType(int type) {
        prefs.putInt("mic_request_type", type);
    }
}
