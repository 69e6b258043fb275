/*
 * Fetches and changes intimate-relation data for users: relation info, tasks and lists, privileges
 * and types, applying for and removing relations, avatar frames and the user's current room. Each
 * method builds a userApi request, composes it with the shared schedulers transformer and
 * registers the subscriber with addDisposable, so results arrive later in the callbacks. Most
 * methods post the reply's data on the caller's key only for code 200, stay silent for other codes
 * and, on failure, show any non-empty message as a toast instead of posting. applyRelation also
 * posts on failure, and it and setAvatarFrame toast the server message from onData too.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.EnterRoomEntity;
import com.lanlanex.ubchat.user.data.model.FrameMedalEntity;
import com.lanlanex.ubchat.user.data.model.IntimateTypeEntity;
import com.lanlanex.ubchat.user.data.model.RelationPrivilegeEntity;
import com.lanlanex.ubchat.user.data.model.RelationTaskInfoEntity;

import java.util.List;

public class RelationRepository extends UserRepository {
    public RelationRepository() {
    }

    /**
     * 亲密关系信息
     *
     * @param to_uid
     * @param userF
     */
    public void getRelationInfo(String to_uid, String userF, String eventKey) {
        // Posts only the RelationInfoEntity on 200. Other codes and failures post nothing, so
        // listeners get no event for them, and failures surface only as a toast.
        addDisposable(userApi.relationWith(to_uid, userF)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RelationInfoEntity>>() {
                    @Override
                    public void onData(BaseResponse<RelationInfoEntity> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Empty messages are skipped so no blank toast is shown.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 亲密任务信息
     *
     * @param to_uid
     */
    public void getRelationTask(String to_uid, String eventKey) {
        // Same 200-only posting as getRelationInfo, with the RelationTaskInfoEntity as the
        // payload.
        addDisposable(userApi.getRelationTask(to_uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RelationTaskInfoEntity>>() {
                    @Override
                    public void onData(BaseResponse<RelationTaskInfoEntity> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 亲密关系列表
     *
     * @param page
     */
    public void getRelationList(String eventKey, int page, String userF) {
        // The page size is fixed at 20 per request, and the page number is passed through
        // unchanged; on 200 the list for that page is posted.
        addDisposable(userApi.relationLists(page, 20, userF)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<RelationInfoEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<RelationInfoEntity>> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 亲密特权
     *
     * @param userS
     */
    public void getRelationPrivileges(String userS, String eventKey) {
        // Posts the RelationPrivilegeEntity list for userS on 200 only.
        addDisposable(userApi.getRelationPrivilege(userS)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<RelationPrivilegeEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<RelationPrivilegeEntity>> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 查看可升级亲密关系类型等级等信息
     */
    public void getAllRelationPrivileges(String eventKey) {
        // Takes no user argument and posts the full privilege-type list on 200. The payload type
        // matches getRelationPrivileges, so give the two calls separate keys to tell them apart.
        addDisposable(userApi.getPrivilegeType()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<RelationPrivilegeEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<RelationPrivilegeEntity>> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }



    /**
     * 获取亲密类型
     */
    public void getIntimateTypes(String userS, String eventKey) {
        // Posts the IntimateTypeEntity list for userS on 200 only.
        addDisposable(userApi.getRelationTypeList(userS)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<IntimateTypeEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<IntimateTypeEntity>> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 亲密行为
     */
    public void applyRelation(String to_uid, int relationType, String eventKey, int isChange) {
        // The key receives a BaseResponse in two cases: the full reply on 200, and from onFailure
        // a new response holding only the failure code. A non-200 reply in onData posts nothing
        // and may only toast, so listeners tell outcomes apart with getCode().
        addDisposable(userApi.applyRelation(to_uid, relationType, isChange)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response);
                        }
                        // The server message is toasted for 200 replies as well as for other
                        // codes.
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            // code 4602 gets no toast
                            if (response.getCode() != 4602) {
                                ToastHelper.showText(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // For example, onFailure("limit", 4602) posts code 4602 with no toast,
                        // while onFailure("limit", 500) toasts "limit" and posts code 500.
                        if (!TextUtils.isEmpty(msg) && code != 4602) {
                            ToastHelper.showText(msg);
                        }
                        // msg is not copied into the posted response, so listeners only learn the
                        // code.
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        postEvent(eventKey, response);
                    }
                }));
    }

    /**
     * 解除关系
     */
    public void unbindRelation(String uid, String eventKey) {
        // Posts Boolean true on 200 only; other codes post nothing and failures only toast.
        addDisposable(userApi.unBindRelation(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 首页相框获取
     */
    public void getFrameMedals(String uid, String eventKey) {
        // Posts the FrameMedalEntity list for uid on 200 only.
        addDisposable(userApi.getAvatarType(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<FrameMedalEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<FrameMedalEntity>> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                    }
                }));
    }

    /**
     * 设置相框开关
     */
    public void setAvatarFrame(String uid, int frameLevel, String eventKey) {
        // Posts true on 200, while the reply's message is toasted whatever the code. A non-200
        // reply therefore shows its message but posts no event.
        addDisposable(userApi.setAvatarFrame(uid, frameLevel)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey, true);
                                }
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastHelper.showText(response.getMessage());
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
     * 获取用户状态（所在房间）
     */
    public void getUserStatus(String uid, String eventKey) {
        // Posts the EnterRoomEntity for uid on 200 only; other codes post nothing and failures
        // only toast.
        addDisposable(userApi.getUserStatus(uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<EnterRoomEntity>>() {
                            @Override
                            public void onData(BaseResponse<EnterRoomEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey, response.getData());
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

}
