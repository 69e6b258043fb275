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

    public void logout() {
        model.loginOut(logoutEvent);
    }

    public void thirdPartyLogin(String openId, String unionId, String accessToken, String source) {
        model.thirdPartyLogin(openId, unionId, accessToken, source);
    }

    public void loginWithPhoneCode(String phoneNumber, String smsCode, String lastLoginToken) {
        model.login(phoneNumber, smsCode, passwordLoginEvent, lastLoginToken);
    }

    public void passwordLogin(String mobile, String password) {
        model.passwordLogin(mobile, password, accountLoginEvent);
    }

    /**
     * Only content and the event id reach the repository; phoneNumber and lastLoginToken are
     * ignored.
     */
    public void sendLoginCode(String phoneNumber, String content, String lastLoginToken) {
        model.sendLoginCode(content, smsLoginEvent);
    }

    /**
     * This reports on smsLoginEvent, the same id as sendLoginCode, so an observer of that id gets
     * both kinds of response.
     */
    public void sendPasswordCode(String loginType, String lastLoginToken) {
        model.sendPasswordCode(loginType, smsLoginEvent, lastLoginToken);
    }

    public void resetPwd(String a,String b,String c,String d){
        model.resetPwd(bindThirdEvent,a,b,c,d);
    }

    /**
     * This shares bindThirdEvent with resetPwd, so the two results cannot be told
     * apart by id.
     */
    public void updateBaseUserInfo(String a,String b,String c,String d, String e){
        model.updateBaseUserInfo(bindThirdEvent,a,b,c,d,e);
    }

    public void changePwd(String accid,String b,String c){
        model.changePwd(verifyCodeEvent,accid,b,c);
    }

    /**
     * This shares verifyCodeEvent with changePwd.
     */
    public void setPwd(String pwd1,String pwd2){
        model.setPwd(verifyCodeEvent,pwd1,pwd2);
    }

    /**
     * This is step one of the phone binding flow; the result arrives on bindPhoneEvent.
     */
    public void getMobileStatus(String mobile,String type){
        model.getMobileStatus(mobile,type,bindPhoneEvent);
    }

    /**
     * The result arrives on sendCodeEvent, which the activity treats as "code sent".
     */
    public void sendBindingCode(String phone){
       model.sendBindingCode(phone,sendCodeEvent );
    }

    /**
     * The final bind result arrives on bindResultEvent.
     */
    public void verifyBindingMobile(String phone,String code, String from){
        model.verifyBindingMobile(phone,code,bindResultEvent,from);
    }
    public void bindingMobileThird(String mobile,String code, String site){
        model.bindingMobileThird(mobile,code,site,passwordSetEvent);
    }
    public void getMobileStatusThird(String phone,String password, String site){
        model.getMobileStatusThird(phone,password,site,passwordResetEvent);
    }
    public void loadUserInfo(String phone){
        model.loadUserInfo(phone,bindCheckEvent);
    }

    public void loadNetEaseCodeStatus() {
        model.loadNetEaseCodeStatus();
    }

    public void sendBindAccount(String bindId, String identifier, String msg) {
        model.sendBindAccount(bindId,identifier,msg);
    }
}
