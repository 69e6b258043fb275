/*
 * Issues the live-room module's server requests and turns their answers into LiveBus events,
 * base-class posts or ResultCallback calls for the screens that observe them. Most methods run one
 * call on the inherited api, pass it through SchedulersTransformer.applySchedulers, hand the
 * subscription to addDisposable, and use an ApiSubscriber to decide what to forward: the data, the
 * whole response, a synthetic error response, null or nothing. The test is usually a 200 code, but
 * some methods skip it. A few methods chain requests: cover editing goes compress, upload token,
 * image upload, then updateRoomInfo, with one params map passed through every step. Shared state
 * is the static roomInfoEventKey, the lazily built GameListRepository released in onCleared, and,
 * for gift animations, the FileDownloader.isDownloading flag plus a version cache kept in
 * SpHelper.
 */
package com.lanlanex.ubchat.liveroom.data.chat;

import android.os.Environment;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.arch.mvvm.util.ApplicationHolder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.compress.PhotoCompressor;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FollowStateEntity;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.GiftResourceEntity;
import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.data.model.JoinFansEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.RedPackRainEntity;
import com.lanlanex.ubchat.common.data.model.RedPackRainResultEntity;
import com.lanlanex.ubchat.common.data.model.RoomListSearchEntity;
import com.lanlanex.ubchat.common.data.model.RoomManageInfoEntity;
import com.lanlanex.ubchat.common.data.model.RoomNameEntity;
import com.lanlanex.ubchat.common.data.model.SearchRoomRecommendEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserListSearchEntity;
import com.lanlanex.ubchat.common.data.repository.GameListRepository;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.FileDownloader;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.BaseRoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.AnchorFansGroupInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.BeckoningListEntity;
import com.lanlanex.ubchat.liveroom.data.model.BeckoningRoomListEntoty;
import com.lanlanex.ubchat.liveroom.data.model.CharmListEntity;
import com.lanlanex.ubchat.liveroom.data.model.CollectEntity;
import com.lanlanex.ubchat.liveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.data.model.FansRedPackAnchorEntity;
import com.lanlanex.ubchat.liveroom.data.model.FensListEntity;
import com.lanlanex.ubchat.liveroom.data.model.GameStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftFatherEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftPreviewEntity;
import com.lanlanex.ubchat.liveroom.data.model.GuessDataEntity;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultSvgaEntity;
import com.lanlanex.ubchat.liveroom.data.model.HourRankInfo;
import com.lanlanex.ubchat.liveroom.data.model.MicListEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyCollectionListEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyManagerEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyUserRoomBgEntity;
import com.lanlanex.ubchat.liveroom.data.model.NewPartyListEntoty;
import com.lanlanex.ubchat.liveroom.data.model.OnLineUserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.PkTime;
import com.lanlanex.ubchat.liveroom.data.model.PopularAnchorListsEntoty;
import com.lanlanex.ubchat.liveroom.data.model.PublicChatEntity;
import com.lanlanex.ubchat.liveroom.data.model.RecommendListsEntoty;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigFaEntity;
import com.lanlanex.ubchat.liveroom.data.model.RedPackDetail;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomManagerInvateEntity;
import com.lanlanex.ubchat.liveroom.data.model.SendInviteEntity;
import com.lanlanex.ubchat.liveroom.data.model.SendRedPackLogEntity;
import com.lanlanex.ubchat.liveroom.data.model.TopicEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoDynamicDataEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.WelfareRedPackResult;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeDialogEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GetGiftBagEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.LockMicResultEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.PKStatus;
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomFightResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomInfoCheckEntity;
import com.lanlanex.ubchat.liveroom.util.ChatMessageHelper;
import com.lanlanex.ubchat.liveroom.util.DetailedUploadCallback;
import com.lanlanex.ubchat.liveroom.util.ImageUploader;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.util.SimpleUploadCallback;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds on BaseRoomRepository, which supplies the api handle and the addDisposable, postBusEvent
 * and postValue helpers used below. Every method here returns void, so results reach callers only
 * through bus keys or callbacks. A screen must therefore observe the matching key before it calls
 * a method.
 */
public class RoomRepository extends BaseRoomRepository {

    /**
     * Static, so every instance posts fetchRoomInfoWithSwitch results on the same key. It stays
     * null until the first constructor runs, so code that reads it before any RoomRepository
     * exists gets null.
     */
    public static String roomInfoEventKey;

    /**
     * File-name pieces for gift animations, giving names such as mgift12.svga or mgift12.mp4.
     * syncGiftResources builds the same names from string literals of identical value, so changing
     * these fields alone does not change the downloaded names.
     */
    private final String giftPrefix = "mgift";
    private final String svgaSuffix = ".svga";
    private final String mp4Suffix = ".mp4";

    /**
     * Built on the first fetchGameList call and reused afterwards. onCleared clears it when it
     * exists, so a repository that has not fetched a game list skips that step.
     */
    GameListRepository localCache;

    /**
     * Generates the shared event key once. Later constructions find it non-null and keep it, so
     * keys already held by earlier observers stay valid.
     */
    public RoomRepository() {
        if (roomInfoEventKey == null) {
            roomInfoEventKey = IdGenerator.generateId();
        }
    }

    /**
     * Enters a room and publishes its RoomInfoEntity on roomInfoEventKey, or null for a non-200
     * answer. Observers read the roomSwitch argument back from the entity's isRoomSwitch field
     * rather than receiving it separately.
     */
    public void fetchRoomInfoWithSwitch(String roomId, boolean roomSwitch) {
        addDisposable(api.enterRoom(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            RoomInfoEntity roomInfoEntity = response.getData();
                            // The flag is set before the save, and the object handed to RoomUtils
                            // is the same instance that is posted, so both carry the flag.
                            roomInfoEntity.isRoomSwitch = roomSwitch;
                            RoomUtils.saveRoomInfo(roomInfoEntity);
                            LiveBus.getInstance().postEvent(roomInfoEventKey, roomInfoEntity);

                        } else {
                            LiveBus.getInstance().postEvent(roomInfoEventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // A failure with an empty message posts nothing, so an observer waiting on
                        // roomInfoEventKey gets no null in that case. Only a message with text
                        // produces both the toast and the null.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                            LiveBus.getInstance().postEvent(roomInfoEventKey, null);
                        }

                    }
                }));
    }

    /**
     * Uses the room-token endpoint rather than enterRoom and posts to the fixed ROOM_INFO_REFRESH
     * key. Unlike fetchRoomInfoWithSwitch, it neither saves the entity nor sets isRoomSwitch, and
     * it shows no toast on failure.
     */
    public void fetchRoomInfo(String roomId) {
        addDisposable(api.getRoomToken(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            RoomInfoEntity roomInfoEntity = response.getData();
                            LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_INFO_REFRESH, roomInfoEntity);
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_INFO_REFRESH, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // As with room entry, a failure whose message is empty posts nothing here,
                        // so the refresh observer may wait without an answer.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_INFO_REFRESH, null);
                        }
                    }
                }));
    }

    /**
     * First step of the cover chain. Precondition: params holds a local file path under "cover";
     * if that key is missing, Java's File constructor throws NullPointerException on the null
     * path. Other entries in params travel unchanged until updateRoomInfo sends the whole map.
     */
    public void compressAndUploadCover(final HashMap<String, String> params, ResultCallback<BaseResponse> callback) {
        List<File> photos = new ArrayList<>();
        photos.clear();
        photos.add(new File(params.get("cover")));
        // The compressed output is written under the app's internal files directory. The
        // listener's onSuccess continues the chain and onError ends it through callback.onFail;
        // onStart does nothing.
        PhotoCompressor.compress(AppMemContext.appContext, AppMemContext.appContext.getFilesDir().getPath(), photos, new PhotoCompressor.PhotoCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The cover entry is overwritten with the compressed file's path before the token
                // request, because uploadCoverToQiniu reads the file to send from this same key.
                params.put("cover", file.getPath());
                requestUploadToken(params, callback);
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure reports a fixed text to the caller and logs the throwable;
                // no network request is made.
                callback.onFail("图片压缩失败");
                AppLogger.logDebug("updateRoomInfo1", "图片压缩失败 Throwable : " + e);
            }
        });
    }

    /**
     * Second step: asks for upload tokens for a jpg, with 2 as the second argument, then hands
     * element 0 of the returned list to uploadCoverToQiniu. Any further tokens in the list are
     * ignored.
     */
    public void requestUploadToken(HashMap<String, String> params, ResultCallback<BaseResponse> callback) {
        addDisposable(api.getImageUploadToken("jpg", 2)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                        // Code 200 alone is not enough: a null or empty token list also ends the
                        // chain with onFail, since there is no element 0 to read.
                        if (response != null && response.getCode() == 200 && response.getData() != null
                                && response.getData().size() > 0) {
                            QiniuTokenEntity tokenEntity = response.getData().get(0);
                            uploadCoverToQiniu(params, tokenEntity, callback);
                        } else {
                            callback.onFail("获取上传图片Token为空");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Transport failures pass the server message straight to the caller, and
                        // that message may be empty or null.
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Third step: uploads the file named by params "cover" with the token's key and token. Only a
     * success that also returns a non-empty URL continues; a success flag with an empty URL is
     * handled like a failure.
     */
    public void uploadCoverToQiniu(final HashMap<String, String> params, QiniuTokenEntity tokenEntity, final ResultCallback<BaseResponse> callback) {
        ImageUploader.getInstance().uploadWithDetails(new File(params.get("cover")),
                tokenEntity.getKey(), tokenEntity.getToken(), new DetailedUploadCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String imageUrl, String msg) {
                        if (isSuccess && !TextUtils.isEmpty(imageUrl)) {
                            // From here on the cover entry holds the remote URL, not a path, and
                            // updateRoomInfo sends it together with every other entry the caller
                            // put into params.
                            params.put("cover", imageUrl);
                            updateRoomInfo(params, callback);
                        } else {
                            // The uploader's own message is reported when present; otherwise a
                            // fixed fallback text is used, so the caller receives a non-empty
                            // message on this path.
                            if (TextUtils.isEmpty(msg)) {
                                callback.onFail("七牛云上传图片失败");
                            } else {
                                callback.onFail(msg);
                            }
                        }
                    }
                });
    }

    /**
     * Only a 200 response reaches callback.onSuccess. Any other code reaches callback.onFail
     * with the server message.
     */
    public void updateRoomInfo(HashMap<String, String> params, ResultCallback<BaseResponse> callback) {
        // Last step of the cover chain, also callable directly when the cover needs no upload. The
        // map is sent exactly as given, so keys the caller added go to the server unchanged.
        addDisposable(api.updateRoomInfo(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            callback.onSuccess(response);
                        } else {
                            // A null response reaches onFail with null as the message, so a caller
                            // that shows the text must handle null.
                            callback.onFail(response != null ? response.getMessage() : null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Posts the check result on ROOM_INFO_CHECK without looking at the code, so observers get the
     * data of non-200 answers too and must judge it themselves. Failures show a toast and post
     * nothing.
     */
    public void checkRoomInfo(HashMap<String, String> params) {
        addDisposable(api.getCheckRoomInfo(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomInfoCheckEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomInfoCheckEntity> response) {
                        LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_INFO_CHECK, response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Requests the current gift ranks for a room. A success forwards nothing to the bus or a
     * callback, because the code is read and dropped. The only visible result is a toast for a
     * failure whose message has text.
     */
    public void getCurrGiftRanks(String roomId) {
        addDisposable(api.getCurrGiftRanks(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomInfoEntity> response) {
                        if (response != null) {
                            response.getCode();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads one page of online users, makes sure the caller's userEntity is in it, refreshes the
     * signed-in user's new-user flag from the list, and posts the page data on ONLINE_USERS. A
     * non-200 answer posts null; a failure only toasts.
     */
    public void fetchOnLineUsers(int roomId, int page, int pageSize, UserEntity userEntity) {
        addDisposable(api.getOnlineUserList(roomId, page, pageSize)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<OnLineUserInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<OnLineUserInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            OnLineUserInfoEntity onLineUserInfo = response.getData();
                            // The caller's entry is appended only when the page is non-empty and
                            // UserEntity.equals finds no match. Example: page [A, B] with
                            // userEntity C becomes [A, B, C]. An empty page stays empty, and a
                            // null userEntity skips the step.
                            if (userEntity != null && onLineUserInfo != null && onLineUserInfo.getList() != null && onLineUserInfo.getList().size() > 0) {
                                if (!onLineUserInfo.getList().contains(userEntity)) {
                                    onLineUserInfo.getList().add(userEntity);
                                }
                            }
                            // This loop is skipped when the data or its list is missing.
                            for (int i = 0; onLineUserInfo != null && onLineUserInfo.getList() != null && i < onLineUserInfo.getList().size(); i++) {
                                // Uids are compared with TextUtils.equals, so two null uids count
                                // as equal. Example: if the signed-in uid matches the second
                                // entry, that entry's is_new_user is copied into AppMemContext.
                                // With no match, the stored flag keeps its old value.
                                if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), onLineUserInfo.getList().get(i).getUid())) {
                                    AppMemContext.getUserEntity().setIs_new_user(onLineUserInfo.getList().get(i).getIs_new_user());
                                }
                            }
                            // response.getData() is the same object edited above, so observers of
                            // ONLINE_USERS see the appended entry.
                            postBusEvent(LiveEventKeys.ONLINE_USERS, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ONLINE_USERS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads gift categories for a position and room kind and publishes them with postValue. Only
     * code 200 posts anything; other codes post nothing, unlike the free, stock and fans gift
     * lists, which post null.
     */
    public void fetchGiftFathers(int position, int voiceRoom) {
        addDisposable(api.getGiftList(position, voiceRoom)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GiftFatherEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<GiftFatherEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.GIFT_CATEGORIES, response.getData());
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Posts the anchor's fans-group info on FANS_GROUP_INFO for code 200. Other codes post
     * nothing, and failures only toast.
     */
    public void fetchFansGroupInfo(String toUid) {
        addDisposable(api.getAnchorFansGroupInfo(toUid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<AnchorFansGroupInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<AnchorFansGroupInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {

                            postValue(LiveEventKeys.FANS_GROUP_INFO, response.getData());

                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Joins the anchor's fans group with the caller's params. The outcome reaches either
     * FANS_GROUP_JOINED or FANS_GROUP_JOIN_REJECTED, or shows up as a toast.
     */
    public void joinFansGroup(HashMap<String, String> params) {
        addDisposable(api.joinAnchorFansGroup(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<JoinFansEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<JoinFansEntity> response) {
                        // The code is not checked here. Any answer with data posts the group name
                        // and shows the server message, even when the code is not 200. An answer
                        // without data does nothing.
                        if (response.getData() != null) {
                            postValue(LiveEventKeys.FANS_GROUP_JOINED, response.getData().getFansGroupName());
                            ToastHelper.showText(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Code 4012 is singled out: it posts true on FANS_GROUP_JOIN_REJECTED
                        // without a toast. Other codes show their message when it has text.
                        if (code == 4012) {
                            postValue(LiveEventKeys.FANS_GROUP_JOIN_REJECTED, true);
                        } else if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads one page of an anchor's fans group onto the caller's key: the data for 200, null for
     * other codes.
     */
    public void fetchHostFans(final String eventKey, String hostId, int currentPage) {
        addDisposable(api.getFansGroupList(hostId, currentPage)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<HostFansEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<HostFansEntity> response) {
                        if (response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Failures post null whatever the message, so the list observer gets an
                        // answer on both failure paths. Most fetches here only toast on failure.
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Calls wipeFansGroup for toUid in the room. The server message is shown for any answer,
     * whatever its code, and a failure shows its message when it has text. Nothing is posted.
     */
    public void wipeFansGroup(String toUid, String roomId) {
        addDisposable(api.wipeFansGroup(toUid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        ToastHelper.showText(response.getMessage());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Adapts the typed answer for a caller-supplied ApiSubscriber. That subscriber is not
     * subscribed to anything here; its onData and onFailure are called directly with the unwrapped
     * FriendRoomInfo or the error.
     */
    public void fetchFriendRoomInfo(String roomId, ApiSubscriber<FriendRoomInfo> subscriber) {
        addDisposable(api.getFriendRoomInfo(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FriendRoomInfo>>() {

                    @Override
                    public void onData(BaseResponse<FriendRoomInfo> response) {
                        if (response != null && response.getCode() == 200) {
                            subscriber.onData(response.getData());
                        } else {
                            // A non-200 answer becomes onFailure with the server message and the
                            // fixed code 300, so the caller does not see the real code. This
                            // subscriber has no onNoNetwork override, so the inherited handling
                            // applies.
                            subscriber.onFailure(response.getMessage(), 300);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        subscriber.onFailure(errorMsg, code);
                    }
                }));
    }


    /**
     * Reports a share of the room. The answer is ignored, and only a failure message with text
     * surfaces, as a toast.
     */
    public void shareRoom(String roomId) {
        addDisposable(api.shareRoom(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }


                }));
    }

    /**
     * Sends the chat type for the room with no feedback either way: success and failure are both
     * dropped, so callers must update their own state.
     */
    public void setRoomChatType(String roomId, int chatType) {
        addDisposable(api.setRoomChatType(roomId, chatType)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {

                    }
                }));
    }

    /**
     * Posts the PK switch state, the boolean from is_open, on PK_STATUS for code 200. Other codes
     * post nothing, and failures only toast.
     */
    public void fetchPkStatus(String roomId) {
        addDisposable(api.getPkSwitch(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<PKStatus>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<PKStatus> arChatRoomBaseResponse) {
                        if (arChatRoomBaseResponse != null && arChatRoomBaseResponse.getCode() == 200) {
                            PKStatus pkStatus = arChatRoomBaseResponse.getData();
                            postBusEvent(LiveEventKeys.PK_STATUS, pkStatus.is_open());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * A non-200 response posts null, which observers of FREE_GIFTS must handle.
     */
    public void getFreeGiftList() {
        // Failures toast and post nothing, so FREE_GIFTS observers receive null only for a non-200
        // answer, not for a transport failure.
        addDisposable(api.getFreeGiftList()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GiftEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<GiftEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            AppLogger.logError("EVENT_UI_SHOW_ROOM_GIFT_LIST", "能可以");
                            postValue(LiveEventKeys.FREE_GIFTS, response.getData());
                        } else {
                            postValue(LiveEventKeys.FREE_GIFTS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the gifts held in stock, sending the given token with the request. Like the free and
     * fans lists, it posts null for a non-200 answer and only toasts on failure.
     */
    public void getStockGift(String token) {
        addDisposable(api.getStockGift(token)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GiftEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<GiftEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.STOCK_GIFTS, response.getData());
                        } else {
                            postValue(LiveEventKeys.STOCK_GIFTS, null);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads fans-only gifts into FANS_GIFTS. Null and failure handling match getStockGift.
     */
    public void getFansGiftList() {
        addDisposable(api.getFansGiftList()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GiftEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<GiftEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.FANS_GIFTS, response.getData());
                        } else {
                            postValue(LiveEventKeys.FANS_GIFTS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }


    /**
     * Sends count of giftId to dstUid in room rid; isStock, os and isRunway go to the api as
     * given. Results share GIFT_SEND_RESULT with sendGiftToAll: either the 200 response or a
     * synthetic response whose non-200 code marks a failure.
     */
    public void sendGift(int rid, String dstUid, int giftId, int count,
                         int isStock, int os, int isRunway) {
        addDisposable(api.sendGift(rid, dstUid, giftId, count, isStock, os, isRunway)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        // A non-200 answer posts nothing here, so the sending screen gets no
                        // result event for it.
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.GIFT_SEND_RESULT, response);
                        }
                        AppLogger.logError("AAAAAAAAA", "接口请求成功 ： time = " + System.currentTimeMillis());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // The transport failure is wrapped in a fresh BaseResponse carrying its
                        // code and message, so observers read success and failure from one object
                        // type through getCode.
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(errorMsg);

                        LiveBus.getInstance().postEvent(LiveEventKeys.GIFT_SEND_RESULT, response);
                    }
                }));
    }

    /**
     * Same as sendGift, except that a non-200 success posts null rather than nothing.
     */
    public void sendGiftToAll(int rid, String dstUid, int giftId, int count,
                              int isStock, int os, int isRunway,
                              int isAll) {
        // Adds isAll to the sendGift arguments and passes them all to the sendGiftToAll endpoint
        // unchanged.
        addDisposable(api.sendGiftToAll(rid, dstUid, giftId, count, isStock, os, isRunway, isAll)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.GIFT_SEND_RESULT, response);
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.GIFT_SEND_RESULT, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Failures are posted as a response carrying the code and message, the
                        // same shape as sendGift uses.
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(errorMsg);
                        LiveBus.getInstance().postEvent(LiveEventKeys.GIFT_SEND_RESULT, response);
                    }
                }));
    }

    /**
     * Saves the room topic title, content and tag. The caller's key gets the response for 200 and
     * null for other codes; failures only toast and post nothing.
     */
    public void updateRoomTopicWithTag(final String eventKey, int rid, String title,
                                       String content, String tag) {
        addDisposable(api.updateRoomTopicWithTag(rid, title, content, tag)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }


    /**
     * Same flow as updateRoomTopicWithTag, but sends only content, with no title or tag.
     */
    public void updateRoomTopic(final String eventKey, int rid, String content) {
        addDisposable(api.updateRoomTopic(rid, content)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }

                    }
                }));
    }

    /**
     * Posts the hourly rank info on HOUR_RANK, or null for non-200; failures only toast.
     */
    public void fetchHourRank(int rid) {
        addDisposable(api.getHourRankInfo(rid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<HourRankInfo>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<HourRankInfo> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.HOUR_RANK, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.HOUR_RANK, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the room topic onto TOPIC, or null for non-200; failures only toast.
     */
    public void fetchTopic(int rid) {
        addDisposable(api.getRoomTopic(rid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<TopicEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<TopicEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.TOPIC, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.TOPIC, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends a red pack built from params. Success posts the whole response on RED_PACK_SENT. A
     * non-200 answer is toasted instead of posted, so observers of this key see only successes.
     */
    public void sendRedPack(HashMap<String, String> params) {
        addDisposable(api.sendRedPack(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.RED_PACK_SENT, response);
                        } else {
                            ToastHelper.showText(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the fans red-pack anchor list for the room onto FANS_RED_PACK_ANCHORS. Non-200 answers
     * show their message instead of posting, so the key carries only successful lists.
     */
    public void fetchFansRedPackAnchors(String roomId) {
        addDisposable(api.getFansRedPackAnchor(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<FansRedPackAnchorEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<FansRedPackAnchorEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.FANS_RED_PACK_ANCHORS, response.getData());
                        } else {
                            ToastHelper.showText(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the sent red-pack log for the given params onto RED_PACK_SEND_LOGS, with null for
     * non-200.
     */
    public void fetchSendRedPackLogs(HashMap<String, String> params) {
        addDisposable(api.getRedPackLog(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<SendRedPackLogEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<SendRedPackLogEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.RED_PACK_SEND_LOGS, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.RED_PACK_SEND_LOGS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Here a failure posts null instead of toasting, but only when the message
                        // has text. An empty message leaves the observer with no answer.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.RED_PACK_SEND_LOGS, null);
                        }
                    }
                }));
    }

    /**
     * Grab-log counterpart of fetchSendRedPackLogs, posting on RED_PACK_GRAB_LOGS. Non-200 answers
     * and failures are both toasted rather than posted, so this key receives successes only.
     */
    public void getUserGrabRedPackLog(HashMap<String, String> params) {
        addDisposable(api.getUserGrabRedPackLog(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<SendRedPackLogEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<SendRedPackLogEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.RED_PACK_GRAB_LOGS, response.getData());
                        } else {
                            ToastHelper.showText(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads red-pack configuration entries and posts the data on RED_PACK_CONFIGS without a code
     * check, so a non-200 answer still posts whatever data it holds.
     */
    public void fetchRedPackConfigs(HashMap<String, String> params) {
        addDisposable(api.getRedPackConfig(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<RedPackConfigFaEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<RedPackConfigFaEntity>> response) {
                        LiveBus.getInstance().postEvent(LiveEventKeys.RED_PACK_CONFIGS, response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // A failure closes LoadingDialog before toasting. The message is toasted
                        // without an emptiness check, unlike most failure handlers in this class.
                        LoadingDialog.dismissDialog();
                        ToastHelper.showText(errorMsg);
                    }
                }));
    }

    /**
     * Loads chat expression images onto EXPRESSIONS via postValue, with null for non-200; failures
     * only toast.
     */
    public void fetchExpressions() {
        addDisposable(api.getTalkImages()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<ExpressionEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<ExpressionEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.EXPRESSIONS, response.getData());
                        } else {
                            postValue(LiveEventKeys.EXPRESSIONS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * A 200 response means the room was cleared, and true is posted. Other codes post null.
     */
    public void roomClear(String roomId) {
        addDisposable(api.roomClear(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.ROOM_CLEARED, true);
                        } else {
                            postValue(LiveEventKeys.ROOM_CLEARED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // A 402 failure also posts true. Any other failure only
                        // shows a toast.
                        if (code == 402) {
                            postValue(LiveEventKeys.ROOM_CLEARED, true);
                        } else {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastHelper.showText(errorMsg);
                            }
                        }
                    }
                }));
    }

    /**
     * Reads the follow state toward toId and posts the FollowStateEntity on the caller's key, or
     * null for non-200. Failures only toast; a fixed line is logged on success.
     */
    public void fetchFollowState(String toId, final String eventKey) {
        addDisposable(api.getFollowStatus(toId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowStateEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FollowStateEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            AppLogger.logError("RoomRepository", "onSuccess: 2021/3/24-----6666");
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Non-200 posts null on GO_LIVE_RESULT.
     */
    public void goLive(int type, String str, int rid,
                       int uid, String location, String province) {
        // Starts a live session, passing type, str, rid, uid, location and province unchanged. A
        // transport failure posts nothing and only shows a message with text.
        addDisposable(api.goLive(type, str, rid, uid, location, province)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.GO_LIVE_RESULT, response);
                        } else {
                            postValue(LiveEventKeys.GO_LIVE_RESULT, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends str, rid and uid to heartLive and ignores the answer. Only a failure message with text
     * becomes visible, as a toast.
     */
    public void heartLive(String str, int rid, int uid) {
        addDisposable(api.heartLive(str, rid, uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }

                }));
    }

    /**
     * Requests online users with offset in the second api slot and a fixed 1 in the third, the
     * slots fetchOnLineUsers fills with page and pageSize. The whole untyped response goes to
     * ROOM_MEMBERS, so observers unwrap the data themselves.
     */
    public void fetchOnlineUserList(int roomId, int offset) {
        addDisposable(api.getOnlineUserList(roomId, offset, 1)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_MEMBERS, response);
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_MEMBERS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Applies background image id to room rid. SET_ROOM_BACKGROUND gets the response for 200, or
     * null for other codes.
     */
    public void setRoomBackImg(int id, int rid) {
        addDisposable(api.setRoomBackImg(id, rid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.SET_ROOM_BACKGROUND, response);
                        } else {
                            postBusEvent(LiveEventKeys.SET_ROOM_BACKGROUND, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Unlike the two methods above, this posts to FOLLOW_ADDED.
     */
    public void addFollow2(String followUid) {
        // Uses the addFollow2 endpoint, separate from the one addFollow calls. Non-200 posts null
        // and failures only toast.
        addDisposable(api.addFollow2(followUid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.FOLLOW_ADDED, response);
                        } else {
                            postBusEvent(LiveEventKeys.FOLLOW_ADDED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));

    }

    /**
     * Daily wealth rank page for room rid: WEALTH_DAY gets the FensListEntity, or null for
     * non-200. The week and month methods below differ only in endpoint and key.
     */
    public void getRoomHotRank(int rid, int page, int size) {
        addDisposable(api.getRoomHotRank(rid, page, size)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FensListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FensListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.WEALTH_DAY, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.WEALTH_DAY, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Weekly wealth rank page onto WEALTH_WEEK, with the same null and toast handling as the daily
     * rank.
     */
    public void getRoomHotRankWeek(int rid, int page, int size) {
        addDisposable(api.getRoomHotRankWeek(rid, page, size)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FensListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FensListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.WEALTH_WEEK, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.WEALTH_WEEK, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Monthly wealth rank page onto WEALTH_MONTH, with the same null and toast handling as the
     * daily rank.
     */
    public void getRoomHotRankMonth(int rid, int page, int size) {
        addDisposable(api.getRoomHotRankMonth(rid, page, size)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FensListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FensListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.WEALTH_MONTH, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.WEALTH_MONTH, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Daily charm rank page onto CHARM_DAY. Unlike the wealth ranks, a non-200 answer posts
     * nothing, so a charm observer waiting for null does not receive one.
     */
    public void getRoomCharmRank(int rid, int currentPage, int pageSize) {
        addDisposable(api.getRoomCharmRank(rid, currentPage, pageSize)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<CharmListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<CharmListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.CHARM_DAY, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Monthly charm rank onto CHARM_MONTH; non-200 posts nothing, as in the daily charm rank.
     */
    public void getRoomCharmRankMonth(int rid, int currentPage, int pageSize) {
        addDisposable(api.getRoomCharmRankMonth(rid, currentPage, pageSize)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<CharmListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<CharmListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.CHARM_MONTH, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Weekly charm rank onto CHARM_WEEK; non-200 posts nothing, as in the daily charm rank.
     */
    public void getRoomCharmRankWeek(int rid, int currentPage, int pageSize) {
        addDisposable(api.getRoomCharmRankWeek(rid, currentPage, pageSize)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<CharmListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<CharmListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.CHARM_WEEK, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the beckoning list through the game user rank endpoint for room rid, page and count,
     * posting the data or null on BECKONING_LIST.
     */
    public void fetchBeckoningList(int rid, int page, int count) {
        addDisposable(api.getGameUserRankList(rid, page, count)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BeckoningListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<BeckoningListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.BECKONING_LIST, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.BECKONING_LIST, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the mic seat list onto the caller's key, or null for non-200. Failures toast only.
     */
    public void fetchMicList(final String eventKey, String roomId) {
        addDisposable(api.getMicList(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<MicListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<MicListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends the caller's micList string with the room id and posts the server's MicListEntity on
     * the caller's key, or null for non-200. Failures are silent: no toast and no post.
     */
    public void getMicSync(final String eventKey, String roomId, String micList) {
        addDisposable(api.getMicSync(roomId, micList)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<MicListEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<MicListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {

                    }
                }));
    }

    /**
     * Sends the mute-all setting for the room. Neither the answer nor a failure is reported, so
     * the screen must update its own state.
     */
    public void setMicMuteAll(int mute, int roomId) {
        addDisposable(api.setMicMuteAll(mute, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Takes a mic down with the given type. The caller's key gets the response for 200, or null
     * otherwise, through postValue. A debug line is logged after every answer, whatever its code.
     */
    public void downMic(final String eventKey, int roomId, int type) {
        addDisposable(api.downMic(roomId, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(eventKey, response);
                        } else {
                            postValue(eventKey, null);
                        }
                        AppLogger.logDebug("SSSSSSSSSSSSSS", "主持人下麦成功响应");
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Failures are only logged, so the caller's key receives nothing on this
                        // path.
                        AppLogger.logDebug("SSSSSSSSSSSSSS", "主持人下麦响应失败:" + errorMsg);
                    }
                }));
    }

    /**
     * Applies for mic seat micNum. Because micNum is an Integer it may be null, and the api
     * receives it as is. The caller's key gets the 200 response, or null for other codes.
     */
    public void requestMic(final String eventKey, int roomId, Integer micNum) {
        addDisposable(api.applyMic(roomId, micNum)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            if (!TextUtils.isEmpty(response.getMessage()))
                                AppLogger.logError("onItemClick", "onSuccess: 2021/8/3===" + response.getMessage());
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                        // Code 400 also raises APPLY_MIC_FAILED on the EventTopics key after the
                        // toast, so two listeners may react to one failure. Other codes only toast
                        // and log.
                        if (code == 400) {
                            LiveBus.getInstance().postEvent(EventTopics.APPLY_MIC_FAILED, true);
                        }
                        AppLogger.logDebug("SSSSSSSSSSSSSS", "申请上麦失败：" + errorMsg);
                    }
                }));
    }

    /**
     * Requests a move to mic seat micNum in the room. MIC_SITE_CHANGED gets the response or null
     * via postValue.
     */
    public void changeMicSite(int roomId, int micNum) {
        addDisposable(api.changeMicSite(roomId, micNum)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.MIC_SITE_CHANGED, response);
                        } else {
                            postValue(LiveEventKeys.MIC_SITE_CHANGED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads a user's profile, sending an empty string as the second api argument where
     * fetchUserInfoInRoom sends the room id. The caller's key gets the data, or null for non-200.
     */
    public void fetchUserInfo(final String eventKey, String uid) {
        addDisposable(api.getUserInfo(uid, "")
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, response.getData());
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads a user's profile with the room id as the second api argument; otherwise the same as
     * fetchUserInfo.
     */
    public void fetchUserInfoInRoom(final String eventKey, String uid, String roomId) {
        addDisposable(api.getUserInfo(uid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, response.getData());
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the room's pending mic application list onto the caller's key, or null for non-200.
     */
    public void getApplyList(final String eventKey, String roomId) {
        addDisposable(api.getApplyList(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ApplyMicEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<ApplyMicEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, response.getData());
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Takes a mic of the given type. The key receives the raw response for any answer and a
     * synthetic response on failure, so observers must check getCode, where 200 means success.
     */
    public void upMic(final String eventKey, int roomId, int type) {
        addDisposable(api.upMic(roomId, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        postBusEvent(eventKey, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(errorMsg);
                        postBusEvent(eventKey, response);
                    }
                }));
    }

    /**
     * This reports to MUTE_RESPONSE_RESULT and posts null for non-200.
     */
    public void responseMute(int roomId, int type) {
        // Failures toast and post nothing, so MUTE_RESPONSE_RESULT stays silent when the request
        // itself fails.
        addDisposable(api.responseMute(roomId, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.MUTE_RESPONSE_RESULT, response);
                        } else {
                            postValue(LiveEventKeys.MUTE_RESPONSE_RESULT, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sets the mute state of seat micNum. MIC_MUTE_SET gets the response for 200 or null
     * otherwise, and failures only toast.
     */
    public void setMicMute(int roomId, int micNum, int mute) {
        // The service takes mute before micNum, the reverse of this method's parameter order.
        addDisposable(api.setMicMute(roomId, mute, micNum)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MIC_MUTE_SET, response);
                        } else {
                            postBusEvent(LiveEventKeys.MIC_MUTE_SET, null);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sets the mute state of one user by uid. The result goes to USER_MUTE_SET through postValue,
     * while setMicMute uses postBusEvent.
     */
    public void setUserMute(int roomId, int uid, int mute) {
        // Here the values are passed in the method's own order: uid, then mute.
        addDisposable(api.setUserMute(roomId, uid, mute)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.USER_MUTE_SET, response);
                        } else {
                            postValue(LiveEventKeys.USER_MUTE_SET, null);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Withdraws the mic application for the room. CANCEL_MIC_RESULT gets the 200 response, or null
     * for other codes.
     */
    public void cancelMic(int roomId) {
        addDisposable(api.cancelMic(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.CANCEL_MIC_RESULT, response);
                        } else {
                            postBusEvent(LiveEventKeys.CANCEL_MIC_RESULT, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Null is posted on every failure, even with no message, so CANCEL_MIC_RESULT
                        // observers always get an answer.
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastHelper.showText(errorMsg);
                        postBusEvent(LiveEventKeys.CANCEL_MIC_RESULT, null);
                    }
                }));
    }

    /**
     * Requests to leave the mic. The 200 answer's P2PMsgBodyEntity goes to the caller's key, or
     * null otherwise. Failures toast and log but post nothing.
     */
    public void applyDownMic(final String eventKey, int roomId) {
        addDisposable(api.applyDownMic(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<P2PMsgBodyEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<P2PMsgBodyEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastHelper.showText(errorMsg);
                        AppLogger.logDebug("SSSSSSSSSSSSSS", "申请下麦请求失败：" + errorMsg);
                    }
                }));
    }

    /**
     * Kicks uid off a mic. Any non-null answer is posted on KICK_FROM_MIC without a code check, so
     * observers must read getCode. The success log line is written for every answer.
     */
    public void kickUserFromMic(int roomId, int uid) {
        addDisposable(api.applyKickMic(roomId, uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null) {
                            postBusEvent(LiveEventKeys.KICK_FROM_MIC, response);
                        } else {
                            postBusEvent(LiveEventKeys.KICK_FROM_MIC, null);
                        }
                        AppLogger.logDebug("SSSSSSSSSSSSSS", "踢用户下麦成功");
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastHelper.showText(errorMsg);
                        AppLogger.logDebug("SSSSSSSSSSSSSS", "踢用户下麦失败：" + errorMsg);
                    }
                }));
    }

    /**
     * Failures are posted to USER_MIC_OPERATED as a response with the code and message, so observers
     * can react to specific codes.
     */
    public void operateUserMicType(int roomId, int uid, int type) {
        addDisposable(api.operateUserMicType(roomId, uid, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.USER_MIC_OPERATED, response);
                        } else {
                            postValue(LiveEventKeys.USER_MIC_OPERATED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(errorMsg);
                        postValue(LiveEventKeys.USER_MIC_OPERATED, response);
                        TextUtils.isEmpty(errorMsg);
                    }
                }));
    }


    /**
     * Bans or unbans speech for uid according to type. Success and non-200 go to different keys
     * through different helpers, so an observer of one key does not get the other outcome from
     * this method.
     */
    public void banSpeak(int type, int roomId, int uid) {
        addDisposable(api.banSpeak(type, roomId, uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.BAN_SPEAK, response); // the user cards hear BAN_SPEAK
                        } else {
                            postValue(LiveEventKeys.BAN_ACTION, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastHelper.showText(errorMsg);
                    }
                }));
    }

    /**
     * Makes manageUid a manager of roomId. MANAGER_ADDED gets the response or null via postValue,
     * and failures only toast.
     */
    public void addRoomManager(int manageUid, int roomId) {
        addDisposable(api.addRoomManager(manageUid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(LiveEventKeys.MANAGER_ADDED, response);
                        } else {
                            postValue(LiveEventKeys.MANAGER_ADDED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastHelper.showText(errorMsg);
                    }
                }));
    }

    /**
     * Kicks uid out of the room. KICK_ACTION gets the 200 response, or null for other codes.
     */
    public void kickUser(int roomId, int uid) {
        addDisposable(api.kickUser(roomId, uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.KICK_ACTION, response);
                        } else {
                            postBusEvent(LiveEventKeys.KICK_ACTION, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastHelper.showText(errorMsg);
                    }
                }));
    }

    /**
     * Makes uid a host of roomId. ROOM_HOST_SET gets the 200 response or null, and failures toast
     * only.
     */
    public void setRoomHost(int uid, int roomId) {
        addDisposable(api.setRoomHost(uid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_HOST_SET, response);
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_HOST_SET, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Removes uid as host of roomId. ROOM_HOST_REMOVED gets the 200 response or null.
     */
    public void removeRoomHost(int uid, int roomId) {
        addDisposable(api.removeRoomHost(uid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_HOST_REMOVED, response);
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_HOST_REMOVED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Cancels manageUid's manager role through the cancelRoomManagerAgain endpoint and posts on
     * MANAGER_CANCELLED. removeManager calls a different endpoint, cancelRoomManager, and posts on
     * a different key.
     */
    public void cancelRoomManager(int manageUid, int rid) {
        addDisposable(api.cancelRoomManagerAgain(manageUid, rid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MANAGER_CANCELLED, response);
                        } else {
                            postBusEvent(LiveEventKeys.MANAGER_CANCELLED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Online user page with offset in the second api slot and page in the third, the slot
     * fetchOnLineUsers fills with page size. It posts the data on ONLINE_USER_PAGE without the
     * entry merge or flag sync that fetchOnLineUsers does.
     */
    public void fetchOnlineUserPage(int roomId, int offset, int page) {
        addDisposable(api.getOnlineUserList(roomId, offset, page)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<OnLineUserInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<OnLineUserInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ONLINE_USER_PAGE, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ONLINE_USER_PAGE, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Calls shareSock for the room. The caller's key gets the 200 response or null, and failures
     * toast only.
     */
    public void shareSock(final String eventKey, String roomId) {
        addDisposable(api.shareSock(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Removes the room lock. The response is posted for any code, so observers check getCode.
     * Failures toast and post nothing.
     */
    public void unsetRoomLock(final String eventKey, String roomId) {
        addDisposable(api.unsetRoomLock(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(eventKey, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends the mic voice mute state for the room. MIC_VOICE_CHANGED gets the response or null.
     */
    public void changeMicVoice(int roomId, int mute) {
        addDisposable(api.changeMicVoice(roomId, mute)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MIC_VOICE_CHANGED, response);
                        } else {
                            postBusEvent(LiveEventKeys.MIC_VOICE_CHANGED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Answers a mic application from uid with type, and posts the result on MIC_APPLY_ANSWERED.
     * allowUpMicWithoutPost calls the same endpoint but posts nothing.
     */
    public void allowUpMicAndPost(int roomId, int uid, int type) {
        addDisposable(api.allowUpMic(roomId, uid, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MIC_APPLY_ANSWERED, response);
                        } else {
                            postBusEvent(LiveEventKeys.MIC_APPLY_ANSWERED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Tells the server the user left the room. The answer is not forwarded; only a failure message
     * with text appears. The log line is written before the request starts.
     */
    public void leaveRoom(String roomId) {
        AppLogger.logError("rele", "----getLeaveRoom----");
        addDisposable(api.leaveRoom(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse baseEntity) {
                        if (baseEntity != null) {
                            baseEntity.getCode();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads uid's state inside roomId onto USER_IN_ROOM, or null for non-200.
     */
    public void fetchUserInRoom(String uid, final int roomId) {
        addDisposable(api.getUserInfoInRoom(uid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInRoomEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInRoomEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.USER_IN_ROOM, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.USER_IN_ROOM, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                })
        );
    }

    /**
     * Follows followUid. The caller's key gets the 200 response or null, and failures toast only.
     */
    public void addFollow(final String eventKey, String followUid) {
        addDisposable(api.addFollow(followUid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Locks the room with password. The caller's key gets the 200 response or null.
     */
    public void setRoomLock(final String eventKey, String roomId, String password) {
        addDisposable(api.setRoomLock(roomId, password)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Unfollows followUid, with the same key handling as addFollow.
     */
    public void cancelFollow(final String eventKey, String followUid) {
        addDisposable(api.cancelFollow(followUid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Checks a room password. The response is posted for any code, and a failure posts null even
     * without a message, so the caller's key answers on both paths. Observers use getCode to tell
     * acceptance from rejection.
     */
    public void verifyRoomLock(final String eventKey, String roomId, String password) {
        addDisposable(api.verifyRoomLock(roomId, password)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(eventKey, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Loads uid's preview data onto USER_DYNAMIC_DATA, or null for non-200.
     */
    public void fetchUserDynamicData(String uid) {
        addDisposable(api.getUserPreviewList(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoDynamicDataEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoDynamicDataEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.USER_DYNAMIC_DATA, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.USER_DYNAMIC_DATA, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads gift previews for userId. GIFT_PREVIEW gets the list, or null for non-200.
     */
    public void fetchGiftPreview(String userId) {
        addDisposable(api.getUserViewList(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GiftPreviewEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<GiftPreviewEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.GIFT_PREVIEW, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.GIFT_PREVIEW, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Null is posted before the toast and regardless of the message, so the
                        // observer gets null even when the message is empty.
                        postBusEvent(LiveEventKeys.GIFT_PREVIEW, null);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Switches the game mode for the room. On 200, the requested mode is posted as an Integer on
     * the caller's key instead of the response; a non-200 answer posts null. A fixed message is
     * logged before the request.
     */
    public void setGrapHatGameStatus(final String eventKey, String roomId, final int mode) {
        AppLogger.logMessage("117,更改心动模式状态");
        addDisposable(api.setGrapHatGameStatus(roomId, mode)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, mode);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the heart result animation entity onto the caller's key, or null for non-200. Failures
     * are silent.
     */
    public void fetchHeartResultSvga(final String eventKey) {
        addDisposable(api.getAnimation()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<HeartResultSvgaEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<HeartResultSvgaEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Sets the guest at seat micNum. The response is posted for any code and failures are silent,
     * so the observer hears only about requests the server answered.
     */
    public void setHeartBeatGuest(final String eventKey, String roomId, int micNum) {
        addDisposable(api.setHeartBeatGuest(roomId, micNum)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(eventKey, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Sends status, gameLen and topic to the setGameStatus endpoint. The raw response goes to the
     * caller's key for any code, and failures toast.
     */
    public void setTeamWarGameStatus(final String eventKey, String roomId, int status, int gameLen, String topic) {
        addDisposable(api.setGameStatus(roomId, status, gameLen, topic)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(eventKey, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads a page of the room's managers onto MY_MANAGERS, or null for non-200. Failures are
     * silent.
     */
    public void getManagerList(int page, int roomId) {
        addDisposable(api.getManagerList(page, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<MyManagerEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<MyManagerEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MY_MANAGERS, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MY_MANAGERS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Loads a page of room hosts onto MANAGED_ROOMS, with the same handling as getManagerList.
     */
    public void getRoomHostList(int page, int roomId) {
        addDisposable(api.getRoomHostList(page, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<MyManagerEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<MyManagerEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MANAGED_ROOMS, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MANAGED_ROOMS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Removes manageUid's manager role through the cancelRoomManager endpoint. Success posts on
     * MANAGER_REMOVED and shows the server message; failures are silent.
     */
    public void removeManager(int manageUid, int roomId) {
        addDisposable(api.cancelRoomManager(manageUid, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MANAGER_REMOVED, response);
                            ToastHelper.showText(response.getMessage());
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MANAGER_REMOVED, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Loads the room's background choices for type onto ROOM_BACKGROUNDS, or null for non-200.
     */
    public void fetchRoomBackgrounds(String roomId, int type) {
        addDisposable(api.getBackImg(roomId, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomBgEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomBgEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_BACKGROUNDS, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_BACKGROUNDS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the essence background set for type onto ESSENCE_ROOM_BACKGROUNDS, or null for
     * non-200.
     */
    public void getEssenceBackImg(int type) {
        addDisposable(api.getEssenceBackImg(type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<EssenceSelectRoomEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<EssenceSelectRoomEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ESSENCE_ROOM_BACKGROUNDS, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ESSENCE_ROOM_BACKGROUNDS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the user's own backgrounds onto MY_ROOM_BACKGROUNDS, or null for non-200.
     */
    public void fetchMyRoomBackgrounds() {
        addDisposable(api.getUserBackImg()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<MyUserRoomBgEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<MyUserRoomBgEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MY_ROOM_BACKGROUNDS, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.MY_ROOM_BACKGROUNDS, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Buys background backId with price option priceId for roomId. ROOM_BACKGROUND_BOUGHT gets the
     * 200 response, or a synthetic response with the failure code; a non-200 answer posts nothing.
     */
    public void buyBackImg(String backId, String priceId, String roomId) {
        addDisposable(api.buyBackImg(backId, priceId, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_BACKGROUND_BOUGHT, response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(errorMsg);
                        postBusEvent(LiveEventKeys.ROOM_BACKGROUND_BOUGHT, response);
                    }
                }));
    }

    /**
     * Loads management info for the room onto ROOM_MANAGE_INFO, or null for non-200.
     */
    public void fetchRoomManageInfo(int roomId) {
        addDisposable(api.getRoomManageInfo(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomManageInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomManageInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_MANAGE_INFO, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_MANAGE_INFO, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads a page of mutual follows onto ROOM_MANAGER_INVITE, or null for non-200.
     */
    public void getMutualFollowList(int page) {
        addDisposable(api.getMutualFollowList(page)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomManagerInvateEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomManagerInvateEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_MANAGER_INVITE, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_MANAGER_INVITE, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sets the auto-mic status for the room. The response goes to AUTO_MIC_SWITCH for any code,
     * and failures post null.
     */
    public void setRoomAutoMic(int roomId, int status) {
        // the service takes the two values in reverse order
        addDisposable(api.setRoomAutoMic(status, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(LiveEventKeys.AUTO_MIC_SWITCH, response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // The toast is filtered with isDigitsOnly, not isEmpty: a message of
                        // digits only, such as "500", is not shown, and an empty message also
                        // counts as digits-only. Null is posted either way.
                        if (!TextUtils.isDigitsOnly(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                        LiveBus.getInstance().postEvent(LiveEventKeys.AUTO_MIC_SWITCH, null);
                    }
                }));
    }

    /**
     * Locks or unlocks seat micSite according to status. MIC_LOCKED receives true for 200, with
     * the server message toasted, and false for other codes and for failures, so the key answers
     * on every path.
     */
    public void lockMic(int roomId, int micSite, int status) {
        addDisposable(api.lockMic(roomId, micSite, status)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockMicResultEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<LockMicResultEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            ToastHelper.showText(response.getMessage());
                            LiveBus.getInstance().postEvent(LiveEventKeys.MIC_LOCKED, true);
                        } else {
                            LiveBus.getInstance().postEvent(LiveEventKeys.MIC_LOCKED, false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Same digits-only filter as setRoomAutoMic: a purely numeric or empty
                        // message is not toasted.
                        if (!TextUtils.isDigitsOnly(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                        LiveBus.getInstance().postEvent(LiveEventKeys.MIC_LOCKED, false);
                    }
                }));
    }

    public void lockAllMic(int roomId) {
        addDisposable(api.lockAllMic(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockMicResultEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<LockMicResultEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            ToastHelper.showText(response.getMessage());
                            // Only a 200 response posts true, to LOCK_ALL_MIC_RESULT (the manager
                            // menu). Other codes post nothing; failures post false to MIC_LOCK_STATE.
                            LiveBus.getInstance().postValue(LiveEventKeys.LOCK_ALL_MIC_RESULT, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isDigitsOnly(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                        LiveBus.getInstance().postEvent(LiveEventKeys.MIC_LOCK_STATE, false);
                    }
                }));
    }

    public void unlockAllMic(int roomId) {
        addDisposable(api.unlockAllMic(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockMicResultEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<LockMicResultEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            // Unlocking also posts true to LOCK_ALL_MIC_RESULT, the same value as
                            // locking, so observers cannot tell lock from unlock by this event
                            // alone.
                            LiveBus.getInstance().postValue(LiveEventKeys.LOCK_ALL_MIC_RESULT, true);
                            ToastHelper.showText(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Unlike lockAllMic, a failure here posts nothing.
                        if (!TextUtils.isDigitsOnly(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Adds a local system line to the chat by passing 1000 and the content to
     * ChatMessageHelper.buildSystemMsg and posting the result on CHAT_MESSAGE. No server call is
     * made.
     */
    public void postSystemMessage(String content) {
        LiveBus.getInstance().postEvent(LiveEventKeys.CHAT_MESSAGE, ChatMessageHelper.buildSystemMsg(1000, content));
    }

    /**
     * Private version of postSystemMessage with an identical body.
     */
    private void postLocalMessage(String content) {
        LiveBus.getInstance().postEvent(LiveEventKeys.CHAT_MESSAGE, ChatMessageHelper.buildSystemMsg(1000, content));
    }

    /**
     * Base cleanup runs first. The game-list repository is then cleared if fetchGameList created
     * one; the field is read into a local before the null check.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        GameListRepository repository = this.localCache;
        if (repository != null) {
            repository.onCleared();
        }
    }

    /**
     * Posts a ready message entity on the caller's key without any server call.
     */
    public void postChatMessage(String eventKey, ChatMsgEntity entity) {
        LiveBus.getInstance().postEvent(eventKey, entity);
    }

    /**
     * Delegates to a lazily created GameListRepository. Repeated calls share one instance, and
     * onCleared clears that instance.
     */
    public void fetchGameList(String roomId) {
        if (localCache == null) {
            localCache = new GameListRepository();
        }
        localCache.fetchGameList(roomId);
    }

    /**
     * Loads the room audience, passing pageSize before page in the api's own order, and posts the
     * data or null on ROOM_AUDIENCE.
     */
    public void fetchRoomAudience(int roomId, int pageSize, int page) {
        addDisposable(api.getRoomUser(roomId, pageSize, page)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<OnLineUserInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<OnLineUserInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_AUDIENCE, response.getData());
                        } else {
                            postBusEvent(LiveEventKeys.ROOM_AUDIENCE, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Invites uid to mic seat micNum. On 200 with a non-empty message, the message is toasted and
     * statistics event D26 is recorded. A 200 with an empty message records nothing. Nothing is
     * posted.
     */
    public void inviteUpMic(int roomId, int uid, String micNum) {
        addDisposable(api.inviteUpMic(roomId, uid, micNum)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.showText(response.getMessage());
                            StatisticsUtils.onEvent("D26");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Turns the team war switch on or off with isOpen. The only feedback is a toast: the server
     * message on 200, or the failure message.
     */
    public void setTeamWarSwitch(String roomId, int isOpen) {
        addDisposable(api.setTeamWarSwitch(roomId, isOpen)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.showText(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the game status through getDartsData and posts it on GAME_STATUS for 200. Other codes
     * post nothing.
     */
    public void fetchGameStatus(String roomId) {
        addDisposable(api.getDartsData(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GameStatusEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<GameStatusEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.GAME_STATUS, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Grabs a welfare red pack by id. The answer is not forwarded. A failure toasts its message
     * unless the code is 401 or the message is empty.
     */
    public void grabWelfareRedPack(String redPackId, int roomId, boolean auto) {
        addDisposable(api.grabWelfareRedPack(redPackId, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<WelfareRedPackResult>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<WelfareRedPackResult> response) {
                        if (response != null) {
                            response.getCode();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg) && code != 401) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads red pack detail onto the caller's key for 200. Other codes post nothing and failures
     * toast.
     */
    public void fetchRedPackDetail(String redPackId, int roomId, final String eventKey) {
        addDisposable(api.getRedPackInfo(redPackId, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RedPackDetail>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RedPackDetail> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the enter-room chat configuration onto the caller's key for 200. Other codes post
     * nothing.
     */
    public void getEnterRoomConf(final String eventKey) {
        addDisposable(api.getEnterRoomConf()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<PublicChatEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<PublicChatEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Posts the team fight countdown, wrapped as a Long, on the caller's key for 200. Failures are
     * silent, and there is no onNoNetwork override, so inherited handling applies.
     */
    public void fetchPkTime(String roomId, final String eventKey) {
        addDisposable(api.getTeamfightDown(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<PkTime>>() {

                    @Override
                    public void onData(BaseResponse<PkTime> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, Long.valueOf(response.getData().getCountdown()));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Uses the same enterRoom endpoint as fetchRoomInfoWithSwitch, but posts the entity on the
     * caller's key without saving it through RoomUtils or setting isRoomSwitch. A non-200 answer
     * posts nothing.
     */
    public void fetchRoomInfoById(final String eventKey, final String roomID) {
        addDisposable(api.enterRoom(roomID)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomInfoEntity>>() {

                    @Override
                    public void onData(BaseResponse<RoomInfoEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sets the guessing game status with hint and answer for the room. Failures only toast.
     */
    public void setGuessRiddleStatus(final String eventKey, final int status, int roomId, String hint, String answer) {
        addDisposable(api.setGuessRiddleStatus(status, roomId, hint, answer)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            // On success the requested status is posted as an Integer, not the
                            // response.
                            postBusEvent(eventKey, Integer.valueOf(status));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the guessing game data onto the caller's key for 200. The room id is logged before the
     * request.
     */
    public void fetchGuessData(final String eventKey, int roomId) {
        AppLogger.logError("TAG", "rid" + roomId);
        addDisposable(api.getGuessData(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GuessDataEntity>>() {

                    @Override
                    public void onData(BaseResponse<GuessDataEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends a barrage message of type for the room. A non-200 answer posts nothing, so
     * BARRAGE_SENT carries successes and transport failures only.
     */
    public void sendBarrage(String roomId, String content, String type) {
        addDisposable(api.sendBarrage(roomId, content, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.BARRAGE_SENT, response);
                        }
                    }

                    // Failures reach BARRAGE_SENT as a response with the code and message,
                    // on the same key as success.
                    @Override
                    public void onFailure(String errorMsg, int code) {
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(errorMsg);
                        postBusEvent(LiveEventKeys.BARRAGE_SENT, response);
                    }
                }));
    }

    /**
     * Loads the room name onto ROOM_NAME for 200. Other codes post nothing.
     */
    public void fetchRoomName(String roomId) {
        addDisposable(api.getRoomName(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomNameEntity>>() {

                    @Override
                    public void onData(BaseResponse<RoomNameEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_NAME, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends a challenge from roomId to inviteRoomId with gameLen. The SendInviteEntity goes to
     * SEND_INVITE for 200.
     */
    public void sendGauntlet(int roomId, int inviteRoomId, int gameLen) {
        addDisposable(api.sendGauntlet(roomId, inviteRoomId, gameLen)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<SendInviteEntity>>() {

                    @Override
                    public void onData(BaseResponse<SendInviteEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.SEND_INVITE, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends status and isAgree for the war between roomId and sendRoomId. The 200 response goes to
     * ROOM_WAR_STATUS_SET with a fixed log line.
     */
    public void setRoomWarStatus(int roomId, int sendRoomId, int status, int isAgree) {
        addDisposable(api.setRoomWarStatus(roomId, sendRoomId, status, isAgree)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            AppLogger.logError("RoomRepository", "onSuccess: 2021/5/1设置结果");
                            postBusEvent(LiveEventKeys.ROOM_WAR_STATUS_SET, response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Clears the mic money counters for the room. MIC_MONEY_CLEARED gets the 200 response, and
     * other codes post nothing.
     */
    public void clearRoomAllMicMoney(int roomId) {
        addDisposable(api.clearRoomAllMicMoney(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MIC_MONEY_CLEARED, response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the collected rooms with token. A failure with a message posts null before toasting.
     * An empty message or a non-200 answer posts nothing.
     */
    public void fetchMyCollections(String token) {
        addDisposable(api.getCollectList(token)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<MyCollectionListEntity>>() {

                    @Override
                    public void onData(BaseResponse<MyCollectionListEntity> response) {
                        if (response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MY_COLLECTIONS, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            postBusEvent(LiveEventKeys.MY_COLLECTIONS, null);
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Loads the user's rooms onto MY_ROOMS, with the same null and toast rules as
     * fetchMyCollections.
     */
    public void fetchMyRooms() {
        addDisposable(api.getMyRoom()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<MyRoomEntity>>>() {

                    @Override
                    public void onData(BaseResponse<List<MyRoomEntity>> response) {
                        if (response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.MY_ROOMS, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            postBusEvent(LiveEventKeys.MY_ROOMS, null);
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Collects the room. On 200, a fixed success text is toasted and the response is posted on
     * ROOM_COLLECTED.
     */
    public void collectRoom(String roomId) {
        addDisposable(api.addCollect(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            ToastHelper.showText("收藏房间成功");
                            postBusEvent(LiveEventKeys.ROOM_COLLECTED, response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Removes the room from the collection. On 200, a fixed text is toasted and the response is
     * posted on ROOM_UNCOLLECTED.
     */
    public void cancelCollectRoom(String roomId) {
        addDisposable(api.cancelCollect(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            ToastHelper.showText("取消收藏成功");
                            postBusEvent(LiveEventKeys.ROOM_UNCOLLECTED, response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Reads whether the room is collected and posts the CollectEntity on COLLECT_STATE for 200.
     */
    public void fetchCollectState(String roomId) {
        addDisposable(api.isCollect(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<CollectEntity>>() {

                    @Override
                    public void onData(BaseResponse<CollectEntity> response) {
                        if (response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.COLLECT_STATE, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Uploads one image: fetches jpg tokens for count images, then uploads filePath with element
     * 0. The caller's key hears only about token problems: null from postBusEvent for a bad answer
     * and null from postValue for a transport failure.
     */
    public void requestImageUpload(final String filePath, int count, final String eventKey) {
        addDisposable(api.getImageUploadToken("jpg", count)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                        if (response != null && response.getCode() == 200 && response.getData() != null
                                && response.getData().size() > 0) {
                            QiniuTokenEntity tokenEntity = response.getData().get(0);
                            uploadImageToQiniu(tokenEntity.getToken(), tokenEntity.getKey(), filePath, eventKey);
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postValue(eventKey, null);
                    }
                }));
    }

    /**
     * Uploads through ImageUploader with the token's key. Success toasts a fixed text and logs the
     * URL. A failed upload gives no feedback and nothing is posted.
     */
    private void uploadImageToQiniu(String token, String key, String filePath, String eventKey) {
        ImageUploader.getInstance().upload(new File(filePath), key, token, new SimpleUploadCallback() {
            @Override
            public void onResult(boolean isSuccess, String imageUrl) {
                if (isSuccess) {
                    ToastHelper.showText("上传成功，等待审核");
                    AppLogger.logError("headImageUrl", "headImageUrl:" + imageUrl);
                }
            }
        });
    }

    /**
     * Loads recommended lives. The code is not checked: the data is posted only when both the
     * lives and hot_lives lists are non-null, otherwise null. No network, a bad answer and a
     * failure all post null.
     */
    public void fetchRecommendLists(final String eventKey, HashMap<String, String> params) {
        addDisposable(api.getRecommendLists(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RecommendListsEntoty>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        postBusEvent(eventKey, null);
                    }

                    @Override
                    public void onData(BaseResponse<RecommendListsEntoty> response) {
                        if (response != null && response.getData() != null) {
                            List<RecommendListsEntoty.LivesBean> lives = response.getData().getLives();
                            List<RecommendListsEntoty.HotLivesBean> hotLives = response.getData().getHot_lives();
                            if (lives != null && hotLives != null) {
                                postBusEvent(eventKey, response.getData());
                            } else {
                                postBusEvent(eventKey, null);
                            }
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Loads the party list and posts the data for any answer, without a code check. No network and
     * failures post null.
     */
    public void fetchNewPartyList(final String eventKey, HashMap<String, String> params) {
        addDisposable(api.getNewPartyList(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<NewPartyListEntoty>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        postBusEvent(eventKey, null);
                    }

                    @Override
                    public void onData(BaseResponse<NewPartyListEntoty> response) {
                        postBusEvent(eventKey, response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Loads beckoning rooms. The data is posted only when its list is non-null, otherwise null; no
     * network and failure also post null.
     */
    public void fetchBeckoningRooms(final String eventKey, HashMap<String, String> params) {
        addDisposable(api.getBeckoningRoomList(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BeckoningRoomListEntoty>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        postBusEvent(eventKey, null);
                    }

                    @Override
                    public void onData(BaseResponse<BeckoningRoomListEntoty> response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getList() != null) {
                                postBusEvent(eventKey, response.getData());
                            } else {
                                postBusEvent(eventKey, null);
                            }
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Loads popular anchors. Any non-null answer has its data posted without a code check, and
     * failures post null. No onNoNetwork override, so inherited handling applies there.
     */
    public void fetchPopularAnchors(final String eventKey, HashMap<String, String> params) {
        addDisposable(api.getPopularAnchorList(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<PopularAnchorListsEntoty>>>() {

                    @Override
                    public void onData(BaseResponse<List<PopularAnchorListsEntoty>> response) {
                        if (response != null) {
                            postBusEvent(eventKey, response.getData());
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Reports chat user numbers with params. Answers and failures are both ignored.
     */
    public void chatUserNum(String eventKey, HashMap<String, String> params) {
        addDisposable(api.chatUserNum(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Loads the lock status through the params-based getRoomLockStatus and posts the data for any
     * non-null answer; failures post null. fetchRoomLockStatus uses the roomId-based endpoint and
     * checks the code.
     */
    public void fetchLockStatus(final String eventKey, HashMap<String, String> params) {
        addDisposable(api.getRoomLockStatus(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockStatusEntity>>() {

                    @Override
                    public void onData(BaseResponse<LockStatusEntity> response) {
                        if (response != null) {
                            postBusEvent(eventKey, response.getData());
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    // The request time is returned with the result so callers can drop stale responses.
    public void searchRooms(final String eventKey, HashMap<String, String> params, final long requestTime) {
        // The pair holds requestTime as a Long, then the result list or null. Example: searches at
        // times 100 and 200 both post. If the answer for 100 arrives last, an observer whose
        // latest time is 200 can skip it by comparing the first element.
        addDisposable(api.searchRoom(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<RoomListSearchEntity>>>() {

                    @Override
                    public void onData(BaseResponse<List<RoomListSearchEntity>> response) {
                        if (response != null) {
                            postBusEvent(eventKey, new Pair(Long.valueOf(requestTime), response.getData()));
                        } else {
                            postBusEvent(eventKey, new Pair(Long.valueOf(requestTime), null));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, new Pair(Long.valueOf(requestTime), null));
                    }
                }));
    }

    /**
     * Same pairing as searchRooms, applied to user search: Pair(requestTime, data or null), with
     * null on failure.
     */
    public void searchUsers(final String eventKey, HashMap<String, String> params, final long requestTime) {
        addDisposable(api.searchUser(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<UserListSearchEntity>>>() {

                    @Override
                    public void onData(BaseResponse<List<UserListSearchEntity>> response) {
                        if (response != null) {
                            postBusEvent(eventKey, new Pair(Long.valueOf(requestTime), response.getData()));
                        } else {
                            postBusEvent(eventKey, new Pair(Long.valueOf(requestTime), null));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, new Pair(Long.valueOf(requestTime), null));
                    }
                }));
    }

    /**
     * Loads search recommendations and posts the list for any answer without a code check.
     * Failures post null.
     */
    public void fetchSearchRecommend(final String eventKey) {
        addDisposable(api.searchRoomRecommend()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<SearchRoomRecommendEntity>>>() {

                    @Override
                    public void onData(BaseResponse<List<SearchRoomRecommendEntity>> response) {
                        List<SearchRoomRecommendEntity> data = response.getData();
                        postBusEvent(eventKey, data);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Loads the banner for position through postValue: the data for 200, null for other codes and
     * failures.
     */
    public void fetchBanner(String position, final String eventKey) {
        addDisposable(api.getBanner(position)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BannerEntity>>() {

                    @Override
                    public void onData(BaseResponse<BannerEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postValue(eventKey, response.getData());
                        } else {
                            postValue(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postValue(eventKey, null);
                    }
                }));
    }

    /**
     * Clears the room's mic applications. On 200 it posts the response and toasts its message;
     * other codes post null, and failures post null without a toast.
     */
    public void clearMicApply(final String eventKey, int roomId) {
        addDisposable(api.clearMicApply(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, response);
                            ToastHelper.showText(response.getMessage());
                        } else {
                            postBusEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    /**
     * CUSTOM_ROOM_BG_SET gets the response on success, with a toast, and null on the non-200 and
     * failure paths.
     */
    public void setCustomRoomBackImg(String eventKey, int uploadId, int roomId) {
        // eventKey is not sent; the service takes only uploadId and roomId.
        addDisposable(api.setCustomRoomBackImg(uploadId, roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            ToastHelper.showText(response.getMessage());
                            postBusEvent(LiveEventKeys.CUSTOM_ROOM_BG_SET, response);
                        } else {
                            postBusEvent(LiveEventKeys.CUSTOM_ROOM_BG_SET, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(LiveEventKeys.CUSTOM_ROOM_BG_SET, null);
                    }
                }));
    }

    /**
     * Ends the team war game. TEAM_WAR_OVER gets the 200 response with a toast, or null for other
     * codes and failures.
     */
    public void overGame(int roomId) {
        addDisposable(api.overGame(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            ToastHelper.showText(response.getMessage());
                            postBusEvent(LiveEventKeys.TEAM_WAR_OVER, response);
                        } else {
                            postBusEvent(LiveEventKeys.TEAM_WAR_OVER, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(LiveEventKeys.TEAM_WAR_OVER, null);
                    }
                }));
    }

    /**
     * Sends a shout to every channel. Success is silent. Failures with code 4202 or 4602 post the
     * error text on ROOM_RESTRICTED, and other failures are dropped.
     */
    public void shoutAllChannel(int roomId, String content) {
        addDisposable(api.shoutAllChannel(roomId, content)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (code == 4202 || code == 4602) {
                            postBusEvent(LiveEventKeys.ROOM_RESTRICTED, errorMsg);
                        }
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }
                }));
    }

    // Downloads gift animation files in the background; every file is fetched again when the cached resource version differs.
    public void syncGiftResources() {
        // The flag check stops a new pass while an earlier worker thread is still downloading. The
        // flag is raised inside that thread and cleared when the thread ends or when the resource
        // request fails.
        if (FileDownloader.isDownloading) {
            return;
        }
        addDisposable(api.getGiftResource()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GiftResourceEntity>>() {

                    @Override
                    public void onData(BaseResponse<GiftResourceEntity> response) {
                        if (response != null && response.getData() != null) {
                            GiftResourceEntity resource = response.getData();
                            // The cached entry is JSON written by an earlier pass under
                            // gift_resource. An empty value means nothing is cached, which leaves
                            // cachedResource null.
                            String cachedJson = SpHelper.getInstance().getString("gift_resource");
                            GiftResourceEntity cachedResource;
                            if (TextUtils.isEmpty(cachedJson)) {
                                cachedResource = null;
                            } else {
                                cachedResource = new Gson().fromJson(cachedJson, GiftResourceEntity.class);
                            }
                            // Example: cached version 5 with server version 6, or no cache at all,
                            // gives true. Equal versions give false.
                            boolean versionChanged = cachedResource == null || cachedResource.getVersion() != resource.getVersion();
                            String mp4BaseUrl = resource.getMp4BaseUrl();
                            String svgBaseUrl = resource.getSvgBaseUrl();
                            // Only the version and the base URLs are cached, not the gift list, so
                            // the cache records which version the files on disk came from.
                            GiftResourceEntity toCache = new GiftResourceEntity();
                            toCache.setVersion(resource.getVersion());
                            toCache.setMp4BaseUrl(resource.getMp4BaseUrl());
                            toCache.setSvgBaseUrl(resource.getSvgBaseUrl());
                            List giftList = resource.getGiftList();
                            // Downloads run on a plain Thread, so this callback returns at once.
                            // giftList, the base URLs, versionChanged and toCache are effectively
                            // final locals captured by the thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    FileDownloader.isDownloading = true;
                                    for (int i = 0; i < giftList.size(); i++) {
                                        GiftResourceEntity.GiftListBean bean = (GiftResourceEntity.GiftListBean) giftList.get(i);
                                        String restype = bean.getRestype();
                                        String url;
                                        String fileName;
                                        // Restype "2" selects an svga from svgBaseUrl and "3" an
                                        // mp4 from mp4BaseUrl; other types are skipped. Example:
                                        // gid 12 with type "2" gives svgBaseUrl + "mgift12.svga".
                                        if (TextUtils.equals("2", restype)) {
                                            url = svgBaseUrl + "mgift" + bean.getGid() + ".svga";
                                            fileName = "mgift" + bean.getGid() + ".svga";
                                        } else {
                                            if (!TextUtils.equals("3", restype)) {
                                                continue;
                                            }
                                            url = mp4BaseUrl + "mgift" + bean.getGid() + ".mp4";
                                            fileName = "mgift" + bean.getGid() + ".mp4";
                                        }
                                        // Both kinds go to the same folder, u_cache/mp4/gift under
                                        // the app's external movies directory.
                                        File file = new File(new File(AppMemContext.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                                                "/u_cache/mp4/gift"), fileName);
                                        // A download is forced when the version changed or the
                                        // file is missing. Example: same version with mgift12.svga
                                        // present passes false; a new version passes true.
                                        boolean forceDownload = versionChanged || !file.exists();
                                        FileDownloader.download(url, new File(AppMemContext.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                                                "/u_cache/mp4/gift"), fileName, forceDownload);
                                        // The cache is rewritten after each handled gift, so it
                                        // holds the new version from the first svga or mp4 entry
                                        // on. A list with no such entries leaves the old cache,
                                        // and the next pass sees versionChanged again.
                                        SpHelper.getInstance().putString("gift_resource", new Gson().toJson(toCache));
                                    }
                                    FileDownloader.isDownloading = false;
                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // A failed resource request clears the flag, so a later call can try
                        // again.
                        FileDownloader.isDownloading = false;
                        AppLogger.logMessage("getGiftResource error:code=" + code + ",msg=" + errorMsg);
                    }
                }));
    }

    /**
     * Loads the PK result through getPkInfo onto ROOM_FIGHT_RESULT for 200. Failures are silent.
     */
    public void fetchRoomFightResult(String roomId) {
        addDisposable(api.getPkInfo(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomFightResultBodyEntity>>() {

                    @Override
                    public void onData(BaseResponse<RoomFightResultBodyEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(LiveEventKeys.ROOM_FIGHT_RESULT, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Loads uid's no-disturb setting. Non-200 answers and failures both post null on the caller's
     * key.
     */
    public void fetchNoDisturbSetting(final String eventKey, String uid) {
        addDisposable(api.getNoDisturbSetting(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<NoDisturbSettingEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<NoDisturbSettingEntity> response) {
                        if (response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Deletes the user's background backId. The outcome is ignored in both directions.
     */
    public void delUserBack(String backId) {
        addDisposable(api.delUserBack(backId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Loads the room's red envelope list for the dialog; the entity itself carries the code. A
     * non-200 answer reports a fixed string resource through onFail instead of the server message.
     */
    public void fetchRedEnvelopeDialog(int roomId, ResultCallback<ARedEnvelopeDialogEntity> callback) {
        addDisposable(api.getRoomRedPackList(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<ARedEnvelopeDialogEntity>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(ARedEnvelopeDialogEntity entity) {
                        if (entity.getCode() == 200) {
                            callback.onSuccess(entity);
                        } else {
                            callback.onFail(ApplicationHolder.getApplication().getString(R.string.network_is_not_available_tip));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Checks whether red envelope redId was grabbed, with the same code test and fixed onFail text
     * as fetchRedEnvelopeDialog.
     */
    public void checkRedEnvelopeRobbed(int roomId, String redId, ResultCallback<ARedEnvelopeCheckIsRobEntity> callback) {
        addDisposable(api.checkRedPack(roomId, redId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<ARedEnvelopeCheckIsRobEntity>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(ARedEnvelopeCheckIsRobEntity entity) {
                        if (entity.getCode() == 200) {
                            callback.onSuccess(entity);
                        } else {
                            callback.onFail(ApplicationHolder.getApplication().getString(R.string.network_is_not_available_tip));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Grabs red envelope redId and passes the entity to onSuccess without checking its code.
     */
    public void robRedEnvelope(int roomId, String redId, ResultCallback<ARedEnvelopeRobEntity> callback) {
        addDisposable(api.grabRedPack(roomId, redId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<ARedEnvelopeRobEntity>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(ARedEnvelopeRobEntity entity) {
                        callback.onSuccess(entity);
                    }

                    // Failures are delivered as a result carrying the error code and message.
                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // onFail is not used by this method, so the callback tells results apart
                        // only through getCode.
                        ARedEnvelopeRobEntity entity = new ARedEnvelopeRobEntity();
                        entity.setCode(code);
                        entity.setMessage(errorMsg);
                        callback.onSuccess(entity);
                    }
                }));
    }

    /**
     * Loads who grabbed redId. The data goes to onSuccess without a code check, and failures go to
     * onFail with the message.
     */
    public void fetchRedEnvelopeRobDetail(int roomId, String redId, ResultCallback<ARedEnvelopeRobDetailEntity> callback) {
        addDisposable(api.grabRedPackLog(roomId, redId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<ARedEnvelopeRobDetailEntity>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(ARedEnvelopeRobDetailEntity entity) {
                        callback.onSuccess(entity);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Calls the same endpoint as allowUpMicAndPost but posts nothing. A failure toasts its message
     * without an emptiness check.
     */
    public void allowUpMicWithoutPost(int roomId, int uid, int type) {
        addDisposable(api.allowUpMic(roomId, uid, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        ToastHelper.showText(errorMsg);
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }
                }));
    }

    /**
     * Loads the gift bag for the room and hands the list to onSuccess without a code check.
     * Failures go to onFail.
     */
    public void fetchGiftBag(String roomId, ResultCallback<List<GetGiftBagEntity>> callback) {
        addDisposable(api.getGiftBag(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GetGiftBagEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<GetGiftBagEntity>> response) {
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Sends the given params to getIsFriendsSendSocket. Both outcomes are ignored.
     */
    public void getIsFriendsSendSocket(HashMap<String, String> params) {
        addDisposable(api.getIsFriendsSendSocket(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                    }
                }));
    }

    /**
     * Sends message under msgKey. The whole response reaches onSuccess for any code.
     */
    public void talkLove(String msgKey, String message, ResultCallback<BaseResponse<Object>> callback) {
        addDisposable(api.talkLove(msgKey, message)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<Object>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<Object> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Loads the lock status by roomId. The caller's key gets the data for 200, or null for other
     * codes and failures; a fixed debug line is logged on success.
     */
    public void fetchRoomLockStatus(final String eventKey, String roomId) {
        addDisposable(api.getLockStatus(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockStatusEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<LockStatusEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            AppLogger.logError("NotificationClickReceiver", "onReceive: 2020/7/2112345456");
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Loads the system red-pack rain for the room and passes the data to onSuccess without a code
     * check.
     */
    public void fetchRedPackRain(int roomId, ResultCallback<RedPackRainEntity> callback) {
        addDisposable(api.getSysRedPackRain(roomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RedPackRainEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RedPackRainEntity> response) {
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * Submits the red-pack rain result string and passes the server's data to onSuccess. Failures
     * go to onFail.
     */
    public void submitRedPackRainResult(int roomId, String result, ResultCallback<RedPackRainResultEntity> callback) {
        addDisposable(api.grabServiceRedPack(roomId, result)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RedPackRainResultEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RedPackRainResultEntity> response) {
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFail(errorMsg);
                    }
                }));
    }

    /**
     * True-love, balance and call-token requests: on code 200 the data (or, with wholeResponse,
     * the response itself) goes to the key the screen observes; a failure only shows its message.
     */
    private <T> void fetchToBus(Observable<BaseResponse<T>> request, final String eventKey, final boolean wholeResponse) {
        // There is no onNoNetwork override here, so inherited handling applies. A non-200 answer
        // posts nothing, so observers hear only about successes.
        addDisposable(request
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<T>>() {

                    @Override
                    public void onData(BaseResponse<T> response) {
                        if (response != null && response.getCode() == 200) {
                            postBusEvent(eventKey, wholeResponse ? response : response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastHelper.showText(errorMsg);
                        }
                    }
                }));
    }

    public void fetchTrueLoveInfo(String eventKey, String uid) {
        // True-love info goes to the caller's key as unwrapped data.
        fetchToBus(api.getTrueLoveInfo(uid), eventKey, false);
    }

    public void fetchTrueLoveFansRank(String uid, int page) {
        // The fans rank page posts on a fixed key string, not a caller key, so observers must
        // subscribe to exactly "/room/trueLove/fansRankList".
        fetchToBus(api.getTrueLoveFansRankList(uid, page), "/room/trueLove/fansRankList", false);
    }

    public void editFanTitle(String uid, String title) {
        // wholeResponse is true, so the response itself, message included, is posted on the fixed
        // editFanTitle key.
        fetchToBus(api.editFanTitle(uid, title), "/room/trueLove/editFanTitle", true);
    }

    public void fetchTrueLoveTaskList(String uid) {
        // The task list posts its data on the fixed "/room/trueLove/taskList" key.
        fetchToBus(api.getTrueLoveTaskList(uid), "/room/trueLove/taskList", false);
    }

    public void setTrueLoveRepresent(String uid, int type) {
        // wholeResponse is true, so the whole response goes to the fixed setRepresent key.
        fetchToBus(api.setTrueLoveRepresent(uid, type), "/room/trueLove/setRepresent", true);
    }

    public void buyTrueLove(String eventKey, String uid, String roomId) {
        // The purchase result data goes to the caller's key for 200. Note the uid, roomId argument
        // order for this endpoint.
        fetchToBus(api.buyTrueLove(uid, roomId), eventKey, false);
    }

    public void buyTrueLoveWithGuardCard(String eventKey, String roomId, String uid) {
        // The guard-card purchase passes roomId before uid, the reverse of buyTrueLove's order.
        fetchToBus(api.buyTrueLoveWithGuardCard(roomId, uid), eventKey, false);
    }

    public void fetchGuardCardCount(String eventKey) {
        // The guard card count goes to the caller's key for 200.
        fetchToBus(api.getGuardCardNum(), eventKey, false);
    }

    public void fetchBalance(String eventKey) {
        // The balance data goes to the caller's key for 200. Failures only toast.
        fetchToBus(api.getBalance(), eventKey, false);
    }

    public void fetchCallToken(String eventKey, HashMap<String, String> params) {
        // The audio token fetched with params goes to the caller's key for 200.
        fetchToBus(api.getAudioToken(params), eventKey, false);
    }

    public void fetchMatchToken(String eventKey, HashMap<String, String> params) {
        // The match token fetched with params goes to the caller's key for 200.
        fetchToBus(api.getMatchToken(params), eventKey, false);
    }

    // the anchor's greeting lines; a save posts the answer's message (null when it failed), a delete true or false
    public void fetchHikeList(String eventKey) {
        // The greeting list data goes to the caller's key for 200.
        fetchToBus(api.getHitchhikeList(), eventKey, false);
    }

    public void saveHikeList(String eventKey, String hikeList) {
        addDisposable(api.setHitchhike(hikeList)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onData(BaseResponse<Object> response) {
                        // A 200 answer whose message is null posts null, the same value a failure
                        // posts.
                        postBusEvent(eventKey, response != null && response.getCode() == 200 ? response.getMessage() : null);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, null);
                    }
                }));
    }

    public void deleteHike(String eventKey, String hikeId) {
        addDisposable(api.delHitchhike(hikeId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onData(BaseResponse<Object> response) {
                        // The posted Boolean is the 200 test itself, so a null response or another
                        // code gives false.
                        postBusEvent(eventKey, response != null && response.getCode() == 200);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        postBusEvent(eventKey, false);
                    }
                }));
    }
}
