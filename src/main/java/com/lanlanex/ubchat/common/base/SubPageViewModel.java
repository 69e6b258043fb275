/*
 * Forwards two profile calls to the UserRepository held as model, tagging both with one id made
 * for this view model instance.
 */
package com.lanlanex.ubchat.common.base;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.data.repository.UserRepository;

import java.util.Map;

/**
 * View model of the sub pages: loads the user's voice intro onto userSoundKey and sends profile updates.
 */
public class SubPageViewModel extends AbsViewModel<UserRepository> {

    /**
     * loadUserSound and updateUserInfo both pass this same key, so their calls are not told apart
     * by key.
     */
    public final String userSoundKey = IdGenerator.generateId();

    public SubPageViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadUserSound(String uid) {
        model.loadUserSound(uid, userSoundKey);
    }

    public void updateUserInfo(Map<String, Object> params) {
        model.updateUserInfo(userSoundKey, params);
    }
}
