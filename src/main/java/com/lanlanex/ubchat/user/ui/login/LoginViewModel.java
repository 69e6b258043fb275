package com.lanlanex.ubchat.user.ui.login;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.LoginRepository;

/**
 * 登陆 ViewModel
 */
public class LoginViewModel extends AbsViewModel<LoginRepository> {

    /**
     * Each event field holds an id that LiveBus observers subscribe to; responses for a request
     * arrive under that id.
     */
    public String passwordLoginEvent = null;

    public String accountLoginEvent = null;

    public String smsLoginEvent = null;

    public String quickLoginEvent = null;
    public String bindPhoneEvent = null;
    public String sendCodeEvent = null;
    public String bindResultEvent = null;
    public String passwordSetEvent = null;
    public String passwordResetEvent = null;
    public String bindThirdEvent = null;
    public String verifyCodeEvent = null;

    public String bindCheckEvent;



    public String logoutEvent = null;

    /**
     * Ids are generated per instance, so observers must read them from this same ViewModel, and
     * only after construction.
     */
    public LoginViewModel(Application application) {
        super(application);
        // All "login" ids share one prefix, and the "bind" ids share another; the fields stay
        // distinct only through the values IdGenerator returns.
        this.passwordLoginEvent = IdGenerator.generateId("login");
        this.accountLoginEvent = IdGenerator.generateId("login");
        this.smsLoginEvent = IdGenerator.generateId("login");
        this.quickLoginEvent = IdGenerator.generateId("login");
        this.bindPhoneEvent = IdGenerator.generateId("bind");
        this.sendCodeEvent = IdGenerator.generateId("bind");
        this.bindResultEvent = IdGenerator.generateId("bind");
        this.passwordSetEvent = IdGenerator.generateId("bind");
        this.passwordResetEvent = IdGenerator.generateId("bind");
        this.bindThirdEvent = IdGenerator.generateId("bind");
        this.verifyCodeEvent = IdGenerator.generateId("bind");
        this.bindCheckEvent = IdGenerator.generateId("bind");

        this.logoutEvent = IdGenerator.generateId("login");
    }

    public void resetState(String userId, String loginDevice, String lastLoginToken) {
        model.release();
    }

    public void requestLoginCode() {
        model.getLoginState(logoutEvent);
    }

    public void loginWithPassword(String account, String password, String loginDevice, String lastLoginToken) {
        model.thirdLogin2(account, password, loginDevice, lastLoginToken);
    }

    public void loginWithPhoneCode(String phoneNumber, String smsCode, String lastLoginToken) {
        model.passwordLogin(phoneNumber, smsCode, passwordLoginEvent, lastLoginToken);
    }

    public void loginWithAccount(String userId, String secretKey) {
        model.quickLogin(userId, secretKey, accountLoginEvent);
    }

    /**
     * Only content and the event id reach the repository; phoneNumber and lastLoginToken are
     * ignored.
     */
    public void sendPhoneCode(String phoneNumber, String content, String lastLoginToken) {
        model.sendVerifyCode(content, smsLoginEvent);
    }

    /**
     * This reports on smsLoginEvent, the same id as sendPhoneCode, so an observer of that id gets
     * both kinds of response.
     */
    public void loginWithThirdParty(String loginType, String lastLoginToken) {
        model.updatePhone(loginType, smsLoginEvent, lastLoginToken);
    }

    public void bindThirdPartyAccount(String a,String b,String c,String d){
        model.updateUserField(bindThirdEvent,a,b,c,d);
    }

    /**
     * This shares bindThirdEvent with bindThirdPartyAccount, so the two results cannot be told
     * apart by id.
     */
    public void quickLoginWithPassword(String a,String b,String c,String d, String e){
        model.updateUserInfo(bindThirdEvent,a,b,c,d,e);
    }

    public void verifyBindCode(String accid,String b,String c){
        model.changePhone(verifyCodeEvent,accid,b,c);
    }

    /**
     * This shares verifyCodeEvent with verifyBindCode.
     */
    public void verifyCode(String mobile,String code){
        model.changePassword(verifyCodeEvent,mobile,code);
    }

    /**
     * This is step one of the phone binding flow; the result arrives on bindPhoneEvent.
     */
    public void bindPhone(String phone,String site){
        model.getPayResult(phone,site,bindPhoneEvent);
    }

    /**
     * The result arrives on sendCodeEvent, which the activity treats as "code sent".
     */
    public void checkPhoneBound(String phone){
       model.getUserProfile(phone,sendCodeEvent );
    }

    /**
     * The final bind result arrives on bindResultEvent.
     */
    public void bindPhoneCode(String phone,String code, String from){
        model.checkPayState(phone,code,bindResultEvent,from);
    }
    public void setPassword(String mobile,String code, String site){
        model.verifyCode(mobile,code,site,passwordSetEvent);
    }
    public void resetPassword(String phone,String password, String site){
        model.verifyCodeAndBind(phone,password,site,passwordResetEvent);
    }
    public void checkPhoneRegistered(String phone){
        model.publishUserInfo(phone,bindCheckEvent);
    }

    public void cancelPendingRequests() {
        model.loadChatSwitch();
    }

    public void submitRegistration(String bindId, String identifier, String msg) {
        model.registerPush(bindId,identifier,msg);
    }
}
