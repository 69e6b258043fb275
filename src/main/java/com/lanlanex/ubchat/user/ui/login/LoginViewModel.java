/*
 * Turns login, password and phone-binding requests from the screens into calls on the
 * LoginRepository held in model, and tags most calls with an event id. The constructor fills each
 * id field from IdGenerator, using a "login" or "bind" prefix. A screen such as
 * PhoneCodeLogin2Activity observes LiveBus under the same id to receive the BaseResponse for that
 * call. Some ids are shared by two methods, and a few methods pass no id at all, so their results
 * are not tied to any field here.
 */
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
     * Field initializers run before the constructor body, so these nulls are replaced by generated
     * ids before any method can use them.
     */
    public String codeLoginEvent = null;

    public String accountLoginEvent = null;

    public String smsLoginEvent = null;

    public String quickLoginEvent = null;
    public String mobileStatusEvent = null;
    public String sendCodeEvent = null;
    public String bindResultEvent = null;
    public String bindMobileThirdEvent = null;
    public String mobileStatusThirdEvent = null;
    public String resetPwdEvent = null;
    public String pwdChangeEvent = null;

    /**
     * It has no initializer, but the constructor sets it like the rest.
     */
    public String userInfoEvent;



    public String logoutEvent = null;

    public LoginViewModel(Application application) {
        super(application);
        // Observers must subscribe with the string stored in the field, since that exact value is
        // what the repository calls receive.
        this.codeLoginEvent = IdGenerator.generateId("login");
        this.accountLoginEvent = IdGenerator.generateId("login");
        this.smsLoginEvent = IdGenerator.generateId("login");
        this.quickLoginEvent = IdGenerator.generateId("login");
        this.mobileStatusEvent = IdGenerator.generateId("bind");
        this.sendCodeEvent = IdGenerator.generateId("bind");
        this.bindResultEvent = IdGenerator.generateId("bind");
        this.bindMobileThirdEvent = IdGenerator.generateId("bind");
        this.mobileStatusThirdEvent = IdGenerator.generateId("bind");
        this.resetPwdEvent = IdGenerator.generateId("bind");
        this.pwdChangeEvent = IdGenerator.generateId("bind");
        this.userInfoEvent = IdGenerator.generateId("bind");

        this.logoutEvent = IdGenerator.generateId("login");
    }

    public void resetState(String userId, String loginDevice, String lastLoginToken) {
        model.release();
    }

    public void logout() {
        model.loginOut(logoutEvent);
    }

    public void thirdPartyLogin(String openId, String unionId, String accessToken, String source) {
        // No event id is passed, so this class offers no field for observing the third-party login
        // result.
        model.thirdPartyLogin(openId, unionId, accessToken, source);
    }

    public void loginWithPhoneCode(String phoneNumber, String smsCode, String validate) {
        // validate goes after the event id, so the repository's parameter order differs from this
        // method's.
        model.login(phoneNumber, smsCode, codeLoginEvent, validate);
    }

    public void passwordLogin(String mobile, String password) {
        model.passwordLogin(mobile, password, accountLoginEvent);
    }

    /**
     * Only mobile and the event id reach the repository; phoneNumber and lastLoginToken are
     * ignored.
     */
    public void sendLoginCode(String phoneNumber, String mobile, String lastLoginToken) {
        model.sendLoginCode(mobile, smsLoginEvent);
    }

    /**
     * This reports on smsLoginEvent, the same id as sendLoginCode, so an observer of that id gets
     * both kinds of response.
     */
    public void sendPasswordCode(String mobile, String validate) {
        model.sendPasswordCode(mobile, smsLoginEvent, validate);
    }

    public void resetPwd(String mobile,String verifyCode,String pwd1,String pwd2){
        model.resetPwd(resetPwdEvent,mobile,verifyCode,pwd1,pwd2);
    }

    /**
     * This shares resetPwdEvent with resetPwd, so the two results cannot be told
     * apart by id.
     */
    public void updateBaseUserInfo(String uid,String nickName,String headPic,String birthday, String gender){
        model.updateBaseUserInfo(resetPwdEvent,uid,nickName,headPic,birthday,gender);
    }

    public void changePwd(String oldPassword,String pwd1,String pwd2){
        model.changePwd(pwdChangeEvent,oldPassword,pwd1,pwd2);
    }

    /**
     * This shares pwdChangeEvent with changePwd.
     */
    public void setPwd(String pwd1,String pwd2){
        model.setPwd(pwdChangeEvent,pwd1,pwd2);
    }

    /**
     * This is step one of the phone binding flow; the result arrives on mobileStatusEvent.
     */
    public void getMobileStatus(String mobile,String type){
        model.getMobileStatus(mobile,type,mobileStatusEvent);
    }

    public void sendBindingCode(String phone){
       // PhoneCodeLogin2Activity calls this after a 200 mobile status, with spaces already
       // stripped from the number.
       model.sendBindingCode(phone,sendCodeEvent );
    }

    public void verifyBindingMobile(String phone,String code, String type){
        // This is the last binding step. PhoneCodeLogin2Activity passes type "1" and reads the
        // outcome on bindResultEvent.
        model.verifyBindingMobile(phone,code,bindResultEvent,type);
    }
    public void bindingMobileThird(String source,String accessToken, String type){
        model.bindingMobileThird(source,accessToken,type,bindMobileThirdEvent);
    }
    public void getMobileStatusThird(String source,String accessToken, String type){
        model.getMobileStatusThird(source,accessToken,type,mobileStatusThirdEvent);
    }
    public void loadUserInfo(String uid){
        model.loadUserInfo(uid,userInfoEvent);
    }

    public void loadNetEaseCodeStatus() {
        // Like sendBindAccount below, this passes no event id.
        model.loadNetEaseCodeStatus();
    }

    public void sendBindAccount(String token, String account, String os) {
        model.sendBindAccount(token,account,os);
    }
}
