/*
 * Fetches guard data from userApi and reports each result to listeners through postEvent, under an
 * event key given by the caller. Each method follows the same path: it builds the request on
 * userApi, composes it with SchedulersTransformer.applySchedulers(), subscribes an ApiSubscriber,
 * and hands the subscription from subscribeWith to addDisposable, which comes from UserRepository.
 * onData posts a payload for code 200 and null for other codes, and onFailure posts null, so a
 * listener on the key reads null as "no usable result". Only relieveGuard and getNeedMoney also
 * show the failure message as a toast.
 */
package com.lanlanex.ubchat.user.data.repository;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.GuardsMeBean;
import com.lanlanex.ubchat.common.data.model.MyGuardsBean;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.GuardInfoEntity;

/**
 * 守护
 */
public class GuardRepository extends UserRepository {
    /**
     * uid is passed to getGuardInfo unchanged. A 200 response posts getData() without a null
     * check, so a listener sees null both for an empty success and for a failure.
     */
    public void getGuardInfo(String uid, String eventKey){
        addDisposable(userApi.getGuardInfo(uid).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<GuardInfoEntity>>() {
            // This override only runs the base no-network handling and posts no event itself; the
            // same holds for every onNoNetwork override in this class.
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<GuardInfoEntity> response) {
                if (response != null && response.getCode() == 200){
                    postEvent(eventKey,response.getData());
                }else {
                    postEvent(eventKey,null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                postEvent(eventKey,null);
            }
        }));
    }

    /**
     * The extra getData() null check in onData changes nothing a listener sees, because a 200
     * response with no data and a response with any other code both post null.
     */
    public void getMyGuards(String eventKey) {
        addDisposable(userApi.getMyGuards().
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<MyGuardsBean>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<MyGuardsBean> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    postEvent(eventKey,response.getData());
                } else {
                    postEvent(eventKey,null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                postEvent(eventKey,null);
            }
        }));
    }

    /**
     * Same flow as getMyGuards, with the GuardsMeBean from getGuardsMeList as the payload.
     */
    public void getGuardsMe(String eventKey) {
        addDisposable(userApi.getGuardsMeList().
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GuardsMeBean>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<GuardsMeBean> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    postEvent(eventKey,response.getData());
                } else {
                    postEvent(eventKey,null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                postEvent(eventKey,null);
            }
        }));
    }

    /**
     * A 200 response posts the whole BaseResponse; any other code posts null, so a listener
     * waiting on eventKey always gets an event. A failure posts null and then
     * shows msg as a toast.
     */
    public void relieveGuard(String passiveUid, String operateType,String eventKey) {
        // operateType is sent before passiveUid here, which reverses both this method's parameter
        // order and the argument order of the getNeedMoney call below.
        addDisposable(userApi.relieveGuard(operateType, passiveUid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }
                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey,response);
                        } else {
                            postEvent(eventKey,null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        // msg goes to ToastUtil unchecked, whereas UserInfoRepository toasts
                        // through ToastHelper and only when msg is non-empty.
                        postEvent(eventKey,null);
                        ToastUtil.toastShortMessage(msg);
                    }
                }));
    }

    /**
     * Posts the NeedMoneyEntity only for code 200; other codes post null, while a failure posts
     * null and toasts msg. passiveUid and operateType go to getNeedMoney in that order.
     */
    public void getNeedMoney(String passiveUid, String operateType, String eventKey) {
        addDisposable(userApi.getNeedMoney(passiveUid, operateType)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<NeedMoneyEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }
                    @Override
                    public void onData(BaseResponse<NeedMoneyEntity> response) {
                        // getData() is posted without a null check, so a 200 response that has no
                        // body also reaches the listener as null.
                        if (response.getCode() == 200) {
                            postEvent(eventKey,response.getData());
                        } else {
                            postEvent(eventKey,null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        postEvent(eventKey,null);
                        ToastUtil.toastShortMessage(msg);
                    }
                }));
    }
}
