/*
 * Sends room and user keyword searches to RoomRepository, each under its own generated key and
 * each with the time it started. The keyword always goes in as "key", and the key and timestamp go
 * to the repository together. fetchSearchRecommend instead takes its key from the caller.
 */
package com.lanlanex.ubchat.liveroom.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.liveroom.data.chat.RoomRepository;

import java.util.HashMap;

/**
 * Room search and user search each have their own key and timestamp, so one search does not
 * overwrite the other's state.
 */
public class SearchViewModel extends AbsViewModel<RoomRepository> {

    public String roomSearchKey = IdGenerator.generateId();

    public String userSearchKey = IdGenerator.generateId();

    public long lastSearchTime;

    public long lastUserSearchTime;

    public SearchViewModel(Application application) {
        super(application);
    }

    public void searchRooms(String keyword) {
        // The time is taken before the request and sent with it. After searches at 1000 and 1200
        // ms, lastSearchTime reads 1200, so a result stamped 1000 belongs to the earlier one.
        lastSearchTime = System.currentTimeMillis();
        HashMap<String, String> body = new HashMap<>();
        body.put("key", keyword);
        model.searchRooms(roomSearchKey, body, lastSearchTime);
    }

    public void searchUsers(String keyword) {
        lastUserSearchTime = System.currentTimeMillis();
        HashMap<String, String> body = new HashMap<>();
        body.put("key", keyword);
        model.searchUsers(userSearchKey, body, lastUserSearchTime);
    }

    public void fetchSearchRecommend(String eventKey) {
        model.fetchSearchRecommend(eventKey);
    }
}
