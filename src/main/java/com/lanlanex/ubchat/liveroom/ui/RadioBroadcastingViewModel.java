package com.lanlanex.ubchat.liveroom.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.liveroom.data.chat.RoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;

public class RadioBroadcastingViewModel extends AbsViewModel<RoomRepository> {
    private MutableLiveData<RoomInfoEntity> roomInfo;

    public RadioBroadcastingViewModel(Application application) {
        super(application);
    }

    public void joinRoom(String roomId,String isLockPwd){
        mRepository.joinRoom(roomId,isLockPwd);
    }
}
