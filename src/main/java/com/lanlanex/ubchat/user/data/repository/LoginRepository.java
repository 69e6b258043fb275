/*
 * Wraps the user API's account calls (logins, logout, verification codes, password changes,
 * profile completion, mobile binding, push binding and user lookup) and turns each reply into an
 * event or shared state. Every method builds a request from userApi, composes it with the shared
 * schedulers transformer, subscribes an ApiSubscriber and hands the returned subscriber to
 * addDisposable. Each call therefore returns at once, and its result arrives later in the onData,
 * onFailure or onNoNetwork callbacks. Callers listen on the eventKey they pass in, or on the fixed
 * EventKeys for third-party login, and the payload type on a key can change with the outcome.
 * Successful logins store the returned user in AppMemContext before posting, so listeners can read
 * it there.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.MessageCount;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.device.DeviceInfo;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.EaseCodeEntity;
import com.lanlanex.ubchat.user.utils.EventKeys;

/**
 * 登录Repository
 */
public class LoginRepository extends UserRepository {

    public LoginRepository() {
    }

    /**
     * Has no body, so calling it frees nothing held by this class.
     */
    public void release() {
    }

    /**
     * Reports through fixed EventKeys rather than a caller key. loginUserEvent gets the UserEntity
     * on code 200, and loginErrorEvent gets the raw reply for any other code. onFailure posts to
     * bindErrorEvent or loginErrorEvent depending on the failure code.
     */
    public void thirdPartyLogin(String openId,String unionId,String accessToken,String source) {
        // The call passes source before accessToken, which is not the order this method receives
        // them. The trailing empty string is sent as the last argument.
        addDisposable(userApi.thirdPartyLogin(openId,unionId,source,accessToken,"")
                        .compose(SchedulersTransformer.applySchedulers())
                        .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                            @Override
                            protected void onNoNetwork() {
                                // Only defers to ApiSubscriber; this class posts no event when
                                // there is no network.
                                super.onNoNetwork();
                                AppLogger.logError("LoginRepository thirdLogin onNoNetWork()");
                            }
                            @Override
                            public void onData(BaseResponse<UserEntity> data) {
                                AppLogger.logError("LoginRepository thirdLogin onSuccess()");
                                // On 200 the user is stored in AppMemContext before the event is
                                // posted, so a loginUserEvent listener already finds the logged-in
                                // user there.
                                if (data != null && data.getCode() == 200) {
                                    AppLogger.logError("chatMsg","thirdLogin()");
                                    AppMemContext.setLoginUser(data.getData());
                                    postEvent(EventKeys.loginUserEvent, data.getData());
                                }else {
                                    // Every non-200 reply is posted as is, and a null reply is
                                    // posted as null. loginErrorEvent listeners therefore get
                                    // either this reply or the message-only response built in
                                    // onFailure.
                                    postEvent(EventKeys.loginErrorEvent, data);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Code 4116 is routed to bindErrorEvent instead of
                                // loginErrorEvent. For example, onFailure("", 4116) posts a
                                // response carrying the fixed fallback text on bindErrorEvent,
                                // while onFailure("timeout", 500) posts message "timeout" on
                                // loginErrorEvent.
                                if(code == 4116){
                                    AppLogger.logError("LoginRepository thirdLogin onFailure()");
                                    // Only the message is filled in and the code is left unset, so
                                    // listeners should go by which event key fired rather than by
                                    // getCode().
                                    BaseResponse obj = new BaseResponse();
                                    obj.setMessage(TextUtils.isEmpty(msg)?"账号已封禁":msg);
                                    postEvent(EventKeys.bindErrorEvent, obj);
                                }else{
                                    AppLogger.logError("LoginRepository thirdLogin onFailure()");
                                    BaseResponse obj = new BaseResponse();
                                    obj.setMessage(TextUtils.isEmpty(msg)?"请求失败":msg);
                                    postEvent(EventKeys.loginErrorEvent, obj);
                                }
                            }
                        })
        );
    }

    /**
     * Posts a Boolean on the caller's key. It is true only for a 200 reply, and false for any
     * other reply, for a null reply or from onFailure. onNoNetwork only calls super and posts
     * nothing from here.
     */
    public void loginOut(String eventKey) {
        addDisposable(userApi.loginOut()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if(data != null && data.getCode() == 200){
                            postEvent(eventKey,true);
                        }else{
                            postEvent(eventKey,false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey,false);
                    }
                }));
    }


    /**
     * 密码登录
     *
     * @param mobile
     * @param icode
     * @param eventKey
     * @param validate
     */
    public void login(String mobile, String icode, String eventKey, String validate) {
        // Sends mobile and icode together with AppMemContext.fromPage,
        // AppMemContext.shumeiDeviceId, several DeviceInfo identifiers and the validate token. All
        // of these are read at call time, so whatever DeviceInfo and AppMemContext hold at that
        // moment is what the server receives.
        addDisposable(userApi.login(mobile, icode, AppMemContext.fromPage, AppMemContext.shumeiDeviceId, DeviceInfo.getInstance().info.androidId, DeviceInfo.getInstance().info.oaid, DeviceInfo.getInstance().info.mac, DeviceInfo.getInstance().info.imei, DeviceInfo.getInstance().getDeviceUniqueId(), validate, DeviceInfo.getCachedDeviceId(), DeviceInfo.getCachedUtdid())
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserEntity> data) {
                        // The key carries different types by outcome: the UserEntity on 200
                        // (stored in AppMemContext first), the server's message String on another
                        // code, and msg as a String from onFailure. A null reply posts nothing, so
                        // listeners must check the payload type before using it.
                        if (data != null && data.getCode() == 200) {
                            AppMemContext.setLoginUser(data.getData());
                            postEvent(eventKey, data.getData());
                        } else {
                            if (data != null) {
                                postEvent(eventKey, data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Posts the failure text as a String on the same key that carries the
                        // UserEntity on success.
                        postEvent(eventKey, msg);
                    }
                })
        );
    }

    /**
     * 密码登录
     *
     * @param mobile
     * @param password
     * @param eventKey
     */
    public void passwordLogin(String mobile, String password, String eventKey) {
        // Password login sends the device imei, the mobile and password, fromPage and shumeiDeviceId.
        addDisposable(userApi.passwordLogin(DeviceInfo.getInstance().info.imei, mobile, password, AppMemContext.fromPage, AppMemContext.shumeiDeviceId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserEntity> data) {
                        // Same result handling as login: UserEntity on 200 after storing it in
                        // AppMemContext, the message String for another code, and nothing for a
                        // null reply.
                        if (data != null && data.getCode() == 200) {
                            AppMemContext.setLoginUser(data.getData());
                            postEvent(eventKey, data.getData());
                        } else {
                            if (data != null) {
                                postEvent(eventKey, data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failure posts msg as a String, matching the non-200 branch, so listeners
                        // treat every String payload as an error text.
                        postEvent(eventKey, msg);
                    }
                })
        );
    }

    /**
     * 发送登录验证码
     *
     * @param mobile
     * @param eventKey
     */

    public void sendLoginCode(String mobile, String eventKey) {
        // Asks the server to send a login code. On 200 it records the returned send count, and on
        // failure it posts a BaseResponse with msg and code; non-200 replies post nothing.
        addDisposable(userApi.sendLoginCode(mobile)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<MessageCount>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<MessageCount> data) {
                        if (data != null && data.getCode() == 200) {
                            int send_times = data.getData().getSend_times();
                            AppLogger.logError("验证码","send_times" + send_times);
                            // The send_times value is saved through PrefsManager before the
                            // response is posted, so a listener reading the stored count sees the
                            // new value. For example, a reply with send_times 3 stores 3 and then
                            // posts the whole response.
                            PrefsManager.getInstance().setSendTimes(send_times);
                            postEvent(eventKey, data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // A fresh BaseResponse carries msg and code, so listeners on this key
                        // always get a BaseResponse and tell success from failure with getCode():
                        // 200 from onData, the failure code from here.
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);

                    }
                })
        );
    }

    /***
     * 发送密码验证码
     * @param mobile
     * @param eventKey
     * @param validate
     */
    public void sendPasswordCode(String mobile, String eventKey, String validate) {
        // Sends mobile and validate. The key gets the reply only on 200 and gets a msg/code
        // BaseResponse on failure; a non-200 reply is only logged, so listeners hear nothing in
        // that case.
        addDisposable(userApi.sendPasswordCode(mobile, validate)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );

    }
    /***
     * @param eventKey
     * @param pwd1
     * @param pwd2
     */
    public void setPwd(String eventKey, String pwd1, String pwd2) {
        // pwd1 and pwd2 are forwarded as given, and no comparison between them is made in this
        // method.
        addDisposable(userApi.setPwd(pwd1, pwd2)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // This posts only on 200 and, on failure, a BaseResponse with msg and
                        // code, the same as sendPasswordCode.
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );

    }

    /***
     * 修改密码
     * @param eventKey
     * @param oldPassword
     * @param pwd1
     * @param pwd2
     */
    public void changePwd(String eventKey, String oldPassword, String pwd1, String pwd2) {
        // Forwards oldPassword, pwd1 and pwd2 to userApi.changePWD in that order, with no checks
        // here.
        addDisposable(userApi.changePWD(oldPassword, pwd1, pwd2)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // This posts only on 200 and, on failure, a BaseResponse with msg and
                        // code, the same as sendPasswordCode.
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );

    }
    /***
     * 重置密码
     */
    public void resetPwd(String eventKey, String mobile, String verifyCode, String pwd1, String pwd2) {
        // Sends mobile and verifyCode with both new-password fields, in the order userApi.resetPWD
        // takes them.
        addDisposable(userApi.resetPWD(mobile, verifyCode, pwd1, pwd2)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // This posts only on 200 and, on failure, a BaseResponse with msg and
                        // code, the same as sendPasswordCode.
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );

    }
    /***
     * 完善用户信息
     */
    public void updateBaseUserInfo(String eventKey, String uid,String nick_name, String head_pic, String birthday, String gender) {
        // userApi receives nick_name, gender, birthday, head_pic in that order, which differs from
        // this method's parameter order, so keep the two orders matched when changing either.
        addDisposable(userApi.updateBaseUserInfo(nick_name, gender, birthday, head_pic)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // This posts only on 200 and, on failure, a BaseResponse with msg and
                        // code, the same as sendPasswordCode.
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );

    }
    /**
     *
     * 获取渠道开关
     */
    public void loadNetEaseCodeStatus() {
        // Reads a status flag into shared state instead of posting an event.
        addDisposable(userApi.getNetEaseCodeStatus()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<EaseCodeEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse<EaseCodeEntity> data) {
                        // Stores getIsOpen() in AppMemContext.pageNumber whenever the reply has
                        // data, without checking the code. onFailure does nothing, so pageNumber
                        // keeps its last value when the request fails.
                        if (data != null && data.getData()!=null ) {
                            AppMemContext.pageNumber =data.getData().getIsOpen();
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                })
        );

    }

    /**
     *
     * 注册推送
     * @param os
     * @param account
     */
    public void sendBindAccount(String token, String account, String os) {
        // Registers the push token, account and os with the server and only logs the outcome. No
        // event is posted, so callers learn nothing of success or failure.
        addDisposable(userApi.sendBindAccount(token, account, os)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            // The log prints AppMemContext.shareUrl, not the account argument.
                            AppLogger.logError("TPush","注册成功2，设备token为：" + AppMemContext.shareUrl);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.logError("TPush","注册失败2，设备token为：" + msg);
                    }
                })
        );
    }

    /**
     * Unlike most calls here, onData posts every reply whatever its code, even a null one, so the
     * listener must check the code itself. Failures post a msg/code BaseResponse on the same key.
     */
    public void getMobileStatus(String mobile,String type,String eventKey) {
        addDisposable(userApi.getMobileStatus(mobile,type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        postEvent(eventKey, data);
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Packing msg and code into a BaseResponse keeps the payload type on this
                        // key the same as in onData.
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);

                    }
                })
        );
    }
    /**
     * Sends mobile, code and type; eventKey sits third in this method's parameters but is not
     * sent. Both callbacks post a BaseResponse, or null for a null reply, on the key.
     */
    public void verifyBindingMobile(String mobile,String code,String eventKey,String type) {
        addDisposable(userApi.verifyBindingMobile(mobile,code,type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // As with getMobileStatus, the reply is posted without checking the code.
                        postEvent(eventKey, data);
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);

                    }
                })
        );
    }

    /**
     * 发送绑定手机验证码
     */
    public void sendBindingCode(String mobile,String eventKey) {
        // The two trailing arguments are fixed values sent with every request. Only 200 replies
        // are posted; other replies are just logged, and failures post a msg/code BaseResponse.
        addDisposable(userApi.sendBindingCode(mobile,"1","")
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if(data!=null&&data.getCode()==200){
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );
    }
    /**
     * 第三方登录绑定手机号
     */
    public void bindingMobileThird(String source,
                           String accessToken,String type,String eventKey){
        // Same handling as sendBindingCode: the reply is posted on 200, a msg/code BaseResponse on
        // failure, and other replies are only logged.
        addDisposable(userApi.bindingMobileThird(source,accessToken,type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if(data!=null&&data.getCode()==200){
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );
    }

    /**
     * 查询第三方登录的手机号状态
     */
    public void getMobileStatusThird(String source,
                                  String accessToken,String type,String eventKey){
        // Same result handling as bindingMobileThird, querying the status instead of binding.
        addDisposable(userApi.getMobileStatusThird(source,accessToken,type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        AppLogger.logError("onNoNetWork---" );
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if(data!=null&&data.getCode()==200){
                            postEvent(eventKey, data);
                        }
                        AppLogger.logError("onSuccess---" );

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse obj = new BaseResponse();
                        obj.setMessage(msg);
                        obj.setCode(code);
                        postEvent(eventKey, obj);
                        AppLogger.logError("msg---" + msg);

                    }
                })
        );
    }

    /**
     * Posts through LiveBus directly instead of postEvent, and unlike the logins it does not store
     * the user in AppMemContext.
     */
    public void loadUserInfo(String uid,String eventKey) {
        addDisposable(userApi.getUserInfo(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserEntity> data) {
                        // The key gets the UserEntity on 200 with data, and null on any other
                        // code, on a null reply or from onFailure. A 200 reply with no data posts
                        // nothing at all, so a listener waiting for a result gets no event in that
                        // case.
                        if(data != null && data.getCode() == 200){
                            if(data.getData()!=null){
                                LiveBus.getInstance().postValue(eventKey,data.getData());
                            }
                        }else{
                            LiveBus.getInstance().postValue(eventKey,null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postValue(eventKey,null);
                    }
                }));
    }
}
