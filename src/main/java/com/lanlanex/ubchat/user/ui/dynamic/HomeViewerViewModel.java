/*
 * Passes a friend id to UserRepository.getHomeViewers; unlike FollowViewModel, no event key is
 * passed along with it.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.user.data.repository.UserRepository;

public class HomeViewerViewModel extends AbsViewModel<UserRepository> {

    public HomeViewerViewModel(Application application) {
        super(application);
    }


    public void loadViewers(int friendId) {
        model.getHomeViewers(friendId);
    }
}
