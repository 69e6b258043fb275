/*
 * Wraps the app's user-related server calls in one repository class built on UserRepository. Each
 * public method starts one request through the inherited userApi, composes it with
 * SchedulersTransformer.applySchedulers(), subscribes an anonymous ApiSubscriber and registers
 * that subscriber with addDisposable. A result leaves in one of three ways: it is posted to a
 * caller-given event key (through the inherited postEvent or LiveBus directly), posted to a fixed
 * EventKeys or CommonKeys event, or handed to a ResultCallback or ApiSubscriber supplied by the
 * caller. Several handlers also write into the user entity held by AppMemContext, so the profile,
 * wallet and prop calls change state that other screens read. Uploads run as chains: a token
 * request comes first and its first QiniuTokenEntity drives the upload, and the real-person check
 * sends its file through the luban chain before posting it.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.CommonEvents;
import com.lanlanex.ubchat.common.data.model.AppInfoEntity;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BlackStatusEntity;
import com.lanlanex.ubchat.common.data.model.BuyPropEntity;
import com.lanlanex.ubchat.common.data.model.CustomerServiceEntity;
import com.lanlanex.ubchat.common.data.model.DressStockListEntity;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.GetPropInfoEntity;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.data.repository.AccountManager;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.download.FileDownloader;
import com.lanlanex.ubchat.common.utils.api.HttpClient;
import com.lanlanex.ubchat.common.utils.upload.ZipUploader;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.ActivityCenterEntity;
import com.lanlanex.ubchat.user.data.model.AlbumBean;
import com.lanlanex.ubchat.user.data.model.AutoGetDefaultResponseEntity;
import com.lanlanex.ubchat.user.data.model.BlackLisEntity;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.data.model.ChatPriceListEntity;
import com.lanlanex.ubchat.user.data.model.CollectListEntity;
import com.lanlanex.ubchat.user.data.model.DressBean;
import com.lanlanex.ubchat.user.data.model.DressCategory;
import com.lanlanex.ubchat.user.data.model.DynamicPraiseEntity;
import com.lanlanex.ubchat.user.data.model.FriendsListEntity;
import com.lanlanex.ubchat.user.data.model.GiftAllLabelEntity;
import com.lanlanex.ubchat.user.data.model.GiftWallEntity;
import com.lanlanex.ubchat.user.data.model.GuardInfoEntity;
import com.lanlanex.ubchat.user.data.model.InformUpdateDataEntity;
import com.lanlanex.ubchat.user.data.model.JobListEntity;
import com.lanlanex.ubchat.user.data.model.MineDressCategory;
import com.lanlanex.ubchat.user.data.model.MineDressedBean;
import com.lanlanex.ubchat.user.data.model.MutualFollowEntity;
import com.lanlanex.ubchat.user.data.model.MyPackageBean;
import com.lanlanex.ubchat.user.data.model.MyRoomEntity;
import com.lanlanex.ubchat.user.data.model.NewDressBean;
import com.lanlanex.ubchat.user.data.model.NobleBuyDialogEntity;
import com.lanlanex.ubchat.user.data.model.PrologueBean;
import com.lanlanex.ubchat.user.data.model.RoomManagerEntity;
import com.lanlanex.ubchat.user.data.model.ScoreProtectEntity;
import com.lanlanex.ubchat.user.data.model.ShieldingDataEntity;
import com.lanlanex.ubchat.user.data.model.StoreTip;
import com.lanlanex.ubchat.user.data.model.TaskDataEntity;
import com.lanlanex.ubchat.user.data.model.UserDataVoiceEntity;
import com.lanlanex.ubchat.user.data.model.UserDressType;
import com.lanlanex.ubchat.user.data.model.UserGiftWallNewEntity;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.data.model.UserMealBean;
import com.lanlanex.ubchat.user.data.model.UserNobleInfoEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotoEntity;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.user.data.model.UserResBean;
import com.lanlanex.ubchat.user.data.model.UserStockGiftEntity;
import com.lanlanex.ubchat.user.data.model.UserWalletEntity;
import com.lanlanex.ubchat.user.data.model.VerifiedEntity;
import com.lanlanex.ubchat.user.data.model.YbTaskListEntity;
import com.lanlanex.ubchat.user.data.model.YoungSterIndexEntity;
import com.lanlanex.ubchat.user.utils.AuthResultCallback;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.ImageUploader;
import com.lanlanex.ubchat.user.utils.ListResultCallback;
import com.lanlanex.ubchat.user.utils.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds user, dress, dynamic, payment and upload calls on top of UserRepository, reusing its
 * userApi, addDisposable and postEvent. It declares no fields of its own, so the only state a call
 * touches is its own subscriber and the shared AppMemContext user. Most handlers treat body code
 * 200 as success. What a listener receives on a non-200 body or a failure differs by method: null,
 * false, a wrapped BaseResponse, an Integer code, or nothing at all. Read each handler before
 * adding a listener.
 */
public class UserRepository2 extends UserRepository {

    /**
     * 用户数据
     */
    public void loadUser(String userId, String eventKey) {
        // Fetches the user for userId. On a non-null 200 body that has data, it merges the entity
        // into the cached user through syncUserCache and then posts it. A 200 body with null data
        // still posts, with the value null. A non-200 body and a transport failure both post null
        // as well, so the listener cannot tell these outcomes apart by the payload.
        addDisposable(userApi.getUserInfo(userId).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
            // Overridden only to call the base behaviour. No event is posted to eventKey from this
            // path. The same empty override recurs in most methods below, and it is not commented
            // again there.
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<UserEntity> response) {
                // A null response and any code other than 200 both fall into the else branch.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {
                        // syncUserCache copies the cached is_perfect flag and token onto this
                        // fresh entity before it becomes the cached user, so those two fields
                        // survive the refresh.
                        syncUserCache(response.getData());
                    }
                    // Posts the same object that was just cached, or null when the body carried no
                    // data.
                    LiveBus.getInstance().postEvent(eventKey, response.getData());
                } else {
                    LiveBus.getInstance().postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                LiveBus.getInstance().postEvent(eventKey, null);
            }
        }));
    }

    /**
     * Sends the same getUserInfo request as loadUser but leaves the cached user untouched. The
     * data goes only to eventKey, or null on a non-200 body or a failure. The parameter order is
     * eventKey first, then userId, the reverse of loadUser, so callers switching between the two
     * must swap their arguments.
     */
    public void loadUserSilently(String eventKey, String userId) {
        addDisposable(userApi.getUserInfo(userId).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<UserEntity> response) {
                if (response != null && response.getCode() == 200) {
                    LiveBus.getInstance().postEvent(eventKey, response.getData());
                } else {
                    LiveBus.getInstance().postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                LiveBus.getInstance().postEvent(eventKey, null);
            }
        }));
    }

    /**
     * 用户信息
     */
    public void loadUserInfo(String userId, String eventKey) {
        // Requests center info for userId through getCenterInfo. It posts the UserInfoEntity on a
        // non-null 200 body and null otherwise, including on a transport failure. Nothing is
        // written to AppMemContext.
        addDisposable(userApi.getCenterInfo(userId).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<UserInfoEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<UserInfoEntity> response) {
                if (response != null && response.getCode() == 200) {
                    LiveBus.getInstance().postEvent(eventKey, response.getData());
                } else {
                    LiveBus.getInstance().postEvent(eventKey, null);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                LiveBus.getInstance().postEvent(eventKey, null);
            }
        }));
    }

    /**
     * 用户贵族信息
     */
    public void loadNobleInfo(String eventKey_F) {
        // Loads the noble list through getUserNobleList, which takes no id argument. It posts the
        // UserNobleInfoEntity on a 200 body, and null on any other body or a failure.
        addDisposable(userApi.getUserNobleList().compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<UserNobleInfoEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<UserNobleInfoEntity> response) {
                if (response != null && response.getCode() == 200) {
                    response.getData();
                    postEvent(eventKey_F, response.getData());
                } else {
                    postEvent(eventKey_F, null);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                postEvent(eventKey_F, null);
            }
        }));
    }

    /**
     * Fetches the price data for nobleId. A 200 body whose data is null posts nothing at all,
     * while a non-200 body and a failure post null. A listener therefore cannot count on one event
     * per call.
     */
    public void loadNobleBuyDialog(String eventKey_F, int nobleId) {
        addDisposable(userApi.getNoblePrice(nobleId).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<NobleBuyDialogEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<NobleBuyDialogEntity> response) {
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {
                        postEvent(eventKey_F, response.getData());
                    }
                } else {
                    postEvent(eventKey_F, null);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                postEvent(eventKey_F, null);
            }
        }));
    }

    /**
     * Passes the eight order arguments to getActiveNoble unchanged and in the same order. A 200
     * body posts the OrderData, and any other body posts null. A transport failure posts nothing
     * to eventKey_F and only shows msg as a toast, so a screen waiting on this event must also
     * cope with never hearing back.
     */
    public void activeNoble(int budget, int tradingType, int objectType, int objectNumber,
                            int pay_source, int goodsId, int channel, String remark, String eventKey_F) {
        addDisposable(
                userApi.getActiveNoble(budget, tradingType, objectType, objectNumber, pay_source, goodsId, channel, remark)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<OrderData>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<OrderData> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                } else {
                                    postEvent(eventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }

    /**
     * Checks the recharge luck award for orderId. On a 200 body, the payload is the response
     * message string, not a data object. BaseResponse is used without a type argument, so only
     * getCode and getMessage are read. Any other body or a failure posts null.
     */
    public void loadRechargeLuckAward(String eventKey_F, String orderId) {
        addDisposable(
                userApi.getRechargeLuckAward(orderId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getMessage());
                                } else {
                                    postEvent(eventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * Posts the whole BaseResponse whatever its code, so the listener decides success from
     * getCode. This is the same endpoint that protectNobleLevel calls, but protectNobleLevel posts
     * only the data.
     */
    public void loadScoreProtect(String eventKey_F, int nid) {
        addDisposable(
                userApi.getScoreProtect(nid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<ScoreProtectEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<ScoreProtectEntity> response) {
                                // No null check and no code check are made, so a null response is
                                // posted as it stands.
                                postEvent(eventKey_F, response);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Failures are wrapped in a BaseResponse so that listeners always
                                // get the same type: the numeric msg goes into msg and the text
                                // into code.
                                BaseResponse errorResponse = new BaseResponse();
                                // setCode receives the failure's int code and setMessage its text.
                                // The listener reads these two fields exactly as it would read a
                                // real server answer.
                                errorResponse.setCode(code);
                                errorResponse.setMessage(msg);
                                postEvent(eventKey_F, errorResponse);
                            }
                        })
        );
    }

    /**
     * Sends isStealth and reduces the answer to a Boolean: true only for a non-null 200 body,
     * false for any other body. On a failure it posts false, writes msg to the error log and shows
     * msg as a toast.
     */
    public void setStealth(String eventKey_F, int isStealth) {
        addDisposable(
                userApi.setStealth(isStealth)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                postEvent(eventKey_F, response != null && response.getCode() == 200);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                AppLogger.logError("fdfwwwwwmm" + msg);
                                postEvent(eventKey_F, false);
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }

    /**
     * 用户数据
     */
    public void loadUserInfoData(String eventKey_F, String userId) {
        // Posts the UserInfoDataEntity only on a 200 body. Another code posts nothing, and a
        // failure posts null. getCode is read directly, so this handler expects onData to receive
        // a response object. loadUserInfoToLive calls the same endpoint but also posts null for a
        // non-200 body.
        addDisposable(
                userApi.getUserData(userId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoDataEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<UserInfoDataEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 相册-删除照片
     */
    public void delPhoto(String eventKey_F, String photoId) {
        // Deletes the photo by photoId. On a 200 body it posts the raw BaseResponse through
        // LiveBus directly rather than the inherited postEvent. Other codes post nothing, and a
        // failure posts null. deletePhotoById below takes an int id, calls a different endpoint
        // and posts 1 instead.
        addDisposable(
                userApi.delPhoto(photoId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    LiveBus.getInstance().postEvent(eventKey_F, response);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.getInstance().postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 图片-调整排序
     */
    public void resortPhoto(String eventKey_F, String ids) {
        // Sends the new photo order as the single ids string, whose format is left to the caller.
        // The posting rules match delPhoto. In addition, a failure's text is written to the error
        // log under the resortPhoto tag.
        addDisposable(
                userApi.resortPhoto(ids).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    LiveBus.getInstance().postEvent(eventKey_F, response);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.getInstance().postEvent(eventKey_F, null);
                                AppLogger.logError("resortPhoto", msg);
                            }
                        })
        );
    }

    /**
     * 动态-关注
     */
    public void follow(String eventKey_F, String followUid) {
        // Follows followUid and posts the FollowDataEntity on a 200 body. A failure posts null and
        // shows msg as a long toast. A non-200 body posts nothing and shows nothing, so the follow
        // button stays in whatever state the caller left it.
        addDisposable(
                userApi.addFollow(followUid).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<FollowDataEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<FollowDataEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                                ToastHelper.showLong(msg);
                            }
                        })
        );
    }

    /**
     * 动态-取消关注
     */
    public void unfollow(String eventKey_F, String followUid) {
        // Mirror of follow that calls cancleFollow. On a 200 body it also shows a fixed success
        // toast itself, so a caller adding its own success toast would show two.
        addDisposable(
                userApi.cancleFollow(followUid).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<FollowDataEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<FollowDataEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                    ToastHelper.showLong("取消关注成功");
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                                ToastHelper.showLong(msg);
                            }
                        })
        );
    }

    /**
     * 屏蔽数据 拉黑
     */
    public void setShielding(String eventKey_F, String userId, String type) {
        // Sends userId and type to setShielding. On a 200 body it posts the ShieldingDataEntity
        // and shows the server message as a long toast, even when that message is empty.
        // setShieldingEncoded calls the same endpoint with encoded values and posts only a
        // Boolean.
        addDisposable(
                userApi.setShielding(userId, type).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<ShieldingDataEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<ShieldingDataEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                    ToastHelper.showLong(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                                ToastHelper.showLong(msg);
                            }
                        })
        );
    }

    /**
     * 用户-语音数据
     */
    public void loadVoiceData(String eventKey_F, String userId) {
        // Posts the UserDataVoiceEntity from getUserSoundInfo on a 200 body. Other codes post
        // nothing, and failures post null. loadVoiceInfo further down calls getUserSound instead
        // and posts a different type.
        addDisposable(
                userApi.getUserSoundInfo(userId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserDataVoiceEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<UserDataVoiceEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 相册-照片列表
     */
    public void loadPhotos(String eventKey_F, String userId) {
        // Posts the photo list for userId on a 200 body; the list itself may be null if the body
        // had no data. A failure posts null, and other codes post nothing.
        addDisposable(
                userApi.getUserPhoto(userId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<UserPhotoEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<UserPhotoEntity>> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 装扮-类型
     */
    public void loadDressTypes(String userId, String categoryName, String eventKey_F) {
        // Asks for the dress types of userId, filtered by categoryName. The list is posted on a
        // 200 body. A failure posts null and also shows msg as a toast.
        addDisposable(
                userApi.getUserDressType(userId, categoryName).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<UserDressType>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<UserDressType>> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }

    /**
     * 用户-守护信息
     */
    public void loadGuardInfo(String userId, String eventKey_F) {
        // Posts the GuardInfoEntity for userId on a 200 body and null on a transport failure. A
        // non-200 body is dropped silently.
        addDisposable(
                userApi.getGuardInfo(userId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<GuardInfoEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<GuardInfoEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 获取查看需要的钱包
     */
    public void loadNeedMoney(String userId, String operateType, String eventKey_F) {
        // Asks how much is needed for operateType on userId and posts the NeedMoneyEntity on a 200
        // body. A failure posts null, and a non-200 body posts nothing.
        addDisposable(
                userApi.getNeedMoney(userId, operateType).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<NeedMoneyEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<NeedMoneyEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 解除守护
     */
    public void relieveGuard(String userId, String operateType, String eventKey_F) {
        // The API takes operateType first and userId second, the reverse of this method's
        // parameter order, and the swap happens on this line. A 200 body posts the raw response. A
        // failure posts null and shows msg as a toast.
        addDisposable(
                userApi.relieveGuard(operateType, userId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }

    /**
     * 获取自动回复信息
     */
    public void loadAutoResponseInfo(String eventKey, String type) {
        // Loads the auto-response settings for type. It posts the AutoGetDefaultResponseEntity on
        // a non-null 200 body and null on any other outcome that reaches onData or onFailure.
        addDisposable(
                userApi.getAutoResponseInfo(type).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<AutoGetDefaultResponseEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<AutoGetDefaultResponseEntity> response) {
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
     * 退出登录
     */
    public void loginOut(String eventKey) {
        // Posts a Boolean to eventKey: true only for a non-null 200 body, false for other bodies
        // and for failures. This method does not clear AppMemContext or AccountManager, so any
        // local sign-out work belongs to the listener.
        addDisposable(
                userApi.loginOut()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                postEvent(eventKey, response != null && response.getCode() == 200);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, false);
                            }
                        })
        );
    }

    /**
     * 第一次登陆资料填写
     */
    public void updateProfile(String nickname, String sex, String avatar, String birthday,
                              String eventKey) {
        // Sends the first-login profile. birthday is passed before avatar in the API call, unlike
        // this method's parameter order. On a 200 body the cached user gets nickname, sex and
        // is_perfect set to 1 and is saved through AccountManager. Then eventKey receives true and
        // USER_INFO_UPDATED carries the entity. avatar and birthday are not written into the cache
        // here.
        addDisposable(
                userApi.updateBaseUserInfo(nickname, sex, birthday, avatar)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    // AppMemContext.userEntity is used with no null check, so this
                                    // success path expects a user to be cached before the call.
                                    AppMemContext.userEntity.setNickname(nickname);
                                    AppMemContext.userEntity.setSex(sex);
                                    AppMemContext.userEntity.setIs_perfect(1);
                                    AccountManager.getInstance().saveUser(AppMemContext.userEntity);
                                    postEvent(eventKey, true);
                                    AppLogger.logError("hahaha", "发送更新事件");
                                    // Broadcast on the shared USER_INFO_UPDATED key, separate from
                                    // the caller's eventKey, so any screen showing the user can
                                    // pick up the new nickname and sex.
                                    LiveBus.getInstance().postEvent(CommonEvents.USER_INFO_UPDATED, AppMemContext.userEntity);
                                } else {
                                    postEvent(eventKey, false);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // A failure shows msg as a toast and then posts false. A non-200
                                // body posts false with no toast.
                                ToastHelper.showText(msg);
                                postEvent(eventKey, false);
                            }
                        })
        );
    }

    /**
     * 获取七牛云图片上传token
     *
     * @param imageFileList 图片地址
     */
    public void fetchQiniuToken(String imageFileList, String eventKey) {
        // First half of a two-step upload. It asks for one jpg upload token with auth type 1, and
        // uploadFileCallback then uploads the file at imageFileList and posts a CallBackEntity.
        // Every path that reaches onData or onFailure ends in a CallBackEntity on eventKey: first
        // argument 1 after a good upload, 0 otherwise. Despite its name, imageFileList is a single
        // path wrapped in one File.
        addDisposable(
                userApi.getImageUploadToken("jpg", 1)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                                if (response != null && response.getCode() == 200
                                        && response.getData() != null && response.getData().size() > 0) {
                                    // Only the first token in the list is used, even if the server
                                    // returns several.
                                    QiniuTokenEntity qiniuTokenEntity = response.getData().get(0);
                                    uploadFileCallback(qiniuTokenEntity.getToken(), qiniuTokenEntity.getKey(),
                                            imageFileList, eventKey);
                                } else {
                                    // A missing or empty token list yields a CallBackEntity with
                                    // empty text and key. A transport failure, below, carries msg
                                    // as its text instead.
                                    CallBackEntity callBackEntity = new CallBackEntity(0, "", "");
                                    postEvent(eventKey, callBackEntity);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                CallBackEntity callBackEntity = new CallBackEntity(0, msg, "");
                                postEvent(eventKey, callBackEntity);
                            }
                        })
        );
    }

    /**
     * Identical to fetchQiniuToken except that the caller chooses authType instead of the fixed 1.
     * The file type sent is still fixed to jpg, whatever the real extension of imageFileList is.
     */
    public void fetchUploadToken(String imageFileList, int authType, String eventKey) {
        addDisposable(
                userApi.getImageUploadToken("jpg", authType)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                                if (response != null && response.getCode() == 200
                                        && response.getData() != null && response.getData().size() > 0) {
                                    QiniuTokenEntity qiniuTokenEntity = response.getData().get(0);
                                    uploadFileCallback(qiniuTokenEntity.getToken(), qiniuTokenEntity.getKey(),
                                            imageFileList, eventKey);
                                } else {
                                    CallBackEntity callBackEntity = new CallBackEntity(0, "", "");
                                    postEvent(eventKey, callBackEntity);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                CallBackEntity callBackEntity = new CallBackEntity(0, msg, "");
                                postEvent(eventKey, callBackEntity);
                            }
                        })
        );
    }

    public void uploadAlbumPhoto(String imageFileList, int showType, String eventKey) {
        // The suffix is the text after the last dot of the path; for example, /a/b.photo.png gives
        // png. A path with no dot makes lastIndexOf return -1, so substring(0) yields the whole
        // path as the suffix.
        String suffix = imageFileList.substring(imageFileList.lastIndexOf(".") + 1);
        AppLogger.logError("uploadSingleAlbum", "suffix= " + suffix);
        // The album token request also sends the session token from AppMemContext and the caller's
        // showType, which fetchQiniuToken does not.
        addDisposable(
                userApi.getAlbumUploadToken(suffix, AppMemContext.getToken(), showType)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                                if (response != null && response.getCode() == 200
                                        && response.getData() != null && response.getData().size() > 0) {
                                    QiniuTokenEntity qiniuTokenEntity = response.getData().get(0);
                                    AppLogger.logError("uploadSingleAlbum", "key=" + qiniuTokenEntity.getKey());
                                    // Two callbacks report back. onUploadComplete posts false only
                                    // when result is false. onUploadResult parses the server JSON
                                    // and is the only place true is posted. A completed upload
                                    // with result true therefore relies on onUploadResult for its
                                    // event.
                                    ImageUploader.getInstance().uploadFile(new File(imageFileList), qiniuTokenEntity.getKey(), qiniuTokenEntity.getToken(), new UploadCallback() {
                                        @Override
                                        public void onUploadComplete(boolean result) {
                                            if (!result) {
                                                postEvent(eventKey, false);
                                            }
                                        }

                                        @Override
                                        public void onUploadResult(ResponseInfo info, JSONObject response) {
                                            // When info is not OK or the JSON is null, this
                                            // callback posts nothing.
                                            if (info.isOK() && response != null) {
                                                try {
                                                    AppLogger.logError("RRRRRR", "res==   " + response.toString());
                                                    // getInt throws JSONException when status is missing
                                                    // or not numeric, and the catch below turns that
                                                    // into false.
                                                    int status = response.getInt("status");
                                                    // Status values other than 0, 1 and 2 match no case
                                                    // and post nothing, so the listener may wait without
                                                    // an answer.
                                                    switch (status) {
                                                        case 0:
                                                            //上传失败
                                                            postEvent(eventKey, false);
                                                            ToastHelper.showLong("该文件上传失败");
                                                            break;
                                                        case 1:
                                                            //上传成功
                                                            postEvent(eventKey, true);
                                                            break;
                                                        case 2:
                                                            //上传涉嫌图片违规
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
                                    });
                                } else {
                                    // A token response without usable data posts null rather than
                                    // false, so listeners must treat both null and false as not
                                    // uploaded.
                                    postEvent(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, false);
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                }
                            }
                        })
        );
    }

    /**
     * 获取自动回复图片的七牛云上传token，并上传图片
     *
     * @param imageFileList 图片地址
     */
    public void uploadAutoResponseImage(String imageFileList, String eventKey, String authType) {
        // Gets a jpg token for an auto-response image, with authType passed as a String here.
        // uploadFileList then posts the URL list that ImageUploader.uploadImageWithUrls returns. A
        // bad token response or a failure before the upload posts null.
        addDisposable(
                userApi.getAutoResponseUploadToken("jpg", authType)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                                if (response != null && response.getCode() == 200
                                        && response.getData() != null && response.getData().size() > 0) {
                                    QiniuTokenEntity qiniuTokenEntity = response.getData().get(0);
                                    uploadFileList(qiniuTokenEntity.getToken(), qiniuTokenEntity.getKey(),
                                            imageFileList, eventKey);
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
     * 修改自动回复信息
     */
    public void modifyAutoResponseInfo(String eventKey_F, String type, String responseText, String responseImage,
                               String responseThird, String status, String isDelText, String isDelImage) {
        // Passes all seven settings fields through in order. On a 200 body the payload is the
        // event key string itself, so listeners test for a non-null value rather than reading
        // data. Any other body posts null.
        addDisposable(
                userApi.modifyAutoResponseInfo(type, responseText, responseImage, responseThird, status, isDelText, isDelImage)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, eventKey_F);
                                } else {
                                    postEvent(eventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // A failure with text only shows a toast and posts nothing. Only
                                // an empty msg posts false, so a listener cannot rely on an event
                                // after every failure.
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                } else {
                                    postEvent(eventKey_F, false);
                                }
                            }
                        })
        );
    }

    /**
     * 提交用户一些信息
     */
    public void updateUserInfoMap(String eventKey_F, HashMap<String, Object> userInfoMap) {
        // Sends the caller's field map as it is and posts a Boolean to eventKey_F. On a 200 body
        // it also broadcasts USER_INFO_UPDATED with the cached user. The map is not written into
        // AppMemContext here, so the broadcast entity carries only what the caller already set on
        // it.
        addDisposable(
                userApi.updateUserInfo(userInfoMap)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                postEvent(eventKey_F, response != null && response.getCode() == 200);
                                if (response.getCode() == 200) {
                                    AppLogger.logError("hahaha", "发送更新事件");
                                    LiveBus.getInstance().postEvent(CommonEvents.USER_INFO_UPDATED, AppMemContext.userEntity);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Both branches post false; the test only decides whether a toast
                                // is shown first.
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                    postEvent(eventKey_F, false);
                                } else {
                                    postEvent(eventKey_F, false);
                                }
                            }
                        })
        );
    }

    /**
     * 绑定手机号（验证码验证）
     */
    public void bindingMobile(String eventKey_F, String phone, String code) {
        // Binds phone with its verification code and posts a Boolean: true only for a non-null 200
        // body, false for any other body and for a failure. No toast is shown on any path.
        addDisposable(
                userApi.bindingMobile(phone, code).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                postEvent(eventKey_F, response != null && response.getCode() == 200);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, false);
                            }
                        })
        );
    }

    /**
     * 房间-管理员列表
     */
    public void loadRoomManagers(String eventKey_F) {
        // Loads the room manager list and posts it on a non-null 200 body. Any other body and a
        // failure post null.
        addDisposable(
                userApi.getManagerList().compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<RoomManagerEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<RoomManagerEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                } else {
                                    postEvent(eventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 取消房间管理员
     */
    public void cancelRoomManager(String eventKey_F, String manageUid, int rid) {
        addDisposable(
                userApi.cancleRoomManager(manageUid, rid).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            // Every cancel is answered, a failed one with null, so the screen
                            // knows its cancel is over.
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                postEvent(eventKey_F, null);
                            }

                            // Posts the raw BaseResponse on a 200 body so the listener can read
                            // its message. manageUid goes out as a String and rid as an int, in
                            // that order.
                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, response);
                                } else {
                                    postEvent(eventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                }
                                postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * 上传图片到七牛云，并处理结果回调
     */
    private void uploadFileCallback(String token, String key, final String imageFileList, final String eventKey_F) {
        // Uploads the one file at imageFileList under the token's key. The callback's own key
        // parameter hides the method's key, so the CallBackEntity carries whatever key
        // ImageUploader reports back, with success mapped to 1 and anything else to 0.
        ImageUploader.getInstance().uploadImage(new File(imageFileList), key, token, new AuthResultCallback() {
            @Override
            public void onAuthResult(boolean success, String key, String result) {
                CallBackEntity callBackEntity = new CallBackEntity(success ? 1 : 0, result, key);
                postEvent(eventKey_F, callBackEntity);
            }
        });

    }

    /**
     * 上传多图到七牛云，并处理结果回调
     */
    private void uploadFileList(String token, String key, final String imageFileList, final String eventKey_F) {
        // Posts the URL list whether success is true or not. The flag only chooses which log line
        // is written, so listeners must judge the result from the list itself, which may be null
        // or empty.
        ImageUploader.getInstance().uploadImageWithUrls(new File(imageFileList), key, token, new ListResultCallback() {
            @Override
            public void onResult(boolean success, List result) {
                if (success) {
                    AppLogger.logError("lzydd", "ttt");
                } else {
                    AppLogger.logError("lzydd", "fff");
                }
                postEvent(eventKey_F, result);
            }
        });
    }

    /**
     * 下载安装包
     */
    public void downloadApk(String downloadUrl, Context context, final FileDownloader.DownloadListener2 apkDownloadListener) {
        // Downloads downloadUrl through HttpClient.enqueueGet. A transport error or a response
        // outside OkHttp's 2xx success range calls onFinished(null). A successful response is
        // handed to a new FileDownloader that writes to a fixed file name in the app's external
        // Pictures directory. Progress and completion then come from FileDownloader through
        // apkDownloadListener.
        HttpClient.getInstance().enqueueGet(downloadUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                apkDownloadListener.onFinished(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // getExternalFilesDir can return null when shared storage is unavailable. With
                    // a null parent, new File(dir, name) resolves the name alone.
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    FileDownloader downloader = new FileDownloader();
                    downloader.setListener(apkDownloadListener);
                    downloader.execute(new File(dir, "fanqie" + ".apk"), response);
                } else {
                    apkDownloadListener.onFinished(null);
                }
            }
        });
    }

    /**
     * 同步用户信息到本地
     *
     * @param entity 最新的用户实体信息
     */
    private void syncUserCache(UserEntity entity) {
        // Does nothing when there is no cached user or no fresh entity, so a first load before
        // login never creates a cached user here.
        if (AppMemContext.getUserEntity() == null || entity == null) {
            return;
        }
        // Both fields are read from the old cached user before saveUserEntity replaces it; doing
        // this after the save would read the new entity's own values instead.
        entity.setIs_perfect(AppMemContext.getUserEntity().getIs_perfect());
        entity.setToken(AppMemContext.getUserEntity().getToken());
        AppMemContext.saveUserEntity(entity);
    }


    /**
     * Loads voice info for uid through getUserSound. A non-200 body posts null, but a transport
     * failure posts nothing and only shows a non-empty msg as a toast.
     */
    public void loadVoiceInfo(String uid, String eventKey_F) {
        addDisposable(userApi.getUserSound(uid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoVoiceEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoVoiceEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(eventKey_F, response.getData());
                        } else {
                            postEvent(eventKey_F, null);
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
     * Adds a praise for praiseId with type and sourceType through getAddPraiseV2. On a 200 body it
     * posts the DynamicPraiseEntity and then the DYNAMIC_FOLLOW_UPDATE broadcast. A non-200 body
     * or a failure posts null only to mEventKey_F, so the shared broadcast fires only after a
     * successful praise.
     */
    public void praiseDynamic(long praiseId, int type, String mEventKey_F, int sourceType) {
        addDisposable(
                userApi.getAddPraiseV2(praiseId, type, sourceType).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DynamicPraiseEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DynamicPraiseEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(mEventKey_F, response.getData());
                                    // Tells other screens the dynamic is now marked, with flag 1.
                                    // unpraiseDynamic sends 0 for the same praiseId.
                                    notifyDynamicFollow(1, praiseId + "");

                                } else {
                                    postEvent(mEventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                }
                                postEvent(mEventKey_F, null);
                            }
                        })
        );
    }

    /**
     * Counterpart of praiseDynamic built on getCancelPraiseV2, with no sourceType argument. It
     * sends flag 0 on the shared update after a 200 body. A failure toasts a non-empty msg and
     * posts null.
     */
    public void unpraiseDynamic(long praiseId, int type, String mEventKey_F) {
        addDisposable(
                userApi.getCancelPraiseV2(praiseId, type).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DynamicPraiseEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DynamicPraiseEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(mEventKey_F, response.getData());
                                    notifyDynamicFollow(0, praiseId + "");
                                } else {
                                    postEvent(mEventKey_F, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                }
                                postEvent(mEventKey_F, null);
                            }
                        })
        );
    }

    /**
     * Builds the shared DYNAMIC_FOLLOW_UPDATE payload, with id as the dynamic id and c as the
     * isFollow flag. id already arrives as text, for example praiseId 42 becomes "42", so
     * String.valueOf returns that same string.
     */
    private void notifyDynamicFollow(int c, String id) {
        InformUpdateDataEntity informUpdateDataEntity = new InformUpdateDataEntity();
        informUpdateDataEntity.setDynamicId(String.valueOf(id));
        informUpdateDataEntity.setIsFollow(c);
        LiveBus.getInstance().postEvent(EventKeys.DYNAMIC_FOLLOW_UPDATE, informUpdateDataEntity);
    }


    /**
     * Deletes dynamicId and posts the raw response on a non-null 200 body. Any other body and a
     * failure post null.
     */
    public void deleteDynamic(long dynamicId, String eventKey) {
        addDisposable(
                userApi.getDeleteDynamic(dynamicId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey, response);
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
     * Pins dynamicId through getSetDynamicSticky, with the same posting rules as deleteDynamic:
     * the response on a non-null 200 body, null otherwise.
     */
    public void setDynamicSticky(long dynamicId, String eventKey) {
        addDisposable(
                userApi.getSetDynamicSticky(dynamicId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey, response);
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
     * Reverses setDynamicSticky through getCancleDynamicSticky and posts on the same rules: the
     * response on a non-null 200 body, null otherwise.
     */
    public void cancelDynamicSticky(long dynamicId, String eventKey) {
        addDisposable(
                userApi.getCancleDynamicSticky(dynamicId).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey, response);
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
     * 设置拉黑状态
     */
    public void setBlackStatus(String uid, int type, String eventKey) {
        // Sets the block state of uid to type. On a 200 body it shows a non-empty server message
        // and posts the BlackStatusEntity. Other bodies post nothing, and a failure only toasts,
        // so listeners hear about successes alone.
        addDisposable(
                userApi.setBlackStatus(uid, type)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<BlackStatusEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                AppLogger.logError("onNoNetWork---");
                            }

                            @Override
                            public void onData(BaseResponse<BlackStatusEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                    postEvent(eventKey, response.getData());
                                    AppLogger.logError("onSuccess---");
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
     * 获取黑名单列表
     */
    public void loadBlackList(String eventKey) {
        // Posts getData for any body code, with no code check, and writes an error-level log line
        // on each answer. A failure posts null. getData is read directly, so a response object is
        // expected here. loadBlackListByPage is the paged form of this call.
        addDisposable(
                userApi.getUserBlackList()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<BlackLisEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                AppLogger.logError("onNoNetWork---");
                            }

                            @Override
                            public void onData(BaseResponse<List<BlackLisEntity>> response) {
                                postEvent(eventKey, response.getData());
                                AppLogger.logError("onSuccess---");
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }

    /**
     * 获取商店顶部提示
     */
    public void loadStoreTip(String eventKey) {
        // Has no onNoNetwork override. The StoreTip is posted only on a 200 body. A non-200 body
        // is dropped, and a failure shows a non-empty msg and posts nothing.
        addDisposable(
                userApi.getStoreTips()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<StoreTip>>() {

                            @Override
                            public void onData(BaseResponse<StoreTip> response) {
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


    /**
     * 获取款式列表 （推荐）
     */
    public void loadRecommendDress(int  category_id, String eventKey) {
        // Loads the recommended dress list for category_id. A 200 body posts the list, another
        // code posts nothing, and a failure only shows a non-empty msg.
        addDisposable(
                userApi.getRecommond(category_id)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DressBean>>>() {

                            @Override
                            public void onData(BaseResponse<List<DressBean>> response) {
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





    /**
     * 获取款式列表 （最新）
     */
    public void loadNewDressList(int  category_id, String eventKey) {
        // Same shape as loadRecommendDress but calls getNew for the newest items of category_id.
        addDisposable(
                userApi.getNew(category_id)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<DressBean>>>() {

                            @Override
                            public void onData(BaseResponse<List<DressBean>> response) {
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

    /**
     * 获取款式列表 （分类列表）
     */
    public void loadAllDressList(int  category_id, int page_num, String eventKey) {
        // Asks for one page of category_id with a fixed page size of 30. page_num is passed as it
        // is, so the caller decides whether counting starts at 0 or 1. Only a 200 body posts the
        // DressCategory, and failures only toast.
        addDisposable(
                userApi.getAllList(category_id, page_num, 30)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DressCategory>>() {

                            @Override
                            public void onData(BaseResponse<DressCategory> response) {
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

    /**
     * 获取款式列表 （分类列表分页接口）
     */
    public void loadAvailableDressList(int  category_id, int page_num, String eventKey) {

        // Uses the same fixed page size of 30 as loadAllDressList.
        addDisposable(
                userApi.getAvailableList(category_id, page_num, 30)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DressCategory>>() {

                            // Only a 200 body posts the page. Other codes post nothing, and
                            // failures toast a non-empty msg.
                            @Override
                            public void onData(BaseResponse<DressCategory> response) {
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

    /**
     * 获取是否有关注记录
     */
    public void loadMutualFollow(int page, String eventKey) {
        // Loads one page of the mutual-follow list and posts the MutualFollowEntity on a 200 body.
        // Other codes post nothing, and a failure only toasts.
        addDisposable(
                userApi.getMutualFollowList(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<MutualFollowEntity>>() {

                            @Override
                            public void onData(BaseResponse<MutualFollowEntity> response) {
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

    /**
     * 房间密码校验
     */
    public void verifyRoomPassword(String roomId, String password, String eventKey) {

        // Checks password for roomId and posts a Boolean from onData. A transport failure posts
        // nothing and only shows a non-empty msg, so a wrong-password answer reaches the listener
        // only when the server replies with a body.
        addDisposable(
                userApi.verifyRoomLock(roomId, password)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {
                                // Posts true only when the body code is 200.
                                postEvent(eventKey, response != null && response.getCode() == 200);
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
     * 购买座驾
     */
    public void buyCar(String dstUid, String carId, String eventKey) {
        // Buys carId for dstUid. On a 200 body it posts true and then shows a non-empty server
        // message. A non-200 body posts nothing.
        addDisposable(
                userApi.buyCar(dstUid, carId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey, true);
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // A 403 is routed to the shared EventKeys.DRESS_BUY_FAILED event,
                                // carrying the msg, and not to this call's eventKey. Every other
                                // failure only shows the text as a toast.
                                if (code == 403) {
                                    // The payload is the Integer 403 itself.
                                    postEvent(EventKeys.DRESS_BUY_FAILED, code);
                                } else {
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastHelper.showText(msg);
                                    }
                                }

                            }
                        })
        );
    }

    /**
     * 购买头像框
     */
    public void buyFrame(String dstUid, String frameId, String eventKey) {
        // Buys frameId for dstUid, with the same success and 403 handling as buyCar.
        addDisposable(
                userApi.buyFrame(dstUid, frameId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey, true);
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Handles 403 the same way as buyCar, sending it to
                                // EventKeys.DRESS_BUY_FAILED.
                                if (code == 403) {
                                    postEvent(EventKeys.DRESS_BUY_FAILED, code);
                                } else {
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastHelper.showText(msg);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * 获取款式列表 （分类列表）
     */
    public void loadStockDressList(int type, int category, int page, String eventKey) {
        // The last argument, 30, is the fixed size; category and page are passed through as
        // given.
        addDisposable(
                userApi.getStockList(type, category, page, 30)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DressCategory>>() {

                            // type goes first to getStockList, before category and page. A 200
                            // body posts the DressCategory, other codes post nothing, and a
                            // failure only toasts a non-empty msg.
                            @Override
                            public void onData(BaseResponse<DressCategory> response) {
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

    /**
     * 获取背包数据
     */
    public void loadMyPackage(int category_id, int page, String eventKey) {
        // Loads one page of the backpack for category_id. A non-200 body and a failure both post
        // null, and a failure also shows a non-empty msg. No fixed page size is sent here, unlike
        // the dress lists.
        addDisposable(
                userApi.getMyPackage(category_id, page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<MyPackageBean>>>() {

                            @Override
                            public void onData(BaseResponse<List<MyPackageBean>> response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey, response.getData());
                                } else {
                                    postEvent(eventKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastHelper.showText(msg);
                                }
                            }
                        })
        );
    }

    /**
     * 获取 已装扮 款式列表
     */
    public void loadMineDressCategory(int category_id, String eventKey) {

        // Posts the MineDressCategory for category_id on a 200 body. Failures only toast, and
        // other codes post nothing.
        addDisposable(
                userApi.getMineDressCategory(category_id)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<MineDressCategory>>() {

                            @Override
                            public void onData(BaseResponse<MineDressCategory> response) {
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

    /**
     * 获取用户装扮
     */
    public void loadUserResources(String uid, int category_id, String eventKey) {
        // Posts the list of UserResBean.ResBean that uid wears in category_id, on a 200 body only.
        // Failures show a non-empty msg.
        addDisposable(
                userApi.getDressedType(uid, category_id)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<UserResBean.ResBean>>>() {

                            @Override
                            public void onData(BaseResponse<List<UserResBean.ResBean>> response) {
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

    /**
     * 获取用户装扮信息
     */
    public void loadUserNewDress(String token, String eventKey) {
        // The token is supplied by the caller rather than read from AppMemContext. A 200 body
        // posts the NewDressBean, and failures only toast.
        addDisposable(
                userApi.getUserNewDress(token)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<NewDressBean>>() {

                            @Override
                            public void onData(BaseResponse<NewDressBean> response) {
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

    /**
     * 已装扮的物品
     */
    public void loadMineDressed(String eventKey) {

        // Takes no arguments besides the key and posts the MineDressedBean on a 200 body. Other
        // codes post nothing, and failures only toast.
        addDisposable(
                userApi.getUserDress()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<MineDressedBean>>() {

                            @Override
                            public void onData(BaseResponse<MineDressedBean> response) {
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


    /**
     * 佩戴气泡
     */
    public void activeBubble(Long bubbleId, String eventKey) {
        // Wears bubbleId. bubbleId is a boxed Long, and the test after a 200 body unboxes it. For
        // example, bubbleId 0 posts false even though the server accepted it. Failures only toast
        // a non-empty msg.
        addDisposable(
                userApi.activeBubble(bubbleId).
                        compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                    // Posts true whenever bubbleId is non-zero. The shared
                                    // FOLLOW_USER_SUCCESS event also fires, so other screens can
                                    // refresh.
                                    postEvent(eventKey, bubbleId != 0);
                                    postEvent(EventKeys.FOLLOW_USER_SUCCESS, true);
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
     * 佩戴座驾
     */
    public void activeCar(Long carId, String eventKey) {
        // Wears carId with the same rules as activeBubble. For example, carId 0 posts false after
        // a 200 body. Failures only toast.
        addDisposable(
                userApi.activeCar(carId).
                        compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                    // Same as activeBubble, but the shared event posted is
                                    // UNFOLLOW_USER_SUCCESS.
                                    postEvent(eventKey, carId != 0);
                                    postEvent(EventKeys.UNFOLLOW_USER_SUCCESS, true);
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
     * 佩戴头像框
     */
    public void activeFrame(Long frameId, String eventKey) {
        // Wears frameId. On a 200 body it shows a non-empty server message, posts frameId != 0 to
        // eventKey, and posts true to a shared EventKeys constant. Other codes post nothing, and
        // failures only toast.
        addDisposable(
                userApi.activeFrame(frameId).
                        compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {


                                if (response.getCode() == 200) {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                    postEvent(eventKey, frameId != 0);
                                    postEvent(EventKeys.BLACKLIST_ADDED, true);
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
     * Sends three badge slots in order badge1, badge2, badge3. A 200 body shows a non-empty server
     * message. Failures show a non-empty msg.
     */
    public void activeBadge(String badge1, String badge2, String badge3) {
        addDisposable(
                userApi.activeBadge(badge1, badge2, badge3)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastHelper.showText(response.getMessage());
                                    }
                                    // Results only go out through the shared BADGE_ACTIVATED
                                    // event; there is no caller key.
                                    postEvent(EventKeys.BADGE_ACTIVATED, true);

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
     * Posts the customer service list on a 200 body. Other codes post nothing, and a failure only
     * shows a non-empty msg.
     */
    public void loadCustomerService(String eventKey) {
        addDisposable(
                userApi.getCustomerService()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<CustomerServiceEntity>>>() {

                            @Override
                            public void onData(BaseResponse<List<CustomerServiceEntity>> response) {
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

    /**
     * Posts the album list for uid through LiveBus on a non-null 200 body. A failure posts null,
     * and other codes post nothing.
     */
    public void loadAlbum(String uid, String eventKey) {
        addDisposable(userApi.getAlbumList(uid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<AlbumBean>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<AlbumBean>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        }

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * Deletes photoId and posts the Integer 1 on a non-null 200 body. Every other outcome that
     * reaches these handlers is silent: no event and no toast.
     */
    public void deletePhotoById(int photoId, String eventKey) {
        addDisposable(userApi.delPhotoById(photoId).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, 1);
                        }

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                }));
    }


    /**
     * 用户反馈
     */
    public void userFeedback(String eventKey_F, String userQq, String backContent) {
        // Sends the contact field userQq with backContent. A 200 body posts the raw response,
        // other codes post nothing, and a failure only toasts.
        addDisposable(
                userApi.userFeedBack(userQq, backContent)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            public void onData(BaseResponse response) {
                                if (response.getCode() == 200) {
                                    postEvent(eventKey_F, response);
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
     * 绑定邀请码（任务中心）
     */
    public void bindCode(String name) {
        // Binds the code in name. Results go only to the fixed EventKeys.NICKNAME_CHECKED key: a
        // Boolean from onData, and false after a failure, which also toasts a non-empty msg.
        addDisposable(userApi.bindCode(name)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse response) {
                        // Only a body code of 200 counts as "code bound".
                        postEvent(EventKeys.NICKNAME_CHECKED, response != null && response.getCode() == 200);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showText(msg);
                        }
                        postEvent(EventKeys.NICKNAME_CHECKED, false);
                    }
                })
        );
    }


    /**
     * Posts the room list on a non-null 200 body. Non-200 bodies and failures are ignored without
     * any event or toast.
     */
    public void loadMyRooms(String eventKey_F) {
        addDisposable(
                userApi.getMyRoom()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<MyRoomEntity>>>() {
                            @Override
                            public void onData(BaseResponse<List<MyRoomEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {

                            }
                        })
        );
    }

    /**
     * 活动中心
     */
    public void loadActivityCenter(String eventKey_F) {
        // Posts the activity list on a non-null 200 body. Like loadMyRooms, it posts nothing and
        // shows nothing otherwise.
        addDisposable(
                userApi.getActList()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<ActivityCenterEntity>>>() {
                            @Override
                            public void onData(BaseResponse<List<ActivityCenterEntity>> response) {
                                if (response != null && response.getCode() == 200) {
                                    postEvent(eventKey_F, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {

                            }
                        })
        );
    }

    /**
     * 开场白
     */
    public void loadPrologue(String eventKey_F) {
        // Posts only the prologue string taken out of PrologueBean. It needs a non-null 200 body
        // with non-null data; every other case is silent.
        addDisposable(
                userApi.getPrologue()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<PrologueBean>>() {
                            @Override
                            public void onData(BaseResponse<PrologueBean> response) {
                                if (response != null && response.getCode() == 200 && response.getData() != null) {
                                    postEvent(eventKey_F, response.getData().getPrologue());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {

                            }
                        })
        );
    }

    /**
     * Saves content as the prologue. A successful answer is ignored, so callers learn of success
     * only by reloading with loadPrologue. A failure shows a non-empty msg.
     */
    public void setPrologue(String content) {
        addDisposable(userApi.setPrologue(content)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {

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
     * 任务中心
     */
    public void loadTaskData(String eventKey) {
        // Posts the TaskDataEntity on a non-null 200 body. Any other body and a failure post null.
        addDisposable(
                userApi.getTaskList()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<TaskDataEntity>>() {

                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<TaskDataEntity> response) {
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
     * 个人中心-历史记录
     */
    public void loadCollectList(String eventKey) {
        // Posts the CollectListEntity on a 200 body. Other codes post nothing, and a failure only
        // toasts.
        addDisposable(
                userApi.getCollectSelectList()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<CollectListEntity>>() {
                            @Override
                            public void onData(BaseResponse<CollectListEntity> response) {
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

    /**
     * 用户数据，通过LiveBus分发
     */
    public void loadUserInfoToLive(String uid, String eventKey_F) {
        // Same request as loadUserInfoData, but it posts through LiveBus and also posts null for a
        // null or non-200 body. Each answer that reaches onData or onFailure therefore produces an
        // event.
        addDisposable(
                userApi.getUserData(uid).compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoDataEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<UserInfoDataEntity> response) {
                                if (response != null && response.getCode() == 200) {
                                    LiveBus.getInstance().postEvent(eventKey_F, response.getData());
                                } else {
                                    LiveBus.getInstance().postEvent(eventKey_F, null);
                                }

                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                LiveBus.getInstance().postEvent(eventKey_F, null);
                            }
                        })
        );
    }

    /**
     * Posts the job list on a non-null 200 body and null on any other body or a failure.
     */
    public void loadJobList(String eventKey) {
        addDisposable(userApi.getJobList().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<JobListEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<JobListEntity>> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response.getData());
                        } else
                            LiveBus.getInstance().postEvent(eventKey, null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(eventKey, null);
                    }
                }));
    }

    /**
     * 压缩图片
     */
    private void compressImage(String imagePath, Context context, String eventKey) {
        // Wraps imagePath in a File and hands it to the luban builder chain with context. The
        // callback method that receives a File forwards it to realPersonAuth with eventKey. The
        // other two callback methods are empty, so nothing reaches eventKey on those paths. An
        // exception while building the chain is caught and printed, and nothing is posted then.
        try {
            File file = new File(imagePath);
            top.zibin.luban.e.a(context)
                    .a(file)
                    .a(new top.zibin.luban.f() {
                        @Override
                        public void a(File file) {
                            realPersonAuth(file, eventKey);
                        }

                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(Throwable e) {

                        }
                    }).a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 真人认证：上传图片文件
     */
    private void realPersonAuth(File file, String eventKey) {
        String filepath = file.getName();//图片名字
        String type = "image/*";//图片的类型
        if (filepath.contains(".jpg") || filepath.contains(".JPG")) {
            type = "image/jpg";
        }
        if (filepath.contains(".png") || filepath.contains(".PNG")) {
            type = "image/png";
        }
        //创建RequestBody
        RequestBody body = RequestBody.create(MediaType.parse(type), file);
        if (filepath.contains(".jpeg") || filepath.contains(".JPEG")) {
            type = "image/jpeg";
            body = RequestBody.create(MediaType.parse(type), file);
        }
        //创建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgB", filepath, body);
        addDisposable(
                userApi.getRealPersonAuth(part)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                // Repacks the answer into a String map under the keys code and
                                // message; for example, code 200 is stored as "200". A null
                                // response posts nothing.
                                if (response != null) {
                                    int code = response.getCode();
                                    String s = response.getMessage();
                                    HashMap<String, String> data = new HashMap<>();
                                    data.put("code", code + "");
                                    data.put("message", s);
                                    postEvent(eventKey, data);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                HashMap<String, String> data = new HashMap<>();
                                data.put("msg", code + "");
                                data.put("code", msg);
                                postEvent(eventKey, data);
                                AppLogger.logError("12341", msg + code);
                            }
                        })
        );
    }


    /**
     * Entry point for the real-person upload. The answer arrives on eventKey as the String map
     * built in realPersonAuth, whose keys differ between server answers and failures.
     */
    public void uploadImage(Context context, String imagePath, String eventKey) {
        // The image is always compressed first; realPersonAuth then runs on the compressed file.
        compressImage(imagePath, context, eventKey);
    }

    /**
     * Submits idNo and name for verification. The BaseResponse is posted in both branches whatever
     * its code, so the listener reads getCode to decide success. A null response is posted as
     * null.
     */
    public void submitVerification(String idNo, String name, String eventKey) {
        addDisposable(userApi.getVerifiedInfo(idNo, name).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<VerifiedEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<VerifiedEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        } else {
                            LiveBus.getInstance().postEvent(eventKey, response);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failures are wrapped in a BaseResponse so that the eventKey always
                        // carries one type.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setCode(code);
                        baseResponse.setMessage(msg);
                        LiveBus.getInstance().postEvent(eventKey, baseResponse);
                    }
                }));
    }

    /**
     * op is the event key here. userImageString is the only value sent, and the raw response is
     * posted whatever its code.
     */
    public void realnameAuth(String op, String userImageString) {
        addDisposable(userApi.realnameAuth(userImageString).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(op, response);

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failures are wrapped in a BaseResponse with the numeric msg and the
                        // text.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setCode(code);
                        baseResponse.setMessage(msg);
                        LiveBus.getInstance().postEvent(op, baseResponse);
                    }
                }));
    }


    /**
     * Sends the report fields in data and posts the raw response to op. A failure posts null with
     * no toast.
     */
    public void reportUser(HashMap<String, String> data, String op) {
        addDisposable(userApi.reportUser(data).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(op, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(op, null);

                    }
                }));
    }


    //获取聊天的价格列表
    public void loadChatPrice(String op) {
        // Posts the ChatPriceListEntity on a non-null 200 body. Any other body and a failure post
        // null.
        addDisposable(userApi.getChatPriceList().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ChatPriceListEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<ChatPriceListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(op, response.getData());
                        } else {
                            postEvent(op, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(op, null);
                    }
                }));
    }


    //获取青少年的信息
    public void loadYoungsterIndex(String op) {
        // Posts the YoungSterIndexEntity from getTeenagersPatternStatus on a non-null 200 body,
        // and null otherwise.
        addDisposable(userApi.getTeenagersPatternStatus().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<YoungSterIndexEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<YoungSterIndexEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(op, response.getData());
                        } else
                            postEvent(op, null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(op, null);
                    }
                }));
    }

    /**
     * 获取充值信息
     */
    public void loadSingleSetMealList(String eventKey_F) {
        // Posts the UserRechargeEntity on a non-null 200 body, and null on any other body or a
        // failure.
        addDisposable(userApi.getSingleSetMealList().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserRechargeEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserRechargeEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(eventKey_F, response.getData());
                        } else {
                            postEvent(eventKey_F, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey_F, null);
                    }
                }));
    }

    /**
     * 获取钱包相关信息
     */
    public void loadWallet(String eventKey_F) {
        // Loads the wallet in one of two modes chosen by the key. With a null key, the money is
        // broadcast on CommonKeys.BALANCE_CHANGED and the cached user is updated. With a key, the
        // whole UserWalletEntity goes to that key, the cache is updated, and
        // AppRouter.updateUserInfo is called when no user is cached. A non-200 body with a null
        // key posts nothing.
        addDisposable(userApi.getWallet().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserWalletEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserWalletEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            // A null key means "refresh balance only". The money is broadcast on
                            // CommonKeys.BALANCE_CHANGED instead of on a caller key, and the
                            // cached user is updated.
                            if (eventKey_F == null) {
                                // 未指定事件时只广播余额
                                postEvent(CommonKeys.BALANCE_CHANGED, response.getData().getMoney());
                                // money, is_charge and integral are copied together, so the cached
                                // user holds all three from the same answer. The step is skipped
                                // when either the data or the cached user is null.
                                if (response.getData() != null && AppMemContext.getUserEntity() != null) {
                                    AppMemContext.getUserEntity().setMoney(response.getData().getMoney());
                                    AppMemContext.getUserEntity().setIs_charge(response.getData().getIsCharge());
                                    AppMemContext.getUserEntity().setIntegral(response.getData().getIntegral());
                                }
                            } else {
                                postEvent(eventKey_F, response.getData());
                                if (response.getData() != null && AppMemContext.getUserEntity() != null) {
                                    AppMemContext.getUserEntity().setMoney(response.getData().getMoney());
                                    AppMemContext.getUserEntity().setIs_charge(response.getData().getIsCharge());
                                    AppMemContext.getUserEntity().setIntegral(response.getData().getIntegral());
                                }
                                // Only the keyed branch has this fallback; with no cached user it
                                // calls AppRouter.updateUserInfo.
                                if (AppMemContext.getUserEntity() == null) {
                                    AppRouter.updateUserInfo();
                                }
                            }
                        } else {
                            if (eventKey_F != null) {
                                postEvent(eventKey_F, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey_F, null);
                    }
                }));
    }


    /**
     * 获取用户的套餐列表
     */
    public void loadUserMeals(String opt) {
        // Needs a cached user because the request is built from its uid. With none, no request is
        // made and opt never receives an event. A server answer is posted whole, and a failure is
        // wrapped in a BaseResponse.
        UserEntity entity = AppMemContext.getUserEntity();
        if (entity != null) {
            addDisposable(userApi.getUserPackageList(entity.getUid()).compose(SchedulersTransformer.applySchedulers())
                    .subscribeWith(new ApiSubscriber<BaseResponse<List<UserMealBean>>>() {
                        @Override
                        protected void onNoNetwork() {
                            super.onNoNetwork();
                        }

                        @Override
                        public void onData(BaseResponse<List<UserMealBean>> response) {
                            postEvent(opt, response);
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            // Failures are wrapped in a BaseResponse carrying the numeric msg and
                            // the text, so listeners always receive one type.
                            BaseResponse baseResponse = new BaseResponse();
                            baseResponse.setCode(code);
                            baseResponse.setMessage(msg);
                            postEvent(opt, baseResponse);
                        }
                    }));
        }
    }

    /**
     * 更新用户套餐显示状态
     */
    public void updateUserPackageShowStatus(String goodsId, String opt) {
        // Sends the cached user's uid with goodsId. Without a cached user nothing happens at all.
        // Answers and wrapped failures are both posted to opt as BaseResponse objects.
        UserEntity entity = AppMemContext.getUserEntity();
        if (entity != null) {
            addDisposable(userApi.updateUserPackageShowStatus(entity.getUid(), goodsId).compose(SchedulersTransformer.applySchedulers())
                    .subscribeWith(new ApiSubscriber<BaseResponse>() {

                        @Override
                        protected void onNoNetwork() {
                            super.onNoNetwork();
                        }

                        @Override
                        public void onData(BaseResponse response) {
                            postEvent(opt, response);
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            // The failure is wrapped with its code and text so that listeners on
                            // opt handle a single type.
                            BaseResponse baseResponse = new BaseResponse();
                            baseResponse.setCode(code);
                            baseResponse.setMessage(msg);
                            postEvent(opt, baseResponse);
                        }
                    }));
        }
    }

    /**
     * 下单
     */
    public void createConvertOrder(int budget, int tradingType, String objectType, int payChannel, String opt) {
        // Creates an order with the four values in the given order. Server answers and wrapped
        // failures are both posted to opt as BaseResponse objects, so the listener checks getCode
        // before reading OrderData.
        addDisposable(
                userApi.createConvertOrder(budget, tradingType, objectType, payChannel)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<OrderData>>() {

                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<OrderData> response) {
                                postEvent(opt, response);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                BaseResponse baseResponse = new BaseResponse();
                                baseResponse.setCode(code);
                                baseResponse.setMessage(msg);
                                postEvent(opt, baseResponse);
                            }
                        })
        );
    }

    /**
     * Likes photoId of toUid and posts the raw response to opt. A failure with code 401 also shows
     * a fixed toast, and every failure posts null.
     */
    public void likePhoto(int photoId, int toUid, String opt) {
        addDisposable(userApi.likePhoto(photoId, toUid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(opt, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 401) {
                            ToastHelper.showText("你已经点过赞啦");
                        }
                        LiveBus.getInstance().postEvent(opt, null);
                    }
                }));
    }

    /**
     * Sends a beckoning (心动) to the users in uidList; the answer, or null on failure, is posted to
     * opt.
     */
    public void sendBeckoning(String uidList, String opt) {
        addDisposable(userApi.beckoning(uidList).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(opt, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(opt, null);
                    }
                }));
    }

    /**
     * Likes the head image of to_uid and posts the raw response to opt whatever its code.
     */
    public void likeHeadimg(int to_uid, String opt) {
        addDisposable(userApi.likeHeadimg(to_uid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(opt, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Uses the same 401 toast as likePhoto, and posts null on every failure.
                        if (code == 401) {
                            ToastHelper.showText("你已经点过赞啦");
                        }
                        LiveBus.getInstance().postEvent(opt, null);
                    }
                }));
    }


    /**
     * 获取用户任务列表
     */
    public void loadYbTaskList(String token, String opt) {
        // Loads the task list with the given token. A 200 body posts the YbTaskListEntity, other
        // codes post nothing, and a failure posts null.
        addDisposable(
                userApi.getYbTask(token)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<YbTaskListEntity>>() {

                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<YbTaskListEntity> response) {
                                if (response.getCode() == 200) {
                                    postEvent(opt, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(opt, null);
                            }
                        })
        );
    }

    /**
     * 举报动态
     */
    public void reportDynamic(HashMap<String, String> data, String opt) {
        // Reports a dynamic with the caller's field map and posts the raw response to opt. A
        // failure posts null with no toast.
        addDisposable(userApi.getReportDynamic(data).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(opt, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(opt, null);

                    }
                }));
    }

    /**
     * 举报评论
     */
    public void reportComment(HashMap<String, String> data, String opt) {
        // Reports a comment with the same posting rules as reportDynamic: the raw response on an
        // answer, null on a failure.
        addDisposable(userApi.reportComment(data).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(opt, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(opt, null);

                    }
                }));
    }

    /**
     * 举报房间
     */
    public void reportRoom(HashMap<String, String> data, String opt) {
        // Reports a room with the same posting rules as reportDynamic: the raw response on an
        // answer, null on a failure.
        addDisposable(userApi.reportRoom(data).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        LiveBus.getInstance().postEvent(opt, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(opt, null);
                    }
                }));
    }

    /**
     * 获取亲密关系类型列表
     */
    public void loadRelationTypeList(String to_uid, String opt) {
        // Only the body code is posted, as an Integer; the list data in the answer is not passed
        // on. A failure posts nothing and shows msg as a toast.
        addDisposable(
                userApi.getRelationTypeList(to_uid)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {

                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                LiveBus.getInstance().postEvent(opt, response.getCode());
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }


    /**
     * 获取黑名单列表
     */
    public void loadBlackListByPage(int page, String eventKey) {
        // Paged form of loadBlackList. It posts getData for any body code and null on a failure.
        addDisposable(
                userApi.getUserBlackListPage(page)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<BlackLisEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                                AppLogger.logError("onNoNetWork---");
                            }

                            @Override
                            public void onData(BaseResponse<List<BlackLisEntity>> response) {
                                postEvent(eventKey, response.getData());
                                AppLogger.logError("onSuccess---");
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }

    /**
     * Creates a pay order with budget and objectNumber, plus the fixed third argument "paynow".
     * Answers and wrapped failures are both posted to eventKey as BaseResponse objects.
     */
    public void createPayOrder(int budget, int objectNumber, String eventKey) {
        addDisposable(
                userApi.createOrder(budget, objectNumber, "paynow")
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<OrderData>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<OrderData> response) {
                                postEvent(eventKey, response);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                BaseResponse baseResponse = new BaseResponse();
                                baseResponse.setCode(code);
                                baseResponse.setMessage(msg);
                                postEvent(eventKey, baseResponse);
                            }
                        })
        );
    }


    public void setShieldingEncoded(String uid, String type, String eventKey) {
        // An empty or null uid or type skips the request entirely, and nothing is posted to
        // eventKey.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(type)) {
            // Both values go through NumberUtils.encode before they are sent, so the raw uid
            // and type are not put into the request.
            addDisposable(userApi.setShielding(NumberUtils.encode(uid), NumberUtils.encode(type))
                    .compose(SchedulersTransformer.applySchedulers())
                    .subscribeWith(new ApiSubscriber<BaseResponse>() {
                        @Override
                        protected void onNoNetwork() {
                            super.onNoNetwork();
                            LiveBus.getInstance().postEvent(eventKey, false);
                        }

                        @Override
                        public void onData(BaseResponse response) {
                            // Only a body code of 200 counts as success.
                            LiveBus.getInstance().postEvent(eventKey, response != null && response.getCode() == 200);
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            LiveBus.getInstance().postEvent(eventKey, false);
                        }
                    }));
        }
    }

    /**
     * Asks for version info with AppMemContext.channelCode and the fixed value "1". getData is
     * posted for any body code, and a failure posts null.
     */
    public void loadAppVersion(String eventKey) {
        addDisposable(
                userApi.appVersion(AppMemContext.channelCode, "1")
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<AppInfoEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<AppInfoEntity> response) {
                                postEvent(eventKey, response.getData());
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                postEvent(eventKey, null);
                            }
                        })
        );
    }

    /**
     * 查询订单
     */
    public void checkOrder(String uid, String eventKey){
        // Checks orders for uid. A non-null 200 body posts the BalanceData. Any other body posts
        // null, and a failure shows msg as a toast and posts null.
        addDisposable(userApi.getCheckOrder(uid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BalanceData>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<BalanceData> response) {
                        if (response != null && response.getCode() == 200){
                            postEvent(eventKey, response.getData());
                        }else
                            postEvent(eventKey, null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastHelper.showText(msg);
                        postEvent(eventKey, null);
                    }
                }));

    }

    /**
     * 取消订单
     */
    public void payFail(String orderId, String eventKey){
        // Reports a failed payment for orderId and posts the raw response whatever its code.
        addDisposable(userApi.payFail(orderId).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        postEvent(eventKey, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Wraps failures in a BaseResponse with the msg and the text.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setCode(code);
                        baseResponse.setMessage(msg);
                        postEvent(eventKey, baseResponse);
                    }
                }));

    }

    /**
     * 获取礼物装扮
     */
    public void loadGiftYp(String position,String guardUid,String eventKey){
        // Loads gift data for position and guardUid. getData is posted for any body code. A
        // failure posts null and shows msg as a toast.
        addDisposable(userApi.getGiftList(position,guardUid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GiftYPEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<GiftYPEntity> response) {
                        postEvent(eventKey, response.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey, null);
                        ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 赠送礼物
     */
    public void ybSend(String gid,String dstUid,String count,String eventKey){
        // Sends count of gift gid to dstUid. Both paths post an Integer code, the body code or the
        // failure code, so the listener compares numbers instead of reading data.
        addDisposable(userApi.ybsend(gid,dstUid,count).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        postEvent(eventKey, response.getCode());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey,code);
                    }
                }));
    }

    /**
     * 开启青少年模式
     */
    public void setYoungstersOn(HashMap<String,String> map,String eventKey){
        // Sends the caller's map as it is to setYoungstersOn, with no key added here.
        addDisposable(userApi.setYoungstersOn(map).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        // Posts an Integer code in both paths, like ybSend; on failure
                        // the text is also shown.
                        postEvent(eventKey, response.getCode());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey,code);
                        ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 校验青少年模式密码
     */
    public void checkYoungPwd(HashMap<String,String> map,String eventKey){
        // Sends the password map as it is to checkYoungPwd and reports back only an Integer code.
        addDisposable(userApi.checkYoungPwd(map).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        // Follows the same Integer-code contract as setYoungstersOn.
                        postEvent(eventKey, response.getCode());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey,code);
                        ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 礼物墙
     */
    public void loadGiftWall(String eventKey,String to_uid){
        // Loads the gift wall of to_uid. getData is posted for any body code, so a non-200 body
        // posts whatever data it carries, possibly null. loadUserGiftWall is the labelled form of
        // this call.
        addDisposable(userApi.getUserGiftWall(to_uid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GiftWallEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<GiftWallEntity> response) {
                        postEvent(eventKey, response.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // On failure the payload is the Integer msg, while success posts a
                        // GiftWallEntity. Listeners must check the payload type.
                        postEvent(eventKey,code);
                        ToastHelper.showText(msg);
                    }
                }));
    }

    /**
     * 注销账号（带回调）
     */
    public void cancelAccount(String mobile, int icode, ApiSubscriber<BaseResponse> apiSubscriber) {
        // Gives the request to an outside subscriber, but with the outcome reclassified first.
        // A body code of 200 or 400 reaches apiSubscriber.onData. Any other body code reaches
        // apiSubscriber.onFailure with the server message and the fixed code 300. Transport
        // failures pass through with their own text and code.
        addDisposable(
                userApi.getOutAccount(mobile, icode)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            // apiSubscriber is only called as a plain object and is never
                            // subscribed itself. Its own onNoNetwork is therefore not run from
                            // this path, and its onData or onFailure runs inside this wrapper's
                            // handlers.
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                // 仅 200 和 400 按成功回调，其余按失败码 300 回调
                                if (response.getCode() == 200 || response.getCode() == 400) {
                                    apiSubscriber.onData(response);
                                } else {
                                    apiSubscriber.onFailure(response.getMessage(), 300);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                apiSubscriber.onFailure(msg, code);
                            }
                        })
        );
    }
    
    /**
     * 发送注销验证码（带回调）
     */
    public void sendLogoutCode(String mobile, ApiSubscriber<BaseResponse> apiSubscriber) {
        // Uses the same 200/400-as-data and everything-else-as-300 mapping as cancelAccount.
        // Keep the two methods in step when either one changes.
        addDisposable(userApi.sendLogoutCode(mobile)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    // The caller's apiSubscriber likewise gets neither onNoNetwork nor any
                    // subscription of its own here.
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response.getCode() == 200 || response.getCode() == 400) {
                            apiSubscriber.onData(response);
                        } else {
                            apiSubscriber.onFailure(response.getMessage(), 300);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        apiSubscriber.onFailure(msg, code);
                    }
                })
        );
    }
    
    /**
     * 加载免扰设置
     */
    public void loadNoDisturbSettings(String eventKey) {
        // Posts the NoDisturbSettingEntity from getCommonConfs through LiveBus on a 200 body, and
        // null on any other code or a failure.
        addDisposable(
                userApi.getCommonConfs()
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
                            public void onFailure(String msg, int code) {
                                LiveBus.getInstance().postEvent(eventKey, null);
                            }
                        })
        );
    }
    
    /**
     * 更新通用设置
     */
    public void updateCommonConf(String eventKey, int type, int status) {
        // Sets setting type to status. The raw response is posted whatever its code. A failure
        // posts nothing and only shows msg as a toast.
        addDisposable(
                userApi.updateCommon(type, status)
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
                            public void onFailure(String msg, int code) {
                                ToastHelper.showText(msg);
                            }
                        })
        );
    }
    
    /**
     * 加载礼物标签
     */
    public void loadGiftLabels(String eventKey) {
        // Posts the gift label list on a non-null 200 body, and null otherwise.
        addDisposable(
                userApi.getAllLabel()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<GiftAllLabelEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<GiftAllLabelEntity>> response) {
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
     * 加载用户礼物墙
     */
    public void loadUserGiftWall(String eventKey, String uid, int labelId) {
        // Posts the labelled gift wall of uid for labelId on a non-null 200 body, and null for any
        // other body or a failure.
        addDisposable(
                userApi.getUserGiftWallNew(uid, labelId)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserGiftWallNewEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<UserGiftWallNewEntity> response) {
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
     * 设备日志七牛云上传
     */
    public void uploadToQiniu(String explain, String happenTime, String phone, String suffix, String filePath, boolean deleteOnSuccess, final ResultCallback<BaseResponse> callback) {
        // Runs three steps in order: get a log token for suffix, upload the zip, then record the
        // uploaded URL with the server. The callback is called exactly once, by whichever step
        // ends the chain.
        addDisposable(
                userApi.getUserLogToken(suffix)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                                if (response != null && response.getCode() == 200
                                        && response.getData() != null && response.getData().size() > 0) {
                                    // Only the first token entity is used. deleteOnSuccess is
                                    // passed along so that the local file can be removed only
                                    // after a good upload.
                                    QiniuTokenEntity qiniuTokenEntity = response.getData().get(0);
                                    uploadWithToken(explain, happenTime, phone, filePath, qiniuTokenEntity, deleteOnSuccess, callback);
                                } else {
                                    // An empty token list ends the chain here with a fixed failure
                                    // text, and no upload is attempted.
                                    callback.onFail("获取上传日志Token为空");
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                callback.onFail(msg);
                            }
                        })
        );
    }

    /**
     * Second step of the log upload, public, so it can also run with a token obtained elsewhere.
     * Success needs both the success flag and a non-empty url. The local file is deleted before
     * the record is submitted, so a later failure of submitUploadRecord leaves no local copy to
     * retry with.
     */
    public void uploadWithToken(String explain, String happenTime, String phone,
                                String filePath, QiniuTokenEntity qiniuTokenEntity, boolean deleteOnSuccess,
                                final ResultCallback<BaseResponse> callback){
        ZipUploader.getInstance().uploadZip(new File(filePath), qiniuTokenEntity.getKey(),
                qiniuTokenEntity.getToken(), (success, url) -> {
                    if (success && !TextUtils.isEmpty(url)) {
                        // 上传成功，删除本地文件
                        if (deleteOnSuccess){
                            FileUtils.delete(filePath);
                        }
                        // 将上传记录传给服务器
                        submitUploadRecord(explain, happenTime, phone, url, callback);
                    } else {
                        // 上传失败
                        callback.onFail("七牛云上传日志失败");
                    }
                });
    }

    /**
     * 将上传记录上传给服务器
     */
    public void submitUploadRecord(String explain, String happenTime, String phone, String logUrl,
                                   final ResultCallback<BaseResponse> callback) {
        // Last step of the log upload. onSuccess receives the response whatever its code, so the
        // callback must check getCode. A failure passes only msg to onFail.
        addDisposable(
                userApi.uploadUserLog(explain, happenTime, phone, logUrl)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse response) {
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                callback.onFail(msg);
                            }
                        })
        );
    }

    // ==================== 库存和道具相关 ====================
    
    public void loadStockGifts(ResultCallback<BaseResponse<List<UserStockGiftEntity>>>callback) {
        // Hands the whole response to onSuccess whatever its code, and only msg to onFail on a
        // failure. There is no onNoNetwork override here.
        addDisposable(
                userApi.getUserStockGift()
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<List<UserStockGiftEntity>>>() {
                            @Override
                            public void onData(BaseResponse<List<UserStockGiftEntity>> response) {
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                callback.onFail(msg);
                            }
                        })
        );
    }
    
    /**
     * 加载装扮库存
     */
    public void loadDressStock(String eventKey, HashMap<String, String> map) {
        // Sends the filter map as it is. It posts the DressStockListEntity on a non-null 200 body
        // and null otherwise.
        addDisposable(
                userApi.getDressStockList(map)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<DressStockListEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<DressStockListEntity> response) {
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
     * Passes getData to onSuccess without a code check, so a non-200 body reaches onSuccess with
     * whatever data it carries, possibly null. A failure passes only msg to onFail.
     */
    public void loadPropInfo(HashMap<String, String> map, ResultCallback<GetPropInfoEntity> callback) {
        addDisposable(
                userApi.getPropInfo(map)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<GetPropInfoEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<GetPropInfoEntity> response) {
                                callback.onSuccess(response.getData());
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                callback.onFail(msg);
                            }
                        })
        );
    }
    
    /**
     * Buys a prop. When the answer has data and a user is cached, goldcoin and money from the
     * answer overwrite the cached values before the callback runs. onSuccess then receives the
     * body code, not the data, so callers compare codes.
     */
    public void buyProp(HashMap<String, String> map, ResultCallback<Integer> callback) {
        addDisposable(
                userApi.buyProp(map)
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<BuyPropEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                super.onNoNetwork();
                            }

                            @Override
                            public void onData(BaseResponse<BuyPropEntity> response) {
                                BuyPropEntity data = response.getData();
                                if (data != null && AppMemContext.getUserEntity() != null) {
                                    Long goldcoin = data.getGoldcoin();
                                    String money = data.getMoney();

                                    AppMemContext.getUserEntity().setGoldcoin(goldcoin);
                                    AppMemContext.getUserEntity().setMoney(money);
                                }
                                callback.onSuccess(response.getCode());
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Consumers registered for codes rely on this path: onSuccess
                                // receives the failure msg, not a success.
                                callback.onSuccess(code);
                                // Failure codes 403 and 4702 skip the toast; all other failure
                                // codes show msg.
                                if (code != 403 && code != 4702) {
                                    ToastHelper.showText(msg);
                                }
                            }
                        })
        );
    }
    /**
     * On a non-null 200 body the FriendsListEntity goes to onSuccess. Any other body passes its
     * message to onFail, and the message is read through a reference that may be null. A failure
     * passes msg to onFail.
     */
    public void loadFriendsList(ResultCallback<FriendsListEntity> callback){
        addDisposable(userApi.getFriendsList().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FriendsListEntity>>() {
                    @Override
                    protected void onNoNetwork() {super.onNoNetwork();}

                    @Override
                    public void onData(BaseResponse<FriendsListEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFail(msg);
                    }
                }));
    }

    /** money: keeps the noble level nid by spending noble score; posts the ScoreProtectEntity, or null on failure. */
    public void protectNobleLevel(int nid, String eventKey) {
        // Calls the same endpoint as loadScoreProtect but posts only the data on a 200 body, and
        // null for any other code or a failure, instead of the whole BaseResponse.
        addDisposable(userApi.getScoreProtect(nid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ScoreProtectEntity>>() {
                    @Override
                    public void onData(BaseResponse<ScoreProtectEntity> response) {
                        postEvent(eventKey, response.getCode() == 200 ? response.getData() : null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // The cast gives the null argument the static type Object for the
                        // postEvent call.
                        postEvent(eventKey, (Object) null);
                    }
                }));
    }
}
