/*
 * Passes room joins to RadioRepository. joinRoom forwards channel_id and type unchanged and
 * returns nothing, so any result must come back through the repository.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.ybliveroom.data.repository.RadioRepository;

public class RadioBroadcastingViewModel  extends AbsViewModel<RadioRepository> {

    private MutableLiveData<RoomInfoEntity> roomInfoLiveData;

    public RadioBroadcastingViewModel(Application application) {
        super(application);
    }



    public void joinRoom(String channel_id,String type)
    {
        mRepository.joinRoom( channel_id, type );
    }
}
