/*
 * Loads and updates the current user's profile-related data over userApi and publishes each
 * outcome through postEvent. Each method builds a request, composes it with
 * SchedulersTransformer.applySchedulers(), subscribes an ApiSubscriber and registers the
 * subscription with addDisposable. Results go out under a key given by the caller, except in
 * getHomeViewers, which always uses EventKeys.HOME_VIEWERS. Failure handling differs by method:
 * most post null, getUserLabelList posts -1, and bindInvitationCode, getUserVoice and
 * updateUserLabel only toast a non-empty message and post no event. getDynamicList is the only
 * method that also posts when there is no network.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.RandomNameHeadEntity;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.HomeViewerEntity;
import com.lanlanex.ubchat.user.data.model.NewLabelListBean;
import com.lanlanex.ubchat.user.data.model.UserLabelListEntity;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.List;

/**
 * 用户相关实现类
 */
public class UserInfoRepository extends com.lanlanex.ubchat.user.data.UserRepository {

    /**
     * page goes straight to getAccessUserList. Listeners on HOME_VIEWERS therefore receive either
     * a non-null List<HomeViewerEntity> or null, and no other value is posted.
     */
    public void getHomeViewers(int page) {
        addDisposable(userApi.getAccessUserList(page).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<List<HomeViewerEntity>>>() {
            // As in every method except getDynamicList and getRandomNameHead, the no-network
            // override only runs the base handling and posts nothing itself.
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<List<HomeViewerEntity>> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    postEvent(EventKeys.HOME_VIEWERS, response.getData());
                } else {
                    postEvent(EventKeys.HOME_VIEWERS, null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                postEvent(EventKeys.HOME_VIEWERS, null);
            }
        }));
    }

    /**
     * Posts the NewLabelListBean list only when the code is 200 and data is present; every other
     * outcome, including a failed request, posts null.
     */
    public void getNewLabelList(String eventKey) {
        addDisposable(userApi.getNewLabelList().
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<NewLabelListBean>>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<List<NewLabelListBean>> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    postEvent(eventKey, response.getData());
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * userId is sent as a long, unlike the String ids that getUserVoice and getDynamicList use.
     */
    public void getUserLabelList(long userId, String eventKey) {
        addDisposable(userApi.getUserLabelList(userId).
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<UserLabelListEntity>>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<List<UserLabelListEntity>> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    postEvent(eventKey, response.getData());
                } else {
                    // Failure is reported as the Integer -1 instead of null, so a listener on this
                    // key receives either a List<UserLabelListEntity> or -1 and has to check the
                    // type before casting.
                    postEvent(eventKey, -1);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                postEvent(eventKey, -1);
            }
        }));
    }

    /**
     * code is passed to getBindCode as given.
     */
    public void bindInvitationCode(String code, String eventKey) {
        addDisposable(userApi.getBindCode(code).
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {
                if (response != null && response.getCode() == 200) {
                    // The whole BaseResponse is posted rather than getData(), so the listener
                    // receives the response object itself.
                    postEvent(eventKey, response);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                // A failed request posts no event, so a listener waiting on eventKey gets nothing;
                // a non-empty msg produces a toast, and an empty one is dropped without any
                // signal.
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showText(msg);
                }
            }
        }));
    }

    /**
     * userId is forwarded to getUserSound.
     */
    public void getUserVoice(String userId, String eventKey) {
        addDisposable(userApi.getUserSound(userId).
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoVoiceEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<UserInfoVoiceEntity> response) {
                // Any 200 response posts its voice entity, even when getData() is null.
                if (response != null && response.getCode() == 200) {
                    postEvent(eventKey, response.getData());
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                // As in bindInvitationCode, a failure posts no event and shows only a toast when
                // msg has text.
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showText(msg);
                }
            }
        }));
    }

    /**
     * labelIds is final because the anonymous subscriber reads it after the request succeeds.
     */
    public void updateUserLabel(final String labelIds, String eventKey) {
        addDisposable(userApi.updateUserLabel(labelIds).
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {
                if (response != null && response.getCode() == 200) {
                    // The event is posted before the labelIds are saved locally, so a listener that
                    // reads the stored labelIds right away may still see the old value.
                    postEvent(eventKey, response);
                    // The new labelIds are saved only after a 200 response, so a failed or rejected
                    // update leaves the stored copy unchanged.
                    CommUtils.saveUserConfig(labelIds);
                } else {
                    postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                // A failure posts no event, so unlike a non-200 reply the listener is not told at
                // all; only a non-empty msg shows a toast.
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showText(msg);
                }
            }
        }));
    }

    /**
     * sex is forwarded to getRandomNameHead unchanged. This subscriber has no onNoNetwork
     * override, so the base ApiSubscriber behaviour applies as is.
     */
    public void getRandomNameHead(String sex, String eventKey) {
        addDisposable(userApi.getRandomNameHead(sex).
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RandomNameHeadEntity>>() {
                    @Override
                    public void onData(BaseResponse<RandomNameHeadEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        // A failure posts null, which matches a non-200 reply, so the listener
                        // cannot tell the two apart.
                        postEvent(eventKey, null);

                    }
                }));
    }

    /**
     * uid together with page picks the page of dynamics to fetch. Unlike the other calls in
     * this class, every outcome including no network posts to eventKey, so a list page can always
     * end its loading state.
     */
    public void getDynamicList(String uid, int page, String eventKey) {
        addDisposable(userApi.getMineDynamic(uid, page).
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        postEvent(eventKey, null);// 没网络 还是需要通知
                    }

                    @Override
                    public void onData(BaseResponse<List<DynamicEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            // getData() is posted as is, so a null list in a 200 response looks
                            // the same to the listener as a failed request.
                            postEvent(eventKey, response.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 获取用户余额
     *
     * @param eventKey
     */
    public void getBalance(String eventKey) {
        // A listener on eventKey sees either the BalanceData from a 200 response or null from any
        // other code or from a failure.
        addDisposable(userApi.getBalance().
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BalanceData>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<BalanceData> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 获取系统广播未读
     * @param eventKey
     */
    public void getUnreadNotice(String eventKey) {
        // getNewNoticeCount supplies the UnreadLatestNoticeEntity. As with getBalance, a 200 reply
        // posts its data, and any other code or a failure posts null.
        addDisposable(userApi.getNewNoticeCount().
                compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UnreadLatestNoticeEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UnreadLatestNoticeEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errCode) {
                        postEvent(eventKey, null);
                    }
                }));
    }
}
