/*
 * A thin view model for the follow list that passes paging requests to the LiveHallRepository
 * supplied by AbsViewModel and exposes that repository's follow key.
 */
package com.lanlanex.ubchat.livehall.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.livehall.data.repository.LiveHallRepository;

/**
 * 我的关注
 */
public class MyFollowViewModel extends AbsViewModel<LiveHallRepository> {

    public MyFollowViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes all three arguments to the repository unchanged.
     */
    public void loadFollows(int page, int pageSize,int type) {
        mRepository.loadFollows(page,pageSize,type);
    }

    /**
     * Reads a static constant, so the result does not depend on any loaded data.
     */
    public String getFollowKey() {
        return LiveHallRepository.FOLLOW_KEY;
    }

}
