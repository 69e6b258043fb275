package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.UserRepository3;

import java.util.HashMap;

public class UserDetailsViewModel extends AbsViewModel<UserRepository3> {

    public String remarkKey = IdGenerator.generateId();
    /**
     * userKey is shared by loadUserDetails, submitUserDetails and updateAccountInfo. Observers
     * cannot tell which call produced an event on it.
     */
    public String userKey = IdGenerator.generateId();
    public String noteKey = IdGenerator.generateId();
    public String birthdayKey = IdGenerator.generateId();
    public String giftWallKey = IdGenerator.generateId();
    public String userInfoKey = IdGenerator.generateId();
    public String addressKey = IdGenerator.generateId();
    public String hobbyKey = IdGenerator.generateId();
    public String headImageKey = IdGenerator.generateId();
    public String dynamicListKey = IdGenerator.generateId();
    public String albumUploadKey = IdGenerator.generateId();
    public String signatureKey = IdGenerator.generateId();
    public String nicknameKey = IdGenerator.generateId();
    public String tagKey = IdGenerator.generateId();
    public String occupationKey = IdGenerator.generateId();
    public String praiseKey = IdGenerator.generateId();
    public String deleteDynamicKey = IdGenerator.generateId();
    public String introKey = IdGenerator.generateId();
    // The other-user page (UserDetailsActivity) calls these by their own names.
    public String userInfoEvent = IdGenerator.generateId();
    public String userVoiceEvent = IdGenerator.generateId();
    public String followEvent = IdGenerator.generateId();
    public String unfollowEvent = IdGenerator.generateId();
    public String blackEvent = IdGenerator.generateId();

    public UserDetailsViewModel(Application application) {
        super(application);
    }

    public void loadUserInfo(String uid) {
        model.getUserInfo(userInfoKey, uid);
    }

    public void updateAddress(String address) {
        model.getUserVoice(addressKey, address);
    }

    public void loadDynamicList(int page, String uid) {
        model.getDynamicList(page, uid,dynamicListKey);
    }

    public void updateHobby(String hobby, String ageRange) {
        // The repository takes ageRange before hobby, the reverse of this method's parameter
        // order.
        model.getUserDressTypes(ageRange, hobby, hobbyKey);
    }

    public void uploadHeadImage(String imgPath) {
        model.getQiniuToken(imgPath, headImageKey);
    }

    public void uploadAlbumImage(String path, int type) {
        model.uploadAlbumImage(path, type, albumUploadKey);
    }

    public void updateSignature(String signature) {
        // A single-field map, so only the signature is sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", signature);
        model.saveUserInfo(signatureKey,params);
    }

    public void updateOccupation(String occupation) {
        model.followUser(occupationKey, occupation);
    }

    public void updateNickname(String nickname) {
        model.unfollowUser(nicknameKey, nickname);
    }

    public void updateTags(String tags, String visibility) {
        model.getShieldingData(tagKey, tags, visibility);
    }

    public void addPraise(int type, String dynamicId) {
        model.addPraise(type, dynamicId,praiseKey);
    }

    public void deleteDynamic(long dynamicId) {
        model.deleteDynamic(dynamicId,deleteDynamicKey);
    }


    public void updateIntro(String content) {
    model.getUserSettings(content,introKey);
    }

    public void updateLocation(String provience, String city) {
        // No event key is passed, so no result is delivered on this ViewModel's keys. The same
        // applies to updateContact.
        model.checkOnlineStatus(provience, city);
    }

    public void updateContact(String qq, String weChat) {
        model.getNoDisturbSetting(qq, weChat);
    }

    public void loadGiftWall(String uid) {
        model.getGiftWall(giftWallKey, uid);
    }

    public void updateRemark(String uid, int remarkType) {
        model.getHostFans(remarkKey, uid, remarkType);
    }

    public void updateBirthday(String birthday) {
        model.getUserBlockStatus(birthdayKey,birthday);
    }

    public void loadUserDetails() {
        model.getFansGroups(userKey);
    }

    public void submitUserDetails(String nickname, String sex, String signature, String provience, String city) {
        model.updateUserRoom(userKey,nickname,sex,signature,provience,city);
    }

    public void updateAccountInfo(String qq, String weChat) {
        model.resetUserRoom(userKey, qq, weChat);
    }

    public void getUserInfo(String uid) {
        model.getUserInfo(userInfoEvent, uid);
    }

    public void getUserVoice(String uid) {
        model.getUserVoice(userVoiceEvent, uid);
    }

    public void follow(String uid) {
        model.followUser(followEvent, uid);
    }

    public void unfollow(String uid) {
        model.unfollowUser(unfollowEvent, uid);
    }

    /** type "1" blocks the user, "2" takes them off the blacklist. */
    public void setBlackStatus(String uid, String type) {
        model.getShieldingData(blackEvent, uid, type);
    }

    public void checkChatSetting(String eventKey, String uid) {
        model.getNoDisturbSetting(eventKey, uid);
    }
}
