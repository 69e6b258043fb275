/*
 * Gets the cached user's profile for the certification screen and starts photo uploads, giving the
 * repository a separate per-instance key for each so the screen can tell the two results apart.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

public class CertificationViewModel extends AbsViewModel<UserRepository2> {

    public String certifyEventKey = IdGenerator.generateId();
    public String photoUploadKey = IdGenerator.generateId();

    public CertificationViewModel(Application application) {
        super(application);
    }

    public void loadUser() {
        // When no user is cached, nothing is requested and no event arrives on certifyEventKey.
        if (null != AppMemContext.getUserEntity()) {
            model.loadUser(AppMemContext.getUserEntity().getUid(), certifyEventKey);
        }

    }

    public void fetchUploadToken(String imageFileList, int authType) {
        // The photo's upload result, success or failure, arrives on photoUploadKey.
        model.fetchUploadToken(imageFileList, authType, photoUploadKey);
    }
}
