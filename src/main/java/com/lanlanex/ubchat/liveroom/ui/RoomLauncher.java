/*
 * Static helpers that open the live room screen, either for one room or for a room list with an
 * index, and the music list and music upload screens. Each helper asks the target activity for its
 * intent and passes that intent, with the caller's context, to CommUtils.startActivity.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Context;

import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.music.MusicActivity;
import com.lanlanex.ubchat.liveroom.ui.music.UploadMusicActivity;

import java.util.ArrayList;

public class RoomLauncher {
    // 打开直播间
    public static void openRoom(Context context, RoomInfoEntity roomInfo) {
        CommUtils.startActivity(context, RoomActivity.getStartIntent(context, roomInfo));
    }

    // 打开直播房间列表
    public static void openRoomList(Context context, ArrayList<RoomInfoEntity> roomList, int index) {
        CommUtils.startActivity(context, RoomActivity.getStartIntent(context, roomList, index));
    }

    /**
     * The activity helpers build the intents; CommUtils.startActivity starts them from the given context.
     */
    public static void openMusicList(Context context) {
        CommUtils.startActivity(context, MusicActivity.newInstance(context));
    }

    /**
     * The given musicEntity goes to UploadMusicActivity.newInstance as it is.
     */
    public static void openMusicUpload(Context context,MusicEntity musicEntity) {
        CommUtils.startActivity(context, UploadMusicActivity.newInstance(context,musicEntity));
    }
}
