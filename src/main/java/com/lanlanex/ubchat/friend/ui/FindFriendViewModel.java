/*
 * Thin view model whose methods each forward one request to the FriendRepository held in the
 * inherited model field and return nothing, so RecordVoiceActivity learns the outcomes from
 * LiveBus events.
 */
package com.lanlanex.ubchat.friend.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.friend.data.repository.FriendRepository;

public class FindFriendViewModel extends AbsViewModel<FriendRepository> {

    public FindFriendViewModel(Application application) {
        super(application);
    }


    /**
     * Uploading begins by fetching an upload token for the file at path; eventTopic is passed
     * through unchanged, and the activity sends 1.
     */
    public void uploadVoice(String path, int eventTopic) {
        model.fetchUploadToken(path, eventTopic);
    }

    public void loadSoundCopywriting() {
        model.fetchSoundCopywriting();
    }

    public void loadUserSound(String userId, String key) {
        model.fetchUserSound(userId, key);
    }



}
