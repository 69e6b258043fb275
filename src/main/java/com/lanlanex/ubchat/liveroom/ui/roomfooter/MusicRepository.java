/*
 * Serves one shared instance for music data: queryLocalMusic reads device audio from MediaStore,
 * saveMusicList and loadSavedMusic keep a playlist as JSON under one preferences key, and the
 * search, merge and remove helpers work on MusicEntity lists in memory. getAllMusic and
 * searchMusic re-query MediaStore on every call with no caching. mergeMusic and removeMusic change
 * the selected list they are given and return that same list.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads device music, persists the saved playlist, and exposes search/merge/format helpers.
 */
public class MusicRepository {
    private static MusicRepository instance;
    private final String musicKey = "music_key";

    private MusicRepository() {
    }

    public static MusicRepository getInstance() {
        if (instance == null) {
            synchronized (MusicRepository.class) {
                if (instance == null) {
                    instance = new MusicRepository();
                }
            }
        }
        return instance;
    }


    /**
     * Rows come sorted by TITLE_KEY; a null cursor or a cursor with no rows gives an empty list.
     */
    public List<MusicEntity> queryLocalMusic() {
        ContentResolver contentResolver = Utils.getApp().getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Audio.Media.TITLE_KEY);
        List<MusicEntity> musicList = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return musicList;
        }
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            MusicEntity music = new MusicEntity();
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            int music_time = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC)); //是否音乐
            // Keeps only rows flagged IS_MUSIC and longer than 8000 ms, so an exactly 8 s clip or
            // a row with IS_MUSIC 0 is skipped.
            if (music_time != 0 && duration > 8000) {
                music.setId(id);
                music.setTitle(title);
                music.setArtist(artist);
                music.setDuration(duration);
                music.setSize(size);
                music.setUrl(url);
                music.setAlbum(album);
                music.setAlbum_id(album_id);

                musicList.add(music);
            }
            // Advanced once per counted row whether kept or not, so the loop visits each row
            // exactly once.
            cursor.moveToNext();
        }
        cursor.close();
        return musicList;
    }

    /**
     * Overwrites any previously saved playlist with the JSON of the whole list.
     */
    public void saveMusicList(List<MusicEntity> list) {
        Gson gson = new Gson();
        String s = gson.toJson(list);
        SpHelper.getInstance().putString(musicKey, s);
    }

    /**
     * An absent or empty stored string returns Collections.emptyList(), which rejects add and
     * remove, so that result cannot serve as the selected list for mergeMusic.
     */
    public List<MusicEntity> loadSavedMusic() {
        Gson gson = new Gson();
        String string = SpHelper.getInstance().getString(musicKey);
        if (!TextUtils.isEmpty(string)) {
            List<MusicEntity> musicList = gson.fromJson(string, new TypeToken<List<MusicEntity>>() {
            }.getType());
            return musicList;
        }
        return Collections.emptyList();
    }

    /**
     * 返回本地所有的音乐
     */
    public List<MusicEntity> getAllMusic() {
        return queryLocalMusic();
    }

    /**
     * 搜索音乐
     */
    public List<MusicEntity> searchMusic(String search) {
        List<MusicEntity> localMusic = getAllMusic();
        List<MusicEntity> searchList = new ArrayList<>();

        for (int i = 0; i < localMusic.size(); i++) {
            MusicEntity musicEntity = localMusic.get(i);
            // && binds tighter than ||: an entry matches when its title contains the text and it
            // is not selected, or when its artist contains the text whatever its selection;
            // matching is case-sensitive.
            if (musicEntity.getTitle().contains(search) && !musicEntity.isSelect() || musicEntity.getArtist().contains(search)) {
                searchList.add(musicEntity);
            }
        }
        return searchList;
    }

    /**
     * 添加音乐到已选列表
     */
    public List<MusicEntity> mergeMusic(List<MusicEntity> selected, List<MusicEntity> musicEntityList) {
        // Appends each entry selected does not already contain by equals, so a duplicate inside
        // musicEntityList is added once; selected must be mutable.
        for (int i = 0; i < musicEntityList.size(); i++) {
            MusicEntity musicEntity = musicEntityList.get(i);
            if (!selected.contains(musicEntity)) {
                selected.add(musicEntity);
            }
        }
        return selected;
    }

    /**
     * 从列表中移除音乐
     */
    public List<MusicEntity> removeMusic(List<MusicEntity> selected, List<MusicEntity> musicEntityList) {
        // List.remove(Object) drops only the first equal element, so an entry present twice in
        // selected loses one copy per matching input entry.
        for (int i = 0; i < musicEntityList.size(); i++) {
            MusicEntity musicEntity = musicEntityList.get(i);
            if (selected.contains(musicEntity)) {
                selected.remove(musicEntity);
            }
        }
        return selected;
    }

    /**
     * Takes milliseconds: whole minutes come from integer division and the remainder is rounded to
     * seconds. Example: 185400 gives minute 3 and remainder 5400, which rounds to 5, producing
     * "3分05秒".
     */
    public String formatDuration(long time) {
        long minute = time / 60000;
        long seconds = Math.round(time % 60000 / 1000f);
        String musicTime = minute + "分";
        if (seconds < 10) {
            musicTime += "0";
        }
        musicTime += seconds + "秒";
        return musicTime;
    }

}
