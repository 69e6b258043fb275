/*
 * Feeds the user profile pages, where each method hands a request to the repository together with
 * a key, and the result is published under that key. Some requests have two entry points with
 * separate keys. For example, loadUserInfo uses userInfoKey while getUserInfo uses userInfoEvent,
 * so the results of the two are posted under different keys. All keys are generated per instance,
 * so an observer must read them from the same instance that made the call.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.UserRepository3;

import java.util.HashMap;

public class UserDetailsViewModel extends AbsViewModel<UserRepository3> {

    /**
     * Carries the paged fans list from loadFansGroupList, kept apart from fansGroupKey.
     */
    public String fansGroupListKey = IdGenerator.generateId();
    /**
     * fansGroupKey is shared by loadUserFansGroupList, wearFansBrand and outFansGroup. Observers
     * cannot tell which call produced an event on it.
     */
    public String fansGroupKey = IdGenerator.generateId();
    public String noteKey = IdGenerator.generateId();
    public String fansGroupTitleKey = IdGenerator.generateId();
    public String giftWallKey = IdGenerator.generateId();
    public String userInfoKey = IdGenerator.generateId();
    public String voiceKey = IdGenerator.generateId();
    public String dressTypesKey = IdGenerator.generateId();
    public String headImageKey = IdGenerator.generateId();
    public String dynamicListKey = IdGenerator.generateId();
    public String albumUploadKey = IdGenerator.generateId();
    public String signatureKey = IdGenerator.generateId();
    public String unfollowUserKey = IdGenerator.generateId();
    public String shieldingKey = IdGenerator.generateId();
    public String followUserKey = IdGenerator.generateId();
    public String praiseKey = IdGenerator.generateId();
    public String deleteDynamicKey = IdGenerator.generateId();
    public String accessUserKey = IdGenerator.generateId();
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
        // Same repository call as getUserInfo, and only the key differs, so the result goes to
        // observers of userInfoKey.
        model.getUserInfo(userInfoKey, uid);
    }

    public void loadUserVoice(String uid) {
        model.getUserVoice(voiceKey, uid);
    }

    public void loadDynamicList(int page, String uid) {
        // The key comes last here, while most calls in this class put it first.
        model.getDynamicList(page, uid,dynamicListKey);
    }

    public void loadUserDressTypes(String type, String uid) {
        // The repository takes uid before type, the reverse of this method's parameter
        // order.
        model.getUserDressTypes(uid, type, dressTypesKey);
    }

    public void uploadHeadImage(String imgPath) {
        // Requests a token for the image path, and the outcome is posted on headImageKey.
        model.getQiniuToken(imgPath, headImageKey);
    }

    public void uploadAlbumImage(String path, int type) {
        model.uploadAlbumImage(path, type, albumUploadKey);
    }

    public void updateSignature(String signature) {
        // The map carries just the signature field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("signature", signature);
        model.saveUserInfo(signatureKey,params);
    }

    public void followUser(String uid) {
        model.followUser(followUserKey, uid);
    }

    public void unfollowUser(String uid) {
        model.unfollowUser(unfollowUserKey, uid);
    }

    public void setShielding(String uid, String type) {
        // setBlackStatus makes the same call with blackEvent, so the two differ only in the key.
        model.setShielding(shieldingKey, uid, type);
    }

    public void addPraise(int type, String dynamicId) {
        // type is passed through as given, and praiseKey receives the result.
        model.addPraise(type, dynamicId,praiseKey);
    }

    public void deleteDynamic(long dynamicId) {
        // dynamicId is a long here, while addPraise takes it as a String.
        model.deleteDynamic(dynamicId,deleteDynamicKey);
    }


    public void accessUser(String uid) {
    model.accessUser(uid,accessUserKey);
    }

    public void chatCheck(String type, String uid) {
        // No event key is passed, so no result is delivered on this ViewModel's keys. The same
        // applies to loadNoDisturbSetting.
        model.chatCheck(type, uid);
    }

    public void loadNoDisturbSetting(String eventKey, String uid) {
        // Identical to checkChatSetting: both forward the caller's key to getNoDisturbSetting.
        model.getNoDisturbSetting(eventKey, uid);
    }

    public void loadGiftWall(String uid) {
        model.getGiftWall(giftWallKey, uid);
    }

    public void loadFansGroupList(String uid, int page) {
        // The page number follows uid, and the result goes to fansGroupListKey.
        model.getHostFans(fansGroupListKey, uid, page);
    }

    public void saveFansGroupTitle(String title) {
        model.saveFansGroupTitle(fansGroupTitleKey,title);
    }

    public void loadUserFansGroupList() {
        model.getFansGroups(fansGroupKey);
    }

    public void wearFansBrand(String rid, String toUid, String type, String level, String fansName) {
        // All five values are forwarded unchanged, and the result shares fansGroupKey with the
        // list and leave calls.
        model.wearFansBrand(fansGroupKey,rid,toUid,type,level,fansName);
    }

    public void outFansGroup(String rid, String toUid) {
        model.outFansGroup(fansGroupKey, rid, toUid);
    }

    public void getUserInfo(String uid) {
        // Duplicates loadUserInfo but posts on userInfoEvent.
        model.getUserInfo(userInfoEvent, uid);
    }

    public void getUserVoice(String uid) {
        model.getUserVoice(userVoiceEvent, uid);
    }

    public void follow(String uid) {
        // Like followUser, but the result reaches observers of followEvent instead of those of
        // followUserKey.
        model.followUser(followEvent, uid);
    }

    public void unfollow(String uid) {
        model.unfollowUser(unfollowEvent, uid);
    }

    /** type "1" blocks the user, "2" takes them off the blacklist. */
    public void setBlackStatus(String uid, String type) {
        // For example, setBlackStatus(uid, "1") sends type "1" through setShielding, and the reply
        // arrives on blackEvent.
        model.setShielding(blackEvent, uid, type);
    }

    public void checkChatSetting(String eventKey, String uid) {
        model.getNoDisturbSetting(eventKey, uid);
    }
}
