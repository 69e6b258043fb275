/*
 * Backs the settings screen, where each method forwards to the user repository, and most pass a
 * key so the result comes back as an event. Switch settings are sent as one-entry maps through
 * updateUserInfoMap, each on its own key, so the screen can match a reply to the switch that
 * caused it. Some methods take the caller's key or a shared topic instead. A few pass a
 * ResultCallback or a download listener that receives the result directly.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.GetPropInfoEntity;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.download.FileDownloader;
import com.lanlanex.ubchat.user.data.model.FriendsListEntity;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

import java.util.HashMap;

/**
 * 设置页 ViewModel
 */
public class SettingViewModel extends AbsViewModel<UserRepository2> {

    public String logoutKey = IdGenerator.generateId();
    public String trackRoomKey = IdGenerator.generateId();
    public String userKey = IdGenerator.generateId();
    public String notDisturbKey = IdGenerator.generateId();
    public String slideKey = IdGenerator.generateId();
    public String stealthKey = IdGenerator.generateId();
    public String customerServiceKey = IdGenerator.generateId();
    public String feedbackKey = IdGenerator.generateId();
    public String chatPriceKey = IdGenerator.generateId();
    public String youngsterIndexKey = IdGenerator.generateId();
    /**
     * Unlike the other keys, this is a shared topic, so updateSettings results reach any observer
     * of that topic, not only this instance.
     */
    public String updateSettingsKey = EventTopics.updateSettingsTopic;
    public String blackListKey = IdGenerator.generateId();
    public String shieldingKey = IdGenerator.generateId();

    public SettingViewModel(Application application) {
        super(application);
    }

    public void logout() {
        model.loginOut(logoutKey);
    }

    /**
     * Progress and the result go to the listener passed in, not to any event key.
     */
    public void downloadApk(String downloadUrl, Context context, FileDownloader.DownloadListener2 listener) {
        model.downloadApk(downloadUrl, context, listener);
    }


    //追踪房间
    public void setTrackRoom(String isTrackRoom) {
        // The map holds just this one field, and its string value is sent as given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("istrackroom", isTrackRoom);
        model.updateUserInfoMap(trackRoomKey, params);
    }

    //勿扰模式
    public void setNotDisturb(String isNotDisturb) {
        // Same one-field pattern as setTrackRoom, with its own key so the screen can match the
        // reply to this switch.
        HashMap<String, Object> params = new HashMap<>();
        params.put("isnotdisturb", isNotDisturb);
        model.updateUserInfoMap(notDisturbKey, params);
    }

    public void setSlide(String isSlide) {
        // Same one-field map, keyed isslide, with the reply on slideKey.
        HashMap<String, Object> params = new HashMap<>();
        params.put("isslide", isSlide);
        model.updateUserInfoMap(slideKey, params);
    }

    public void setStealth(int isStealth) {
        // Stealth goes through its own repository call with an int flag instead of the field map.
        model.setStealth(stealthKey, isStealth);
    }

    public void loadUser() {
        // Uses the current user's uid without the null check that loadUserInfoData performs, so it expects
        // a logged-in user.
        model.loadUser(AppMemContext.getUserEntity().getUid(), userKey);
    }

    public void loadCustomerService() {
        model.loadCustomerService(customerServiceKey);
    }

    public void userFeedback(String userQq, String backContent) {
        // The event key comes first here, then the contact and the feedback text.
        model.userFeedback(feedbackKey, userQq, backContent);
    }


    public void loadChatPrice() {
        model.loadChatPrice(chatPriceKey);
    }


    public void loadYoungsterIndex() {
        model.loadYoungsterIndex(youngsterIndexKey);
    }

    //更新设置
    public void updateSettings(HashMap<String, Object> params) {
        // The caller builds the whole map, so several fields can change in one call, and the
        // result goes to the shared update topic.
        model.updateUserInfoMap(updateSettingsKey, params);
    }

    public void loadBlackListByPage(int page) {
        // The page number comes before the key here.
        model.loadBlackListByPage(page,blackListKey);
    }

    public void setShielding(String uid, String type) {
        // Goes through setShieldingEncoded, a different repository call from the setShielding used
        // by UserDetailsViewModel.
        model.setShieldingEncoded(uid, type, shieldingKey);
    }

    /** Zips are uploaded with a log token, then the record (explain, time, phone, log url) is sent. */
    public void submitAbnormalFeedback(String explain, String happenTime, String phone, String logSuffix, String logFilePath,
                                       boolean deleteOnSuccess, ResultCallback<BaseResponse> callback) {
        // Unlike uploadUserLog, this calls the upload directly whatever logFilePath holds.
        model.uploadToQiniu(explain, happenTime, phone, logSuffix, logFilePath, deleteOnSuccess, callback);
    }

    public void loadAppVersion(String eventKey) {
        // The caller's key is passed on, so the result is not delivered on any key of this ViewModel.
        model.loadAppVersion(eventKey);
    }

    public void setYoungstersOn(HashMap<String,String> params) {
        // Uses shared topics instead of per-instance keys, as checkYoungPwd does.
        model.setYoungstersOn(params, EventTopics.youngModeSetTopic);
    }

    public void checkYoungPwd(HashMap<String,String> params) {
        model.checkYoungPwd(params, EventTopics.youngPwdCheckTopic);
    }

    public void loadUserInfoData(String eventKey) {
       // Skips the request when no user is cached or the uid is empty, so no event is posted on
       // eventKey in that case.
       if (null != AppMemContext.getUserEntity() && !TextUtils.isEmpty(AppMemContext.getUserEntity().getUid())){
           model.loadUserInfoData(eventKey,AppMemContext.getUserEntity().getUid());
       }
    }

    public void loadNoDisturbSettings(String eventKey) {
        // These pass-through methods take the key from the caller, so the caller decides where the
        // results arrive.
        model.loadNoDisturbSettings(eventKey);
    }


    public void updateCommonConf(String eventKey, int type, int status) {
        model.updateCommonConf(eventKey,type,status);
    }

    public void loadDressStock(String eventKey, HashMap<String, String> params) {
        model.loadDressStock(eventKey,params);
    }

    public void loadPropInfo(HashMap<String, String> params, ResultCallback<GetPropInfoEntity> callback) {
        // The result goes straight to the callback, and no event is posted.
        model.loadPropInfo(params,callback);
    }

    public void buyProp(HashMap<String,String> params, ResultCallback<Integer> callback) {
        // The callback receives an Integer result directly.
        model.buyProp(params,callback);
    }

    public void uploadUserLog(String explain, String happenTime, String phone, String logSuffix, String logFilePath, boolean deleteOnSuccess, ResultCallback<BaseResponse> callback) {
        // Uploads only when logFilePath names an existing local file. Otherwise the record is
        // submitted with logFilePath as it is, and that branch does not pass logSuffix or deleteOnSuccess.
        if (!TextUtils.isEmpty(logFilePath) && CacheDirUtils.isFileExists(logFilePath)){
            model.uploadToQiniu(explain,happenTime,phone,logSuffix,logFilePath,deleteOnSuccess,callback);
        }else {
            model.submitUploadRecord(explain,happenTime,phone,logFilePath,callback);
        }

    }

    public void loadFriendsList(ResultCallback<FriendsListEntity> callback) {
        // The friends list comes back through the callback, not through an event key.
        model.loadFriendsList(callback);
    }
}
