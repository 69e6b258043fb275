/*
 * Sends user-center network requests for posts, topics, comments, praises, follows, albums, dress
 * info and room locks, and hands each result to observers by event topic instead of returning it.
 * Most methods chain a userApi call through SchedulersTransformer.applySchedulers(), subscribe an
 * anonymous ApiSubscriber, and register the subscription with addDisposable. Callbacks test for a
 * non-null response with code 200 and post the payload; other paths post null, false or -1, or
 * nothing. Posting goes through postEvent or straight through LiveBus. Some methods answer on
 * fixed EventKeys topics and others on a caller-supplied key, so a caller must observe the same
 * key it passes in. Praise and follow changes are also rebroadcast through two private helpers
 * that post InformUpdateDataEntity updates.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseConstants;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.ChatMessageUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.AddCommentEntity;
import com.lanlanex.ubchat.user.data.model.AlbumBean;
import com.lanlanex.ubchat.user.data.model.DefaultTopicEntity;
import com.lanlanex.ubchat.user.data.model.DynamicCommEntity;
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.data.model.DynamicPraiseEntity;
import com.lanlanex.ubchat.user.data.model.FollowState;
import com.lanlanex.ubchat.user.data.model.HomeViewerEntity;
import com.lanlanex.ubchat.user.data.model.InformUpdateDataEntity;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity;
import com.lanlanex.ubchat.user.data.model.UserDressInfo;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户中心的数据仓库
 */
public class UserRemoteRepository extends UserRepository {


    /**
     * Requests the given page of the general post feed through getDynamicIndex and answers on the
     * fixed topic EventKeys.DYNAMIC_LIST with a List of DynamicEntity. Only a non-null response
     * with code 200 posts data. No network, any other code and failure each post null, so an
     * observer should read null as a failed load rather than an empty page. loadRecommendDynamics
     * posts a List of DynamicNewEntity on the same topic, so one observer of DYNAMIC_LIST can
     * receive either element type.
     */
    public void loadDynamics(int page) {
        addDisposable(
                userApi.getDynamicIndex(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicEntity>>>() {

                            // The base handling runs first, then the same null as for a server
                            // failure is posted, so observers cannot tell network loss apart from
                            // a failed request.
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(EventKeys.DYNAMIC_LIST, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicEntity>> response) {
                                // The null test comes first, so getCode is never called on a null
                                // response. A 200 response whose data is null still posts that
                                // null, which looks the same as a failure to the observer.
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.DYNAMIC_LIST, response.getData());
                                } else {
                                    postEvent(EventKeys.DYNAMIC_LIST, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.DYNAMIC_LIST, null);
                            }
                        })
        );
    }


    /**
     * Same flow as loadDynamics, but calls getFollowDynamic and answers on
     * EventKeys.FOLLOW_DYNAMIC_LIST. loadLatestDynamics also posts on FOLLOW_DYNAMIC_LIST, with
     * DynamicNewEntity elements instead of DynamicEntity. An observer of that topic must not
     * assume one element type if both methods are in use.
     */
    public void loadFollowedDynamics(int page) {
        addDisposable(
                userApi.getFollowDynamic(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, response.getData());
                                } else {
                                    postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, null);
                            }
                        })
        );
    }


    /**
     * Calls dynamicFollow for the page and posts a List of DynamicNewEntity on
     * EventKeys.FOLLOW_DYNAMIC_LIST. Network loss, any code other than 200 and failure post null.
     * loadFriendDynamics calls the same endpoint but only signals success with the number 1 under
     * a caller key, without the list.
     */
    public void loadLatestDynamics(int page) {
        addDisposable(
                userApi.dynamicFollow(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicNewEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicNewEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, response.getData());
                                } else {
                                    postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.FOLLOW_DYNAMIC_LIST, null);
                            }
                        })
        );
    }

    /**
     * Calls dynamicIndex for the page and posts a List of DynamicNewEntity on
     * EventKeys.FRIEND_DYNAMIC_LIST. Each of the three callbacks posts, with null for no network,
     * a non-200 code or failure, so the observer receives either a list or null.
     */
    public void loadFriendDynamicList(int page) {
        addDisposable(
                userApi.dynamicIndex(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicNewEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(EventKeys.FRIEND_DYNAMIC_LIST, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicNewEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.FRIEND_DYNAMIC_LIST, response.getData());
                                } else {
                                    postEvent(EventKeys.FRIEND_DYNAMIC_LIST, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.FRIEND_DYNAMIC_LIST, null);
                            }
                        })
        );
    }


    /**
     * Requests the recommended feed through getIndexDynamicList and posts a List of
     * DynamicNewEntity on EventKeys.DYNAMIC_LIST. loadDynamics uses the same topic with
     * DynamicEntity elements. Each callback posts, with null on network loss, a non-200 code or
     * failure.
     */
    public void loadRecommendDynamics(int page) {
        addDisposable(
                userApi.getIndexDynamicList(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicNewEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(EventKeys.DYNAMIC_LIST, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicNewEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.DYNAMIC_LIST, response.getData());
                                } else {
                                    postEvent(EventKeys.DYNAMIC_LIST, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.DYNAMIC_LIST, null);
                            }
                        })
        );
    }


    /**
     * Loads the default topic and posts the DefaultTopicEntity under the caller's key, but only
     * for a non-null response with code 200. No network, other codes and failure post nothing. An
     * observer of key gets no event on those paths and cannot use one to end a loading state.
     */
    public void loadDefaultTopic(String key) {
        addDisposable(
                userApi.getDefaultTopic()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DefaultTopicEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DefaultTopicEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                            }
                        })
        );
    }


    /**
     * 推送未读信息的数量
     *
     * @param number
     */
    public void updateUnreadNumber(int number) {
        // The count is saved to PrefsManager before it is logged and posted on
        // EventTopics.MAIN_TAB_UNREAD_NUMBER, so the stored value already holds the new number
        // when the event goes out. No network request is made here.
        PrefsManager.getInstance().setUnreadNumber(number);
        AppLogger.logError("notice" , "un updateMainTabUnreadNumber = "+ number);
        LiveBus.get().post(EventTopics.MAIN_TAB_UNREAD_NUMBER, number);
    }


    /**
     * Recommended topic previews for the given page, posted under the caller's key. Every outcome posts, with null
     * on failure.
     */
    public void loadTopicPreviewRecommend(String key, int page) {
        addDisposable(
                userApi.getTopicPreviewRecommend(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<TopicDetailEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<TopicDetailEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Fetches the no-disturb settings of otherUid and posts the NoDisturbSettingEntity under key
     * straight through LiveBus instead of postEvent. A code other than 200 and failure post null;
     * no network posts nothing.
     */
    public void loadOtherCommonConfs(String key, String otherUid) {
        addDisposable(
                userApi.getOtherCommonConfs(otherUid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<NoDisturbSettingEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<NoDisturbSettingEntity> data) {
                                if (data.getCode() == 200) {
                                    LiveBus.get().post(key, data.getData());
                                } else {
                                    LiveBus.get().post(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.get().post(key, null);
                            }
                        })
        );
    }


    /**
     * A topic's posts, posted under key, with null on every failure path. The log lines only trace
     * which branch ran.
     */
    public void loadTopicDynamicList(String key, String topicId, String filterType, String filterId, int page) {
        // topicId, filterType, filterId and page are passed to getTopicDynamicList in that order,
        // and the result is a List of DynamicEntity under key.
        addDisposable(
                userApi.getTopicDynamicList(topicId, filterType, filterId, page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                AppLogger.logError("--wwww-no_net");
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicEntity>> response) {

                                AppLogger.logError("--wwww-1");
                                if (response != null && response.getCode() == 200) {
                                    AppLogger.logError("--wwww-2");
                                    postEvent(key, response.getData());
                                } else {
                                    AppLogger.logError("--wwww-3");
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                AppLogger.logError("--wwww-4");
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Takes topicId first and key second, the reverse of loaders such as loadTopicPreviewRecommend
     * that take the key first, so swapped arguments would send the key as the topic id. Posts the
     * TopicDetailEntity on code 200, and null on network loss, other codes and failure.
     */
    public void loadTopicDetailById(String topicId, String key) {
        addDisposable(
                userApi.getTopicInfo(topicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<TopicDetailEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<TopicDetailEntity> data) {
                                if (data != null && data.getCode() == 200) {
                                    postEvent(key, data.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Sends topicId to the server as the topic to follow, and uses eventKey only as the event topic. The posted
     * value is a Boolean that is true only for a non-null response with code 200. Network loss and
     * failure both post false.
     */
    public void sendFollowTopic(String topicId, String eventKey) {
        addDisposable(
                userApi.sendFollowTopic(topicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(eventKey, false);
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                // The null test short-circuits before getCode, so a null response
                                // posts false. Code 200 posts true and code 500, for example,
                                // posts false, giving observers a plain Boolean with no payload.
                                postEvent(eventKey, (null != response && response.getCode() == 200));
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, false);
                            }
                        })
        );
    }


    /**
     * Requests topics with an empty argument. The eventKey parameter is used only as the event topic.
     */
    public void loadTopicList(String eventKey) {
        addDisposable(
                userApi.getDynamicTopicList("")
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<TopicDetailEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(eventKey, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<TopicDetailEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey, response.getData());
                                } else {
                                    postEvent(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }


    /**
     * Clears the new-added topic list with fixed arguments ("" and 1). Posts the string "success" on code 200 and
     * null otherwise, with eventKey as the topic.
     */
    public void delUserNewAddList(String eventKey) {
        addDisposable(
                userApi.getDelUserNewAddList("", 1)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(eventKey, null);
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey, "success");
                                } else {
                                    postEvent(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }


    /**
     * Topics found for keyword on the given page are posted under eventKey, with null on every failure path.
     */
    public void searchTopics(String eventKey, String keyword, int page) {
        addDisposable(
                userApi.getSearch(keyword, page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<TopicDetailEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(eventKey, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<TopicDetailEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey, response.getData());
                                } else {
                                    postEvent(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }


    /**
     * 获取推荐话题列表
     */
    public void loadRecommendTopicList(String key) {
        // Posts the recommended topics as a List of TopicDetailEntity under key. Network loss, a
        // non-200 code and failure post null. The flow matches loadFollowTopicList, except that no
        // page is passed.
        addDisposable(
                userApi.getRecommendTopicList()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<TopicDetailEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<TopicDetailEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Followed topics for the given page are posted under key, with null on every failure path.
     */
    public void loadFollowTopicList(String key, int page) {
        addDisposable(
                userApi.getFollowTopicList(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<TopicDetailEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<TopicDetailEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Same shape as sendFollowTopic, but calls cancleFollowTopic. topicId is sent to the server and
     * eventKey is the topic. Posts a Boolean that is false on network loss or failure.
     */
    public void cancelFollowTopic(String topicId, String eventKey) {
        addDisposable(
                userApi.cancleFollowTopic(topicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(eventKey, false);
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                postEvent(eventKey, null != response && response.getCode() == 200);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, false);
                            }
                        })
        );
    }


    /**
     * Sends the data map to getSendchatNumber. Both result callbacks are empty and onNoNetwork is
     * not overridden, so no event is posted for any outcome and the caller learns nothing of the
     * result.
     */
    public void sendChatUserNum(String key, HashMap<String, String> data) {
        addDisposable(
                userApi.getSendchatNumber(data)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            public void onData(BaseResponse response) {
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                            }
                        })
        );
    }


    /**
     * Loads one post by id through getDynamicProfile and posts the DynamicEntity on
     * EventKeys.DYNAMIC_DETAIL. A non-200 code posts null. Failure first shows msg as a toast and
     * then posts null. No network posts nothing.
     */
    public void loadDynamicDetail(long dynamicId) {
        addDisposable(
                userApi.getDynamicProfile(dynamicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DynamicEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DynamicEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.DYNAMIC_DETAIL, response.getData());
                                } else {
                                    postEvent(EventKeys.DYNAMIC_DETAIL, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(EventKeys.DYNAMIC_DETAIL, null);
                            }
                        })
        );
    }


    /**
     * Adds a praise through getAddPraiseV2 with praiseId, type and sourceType. On code 200 it
     * posts the DynamicPraiseEntity under key and then tells other screens through
     * sendFollowUpdate with flag 1. Other codes post null; failure toasts msg and posts null; no
     * network posts nothing.
     */
    public void praiseDynamic(long praiseId, int type, String key, int sourceType) {
        addDisposable(
                userApi.getAddPraiseV2(praiseId, type, sourceType)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DynamicPraiseEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DynamicPraiseEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    // The caller's key is posted before the DYNAMIC_FOLLOW_UPDATE
                                    // broadcast, and the broadcast is skipped whenever the code is
                                    // not 200.
                                    postEvent(key, response.getData());
                                    // The praiseId + "" conversion matters because the praiseId is stored in
                                    // the entity's dynamicId field. For example, praiseId 42 becomes
                                    // "42".
                                    sendFollowUpdate(1, praiseId + "");
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(key, null);
                            }
                        })
        );
    }



    /**
     * Reverses praiseDynamic through getCancelPraiseV2 with praiseId and type, but no sourceType.
     * On code 200 it posts the DynamicPraiseEntity under key and broadcasts flag 0 for the same
     * id. Other codes and failure post null. Failure shows a toast only when msg is non-empty.
     */
    public void cancelPraise(long praiseId, int type, String key) {
        addDisposable(
                userApi.getCancelPraiseV2(praiseId, type)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DynamicPraiseEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DynamicPraiseEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                    // Flag 0 marks the cancel. For praiseId 42 the broadcast
                                    // entity carries dynamicId "42" and isFollow 0, while
                                    // praiseDynamic would send isFollow 1.
                                    sendFollowUpdate(0, praiseId + "");
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                }
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * followUid is the followed user's id sent to the server, and eventKey is the event topic. On code 200
     * posts getIs_follow() from the response. Both failure paths post -1, so observers can tell a
     * failure from a real state.
     */
    public void addFollow(String followUid, String eventKey) {
        addDisposable(
                userApi.getAddFollow(followUid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<FollowState>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<FollowState> data) {
                                if (data.getCode() == 200) {
                                    // The observer receives the value of getIs_follow() from the
                                    // FollowState payload, not a fixed true.
                                    postEvent(eventKey, data.getData().getIs_follow());
                                    // Only topics other than im_follow_key and
                                    // im_follow_preson_dyna send USER_FOLLOW_UPDATE with flag 1
                                    // for followUid. A follow made under either of those two
                                    // topics reaches only its own observer.
                                    if (!TextUtils.equals(eventKey, "im_follow_key")
                                            && !TextUtils.equals(eventKey, "im_follow_preson_dyna")) {
                                        sendUserFollowUpdate(1, followUid);
                                    }
                                } else {
                                    postEvent(eventKey, -1);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // -1 goes out before the toast, matching the non-200 branch, so
                                // observers get the same sentinel whichever way the follow failed.
                                postEvent(eventKey, -1);
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }

    /**
     * On code 200 posts the whole response under eventKey and broadcasts an unfollow (0) for followUid,
     * unless the topic is "im_cancle_follow_preson". Failure posts null, and no network posts
     * nothing.
     */
    public void unfollowUser(String followUid, String eventKey) {
        addDisposable(
                userApi.getCancelFollow(followUid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data.getCode() == 200) {
                                    postEvent(eventKey, data);
                                    if (!TextUtils.equals(eventKey, "im_cancle_follow_preson")) {
                                        sendUserFollowUpdate(0, followUid);
                                    }
                                } else {
                                    postEvent(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }


    /**
     * Comments on one dynamic on EventKeys.DYNAMIC_COMMENTS. Note that page goes before id in the
     * API call.
     */
    public void loadComments(long id, int page) {
        addDisposable(
                userApi.getDynamicCommentList(page, id)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicCommEntity>>>() {
                            // Without a network nothing reaches DYNAMIC_COMMENTS, while the other
                            // failure paths post null.
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicCommEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(EventKeys.DYNAMIC_COMMENTS, response.getData());
                                } else {
                                    postEvent(EventKeys.DYNAMIC_COMMENTS, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.DYNAMIC_COMMENTS, null);
                            }
                        })
        );
    }


    /**
     * Comment result on EventKeys.REPORT_RESULT. Success posts the response. A non-200 code posts
     * null, but a failure posts a synthetic BaseResponse carrying the failure message and code, so
     * observers can show why the comment failed.
     */
    public void addComment(int type, int subId, Integer toUid, int os, String content) {
        addDisposable(
                userApi.addComment(type, subId, toUid, os, content)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data.getCode() == 200) {
                                    postEvent(EventKeys.REPORT_RESULT, data);
                                } else {
                                    postEvent(EventKeys.REPORT_RESULT, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // The synthetic response carries only msg and code. For example,
                                // onFailure("timeout", 500) yields a BaseResponse with code 500,
                                // message "timeout" and no data set.
                                BaseResponse baseResponse = new BaseResponse();
                                baseResponse.setMessage(msg);
                                baseResponse.setCode(code);
                                postEvent(EventKeys.REPORT_RESULT, baseResponse);
                            }
                        })
        );
    }


    /**
     * uid is the user id requested and eventKey is the event topic. With code 200 but null data,
     * nothing is posted at all. Other codes and failures post null.
     */
    public void loadUserInfo(String uid, String eventKey) {
        addDisposable(
                userApi.getUserInfo(uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<UserEntity> data) {
                                if (null != data && data.getCode() == 200) {
                                    if (data.getData() != null) {
                                        LiveBus.get().post(eventKey, data.getData());
                                    }
                                } else {
                                    LiveBus.get().post(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.get().post(eventKey, null);
                            }
                        })
        );
    }

    /**
     * 获取相册
     *
     * @param uid
     */
    public void loadAlbum(String uid, String key) {
        // Loads the album list of uid and posts the List of AlbumBean under key directly on
        // LiveBus.
        addDisposable(
                userApi.getAlbumList(uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<AlbumBean>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<AlbumBean>> data) {
                                // Only a non-null 200 response posts. Any other code posts
                                // nothing, while failure posts null, so observers cannot rely on
                                // one event per call.
                                if (null != data && data.getCode() == 200) {
                                    LiveBus.get().post(key, data.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.get().post(key, null);
                            }
                        })
        );
    }




    /**
     * 获取装扮信息
     *
     * @param uid
     */
    public void loadDressInfo(String uid, String key) {
        // Loads the dress information of uid and posts the UserDressInfo under key on LiveBus, but
        // only for a non-null response with code 200. Every other path, including failure and no
        // network, posts nothing.
        addDisposable(
                userApi.getDressIntroList(uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserDressInfo>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<UserDressInfo> data) {
                                if (null != data && data.getCode() == 200) {
                                   LiveBus.get().post(key, data.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {

                            }
                        })
        );
    }


    /**
     * Loads the given page of posts by uid through getMineDynamic and posts a List of
     * DynamicEntity under key. Each of the three callbacks posts, with null for network loss, a
     * non-200 code or failure.
     */
    public void loadDynamicsByUser(String uid, int page, String key) {
        addDisposable(
                userApi.getMineDynamic(uid, page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }

    /**
     * Deletes a post by id. On code 200 the whole response is posted under key, so a non-null
     * value means success. Other codes and failure post null, and no network posts nothing.
     */
    public void deleteDynamic(long dynamicId, String key) {
        addDisposable(
                userApi.getDeleteDynamic(dynamicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse rsp) {
                                if (rsp != null && rsp.getCode() == 200) {
                                    postEvent(key, rsp);
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Pins a post by id, with the same result shape as deleteDynamic: the response under key on
     * code 200, null on other codes or failure, and nothing without a network.
     */
    public void setDynamicSticky(long dynamicId, String key) {
        addDisposable(
                userApi.getSetDynamicSticky(dynamicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse rsp) {
                                if (rsp != null && rsp.getCode() == 200) {
                                    postEvent(key, rsp);
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Unpins a post by id and answers on two topics: a Boolean under key, then the response or
     * null on EventKeys.DYNAMIC_LIKE_STATE. Success posts true and the response. Other codes and
     * failure post false and null. No network posts on neither topic.
     */
    public void cancelDynamicSticky(long dynamicId, String key) {
        addDisposable(
                userApi.getCancleDynamicSticky(dynamicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse rsp) {
                                if (rsp != null && rsp.getCode() == 200) {
                                    // In each branch, and in onFailure, key is posted first and
                                    // DYNAMIC_LIKE_STATE second.
                                    postEvent(key, true);
                                    postEvent(EventKeys.DYNAMIC_LIKE_STATE, rsp);
                                } else {
                                    postEvent(key, false);
                                    postEvent(EventKeys.DYNAMIC_LIKE_STATE, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, false);
                                postEvent(EventKeys.DYNAMIC_LIKE_STATE, null);
                            }
                        })
        );
    }


    /**
     * Requests a page of the follow list, with page passed as a String unlike the int pages
     * elsewhere. Both result callbacks are empty, so no event is posted for any outcome.
     */
    public void loadFollowList(String page) {
        addDisposable(
                userApi.getFollowList(page)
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
                            public void onFailure(String msg, int code) {
                            }
                        })
        );
    }


    /**
     * 获取最近访客列表
     *
     * @param page
     */
    public void loadViewers(int page) {
        addDisposable(
                userApi.getAccessUserList(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<HomeViewerEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<HomeViewerEntity>> response) {
                                // The extra data test folds a 200 with null data into the null
                                // branch, so HOME_VIEWERS observers get either a non-null list or
                                // null. No network posts nothing.
                                if (response != null && response.getCode() == 200  && response.getData() != null) {
                                    postEvent(EventKeys.HOME_VIEWERS, response.getData());
                                } else {
                                    postEvent(EventKeys.HOME_VIEWERS, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.HOME_VIEWERS , null);
                            }
                        })
        );
    }


    /**
     * Calls getDeleteComment with 0 and commentId, and posts the result on EventKeys.GIFT_LIST: the response on
     * code 200, null otherwise.
     */
    public void deleteComment(String commentId) {
        addDisposable(
                userApi.getDeleteComment(0, commentId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (null != response  && response.getCode() == 200) {
                                    postEvent(EventKeys.GIFT_LIST, response);
                                } else {
                                    postEvent(EventKeys.GIFT_LIST, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(EventKeys.GIFT_LIST, null);
                            }
                        })
        );
    }

    /**
     * Wraps the id and flag in an InformUpdateDataEntity, with the id in dynamicId rather than
     * uid, and posts it on EventKeys.DYNAMIC_FOLLOW_UPDATE. praiseDynamic passes flag 1 and
     * cancelPraise passes flag 0, each with the praise id as a string.
     */
    private void sendFollowUpdate(int isFollow, String uid) {
        InformUpdateDataEntity informUpdateDataEntity = new InformUpdateDataEntity();
        informUpdateDataEntity.setDynamicId(String.valueOf(uid));
        informUpdateDataEntity.setIsFollow(isFollow);
        LiveBus.get().post(EventKeys.DYNAMIC_FOLLOW_UPDATE, informUpdateDataEntity);
    }

    /**
     * Counterpart of sendFollowUpdate that fills uid instead of dynamicId and posts on
     * EventKeys.USER_FOLLOW_UPDATE. addFollow passes 1 and unfollowUser passes 0 for the user id,
     * unless the caller's topic is one that those methods exclude.
     */
    private void sendUserFollowUpdate(int isFollow, String uid) {
        InformUpdateDataEntity entity = new InformUpdateDataEntity();
        entity.setIsFollow(isFollow);
        entity.setUid(uid);
        LiveBus.get().post(EventKeys.USER_FOLLOW_UPDATE, entity);
    }
    

    /**
     * 获取解锁状态
     *
     * @param uid
     */
  public void loadLockStatus(String key,String uid) {
        // Loads the lock status of uid and posts the LockStatusEntity under key on LiveBus. Other
        // codes and failure post null; no network posts nothing. The key comes first here, while
        // loadAlbum and loadDressInfo take uid first.
        addDisposable(
                userApi.getIsLock(uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<LockStatusEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<LockStatusEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    LiveBus.get().post(key, response.getData());
                                } else {
                                    LiveBus.get().post(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.get().post(key, null);
                            }
                        })
        );
    }


    /**
     * Checks the password pass for the room rid. Both branches of onData post the raw response
     * under key, so observers must read its code to know whether the password was accepted. A null
     * response is posted as null. Failure posts nothing and only toasts a non-empty msg.
     */
    public void verifyRoomLock(String key, String rid, String pass) {
        addDisposable(
                userApi.verifyRoomLock(rid, pass)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data != null && data.getCode() == 200) {
                                    LiveBus.get().post(key, data);
                                } else {
                                    LiveBus.get().post(key, data);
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
     * Calls dynamicFollow, the same endpoint as loadLatestDynamics, but reads the response as a
     * raw BaseResponse and posts only the number 1 under key on code 200. Other codes, failure and
     * no network post nothing, so the list itself never reaches the observer.
     */
    public void loadFriendDynamics(int page, String key) {
        addDisposable(
                userApi.dynamicFollow(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    LiveBus.get().post(key, 1);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                            }
                        })
        );
    }


    /**
     * uidList may be a comma-separated list of ids. On code 200 posts true under key, and nothing on
     * failure. Gift image preloading and handleToggledIds run on the success path and also for
     * non-200 codes.
     */
    public void beckoningDynamic(String uidList, int dynamicId, String key) {
        addDisposable(
                userApi.beckoningDynamic(uidList, dynamicId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data != null && data.getCode() == 200) {
                                    LiveBus.get().post(key, true);
                                }
                                // A null data here would throw before the try block, since split
                                // is called on uidList. Splitting "" yields one element, so that case
                                // enters the single-id branch.
                                String[] splits = uidList.split(",");
                                // 只有一个 id 时，取出对应的礼物图片
                                if (splits.length == 1) {
                                    try {
                                        if (data.getData() == null) {
                                            return;
                                        }
                                        Object obj = data.getData();
                                        // Gson represents untyped JSON objects as LinkedTreeMap,
                                        // so data is expected to map each id to an object. If the
                                        // data has a different shape, the cast throws into the
                                        // catch below.
                                        LinkedTreeMap<String, LinkedTreeMap<String, Object>> dataMap = (LinkedTreeMap<String, LinkedTreeMap<String, Object>>) obj;
                                        if (dataMap == null) {
                                            return;
                                        }
                                        // Building a JSONObject from the map wraps each nested map
                                        // as a JSONObject, which is what lets getJSONObject read
                                        // the entry for the single id.
                                        JSONObject jsonObject = new JSONObject(dataMap);
                                        // With uidList "12" this looks up the key "12". If the map
                                        // has no such key, or its value is not an object,
                                        // getJSONObject throws and the catch prints the trace, so
                                        // a missing id is handled by the catch rather than by the
                                        // null test below.
                                        JSONObject jsonData = jsonObject.getJSONObject(splits[0]);
                                        if (jsonData == null) {
                                            return;
                                        }
                                        // getString throws when gift_img is absent, and an empty
                                        // value returns early; in both cases no image is loaded.
                                        String gift_img = jsonData.getString("gift_img");
                                        if(TextUtils.isEmpty(gift_img))
                                            return;
                                        // Only a non-empty gift_img reaches the loader, which is
                                        // given the shared BaseConstants.giftImageTarget.
                                        ChatMessageUtils.loadGiftImage(gift_img, true,
                                                BaseConstants.giftImageTarget);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        CommUtils.handleToggledIds(uidList);
                                    }
                                } else {
                                    // Runs for every other id list whenever a response arrives.
                                    // For a single id it runs in the finally block above, so the
                                    // early returns inside try do not skip it.
                                    CommUtils.handleToggledIds(uidList);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                            }
                        })
        );
    }


    /**
     * 获取评论列表
     *
     * @param dynamicId
     * @param page
     */
    public void loadCommentsPage(String dynamicId, int page, String key) {
        // Loads a page of comments for dynamicId, with the id before the page, the reverse of
        // loadComments. The List of DynamicCommentListEntity is posted under key on code 200.
        // Other codes post null; failure toasts msg and then posts null; no network posts nothing.
        addDisposable(
                userApi.getCommentList(dynamicId, page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicCommentListEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicCommentListEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Loads one post as a DynamicNewEntity; updateViewsNum goes to getDynamicNewDetail unchanged,
     * along with the id. Posts the entity under key on code 200 and null on other codes. Failure
     * toasts msg before posting null, and no network posts nothing.
     */
    public void loadDynamicNew(long dynamicId, int updateViewsNum, String key) {
        addDisposable(
                userApi.getDynamicNewDetail(dynamicId, updateViewsNum)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DynamicNewEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DynamicNewEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * 发表评论
     *
     * @param subId
     * @param content
     * @param toUid
     * @param type
     */
    public void addComment(String subId, String content, String toUid, String type, String key) {

        // The API call takes type, subId, toUid and content in that order, while this overload
        // takes subId, content, toUid, type, so a change to either signature must keep this
        // mapping. The AddCommentEntity is posted under key on code 200 and null otherwise, with a
        // toast on failure.
        addDisposable(
                userApi.getAddComment(type, subId, toUid, content)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<AddCommentEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<AddCommentEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(key, response.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * Deletes a comment of the given type and answers with a Boolean under key: true on code 200,
     * and false on other codes or no network. Failure toasts msg and posts null instead of false,
     * so observers may see true, false or null.
     */
    public void deleteComment(int type, String commentId, String key) {
        addDisposable(
                userApi.getDeleteComment(type, commentId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                // Network loss is reported as false, the same value a non-200 code
                                // produces.
                                postEvent(key, false);
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data != null && data.getCode() == 200) {
                                    postEvent(key, true);
                                } else {
                                    postEvent(key, false);
                                }
                            }
                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * 获取点赞列表
     *
     * @param dynamicId
     * @param followUid
     * @param key
     * @param type
     */
public void loadPraiseList(int dynamicId, String followUid, String key, int type) {
        // NumberUtils.parseNumber converts followUid into a number before the request. The List of
        // PraiseListEntity goes under key on code 200 and null on other codes. On failure a toast
        // of msg comes before the null, and no network posts nothing.
        addDisposable(
                userApi.getPraiseList(dynamicId, NumberUtils.parseNumber(followUid), type)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<PraiseListEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<PraiseListEntity>> data) {
                                if (null != data && data.getCode() == 200) {
                                    postEvent(key, data.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * On success echoes praiseId back under key. No network posts false, failure posts null, and a
     * non-200 code posts nothing. Observers may receive a String, false or null.
     */
    public void addPraise(int type, String praiseId, String key, int sourceType) {
        addDisposable(
                userApi.addPraise(type, praiseId + "", sourceType)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                LiveBus.get().post(key, false);
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data != null && data.getCode() == 200) {
                                    LiveBus.get().post(key, praiseId);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.get().post(key, null);
                            }
                        })
        );
    }


    /**
     * Cancels a praise by type and id. Posts true under key on code 200, and false on no network
     * or failure. A non-200 code posts nothing, so observers cannot count on an answer for every
     * call.
     */
    public void cancelPraise(int type, String praiseId, String key) {
        addDisposable(
                userApi.cancelPraise(type, praiseId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                LiveBus.get().post(key, false);
                            }

                            @Override
                            public void onData(BaseResponse data) {
                                if (data != null && data.getCode() == 200) {
                                    LiveBus.get().post(key, true);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.get().post(key, false);
                            }
                        })
        );
    }


    /**
     * Loads a page of posts by uid as DynamicNewEntity items, with page first and uid second in
     * the API call. Each callback posts under key, with null for network loss, a non-200 code or
     * failure.
     */
    public void loadDynamicNews(int page, String uid, String key) {
        addDisposable(
                userApi.getUserDynamicList(page, uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DynamicNewEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(key, null);
                            }

                            @Override
                            public void onData(BaseResponse<List<DynamicNewEntity>> data) {
                                if (data != null && data.getCode() == 200) {
                                    postEvent(key, data.getData());
                                } else {
                                    postEvent(key, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(key, null);
                            }
                        })
        );
    }


    /**
     * 取消关注用户
     *
     * @param key
     * @param uid
     */
    public void cancelFollow(String key, String uid) {
        // Unfollows uid through cancleFollow, taking the key first and the uid second, the reverse
        // of unfollowUser. On code 200 it posts the FollowDataEntity under key and shows a long
        // toast with a fixed success text; other codes post nothing. Failure posts null and shows
        // msg as a long toast. No network posts nothing. No USER_FOLLOW_UPDATE is broadcast on any
        // path.
        addDisposable(
                userApi.cancleFollow(uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<FollowDataEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<FollowDataEntity> data) {
                                if (data.getCode() == 200) {
                                    postEvent(key, data.getData());
                                    ToastHelper.showLong("取消关注成功");
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent((Object) key, null);
                                ToastHelper.showLong(msg);
                            }
                        })
        );
    }

}
