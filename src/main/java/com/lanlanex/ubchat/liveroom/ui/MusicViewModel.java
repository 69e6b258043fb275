/*
 * Passes music paging, search and report requests from the UI to OnlineMusicRepository. Each
 * request carries an event key generated once per view-model instance, and observers subscribe to
 * those keys to receive results.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.liveroom.data.chat.OnlineMusicRepository;

public class MusicViewModel extends AbsViewModel<OnlineMusicRepository> {

    public final String roomEventKey = IdGenerator.generateId();
    public final String musicListEventKey = IdGenerator.generateId();
    public final String reportMusicEventKey = IdGenerator.generateId();

    public MusicViewModel(Application application) {
        super(application);
    }

    /**
     * Paging and search both publish under musicListEventKey, so one observer receives both kinds
     * of list; isRefresh is passed through unchanged.
     */
    public void loadMusicPage(boolean isRefresh) {
        model.loadMusicPage(musicListEventKey, isRefresh);
    }


    public void searchMusic(boolean isRefresh, String name) {
        model.searchMusic(musicListEventKey, name, isRefresh);
    }

    public void addReportMusic(int type, String userqq, String reason, String musicId) {
        model.addReportMusic(reportMusicEventKey, type, userqq, reason, musicId);
    }

}
