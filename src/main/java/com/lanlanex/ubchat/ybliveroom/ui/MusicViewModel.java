package com.lanlanex.ubchat.ybliveroom.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.ybliveroom.data.repository.MusicRepository;

/**
 * Forwards music commands to MusicRepository. Each instance gets fresh event keys from
 * EventKeys.newKey(), so observers have to subscribe with this instance's key fields.
 */
public class MusicViewModel extends AbsViewModel<MusicRepository> {

	public final String tokenKey = EventKeys.newKey();
	/**
	 * 开关的标识
	 */
	public final String switchKey = EventKeys.newKey();
	public final String trackKey = EventKeys.newKey();


	public MusicViewModel(Application application) {
		super(application);
	}

	public void setPlaying(boolean playing) {
		mRepository.setPlaying(switchKey, playing);
	}

	public void setTrack(boolean isForward, String token) {
		mRepository.setTrack(switchKey, token, isForward);
	}

	/**
	 * Results are posted under trackKey.
	 */
	public void requestSong(int uid, String title, String artist, String songid) {
		mRepository.requestSong(trackKey, uid, title,artist,songid);
	}

}
