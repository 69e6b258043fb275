/*
 * Wraps the message module's server calls and turns each result into either a LiveBus event or a
 * direct callback. Every request method follows one path: it calls a MsgApi endpoint on
 * apiService, passes the call through SchedulersTransformer.applySchedulers(), subscribes with an
 * anonymous ApiSubscriber, and hands the resulting disposable to addDisposable from BaseModel.
 * Inside onData most handlers treat a BaseResponse code of 200 as success and unwrap getData(),
 * while several post null on other codes or on failures so observers can clear stale state. Event
 * keys come from the caller, from fixed topics or from literal strings, so a subscriber must
 * listen on exactly the same key. The only mutable field, retryCount, is shared across calls and
 * drives the retry loop of fetchTimUserSign.
 */
package com.lanlanex.ubchat.msg.data.remote;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.arch.mvvm.util.ApplicationHolder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.ConversBean;
import com.lanlanex.ubchat.common.data.model.FastMatchTokenEntity;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.FollowStateEntity;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.data.model.IsAlertFollowBean;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.data.model.RelationMessageApplyEntity;
import com.lanlanex.ubchat.common.data.model.ShowQuickReplyBean;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserIntimacyInfo;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.constant.MsgEvents;
import com.lanlanex.ubchat.msg.data.api.MsgApi;
import com.lanlanex.ubchat.msg.data.model.TeaseEntity;
import com.lanlanex.ubchat.msg.data.model.TruthQuestionEntity;
import com.lanlanex.ubchat.msg.third.config.TxImUikitWrapper;

import java.util.List;
import java.util.Map;

/**
 * Holds no request state apart from retryCount. Each method starts an independent request, and its
 * subscription goes to the inherited addDisposable rather than back to the caller.
 */
public class MessageRepository extends BaseModel {
    /**
     * Created once per repository from the RetrofitHelper singleton when the instance is
     * constructed. Every request method below goes through it, and it is protected so subclasses
     * reach the same endpoints.
     */
    protected MsgApi apiService = RetrofitHelper.getInstance().createService(MsgApi.class);
    /**
     * Counts consecutive failed fetchTimUserSign requests on this instance. A 200 response sets it
     * back to 0, and the failure handler stops retrying once it passes 3.
     */
    private int retryCount;

    public void handleBytes(byte[] bytes) {

    }

    /**
     * All four postEvent overloads end in the one that calls LiveBus.postValue. This one supplies
     * a null second argument, so postEvent(topic, data) becomes postValue(topic, null, data).
     */
    protected void postEvent(Object eventTopic, Object result) {
        this.postEvent(eventTopic, (String) null, result);
    }

    /**
     * The (Object) cast is what keeps this from calling itself. Without it, the String argument
     * would pick this same overload and recurse until the stack overflows. With it,
     * postEvent(topic, "x") goes to the Object overload and then to postValue(topic, null, "x").
     */
    protected void postEvent(Object eventTopic, String result) {
        this.postEvent(eventTopic, (Object) result);
    }

    /**
     * Casting result to Object selects the four-argument Object overload instead of this one, so
     * the call ends in LiveBus.postValue(topic, var, result).
     */
    protected void postEvent(Object eventTopic, String var, String result) {
        this.postEvent(eventTopic, var, (Object) result);
    }

    protected void postEvent(Object eventTopic, String var, Object result) {
        LiveBus.getInstance().postValue(eventTopic, var, result);
    }

    /**
     * Asks the server for a fresh user record and keeps only its txImSign, writing it into the
     * cached AppMemContext.userEntity. When isLogin is true it then calls
     * TxImUikitWrapper.loginIfReady. The sign is stored before that call, so anything reading the
     * cached user during it sees the new value. If no user is cached, the sign is dropped but
     * login is still attempted.
     */
    public void fetchTimUserSign(boolean isLogin) {
        AppLogger.logError("getTimUserSign --- " + isLogin);
        addDisposable(this.apiService
                .generateId()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserEntity> userEntityBaseResponse) {
                        if (userEntityBaseResponse != null && userEntityBaseResponse.getCode() == 200) {
                            AppLogger.logError("getTimUserSign --- uid = " + userEntityBaseResponse.getData().getUid());
                            // Resetting here makes the retry budget count only consecutive
                            // failures. A success after two failures restores the full allowance
                            // of three retries.
                            retryCount = 0;
                            if (AppMemContext.userEntity != null) {
                                AppMemContext.userEntity.setTxImSign(userEntityBaseResponse.getData().getTxImSign());
                            }
                            if (isLogin) {
                                TxImUikitWrapper.getInstance().loginIfReady();
                            }
                        } else {
                            // A non-200 answer is only logged; unlike onFailure, it never triggers
                            // a retry.
                            AppLogger.logError("getTimUserSign ----- err");
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.logError("getTimUserSign ----- onFailure msg  = " + msg + " code = " + code);
                        // Trace: the first failure makes retryCount 1 and retries, the second
                        // makes it 2, the third makes it 3. The fourth failure makes it 4 and
                        // stops, so one call makes at most four requests. The counter is not
                        // lowered when giving up, so later failures on this instance start above 3
                        // and do not retry until a 200 response resets it.
                        retryCount++;
                        if (retryCount <= 3) {
                            // Each retry is a fresh call of this method, so it builds a new
                            // request and registers another disposable.
                            fetchTimUserSign(isLogin);
                        }
                    }
                })
        );
    }

    /**
     * Posts the LockStatusEntity on the caller's eventKey for a 200 response. Any other code and
     * any reported failure post null, so observers on that key get either a value or null from
     * both onData and onFailure.
     */
    public void fetchLockStatus(String eventKey, String uid) {
        addDisposable(this.apiService
                .getRoomLockStatus(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockStatusEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<LockStatusEntity> lockStatusEntityBaseResponse) {
                        if (lockStatusEntityBaseResponse != null && lockStatusEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, lockStatusEntityBaseResponse.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, (Object) null);
                    }
                })
        );
    }

    /**
     * Sends the caller's response for the room lock of uid and posts the whole BaseResponse, not
     * its data. Both branches do this whatever code came back, so the observer has to read
     * getCode() and getMessage() itself. A reported failure posts nothing and only shows msg when
     * it is non-empty.
     */
    public void postResponse(String eventKey, String uid, String response) {
        addDisposable(this.apiService
                .verifyRoomLock(uid, response)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, data);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                })
        );
    }

    /**
     * Follows uid and publishes the FollowDataEntity on MsgEvents.FOLLOW_DATA only for code 200.
     */
    public void addFollow(String uid) {
        addDisposable(apiService
                .addFollow(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowDataEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FollowDataEntity> followDataEntityBaseResponse) {
                        if (followDataEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(MsgEvents.FOLLOW_DATA, followDataEntityBaseResponse.getData());
                        }
                        // The server message is shown in a long toast for every response code,
                        // success or not.
                        ToastHelper.showLong(followDataEntityBaseResponse.getMessage());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failure goes through the local postEvent helper, so it reaches
                        // LiveBus.postValue with a null second argument. The success path uses
                        // LiveBus.postEvent instead. Observers of FOLLOW_DATA get null here.
                        postEvent((Object) MsgEvents.FOLLOW_DATA, (Object) null);
                        ToastHelper.showLong(msg);
                    }
                })
        );
    }

    /**
     * Publishes the follow state for relationId on the fixed MsgEvents.FOLLOW_STATE topic. A
     * non-200 code or a failure publishes null, so each onData or onFailure yields one event.
     */
    public void fetchFollowState(String relationId) {
        addDisposable(apiService
                .getFollowStatus(relationId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowStateEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FollowStateEntity> followStateEntityBaseResponse) {
                        if (followStateEntityBaseResponse != null && followStateEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(MsgEvents.FOLLOW_STATE, followStateEntityBaseResponse.getData());
                        } else {
                            LiveBus.getInstance().postEvent(MsgEvents.FOLLOW_STATE, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(MsgEvents.FOLLOW_STATE, (Object) null);
                    }
                })
        );
    }

    /**
     * Loads the phrase list of the given type and posts it on eventKey only for code 200. Other
     * codes and failures post nothing, so an observer must not wait for a reply.
     */
    public void fetchStringList(String eventKey, String type) {
        addDisposable(apiService
                .getCommonPhrases(type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<String>>>() {

                    // The parameter is the raw BaseResponse, so getData() is typed Object. The
                    // call below therefore resolves to postEvent(Object, Object), which becomes
                    // LiveBus.postValue(eventKey, null, data).
                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                })
        );
    }

    /**
     * Fetches a truth question for toUid and posts the TruthQuestionEntity on eventKey for code
     * 200, even when getData() is null. Failures stay silent.
     */
    public void fetchTruthQuestion(String eventKey, String toUid) {
        addDisposable(apiService
                .getTruthPhrase(toUid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<TruthQuestionEntity>>() {


                    @Override
                    public void onData(BaseResponse<TruthQuestionEntity> response) {
                        if (response.getCode() == 200) {
                            TruthQuestionEntity entity = response.getData();
                            postEvent(eventKey, entity);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                })
        );
    }

    /**
     * Posts the UserEntity on eventKey only when the code is 200 and the data is non-null. A
     * response with another code or with no data posts nothing, while onFailure posts null, so
     * observers see null only for reported failures.
     */
    public void fetchUserInfo(String id, String eventKey) {
        addDisposable(apiService
                .getUserInfo(id)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserEntity> userEntityBaseResponse) {
                        if (userEntityBaseResponse != null && userEntityBaseResponse.getCode() == 200 && userEntityBaseResponse.getData() != null) {
                            LiveBus.getInstance().postEvent(eventKey, userEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, (Object) null);
                    }
                })
        );
    }

    /**
     * Same rule as fetchUserInfo, applied to the intimacy info requested for userId. Data is
     * posted only for 200 with non-null data, and null comes only from onFailure.
     */
    public void fetchIntimacyInfo(String userId, String eventKey) {
        addDisposable(apiService
                .getIntimacyByTwoUser(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserIntimacyInfo>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserIntimacyInfo> userIntimacyInfoBaseResponse) {
                        if (userIntimacyInfoBaseResponse != null && userIntimacyInfoBaseResponse.getCode() == 200 && userIntimacyInfoBaseResponse.getData() != null) {
                            LiveBus.getInstance().postEvent(eventKey, userIntimacyInfoBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, (Object) null);
                    }
                })
        );
    }

    /**
     * Same pattern for the guardian info of id: data is posted only for 200 with non-null data,
     * and a reported failure posts null.
     */
    public void fetchGuardInfo(String id, String eventKey) {
        addDisposable(apiService
                .getUserGuardianInfo(id)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity.GuardInfo>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserEntity.GuardInfo> guardInfoEntityBaseResponse) {
                        if (guardInfoEntityBaseResponse != null && guardInfoEntityBaseResponse.getCode() == 200 && guardInfoEntityBaseResponse.getData() != null) {
                            LiveBus.getInstance().postEvent(eventKey, guardInfoEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, (Object) null);
                    }
                })
        );
    }

    /**
     * Publishes the tease data on the fixed MsgEvents.TEASE topic for code 200. Other codes and
     * failures send no event.
     */
    public void fetchTease() {
        addDisposable(apiService
                .getTease()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<TeaseEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<TeaseEntity> teaseEntityBaseResponse) {
                        if (teaseEntityBaseResponse != null && teaseEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(MsgEvents.TEASE, teaseEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                })
        );
    }

    /**
     * Same shape as fetchTease, publishing the string list from chooseTopic on MsgEvents.TAGS.
     */
    public void fetchTags( ) {
        addDisposable(apiService
                .chooseTopic()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<String>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<String>> tagsEntityBaseResponse) {
                        if (tagsEntityBaseResponse != null && tagsEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(MsgEvents.TAGS, tagsEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                })
        );
    }

    /**
     * Posts the RelationInfoEntity on eventKey for code 200. Non-200 codes post nothing, and a
     * failure only toasts a non-empty msg, so the observer never receives null from this method.
     */
    public void fetchRelationInfo(String uid, String eventKey) {
        addDisposable(this.apiService
                .getRelationWith(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RelationInfoEntity>>() {
                    @Override
                    public void onData(BaseResponse<RelationInfoEntity> relationInfoEntityBaseResponse) {
                        if (relationInfoEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, relationInfoEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }

                    }
                })
        );
    }


    /**
     * relationMessageApplyEntity must be non-null, since its r_type and apply_id are read while
     * the request is built, before anything is subscribed. applyId and status go into the same
     * call. On 200, the response data is posted on eventKey.
     */
    public void applyRelation(String applyId, int status, RelationMessageApplyEntity relationMessageApplyEntity, String eventKey) {
        addDisposable(apiService
                .handleChangeRelation(applyId, relationMessageApplyEntity.getR_type(), relationMessageApplyEntity.getApply_id(), status)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse relationApplyEntityBaseResponse) {
                        if (relationApplyEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, relationApplyEntityBaseResponse.getData());
                        }
                        // The server message is toasted whenever it is non-empty, regardless of
                        // code, so a successful apply can show a toast too.
                        if (!TextUtils.isEmpty(relationApplyEntityBaseResponse.getMessage())) {
                            ToastHelper.showText(relationApplyEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }

                    }
                })
        );
    }

    /**
     * Reads a boolean "show" flag for uid. Because the response is a raw BaseResponse, Gson turns
     * the JSON object in data into a LinkedTreeMap, and the flag is read by key. For example, data
     * {"show": true} posts Boolean.TRUE, while data without a "show" key posts null. Non-200 codes
     * and failures also post null.
     */
    public void fetchShowFlag(String uid, String eventKey) {
        addDisposable(this.apiService
                .isShowEntrance(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse data) {
                        if (data.getCode() == 200) {
                            // The cast assumes data is a JSON object, and the value under "show"
                            // is cast to Boolean, so it has to be a JSON boolean.
                            LinkedTreeMap map = (LinkedTreeMap) data.getData();
                            LiveBus.getInstance().postEvent(eventKey, (Boolean) map.get("show"));
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.logError("getUserConInfo error:" + code + ",msg=" + msg);
                        LiveBus.getInstance().postEvent(eventKey, (Object) null);
                    }
                })
        );
    }

    /**
     * Posts the common-words payload for userId on eventKey for code 200, as an untyped object
     * because the response is raw. Failures toast a non-empty msg and post nothing.
     */
    public void fetchCommonWords(String eventKey, String userId) {
        addDisposable(apiService
                .getCommonWords(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse settingEntityBaseResponse) {
                        if (settingEntityBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, settingEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }

                    }
                })
        );
    }

    /**
     * Loads the gift list for the given type and posts the GiftYPEntity through the local
     * postEvent helper for code 200. Failures only toast a non-empty msg.
     */
    public void fetchGift(int type, String eventKey) {
        addDisposable(this.apiService
                .getGiftList(type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GiftYPEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<GiftYPEntity> teaseEntityBaseResponse) {
                        if (teaseEntityBaseResponse != null && teaseEntityBaseResponse.getCode() == 200) {
                            postEvent(eventKey, teaseEntityBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                })
        );
    }

    /**
     * Passes key, uid and operateType to getAudioToken unchanged. For code 200 it posts the entire
     * BaseResponse, not its data, on EventTopics.FAST_MATCH_TOKEN; non-200 answers post nothing.
     */
    public void fetchFastMatchToken(String key, String uid, String operateType) {
        addDisposable(apiService
                .getAudioToken(key, uid, operateType)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FastMatchTokenEntity>>() {
                    @Override
                    public void onData(BaseResponse<FastMatchTokenEntity> data) {
                        if (data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(EventTopics.FAST_MATCH_TOKEN, data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // The failure code is posted first, as a boxed Integer on
                        // EventTopics.CALL_REQUEST_FAILED, and only then is a toast picked.
                        LiveBus.getInstance().postEvent(EventTopics.CALL_REQUEST_FAILED, code);
                        // Codes 401 and 403 show fixed texts written in this class and ignore msg.
                        // For example, a 403 failure posts 403 and shows the 403 text, while a 500
                        // failure posts 500 and shows the server's msg.
                        switch (code) {
                            case 401:
                                ToastHelper.showText("对方开启了免打扰");
                                break;
                            case 403:
                                ToastHelper.showText("对方不在线");
                                break;
                            default:
                                ToastHelper.showText(msg);
                                break;
                        }
                    }
                })
        );
    }

    /**
     * Uses the same failure handling as fetchFastMatchToken: it posts the code on
     * CALL_REQUEST_FAILED and toasts by code. For code 200, the whole response goes to
     * EventTopics.CHECK_CHAT_RESULT, and other codes post nothing.
     */
    public void checkChat(String id, String key) {
        addDisposable(apiService
                .checkChat(id, key)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(EventTopics.CHECK_CHAT_RESULT, response);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(EventTopics.CALL_REQUEST_FAILED, code);
                        switch (code) {
                            case 401:
                                ToastHelper.showText("对方开启了免打扰");
                                break;
                            case 403:
                                ToastHelper.showText("对方不在线");
                                break;
                            default:
                                ToastHelper.showText(msg);
                                break;
                        }
                    }
                })
        );
    }

    /**
     * Sends all of uids in one request and posts the returned map of ConversBean values on the
     * caller's key for code 200. Other codes post null, and failures log and then post null, so an
     * observer gets either a map or null.
     */
    public void fetchConversations(String uids, String key) {
        addDisposable(this.apiService
                .getUserConInfo(uids)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<Map<String, ConversBean>>>() {
                    @Override
                    public void onData(BaseResponse<Map<String, ConversBean>> data) {
                        if (data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(key, data.getData());
                        } else {
                            LiveBus.getInstance().postEvent(key, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.logError("getUserConInfo error:" + code + ",msg=" + msg);
                        LiveBus.getInstance().postEvent(key, (Object) null);
                    }
                })
        );
    }

    /**
     * The topic is a string literal repeated in all three branches, so a subscriber has to use the
     * identical string. Null is posted for non-200 codes and failures, and a failure also shows
     * msg in a long toast.
     */
    public void fetchBanner(String uid) {
        addDisposable(this.apiService
                .getBanner(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BannerEntity>>() {
                    @Override
                    public void onData(BaseResponse<BannerEntity> data) {
                        if (data != null && data.getCode() == 200) {
                            LiveBus.getInstance().postEvent("activity/activityList/banner", data.getData());
                        } else {
                            LiveBus.getInstance().postEvent("activity/activityList/banner", (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent("activity/activityList/banner", (Object) null);
                        ToastHelper.showLong(msg);
                    }
                })
        );
    }

    /**
     * Depends on the cached user from AppMemContext: with no user, no request is made and no event
     * is posted. Otherwise the result goes to a literal topic string, with null for non-200 codes
     * and failures, and a failure also shows msg.
     */
    public void fetchFlowInfo() {
        UserEntity userEntity = AppMemContext.getUserEntity();
        if (userEntity != null) {
            addDisposable(apiService
                    .getUserFlowInfo(userEntity.getUid())
                    .compose(SchedulersTransformer.applySchedulers())
                    .subscribeWith(new ApiSubscriber<BaseResponse<FlowInfoBean>>() {
                        @Override
                        public void onData(BaseResponse<FlowInfoBean> flowInfoBeanBaseResponse) {
                            if (flowInfoBeanBaseResponse != null && flowInfoBeanBaseResponse.getCode() == 200) {
                                LiveBus.getInstance().postEvent((Object) "/ucenter/messagePackage/getUserFlowInfo", flowInfoBeanBaseResponse.getData());
                            } else {
                                LiveBus.getInstance().postEvent((Object) "/ucenter/messagePackage/getUserFlowInfo", (Object) null);
                            }
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            LiveBus.getInstance().postEvent((Object) "/ucenter/messagePackage/getUserFlowInfo", (Object) null);
                            ToastHelper.showLong(msg);
                        }
                    })
            );
        }
    }

    /**
     * Posts the ShowQuickReplyBean on key for code 200, and null for any other code or a reported
     * failure.
     */
    public void fetchQuickReply(String userId, String key) {
        addDisposable(apiService
                .getQuickWords(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ShowQuickReplyBean>>() {
                    @Override
                    public void onData(BaseResponse<ShowQuickReplyBean> showQuickReplyBeanBaseResponse) {
                        if (showQuickReplyBeanBaseResponse != null && showQuickReplyBeanBaseResponse.getCode() == 200) {
                            LiveBus.getInstance().postEvent((Object) key, showQuickReplyBeanBaseResponse.getData());
                        } else {
                            LiveBus.getInstance().postEvent((Object) key, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent((Object) key, (Object) null);
                    }
                })
        );
    }

    /**
     * Adapts the BaseResponse-wrapped call to the caller's ApiSubscriber, which is never
     * subscribed itself; its onData and onFailure are invoked directly. A 200 forwards the
     * unwrapped FriendRoomInfo. Any other code calls onFailure with the server message and code
     * 300, while a reported failure forwards the original msg and code.
     */
    public void fetchFriendRoom(String fRoomId, ApiSubscriber<FriendRoomInfo> roomMessageEntityBaseResponse) {
        addDisposable(apiService
                .getFriendRoomInfo(fRoomId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FriendRoomInfo>>() {
                    @Override
                    public void onData(BaseResponse<FriendRoomInfo> roomMessageEntityBaseResponse1) {
                        if (roomMessageEntityBaseResponse1 != null && roomMessageEntityBaseResponse1.getCode() == 200) {
                            roomMessageEntityBaseResponse.onData(roomMessageEntityBaseResponse1.getData());
                        } else {
                            roomMessageEntityBaseResponse.onFailure(roomMessageEntityBaseResponse1.getMessage(), 300);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        roomMessageEntityBaseResponse.onFailure(s, i);
                    }
                })
        );
    }


    /**
     * Same adapter as fetchFriendRoom. The caller's subscriber gets the unwrapped
     * IsAlertFollowBean on 200, onFailure(message, 300) on any other code, and the original msg
     * and code on a reported failure.
     */
    public void fetchFollowAlert(String userId, ApiSubscriber<IsAlertFollowBean> apiSubscriber) {
        addDisposable(apiService
                .isAlertFollow(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<IsAlertFollowBean>>() {
                    @Override
                    public void onData(BaseResponse<IsAlertFollowBean> isAlertFollowBeanBaseResponse) {
                        if (isAlertFollowBeanBaseResponse != null && isAlertFollowBeanBaseResponse.getCode() == 200) {
                            apiSubscriber.onData(isAlertFollowBeanBaseResponse.getData());
                        } else {
                            apiSubscriber.onFailure(isAlertFollowBeanBaseResponse.getMessage(), 300);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        apiSubscriber.onFailure(s, i);
                    }
                })
        );
    }

    /**
     * Fire-and-forget: a successful response is ignored, and a failure only toasts msg.
     */
    public void closeFollowAlert(String userId) {
        addDisposable(apiService
                .closeAlertFollow(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastHelper.showText(msg);
                    }

                    @Override
                    public void onData(BaseResponse data) {

                    }
                })
        );
    }

    /**
     * Posts the NoDisturbSettingEntity from getCommonConfs on eventKey for code 200, and null for
     * other codes and failures. The onData parameter is raw, so the data is posted as an untyped
     * object.
     */
    public void fetchNoDisturbSetting(String eventKey, String userId) {
        addDisposable(apiService
                .getCommonConfs(userId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<NoDisturbSettingEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, data.getData());
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, (Object) null);
                    }
                })
        );
    }
    /**
     * Reports the unread notice data to resultCallback.onSuccess for code 200. A null response or
     * another code calls onFail with the app's network-unavailable string resource rather than the
     * server message. A reported failure passes msg through unchanged.
     */
    public void fetchUnreadNotice(ResultCallback<UnreadLatestNoticeEntity> resultCallback){
        addDisposable(apiService
                .getNewNoticeCount()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UnreadLatestNoticeEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }
                    @Override
                    public void onData(BaseResponse<UnreadLatestNoticeEntity> data) {
                        if (data != null && data.getCode() == 200) {
                            resultCallback.onSuccess(data.getData());
                        } else {
                            resultCallback.onFail(ApplicationHolder.getApplication().getString(R.string.network_is_not_available_tip));
                        }
                    }
                    @Override
                    public void onFailure(String msg, int code) {
                        resultCallback.onFail(msg);
                    }
                }));
    }
}
