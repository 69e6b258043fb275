/*
 * Forwards each profile, wallet, gift and payment request from the UI to one of two repositories:
 * the inherited `model`, which is the UserRepository2 the base class is typed on, or this class's
 * own `mineRepository`. Most calls also pass a reply tag. Each tag is a field set from
 * IdGenerator.generateId() when the instance is built, so observers match replies against the tag
 * fields of the instance that made the call. Some tags are shared: userInfoTag serves
 * loadUserInfoByToken, loadUserInfo and saveUserInfo, and uidTagBalance serves loadUserDetail()
 * and loadUserData, so those replies cannot be told apart by tag alone. Methods that need the
 * signed-in user read it from AppMemContext.getUserEntity(), and onCleared releases what
 * mineRepository holds.
 */
package com.lanlanex.ubchat.user.ui.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.d;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.sp.AccountManager;
import com.lanlanex.ubchat.user.data.repository.UserRepository;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.HashMap;

public class MineViewModel extends AbsViewModel<UserRepository2> {

  /**
   * Set by pay to the activity that started the latest payment.
   */
  private Activity mActivity;
  /**
   * Page counter for callers; it starts at 1 and no method in this class changes it.
   */
  public int pageIndex = 1;
  /**
   * Public and not final, so callers may replace it; some methods below check it for null and
   * others call it directly.
   */
  public UserRepository mineRepository = new UserRepository();
  /**
   * Every tag from here down is fixed once per instance; a method passes it with its request and
   * the reply comes back under that same value.
   */
  public String uidTagBalance = IdGenerator.generateId();
  public String uidTagProfile = IdGenerator.generateId();
  public String uidTagFollow = IdGenerator.generateId();
  public String unfollowTag = IdGenerator.generateId();
  public String shieldingTag = IdGenerator.generateId();
  public String followTag = IdGenerator.generateId();
  public String dressTypesTag = IdGenerator.generateId();
  public String guardTag = IdGenerator.generateId();
  public String needMoneyTag = IdGenerator.generateId();
  public String relieveGuardTag = IdGenerator.generateId();
  public String photosTag = IdGenerator.generateId();
  public String voiceTag = IdGenerator.generateId();
  public String requestTag = IdGenerator.generateId();
  public String userInfoDataTag = IdGenerator.generateId();
  public String delPhotoTag = IdGenerator.generateId();
  public String roomTagMobile = IdGenerator.generateId();
  public String tokenTag = IdGenerator.generateId();
  public String uploadTag = IdGenerator.generateId();
  public String profileTag = IdGenerator.generateId();
  public String taskTag = IdGenerator.generateId();
  /**
   * These five keys tag the single-field profile edits, so each edit's reply can be told apart
   * from the others.
   */
  public String nicknameField = IdGenerator.generateId();
  public String signatureField = IdGenerator.generateId();
  public String sexField = IdGenerator.generateId();
  public String regionField = IdGenerator.generateId();
  public String birthdayField = IdGenerator.generateId();
  public String bindingMobileTag = IdGenerator.generateId();
  public String newLabelTag = IdGenerator.generateId();
  public String userLabelTag = IdGenerator.generateId();
  public String saveLabelKey = IdGenerator.generateId();
  // auto-reply screen: the opening (type 1) and gift (type 2) replies, the image upload and both saves
  public String eventFocusResponse = IdGenerator.generateId();
  public String eventGiftResponse = IdGenerator.generateId();
  public String eventImageUpload = IdGenerator.generateId();
  public String eventFocusUpload = IdGenerator.generateId();
  public String eventGiftUpload = IdGenerator.generateId();
  public String submitTag = IdGenerator.generateId();
  public String userVoiceTag = IdGenerator.generateId();
  public String userConfigTag = IdGenerator.generateId();
  public String randomHeadTag = IdGenerator.generateId();
  public String randomNameTag = IdGenerator.generateId();
  public String dynamicTag = IdGenerator.generateId();
  public String praiseTag = IdGenerator.generateId();
  public String unpraiseTag = IdGenerator.generateId();
  public String deleteDynamicTag = IdGenerator.generateId();
  public String stickyTag = IdGenerator.generateId();
  public String cancelStickyTag = IdGenerator.generateId();
  public String heartGiftEvent = IdGenerator.generateId();
  public String blackListTag = IdGenerator.generateId();
  public String blackStatusTag = IdGenerator.generateId();
  public String resultTag = IdGenerator.generateId();
  public String responseTag = IdGenerator.generateId();
  public String queryTag = IdGenerator.generateId();
  public String actionTag = IdGenerator.generateId();
  public String nobleInfoTag = IdGenerator.generateId();
  public String callbackTag = IdGenerator.generateId();
  public String updateTag = IdGenerator.generateId();
  public String loadTag = IdGenerator.generateId();
  public String scoreTag = IdGenerator.generateId();
  public String dressCategoryTag = IdGenerator.generateId();
  public String albumTag = IdGenerator.generateId();
  public String resourcesTag = IdGenerator.generateId();
  public String deletePhotoByIdTag = IdGenerator.generateId();
  public String prologueTag = IdGenerator.generateId();
  public String userInfoTag = IdGenerator.generateId();
  public String userEntityTag = IdGenerator.generateId();
  public String imageTag = IdGenerator.generateId();
  public String reportDynamicTag = IdGenerator.generateId();
  public String rechargeKey = IdGenerator.generateId();
  public String walletKey = IdGenerator.generateId();
  public String likePhotoTag = IdGenerator.generateId();
  public String likeHeadimgTag = IdGenerator.generateId();
  public String orderKey = IdGenerator.generateId();
  public String ybTaskTag = IdGenerator.generateId();
  public String reportUserTag = IdGenerator.generateId();
  public String reportCommentTag = IdGenerator.generateId();
  public String relationTag = IdGenerator.generateId();
  public String payFailTag = IdGenerator.generateId();
  public String giftTypeTag = IdGenerator.generateId();
  public String ybSendTag = IdGenerator.generateId();
  public String mealsTag = IdGenerator.generateId();
  public String giftWallTag = IdGenerator.generateId();
  public String reportRoomTag = IdGenerator.generateId();
  public String lotteryKey = IdGenerator.generateId();
  /**
   * Tag for the voice request made by loadUserDetail(String).
   */
  public String voiceInfoResult = IdGenerator.generateId();

  public MineViewModel(@NonNull Application application) {
    super(application);
  }

  public void loadMineDressCategory(int type) {
    model.loadMineDressCategory(type, dressCategoryTag);
  }

  public void loadResources(String uid, int categoryId) {
    model.loadUserResources(uid, categoryId, resourcesTag);
  }

  /**
   * Does nothing when no user entity is cached; otherwise it reloads that uid under uidTagBalance,
   * the same tag loadUserData uses.
   */
  public void loadUserDetail() {
    if (AppMemContext.getUserEntity() != null) {
      model.loadUser(AppMemContext.getUserEntity().getUid(), uidTagBalance);
    }
  }

  /** The edit-profile page's voice signature and album of the given user. */
  public void loadUserDetail(String uid) {
    model.loadVoiceInfo(uid, voiceInfoResult);
    // The album reply goes under EventKeys.albumListEvent, a key that is not a field of this
    // instance, unlike voiceInfoResult.
    loadAlbumList(uid);
  }

  public void loadAlbumList(String uid) {
    // loadAlbumPhotos makes the same repository call but answers under EventKeys.albumEventKey, so
    // the key decides which screen reacts.
    model.loadAlbum(uid, EventKeys.albumListEvent);
  }

  /**
   * Same null guard as loadUserDetail(); the reply comes under uidTagProfile.
   */
  public void loadUserToLive() {
    if (AppMemContext.getUserEntity() != null) {
      model.loadUserInfoToLive(AppMemContext.getUserEntity().getUid(), uidTagProfile);
    }
  }

  public void loadVoice() {
    if (AppMemContext.getUserEntity() != null) {
      // The tag goes first here, as in loadVoiceDetail and loadVoiceData, which pass it to the
      // same loadVoiceData. Check the argument order before changing any of these calls.
      model.loadVoiceData(uidTagFollow, AppMemContext.getUserEntity().getUid());
    }
  }

  public void loadDressTypes(String type, String uid) {
    // The arguments are passed as (uid, type), which is the reverse of this method's own
    // parameter order.
    model.loadDressTypes(uid, type, dressTypesTag);
  }

  public void loadGuard(String uid) {
    model.loadGuardInfo(uid, guardTag);
  }

  public void loadNeedMoney(String uid, String operateType) {
    model.loadNeedMoney(uid, operateType, needMoneyTag);
  }

  public void relieveGuard(String uid, String operateType) {
    model.relieveGuard(uid, operateType, relieveGuardTag);
  }

  public void loadNobleInfo() {
    model.loadNobleInfo(nobleInfoTag);
  }

  /**
   * The caller chooses the event key, and it is passed first, ahead of nobleId.
   */
  public void loadNobleBuy(int nobleId, String eventKey) {
    model.loadNobleBuyDialog(eventKey, nobleId);
  }

  /**
   * No tag is passed; all nine values go through in the same order they arrive.
   */
  public void activeNoble(int amount, int orderType, int payType, int payChannel, int couponId,
      int userId, int priceId, String remindedUser, String cardName) {
    model.activeNoble(amount, orderType, payType, payChannel, couponId, userId, priceId,
        remindedUser, cardName);
  }

  /**
   * The order is swapped here too: eventKey goes first, then orderId.
   */
  public void loadRechargeLuckAward(String orderId, String eventKey) {
    model.loadRechargeLuckAward(eventKey, orderId);
  }

  public void loadScoreProtect(int nid) {
    model.loadScoreProtect(scoreTag, nid);
  }

  /**
   * fetchToken and fetchUpload answer under different tags (tokenTag, uploadTag); only fetchUpload
   * carries an authType.
   */
  public void fetchToken(String imageFileList) {
    model.fetchQiniuToken(imageFileList, tokenTag);
  }

  public void fetchUpload(String imageFileList, int authType) {
    model.fetchUploadToken(imageFileList, authType, uploadTag);
  }

  /**
   * Here authType is a String and the event key comes from the caller, while fetchUpload takes an
   * int and uses uploadTag.
   */
  public void uploadAutoResponseImage(String imageFileList, String eventKey, String authType) {
    model.uploadAutoResponseImage(imageFileList, eventKey, authType);
  }

  /**
   * All eight values are forwarded in their given order under the caller's eventKey.
   */
  public void modifyAutoResponseInfo(String eventKey, String type, String responseText, String responseImage,
      String responseThird, String status, String isDelText, String isDelImage) {
    model.modifyAutoResponseInfo(eventKey, type, responseText, responseImage, responseThird, status, isDelText, isDelImage);
  }

  public void updateProfile(String nickname, String sex, String avatar, String birthday) {
    model.updateProfile(nickname, sex, avatar, birthday, profileTag);
  }

  /**
   * Each single-field update builds a one-entry map keyed by the server field name and sends it
   * through updateUserInfoMap under that field's own tag.
   */
  public void updateNickname(String data) {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("nickname", data);
    model.updateUserInfoMap(nicknameField, params);
  }

  public void updateSignature(String data) {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("signature", data);
    model.updateUserInfoMap(signatureField, params);
  }

  public void updateSex(String data) {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("sex", data);
    model.updateUserInfoMap(sexField, params);
  }

  /**
   * Both values go out in one request. For example, updateRegion("Guangdong", "Shenzhen") sends
   * {province=Guangdong, city=Shenzhen} under regionField.
   */
  public void updateRegion(String data, String data2) {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("province", data);
    params.put("city", data2);
    model.updateUserInfoMap(regionField, params);
  }

  public void updateBirthday(String data) {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("birthday", data);
    model.updateUserInfoMap(birthdayField, params);
  }

  public void bindingMobile(String mobile, String code) {
    model.bindingMobile(bindingMobileTag, mobile, code);
  }

  /**
   * A request path is passed where other calls pass a tag field.
   */
  public void loadRoomManagers() {
    model.loadRoomManagers("room/roomManage/getManagerList");
  }

  public void removeRoomManager(String manageUid, int rid) {
    model.cancelRoomManager("/room/roomManage/cancleRoomManager", manageUid, rid);
  }

  public void loadAutoResponseInfo(String eventKey, String type) {
    model.loadAutoResponseInfo(eventKey, type);
  }

  /**
   * Unlike loadUserDetail(), this also skips the call when the cached uid is empty.
   */
  public void loadUserInfoData() {
    if (AppMemContext.getUserEntity() != null &&
        !TextUtils.isEmpty(AppMemContext.getUserEntity().getUid())) {
      model.loadUserInfoData(this.userInfoDataTag, AppMemContext.getUserEntity().getUid());
    }
  }

  public void delPhoto(String photoId) {
    model.delPhoto(delPhotoTag, photoId);
  }

  /**
   * The reply comes under roomTagMobile; the ids string is passed through exactly as given.
   */
  public void resortPhotos(String ids) {
    model.resortPhoto(roomTagMobile, ids);
  }

  public void loadVoiceDetail(String uid) {
    model.loadVoiceData(voiceTag, uid);
  }

  public void loadPhotos(String uid) {
    model.loadPhotos(photosTag, uid);
  }

  public void followUser(String beFoucsUid) {
    model.follow(followTag, beFoucsUid);
  }

  public void unfollowUser(String beFoucsUid) {
    model.unfollow(unfollowTag, beFoucsUid);
  }

  public void setShielding(String uid, String type) {
    model.setShielding(shieldingTag, uid, type);
  }

  /** The signed-in user's own info (the token names the user), answered under userInfoTag. */
  public void loadUserInfoByToken(String token) {
    // The token is only checked for being non-empty; the request itself sends the cached uid, not
    // the token.
    if (!TextUtils.isEmpty(token) && AppMemContext.getUserEntity() != null) {
      model.loadUserInfoData(userInfoTag, AppMemContext.getUserEntity().getUid());
    }
  }

  public void loadVoiceData() {
    // This reads the cached user without the null check that loadVoice makes, so it needs a user
    // entity to be present.
    model.loadVoiceData(uidTagFollow, AppMemContext.getUserEntity().getUid());
  }

  /** Another user's profile (InformationDetailsOtherActivity), answered under userInfoTag. */
  public void loadUserInfo(String uid) {
    model.loadUserInfoData(userInfoTag, uid);
  }

  public void loadNewLabelList() {
    if (mineRepository != null) {
      mineRepository.getNewLabelList(newLabelTag);
    }
  }

  /** Saves the chosen label ids (comma separated); the reply comes under saveLabelKey. */
  public void saveUserLabels(String labelIds) {
    // Same repository call as updateUserLabel; only the reply tag differs (saveLabelKey here,
    // userConfigTag there).
    mineRepository.updateUserLabel(labelIds, saveLabelKey);
  }

  public void loadLabelList(String uid) {
    if (mineRepository != null) {
      // uid must be a decimal number: "1024" becomes 1024L, while null or non-numeric text makes
      // Long.parseLong throw NumberFormatException.
      mineRepository.getUserLabelList(Long.parseLong(uid), userLabelTag);
    }
  }

  public void bindInvitationCode(String code) {
    if (mineRepository != null) {
      // Goes through mineRepository under submitTag, whereas bindCode goes through model with no
      // tag.
      mineRepository.bindInvitationCode(code, submitTag);
    }
  }

  public void loadUserVoice(String userId) {
    mineRepository.getUserVoice(userId, userVoiceTag);
  }

  public void updateUserLabel(String labelIds) {
    mineRepository.updateUserLabel(labelIds, userConfigTag);
  }

  @Override
  protected void onCleared() {
    // The base class is cleared first, then mineRepository's disposables, so work started through
    // the second repository is released with this view model.
    super.onCleared();
    if (mineRepository != null) {
      mineRepository.clearDisposables();
    }
  }

  /**
   * loadRandomHead and loadRandomName make the same call; only the tag (randomHeadTag or
   * randomNameTag) decides how the reply is used.
   */
  public void loadRandomHead(String gender) {
    mineRepository.getRandomNameHead(gender, randomHeadTag);
  }

  public void loadRandomName(String gender) {
    mineRepository.getRandomNameHead(gender, randomNameTag);
  }

  /**
   * The page number comes from the caller; pageIndex is not read here.
   */
  public void loadDynamicList(String userId, int page) {
    mineRepository.getDynamicList(userId, page, dynamicTag);
  }

  public void loadBalance() {
    mineRepository.getBalance("ucenter/user/getBalance");
  }

  public void praiseDynamic(long dynamicId, int sourceType) {
    // The device vibrates before the request is sent; the second argument is 0, as it is in
    // unpraiseDynamic.
    UiUtils.vibrate2(AppMemContext.appContext);
    model.praiseDynamic(dynamicId, 0, praiseTag, sourceType);
  }

  public void unpraiseDynamic(long dynamicId) {
    model.unpraiseDynamic(dynamicId, 0, unpraiseTag);
  }

  public void deleteDynamic(long dynamicId) {
    model.deleteDynamic(dynamicId, deleteDynamicTag);
  }

  public void setDynamicSticky(long dynamicId) {
    model.setDynamicSticky(dynamicId, stickyTag);
  }

  /** 心动: sends a beckoning to the user whose video is shown; the answer comes on heartGiftEvent. */
  public void sendHeart(String uid) {
    model.sendBeckoning(uid, heartGiftEvent);
  }

  public void cancelDynamicSticky(long dynamicId) {
    model.cancelDynamicSticky(dynamicId, cancelStickyTag);
  }

  public void loadBlackList() {
    model.loadBlackList(blackListTag);
  }

  public void bindCode(String code) {
    model.bindCode(code);
  }

  public void setBlackStatus(String uid, int type) {
    model.setBlackStatus(uid, type, blackStatusTag);
  }

  public void refreshVipStatus() {
    // Only sets the login flag to true in AccountManager; no request is sent.
    AccountManager.getInstance().setLoginFlag(true);
  }

  public void pay(Activity activity, String orderInfo, String numberStr, String title) {
    // Stored before the task is queued, so it holds the most recent payment's activity even while
    // an earlier payment is still running.
    mActivity = activity;
    final Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        d alipay = new d(activity);
        // a(orderInfo, true) runs on the executor thread, and its returned string becomes slot 0
        // of the array built below.
        String result = alipay.a(orderInfo, true);
        Message msg = new Message();
        String[] strings = new String[3];
        strings[0] = result;
        strings[1] = numberStr;
        strings[2] = title;
        msg.what = 2;
        msg.obj = strings;
      }
    };
    // 必须异步调用
    TaskExecutor.getInstance().execute(payRunnable);
  }

  public void loadAlbumPhotos(String uid) {
    model.loadAlbum(uid, EventKeys.albumEventKey);
  }

  /**
   * Takes an int id under deletePhotoByIdTag, whereas delPhoto takes a String id under
   * delPhotoTag.
   */
  public void deletePhotoById(int photoId) {
    model.deletePhotoById(photoId, deletePhotoByIdTag);
  }

  public void uploadAlbum(String path, int showType) {
    model.uploadAlbumPhoto(path, showType, albumTag);
  }

  public void loadPrologue() {
    model.loadPrologue(prologueTag);
  }

  public void setPrologue(String prologue) {
    model.setPrologue(prologue);
  }

  public void loadTaskData() {
    model.loadTaskData(taskTag);
  }

  /**
   * Answers under userInfoTag, the same tag the user-info loads use, so observers of that tag
   * receive save replies as well as load replies.
   */
  public void saveUserInfo(HashMap<String, Object> params) {
    model.updateUserInfoMap(userInfoTag, params);
  }

  public void loadUser() {
    if (AppMemContext.getUserEntity() != null) {
      model.loadUser(AppMemContext.getUserEntity().getUid(), userEntityTag);
    }
  }

  /**
   * checkFace makes the same upload call but answers under faceCheckEvent.
   */
  public void uploadImage(Context context, String path) {
    model.uploadImage(context, path, imageTag);
  }

  /**
   * Each of the report methods passes the caller's map through unchanged under its own tag.
   */
  public void reportDynamic(HashMap<String, String> params) {
    model.reportDynamic(params, reportDynamicTag);
  }

  public void reportUser(HashMap<String, String> params) {
    model.reportUser(params, reportUserTag);
  }

  public void reportComment(HashMap<String, String> params) {
    model.reportComment(params, reportCommentTag);
  }

  public void reportRoom(HashMap<String, String> params) {
    model.reportRoom(params, reportRoomTag);
  }

  public void loadRelationTypeList(String uid) {
    model.loadRelationTypeList(uid, relationTag);
  }

  public void loadSingleSetMealList() {
    model.loadSingleSetMealList(rechargeKey);
  }

  public void loadWallet() {
    model.loadWallet(walletKey);
  }

  public void loadUserMeals() {
    model.loadUserMeals(mealsTag);
  }

  public void updateUserPackageShowStatus(String goodsId, String eventKey) {
    model.updateUserPackageShowStatus(goodsId, eventKey);
  }

  public void createConvertOrder(int size, int type, String payType, int mealId) {
    // A null payType is turned into "" before forwarding. For example, createConvertOrder(1, 2,
    // null, 5) sends payType "" under orderKey.
    if (payType == null) {
      payType = "";
    }
    model.createConvertOrder(size, type, payType, mealId, orderKey);
  }

  public void likePhoto(int photoId, int toUid) {
    model.likePhoto(photoId, toUid, likePhotoTag);
  }

  public void likeHeadimg(int targetId) {
    model.likeHeadimg(targetId, likeHeadimgTag);
  }

  public void loadYbTasks(String token) {
    model.loadYbTaskList(token, ybTaskTag);
  }

  /**
   * The second argument is a request path rather than a tag field.
   */
  public void checkOrder(String category) {
    model.checkOrder(category, "/mobile/pay/checkOrder");
  }

  public void payFail(String orderId) {
    model.payFail(orderId, payFailTag);
  }

  /**
   * Forwards to loadGiftYp, with position and guardUid kept in the order given.
   */
  public void loadGiftType(String position, String guardUid) {
    model.loadGiftYp(position, guardUid, giftTypeTag);
  }

  public void ybSend(String gid, String dstUid, String count) {
    model.ybSend(gid, dstUid, count, ybSendTag);
  }

  public void loadGiftWallPage(String userId) {

    model.loadGiftWall(giftWallTag, userId);
  }

  /**
   * These three methods take the reply key from the caller instead of using a field.
   */
  public void loadGiftLabelList(String eventKey) {
    model.loadGiftLabels(eventKey);
  }

  public void loadUserGiftWall(String eventKey, String uid, int labelId) {
    model.loadUserGiftWall(eventKey, uid, labelId);
  }

  public void loadSilentUser(String eventKey, String userId) {
    model.loadUserSilently(eventKey, userId);
  }

  // money: noble level protection (spends noble score to keep the level); the answer comes under protectKey
  public String protectKey = IdGenerator.generateId();

  public void protectLevel(int nobleId) {
    model.protectNobleLevel(nobleId, protectKey);
  }

  // mine2: my profile page (InformationDetailsActivity) and the real-person photo check (FaceDeatilTypeActivity)
  public String userInfoEvent = IdGenerator.generateId();
  public String userVoiceEvent = IdGenerator.generateId();
  public String userDressEvent = IdGenerator.generateId();
  public String faceCheckEvent = IdGenerator.generateId();

  /** The signed-in user's profile, answered under userInfoEvent. */
  public void getUserInfo() {
    // Like loadVoiceData(), this reads the cached user without a null check.
    model.loadUserInfoData(userInfoEvent, AppMemContext.getUserEntity().getUid());
  }

  /** The signed-in user's voice signature, answered under userVoiceEvent. */
  public void getUserVoice() {
    model.loadVoiceData(userVoiceEvent, AppMemContext.getUserEntity().getUid());
  }

  /** The user's dress of the given type, answered under userDressEvent. */
  public void getUserDress(String type, String uid) {
    // Passed as (uid, type) like loadDressTypes, but the reply comes under userDressEvent.
    model.loadDressTypes(uid, type, userDressEvent);
  }

  /** Refreshes the cached user. */
  public void loadUserData(String uid) {
    // Shares uidTagBalance with loadUserDetail(), but takes the uid from the caller instead of the
    // cache.
    model.loadUser(uid, uidTagBalance);
  }

  /** Sends the photo to the real-person check; its code and message come under faceCheckEvent. */
  public void checkFace(Context context, String path) {
    model.uploadImage(context, path, faceCheckEvent);
  }
}
