/*
 * Wraps user-related calls to userApi; each public method applies SchedulersTransformer, registers
 * its subscription through addDisposable and reports the outcome by posting a value on an event
 * key instead of returning it. Most callers pass the key and observe it, so a result arrives later
 * and may be a payload, a Boolean, a CallBackEntity or null depending on the method, and some
 * failure paths post nothing. The upload methods chain two steps: a token request, then a Qiniu
 * upload through ImageUploader whose callback posts the final result. The fans-group methods write
 * shared AppMemContext fields and then call getFansGroups with the same key, so the refreshed list
 * follows on that key.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.UserFansGroupEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.data.model.ShieldingDataEntity;
import com.lanlanex.ubchat.user.data.model.UserDataVoiceEntity;
import com.lanlanex.ubchat.user.data.model.UserDressType;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.ui.fragment.detail_data.UserDetailsGiftWallEntity;
import com.lanlanex.ubchat.user.utils.AuthResultCallback;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.ImageUploader;
import com.lanlanex.ubchat.user.utils.UploadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own; userApi, addDisposable and postEvent come from UserRepository,
 * and some methods call LiveBus directly instead of postEvent.
 */
public class UserRepository3 extends UserRepository {


    /**
     * 获取用户信息
     */
    public void getUserInfo(final String eventKey, String zpUserId) {
        // Posts the user data only for code 200; any other code posts nothing, while a failed
        // request posts null, so listeners should read null as failure and must allow for getting
        // no event at all.
        addDisposable(userApi.getUserData(zpUserId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoDataEntity>>() {

                    // Adds nothing to the base no-network handling and posts nothing on eventKey
                    // here, so without a network this key stays silent unless the base class
                    // reports elsewhere.
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoDataEntity> data) {
                        if (data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 获取用户语音
     */
    public void getUserVoice(final String eventKey, String userId) {
        // Follows the same reporting rule as getUserInfo: the sound info on code 200, nothing on
        // other codes, and null on failure.
        addDisposable(userApi.getUserSoundInfo(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserDataVoiceEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserDataVoiceEntity> data) {
                        if (data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 获取用户装扮类型
     */
    public void getUserDressTypes(String zpUserId, String type, final String eventKey) {
        // Unlike getUserInfo, the key comes last and type is passed through untouched; a failure
        // posts null on the key first and then shows the server message as a toast.
        addDisposable(userApi.getUserDressType(zpUserId, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<UserDressType>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<UserDressType>> data) {
                        if (data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                        ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 获取动态列表
     */
    public void getDynamicList(int page, String userId, final String eventKey) {
        // Unlike the methods above, each outcome handled here posts a value: no network, a null
        // response, a non-200 code and a failure all post null, and only code 200 posts the list.
        addDisposable(userApi.getUserDynamicList(page, userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicNewEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        // The post comes after super, so the base no-network handling runs before
                        // listeners on eventKey hear null.
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onData(BaseResponse<List<DynamicNewEntity>> data) {
                        // The null check sends a null response to the else branch, so it posts
                        // null instead of calling getCode on it.
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 获取七牛token
     */
    public void getQiniuToken(final String fileUrl, final String eventKey) {
        // Requests the upload token with the fixed arguments "jpg" and 1 whatever fileUrl's real
        // extension is, unlike uploadAlbumImage, which derives the suffix from the path.
        addDisposable(userApi.getImageUploadToken("jpg", 1).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> data) {
                        // Only the first token entry is used; a null response, a non-200 code, or
                        // a missing or empty list goes to the else branch, which posts a
                        // CallBackEntity with 0 first and empty strings rather than null.
                        if (data != null && data.getCode() == 200 && data.getData() != null && data.getData().size() > 0) {
                            QiniuTokenEntity mStringEntity = data.getData().get(0);
                            // Hands off to uploadFile, so on success the key's final result comes
                            // from the upload callback, not from this token response.
                            uploadFile(mStringEntity.getToken(), mStringEntity.getKey(), fileUrl, eventKey);
                        } else {
                            CallBackEntity mCallBackEntity = new CallBackEntity(0, "", "");
                            postEvent(eventKey, mCallBackEntity);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // The failure entity carries the server message in its second slot, which
                        // tells it apart from the empty-message entity of a bad token response.
                        CallBackEntity mCallBackEntity = new CallBackEntity(0, msg, "");
                        postEvent(eventKey, mCallBackEntity);
                    }
                }));
    }

    /**
     * 开始上传
     */
    private void uploadFile(final String token, final String key, final String fileUrl, final String eventKey) {
        // The callback's key parameter shadows the method's key, so the posted entity carries the
        // key the uploader reports back, not the one sent with the request.
        ImageUploader.getInstance().uploadImage(new File(fileUrl), key, token, new AuthResultCallback() {
            @Override
            public void onAuthResult(boolean result, String key, String msg) {
                // Maps result true to 1 and false to 0; every failure path in getQiniuToken also
                // uses 0, so 1 is the only success value a listener sees.
                CallBackEntity mCallBackEntity = new CallBackEntity(result ? 1 : 0, msg, key);
                postEvent(eventKey, mCallBackEntity);
            }
        });
    }

    /**
     * 上传相册图片
     */
    public void uploadAlbumImage(final String fileUrl, final int type, final String eventKey) {
        // Takes the text after the last dot as the suffix: "/sdcard/a/photo.png" gives "png"; a
        // path with no dot makes lastIndexOf return -1, so substring(0) returns the whole path as
        // the suffix.
        String image_Type = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        AppLogger.logError("uploadSingleAlbum", "suffix= " + image_Type);
        // Unlike getQiniuToken, this token request sends the derived suffix, the session token
        // from AppMemContext and the caller's type.
        addDisposable(userApi.getAlbumUploadToken(image_Type, AppMemContext.getToken(), type).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> data) {
                        // Same guard as getQiniuToken: only the first token entry is used, and the
                        // key logged is the same one handed to the uploader.
                        if (data != null && data.getCode() == 200 && data.getData() != null && data.getData().size() > 0) {
                            QiniuTokenEntity mStringEntity = data.getData().get(0);
                            AppLogger.logError("uploadSingleAlbum", "key=" + mStringEntity.getKey());
                            // The upload reports through two callbacks: onUploadComplete posts
                            // false only on failure, and onUploadResult decides success from the
                            // server's JSON status.
                            ImageUploader.getInstance().uploadFile(new File(fileUrl), mStringEntity.getKey(), mStringEntity.getToken(), new UploadCallback() {
                                @Override
                                public void onUploadComplete(boolean isOk) {
                                    if (!isOk) {
                                        postEvent(eventKey, false);
                                    }
                                }

                                @Override
                                public void onUploadResult(ResponseInfo info, JSONObject res) {
                                    // Nothing is posted here when info is not OK or res is null; a
                                    // false for those cases can only come from onUploadComplete.
                                    if (info.isOK()) {
                                        if (res != null) {
                                            try {
                                                AppLogger.logError("RRRRRR", "res==   " + res.toString());
                                                // getInt throws JSONException when status is missing
                                                // or not a number, and the catch turns that into a
                                                // false post.
                                                int status = res.getInt("status");
                                                // Status 1 posts true, 0 posts false with an
                                                // upload-failed toast, and 2 posts false with a
                                                // rule-violation toast; any other status posts
                                                // nothing.
                                                switch (status) {
                                                    case 1:
                                                        postEvent(eventKey, true);
                                                        break;
                                                    case 0:
                                                        postEvent(eventKey, false);
                                                        ToastHelper.showLong("该文件上传失败");
                                                        break;
                                                    case 2:
                                                        postEvent(eventKey, false);
                                                        ToastHelper.showText("上传图片违规");
                                                        break;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                postEvent(eventKey, false);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // A bad token response posts null rather than false, so listeners on
                            // this key must treat both null and false as failure.
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // Posts false first, then shows the message only when it is non-empty.
                        postEvent(eventKey, false);
                        if (!TextUtils.isEmpty(msg))
                            ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 保存用户资料
     */
    public void saveUserInfo(final String eventKey, HashMap<String, Object> parMap) {
        // parMap is sent to updateUserInfo as it is; the key receives true only for code 200 and
        // false for every other response or failure.
        addDisposable(userApi.updateUserInfo(parMap)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // isSaveSuccess starts as false, so a null response or a code such as 500
                        // posts false, and only 200 turns it true.
                        boolean isSaveSuccess = false;
                        if (data != null && data.getCode() == 200) {
                            isSaveSuccess = true;
                        }
                        postEvent(eventKey, isSaveSuccess);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // Both branches post false; they differ only in the toast shown for a
                        // non-empty message.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                            postEvent(eventKey, false);
                        } else {
                            postEvent(eventKey, false);
                        }
                    }
                }));
    }

    /**
     * 关注用户
     */
    public void followUser(final String eventKey, String userId) {
        // Posts the FollowDataEntity on 200; other codes post nothing, and a failure posts null
        // and then shows the message as a long toast.
        addDisposable(userApi.addFollow(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowDataEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FollowDataEntity> data) {
                        if (data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                        ToastHelper.showLong(msg);
                    }
                }));
    }

    /**
     * 取消关注
     */
    public void unfollowUser(final String eventKey, String userId) {
        // Same rules as followUser, plus a long toast saying the unfollow succeeded, shown after
        // the entity is posted.
        addDisposable(userApi.cancleFollow(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowDataEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FollowDataEntity> data) {
                        if (data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                            ToastHelper.showLong("取消关注成功");
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                        ToastHelper.showLong(msg);
                    }
                }));
    }

    /**
     * 拉黑和屏蔽
     */
    public void setShielding(final String eventKey, String zpUserId, String type) {
        // type goes to the server unchanged; on 200 the entity is posted and the server's own
        // message is shown, on other codes nothing happens, and a failure posts null with a toast.
        addDisposable(userApi.setShielding(zpUserId, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ShieldingDataEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<ShieldingDataEntity> data) {
                        if (data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                            ToastHelper.showLong(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, null);
                        ToastHelper.showLong(msg);
                    }
                }));
    }

    /**
     * Reports through LiveBus directly with Booleans: false on no network or failure, true on 200,
     * and nothing on any other code; the third request argument is fixed at 1.
     */
    public void addPraise(int type, String dynamicId, final String eventKey) {
        addDisposable(userApi.addPraise(type, "" + dynamicId, 1)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        LiveBus.getInstance().postEvent(eventKey, false);
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        LiveBus.getInstance().postEvent(eventKey, false);
                    }
                }));
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(long dynamicId, final String eventKey) {
        // Each outcome posts twice, first a Boolean on eventKey and then on the shared
        // EventKeys.userDetail key, which gets the whole response on success and null otherwise.
        addDisposable(userApi.getDeleteDynamic(dynamicId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, true);
                            postEvent(EventKeys.userDetail, data);
                        } else {
                            postEvent(eventKey, false);
                            postEvent(EventKeys.userDetail, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        postEvent(eventKey, false);
                        postEvent(EventKeys.userDetail, null);
                    }
                }));
    }

    /**
     * 访问用户（记录访客）
     */
    public void accessUser(final String zpUserId, final String eventKey) {
        // On 200 the whole response is posted on eventKey, not its data; any other code or a null
        // response posts null.
        addDisposable(userApi.accessUser(zpUserId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                            // Called only after the access event has been posted, and only on
                            // success.
                            CommUtils.onUserSettingsLoaded(zpUserId);
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    // Failure posts no event on eventKey, so listeners waiting for the access hear
                    // nothing when the request fails.
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        if (!TextUtils.isEmpty(msg))
                            ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 时时查询用户是否在线
     */
    public void chatCheck(String connectType, String userId) {
        // Results go to the fixed topics EventTopics.onlineCheckSuccess and onlineCheckFailed
        // rather than to a caller key, so every observer of those topics receives them; chatcheck
        // takes userId before connectType, the reverse of this method's parameters.
        addDisposable(userApi.chatcheck(userId, connectType)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse data) {
                        if (data.getCode() == 200) {
                            // Only code 200 reaches the success topic; other codes post nothing on
                            // either topic.
                            LiveBus.getInstance().postEvent(EventTopics.onlineCheckSuccess, data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // The failed topic carries the numeric errorCode and is posted before the
                        // toast: 403 shows that the other side is offline, 401 that it has
                        // do-not-disturb on, and any other code shows the server message.
                        LiveBus.getInstance().postEvent(EventTopics.onlineCheckFailed, errorCode);
                        switch (errorCode) {
                            case 403:
                                ToastHelper.showText("对方不在线");
                                break;
                            case 401:
                                ToastHelper.showText("对方开启了免打扰");
                                break;
                            default:
                                ToastHelper.showText(msg);
                                break;
                        }
                    }
                }));
    }


    /**
     * 获取用户免打扰设置
     */
    public void getNoDisturbSetting(final String eventKey, String zpUserId) {
        // Reads the setting through getOtherCommonConfs for the given user id; 200 posts the
        // entity through LiveBus, and any other code or a failure posts null.
        addDisposable(userApi.getOtherCommonConfs(zpUserId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<NoDisturbSettingEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<NoDisturbSettingEntity> data) {
                        if (data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, data.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }


    /**
     * 获取用户礼物墙
     */
    public void getGiftWall(final String eventKey, String zpUserId) {
        // Same pattern as getNoDisturbSetting: the gift list on 200, and null on any other code or
        // a failure.
        addDisposable(userApi.getUserGift(zpUserId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<UserDetailsGiftWallEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<UserDetailsGiftWallEntity>> baseResponse) {

                        if (baseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, baseResponse.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }


    /**
     * 获取主播粉丝（关注）信息
     */
    public void getHostFans(final String eventKey, String zpUserId, int page) {
        // page goes to getFansGroupList unchanged; the HostFansEntity is posted on 200, and null
        // on other codes or a failure.
        addDisposable(userApi.getFansGroupList(zpUserId, page)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<HostFansEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<HostFansEntity> data) {
                        if (data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, data.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 获取我的粉丝团信息
     */
    public void getFansGroups(final String eventKey) {
        // Sends no user id; every response or failure handled here posts on eventKey, the list on
        // 200 and null otherwise.
        addDisposable(userApi.getUserFansGroupList()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<UserFansGroupEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<UserFansGroupEntity>> data) {
                        // Callers such as wearFansBrand and outFansGroup reuse their own eventKey
                        // key, so the refreshed list arrives on that key.
                        if (data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, data.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Wears the fans brand and, on 200, refreshes the fans groups under eventKey. No direct
     * result event is posted; errors show only an icon toast.
     */
    public void wearFansBrand(final String eventKey, String rid, String toUid, String type, final String unreadNum, final String roomId) {
        // unreadNum and roomId are captured by the callback and applied only after the server
        // accepts the change, so a rejected request leaves AppMemContext untouched.
        addDisposable(userApi.wearFansBrand(rid, toUid, type).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // Any non-200 code skips both the shared-field update and the refresh, so
                        // eventKey gets no event for that request.
                        if (data.getCode() == 200) {
                            // The shared unreadNum and roomId are changed only when
                            // AppMemContext.userLevel is not "0" and equals rid. A type of
                            // "1" stores the given values, and anything else clears them to "".
                            if (TextUtils.equals(type, "1")) {
                                // Example: with userLevel "3", rid "3" and type "1", the passed
                                // unreadNum and roomId are stored; with userLevel "3" and rid "4",
                                // both fields stay as they were.
                                if (!TextUtils.equals(AppMemContext.userLevel, "0")) {
                                    if (TextUtils.equals(AppMemContext.userLevel, rid)) {
                                        // These writes change AppMemContext's shared state for
                                        // every reader of those fields, not only for observers of
                                        // eventKey.
                                        AppMemContext.unreadNum = unreadNum;
                                        AppMemContext.roomId = roomId;
                                    }
                                }
                            } else {
                                if (!TextUtils.equals(AppMemContext.userLevel, "0")) {
                                    if (TextUtils.equals(AppMemContext.userLevel, rid)) {
                                        AppMemContext.unreadNum = "";
                                        AppMemContext.roomId = "";
                                    }
                                }
                            }

                            // The fans group refresh runs after the shared fields have been
                            // updated, so observers of eventKey see the new state.
                            getFansGroups(eventKey);
                        } else {
                            ToastHelper.showIconToast(data.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastHelper.showIconToast(msg, 3);

                    }
                }));
    }

    /**
     * Leaves the group named by rid and toUid, then on 200 resets the shared unread count and room
     * id under the same rid rule as wearFansBrand and refreshes the list on eventKey; errors only
     * show an icon toast and post no event.
     */
    public void outFansGroup(final String eventKey, String rid, String toUid) {
        addDisposable(userApi.outFansGroup(rid, toUid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data.getCode() == 200) {
                            if (!TextUtils.equals(AppMemContext.userLevel, "0")) {
                                // Example: userLevel "2" with rid "2" sets unreadNum to "0" and
                                // clears roomId; userLevel "0" never passes the outer check, even
                                // when rid is also "0".
                                if (TextUtils.equals(AppMemContext.userLevel, rid)) {
                                    // Leaving stores "0" unread, unlike the "" that wearFansBrand
                                    // leaves when the flag is not "1".
                                    AppMemContext.unreadNum = "0";
                                    AppMemContext.roomId = "";
                                }
                            }
                            getFansGroups(eventKey);
                        } else {
                            ToastHelper.showIconToast(data.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastHelper.showIconToast(msg, 3);
                    }
                }));
    }

    /**
     * Posts the whole response on eventKey whatever its code, so listeners must check the code
     * themselves; a failure only shows a long toast and posts nothing.
     */
    public void saveFansGroupTitle(String eventKey, String title) {
        addDisposable(userApi.saveFansGroupTitle(title).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        LiveBus.getInstance().postEvent(eventKey, data);

                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastHelper.showLong(msg);

                    }
                }));
    }

}
