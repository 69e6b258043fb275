/*
 * Sends identity checks to the user repository. submitVerification passes an ID number and a name
 * and reports on idVerifyKey, while realnameAuth passes only an ID card number and reports on
 * verifyKey.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

/**
 * 认证viewModel
 */
public class VerifiedViewModel extends AbsViewModel<UserRepository2> {

    public String verifyKey = IdGenerator.generateId();
    public String idVerifyKey = IdGenerator.generateId();

    public VerifiedViewModel(Application application) {
        super(application);
    }
    public void submitVerification(String idNumber,String name) {
        model.submitVerification(idNumber,name,idVerifyKey);
    }
    public void realnameAuth(String idCardNumber) {
        model.realnameAuth(verifyKey,idCardNumber);
    }
}
