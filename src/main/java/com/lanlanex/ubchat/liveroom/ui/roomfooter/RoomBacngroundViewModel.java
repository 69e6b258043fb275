/*
 * Forwards room background loading, with the requested type, to the RoomBackgroundRepository held
 * as its model.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;

/**
 * 房间背景ViewModel
 */
public class RoomBacngroundViewModel extends AbsViewModel<RoomBackgroundRepository> {
    public RoomBacngroundViewModel(Application application) {
        super(application);
    }

    public void loadRoomBackground(int type) {
        model.loadRoomBackground(type);
    }


}
