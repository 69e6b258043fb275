package com.lanlanex.ubchat.liveroom.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.liveroom.data.chat.OnlineMusicRepository;

public class MusicViewModel extends AbsViewModel<OnlineMusicRepository> {

    /**
     * Each instance generates its own keys, so events posted under them reach only observers of
     * this view model.
     */
    public final String roomEventKey = IdGenerator.generateId();
    public final String muteEventKey = IdGenerator.generateId();
    public final String musicEventKey = IdGenerator.generateId();

    public MusicViewModel(Application application) {
        super(application);
    }

    public void sendMuteState(boolean muteState) {
        model.loadMusicPage(muteEventKey, muteState);
    }


    public void sendMuteWithText(boolean muteState, String mText) {
        model.searchMusic(muteEventKey, mText, muteState);
    }

    public void sendMusicInfo(int position_status, String uid, String token, String sid) {
        model.submitMusic(musicEventKey, position_status, uid, token, sid);
    }

}
