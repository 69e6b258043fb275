/*
 * Holds the state for building a room: a separate LiveHallRepository instance and a set of public
 * string fields, each filled from EventKeyUtil.getKey() when the view model is constructed. The
 * base class supplies the BuildRoomRepository it is typed on.
 */
package com.lanlanex.ubchat.livehall.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.EventKeyUtil;
import com.lanlanex.ubchat.livehall.data.repository.BuildRoomRepository;
import com.lanlanex.ubchat.livehall.data.repository.LiveHallRepository;

/**
 * 创建房间
 */
public class BuildRoomViewModel extends AbsViewModel<BuildRoomRepository> {

    /**
     * Created directly, so it is a separate object from the BuildRoomRepository that AbsViewModel
     * is parameterised with.
     */
    private final LiveHallRepository repository = new LiveHallRepository();
    /**
     * Each of these fields gets its own EventKeyUtil.getKey() result once per view model instance.
     */
    public String roomId = EventKeyUtil.getKey();

    public String coverUrl = EventKeyUtil.getKey();

    public String roomTitle = EventKeyUtil.getKey();
    public String roomNotice = EventKeyUtil.getKey();
    public String roomCategory = EventKeyUtil.getKey();
    public String roomLanguage = EventKeyUtil.getKey();
    public String roomTags = EventKeyUtil.getKey();
    public String startTime = EventKeyUtil.getKey();
    public String roomPassword = EventKeyUtil.getKey();
    public String roomSeats = EventKeyUtil.getKey();
    public String roomMode = EventKeyUtil.getKey();
    public String roomTopic = EventKeyUtil.getKey();
    public String roomLocation = EventKeyUtil.getKey();
    public String roomExtra = EventKeyUtil.getKey();
    /**
     * Unlike the fields above, these last two are final, so their keys stay fixed after
     * construction.
     */
    public final String roomCreator = EventKeyUtil.getKey();
    public final String roomKey = EventKeyUtil.getKey();

    public BuildRoomViewModel(@NonNull Application application) {
        super(application);
    }
}
