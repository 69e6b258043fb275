/*
 * Wraps user-relationship API calls (following, fan, friend and intimacy lists, room locks and
 * user profiles) and hands each result to subscribers through a caller-chosen event key. Each
 * method subscribes with the shared scheduler transformer, registers the subscription with
 * addDisposable and keeps no state of its own. Several lookups post the payload on code 200 and
 * null otherwise. The follow calls post ints with -1 for failure, while addFollowUser and
 * cancelFollowUser post the raw BaseResponse. Some methods post nothing on certain outcomes, so
 * subscribers should not rely on always getting a reply.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.CloseListEntity;
import com.lanlanex.ubchat.user.data.model.FansListDataEntity;
import com.lanlanex.ubchat.user.data.model.FocusListEntity;
import com.lanlanex.ubchat.user.data.model.FollowListBean;
import com.lanlanex.ubchat.user.data.model.FollowState;
import com.lanlanex.ubchat.user.data.model.FriendsListEntity;
import com.lanlanex.ubchat.user.utils.FollowTypeUtils;

public class UserRelationRepository extends UserRepository {
    /**
     * Posts the LockStatusEntity on code 200 and null on any other code or on failure. It posts
     * through the LiveBus singleton directly rather than through postEvent.
     */
    public void fetchLockStatus(String eventKey, String rid) {
        this.addDisposable(this.userApi.getIsLock(rid).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockStatusEntity>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<LockStatusEntity> response) {
                // A null reply and a non-200 code are handled alike, so subscribers see the same
                // null they get for a network failure.
                if (response != null && response.getCode() == 200) {
                    LiveBus.getInstance().postEvent(eventKey, response.getData());
                } else {
                    LiveBus.getInstance().postEvent(eventKey, null);
                }

            }

            // Failures also post null, so a null event means no lock data for any reason.
            public void onFailure(String msg, int code) {
                LiveBus.getInstance().postEvent(eventKey, null);
            }
        }));
    }

    /**
     * The body is ignored. Subscribers get true only for a 200 reply, and false for any other
     * code, a null reply or a failure.
     */
    public void fetchNetEaseCodeStatus(final String eventKey) {
        this.addDisposable(this.userApi.getNetEaseCodeStatus().compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse response) {
                postEvent(eventKey, response != null && response.getCode() == 200);
            }

            public void onFailure(String msg, int code) {
                postEvent(eventKey, false);
            }
        }));
    }

    /**
     * Here op is the event key. It receives the UserEntity on code 200 and null otherwise.
     */
    public void fetchUserInfo(final String userId, final String op) {
        this.addDisposable(this.userApi.getUserInfo(userId).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<UserEntity> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(op, response.getData());
                } else {
                    postEvent(op, null);
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(op, null);
            }
        }));
    }

    /**
     * The page value is forwarded as a string, so paging arithmetic stays with the caller. The
     * FollowListBean on code 200, or null otherwise, goes to op.
     */
    public void fetchFollowList(String page, final String op) {
        this.addDisposable(this.userApi.getFollowList(page).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowListBean>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<FollowListBean> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(op, response.getData());
                } else {
                    postEvent(op, null);
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(op, null);
            }
        }));
    }

    /**
     * Page and os are passed through unchanged. Subscribers get the FansListDataEntity on code 200
     * and null for other codes or failures.
     */
    public void fetchFansList(String page, String os, final String eventKey) {
        this.addDisposable(this.userApi.getFansList(page, os).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FansListDataEntity>>() {
            public void onData(BaseResponse<FansListDataEntity> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(eventKey, response.getData());
                } else {
                    postEvent(eventKey, null);
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Posts an int to op built from the caller's value and the reply's is_follow flag, or -1 on a
     * non-200 reply or a failure.
     */
    public void addFollow(String userId, final int value, final String op) {
        this.addDisposable(this.userApi.getAddFollow(userId).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowState>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<FollowState> response) {
                if (response != null && response.getCode() == 200) {
                    // The follow flag is shifted to bit 30 and merged with the caller's bits; -1
                    // means the follow failed.
                    postEvent(op, FollowTypeUtils.mergeTypeBits(value, response.getData().getIs_follow() << 30));
                } else {
                    postEvent(op, -1);
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(op, -1);
            }
        }));
    }

    /**
     * Unlike addFollow, success echoes the caller's value unchanged, so the caller decides which
     * state to post. -1 still marks failure.
     */
    public void cancelFollow(String userId, final int value, final String op) {
        this.addDisposable(this.userApi.getCancelFollow(userId).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(op, value);
                } else {
                    postEvent(op, -1);
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(op, -1);
            }
        }));
    }

    /**
     * Only a 200 reply posts the FriendsListEntity. Other codes post nothing, while a failure
     * posts null.
     */
    public void fetchFriends(final String eventKey) {
        this.addDisposable(this.userApi.getFriendsList().compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FriendsListEntity>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<FriendsListEntity> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(eventKey, response.getData());
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Posts the whole BaseResponse on 200 and null on other codes. A failure only shows its
     * message as a toast and posts no event.
     */
    public void verifyRoomLock(final String event, String rid, String pass) {
        this.addDisposable(this.userApi.verifyRoomLock(rid, pass).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse response) {
                if (response != null && response.getCode() == 200) {
                    LiveBus.getInstance().postEvent(event, response);
                } else {
                    LiveBus.getInstance().postEvent(event, null);
                }

            }

            public void onFailure(String msg, int code) {
                // Empty messages are skipped, so no blank toast appears.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showText(msg);
                }

            }
        }));
    }

    /**
     * Handled the same way as fetchFollowList but calls the fans-follow endpoint, posting its
     * FollowListBean or null to op.
     */
    public void fetchFollowers(String page, final String op) {
        this.addDisposable(this.userApi.getFansFollowList(page).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowListBean>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<FollowListBean> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(op, response.getData());
                } else {
                    postEvent(op, null);
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(op, null);
            }
        }));
    }

    /**
     * A non-200 reply posts nothing. A failure posts null and logs the message under a fixed tag.
     */
    public void fetchFocusList(final String eventKey, String page) {
        this.addDisposable(this.userApi.getFocusList(page).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FocusListEntity>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<FocusListEntity> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(eventKey, response.getData());
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(eventKey, null);
                LogUtils.logTaggedError("12345", msg);
            }
        }));
    }

    /**
     * Follows the same pattern as fetchFocusList for CloseListEntity pages, without the log line.
     */
    public void fetchIntimacyList(final String eventKey, String page) {
        this.addDisposable(this.userApi.getIntimacyList(page).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<CloseListEntity>>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse<CloseListEntity> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(eventKey, response.getData());
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Subscribers hear only success, as true on a 200 reply. Other codes post nothing, and a
     * failure shows the message as a toast without an empty check.
     */
    public void removeIntimacy(final String event, String userId) {
        this.addDisposable(this.userApi.removeIntimacy(userId).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            public void onData(BaseResponse response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(event, true);
                }

            }

            public void onFailure(String msg, int code) {
                ToastUtils.showText(msg);
            }
        }));
    }

    /**
     * Posts the FollowListBean only on code 200. Other codes post nothing and a failure posts
     * null.
     */
    public void fetchMutualFollowList(String page, final String eventKey) {
        this.addDisposable(this.userApi.getMutualFollowBeanList(page).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowListBean>>() {
            public void onData(BaseResponse<FollowListBean> response) {
                if (response != null && response.getCode() == 200) {
                    postEvent(eventKey, response.getData());
                }

            }

            public void onFailure(String msg, int code) {
                postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Relays the reply as is. A failure is turned into a BaseResponse with its code and message,
     * so subscribers read success from getCode on either path.
     */
    public void addFollowUser(String followUid, String key) {
        this.addDisposable(this.userApi.addFollowUser(followUid).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            public void onData(BaseResponse response) {
                // There is no code check here, so a non-200 reply reaches subscribers unchanged.
                postEvent(key, response);
            }

            public void onFailure(String msg, int code) {
                BaseResponse response = new BaseResponse();
                response.setCode(code);
                response.setMessage(msg);
                postEvent(key, response);
            }
        }));
    }

    /**
     * Mirrors addFollowUser for unfollowing: the raw or built BaseResponse goes to key.
     */
    public void cancelFollowUser(String followUid, String key) {
        this.addDisposable(this.userApi.cancelFollowUser(followUid).compose(
                     SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
            public void onData(BaseResponse response) {
                postEvent(key, response);
            }

            public void onFailure(String msg, int code) {
                BaseResponse response = new BaseResponse();
                response.setCode(code);
                response.setMessage(msg);
                postEvent(key, response);
            }
        }));
    }
}
