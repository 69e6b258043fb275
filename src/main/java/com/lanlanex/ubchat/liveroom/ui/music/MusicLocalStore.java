/*
 * Persists the user's song list as one Gson JSON array in a private SharedPreferences file. Each
 * write loads the whole list, changes it in memory and saves it back. Every method is
 * synchronized, so these read-modify-write cycles do not interleave within the process. insert
 * replaces any entry with the same url, which keeps url unique among songs written through this
 * class.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地歌单：用户添加到房间的歌曲（含上传状态），以 url 为唯一键保存在本地。
 */
public class MusicLocalStore {

    private static final String PREFS = "room_music_store";
    private static final String KEY_LIST = "music_list";
    private static volatile MusicLocalStore instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private MusicLocalStore(Context context) {
        // Holding the application context means the long-lived singleton does not keep an Activity
        // alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MusicLocalStore getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicLocalStore.class) {
                if (instance == null) {
                    instance = new MusicLocalStore(context);
                }
            }
        }
        return instance;
    }

    public synchronized List<MusicEntity> queryAll() {
        // The default "" makes a missing key behave like an empty list. Each call parses afresh,
        // so callers get new objects and their edits reach storage only through insert or
        // deleteByUrl.
        String json = prefs.getString(KEY_LIST, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<MusicEntity> list = gson.fromJson(json, new TypeToken<List<MusicEntity>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized List<MusicEntity> queryByUrl(String url) {
        List<MusicEntity> result = new ArrayList<>();
        for (MusicEntity music : queryAll()) {
            // TextUtils.equals treats two nulls as equal, so a null url matches songs stored
            // without a url.
            if (TextUtils.equals(url, music.getUrl())) {
                result.add(music);
            }
        }
        return result;
    }

    /**
     * 新增或按 url 覆盖一首歌
     */
    public synchronized void insert(MusicEntity music) {
        if (music == null) {
            return;
        }
        List<MusicEntity> list = queryAll();
        // For example, inserting a song whose url is already at index 2 overwrites position 2, and
        // the list length stays the same.
        int index = indexOf(list, music.getUrl());
        if (index >= 0) {
            list.set(index, music);
        } else {
            list.add(music);
        }
        save(list);
    }

    public synchronized void deleteByUrl(MusicEntity music) {
        if (music == null) {
            return;
        }
        List<MusicEntity> list = queryAll();
        int index = indexOf(list, music.getUrl());
        if (index >= 0) {
            // Only the first match is removed, and nothing is written when no song has that url.
            list.remove(index);
            save(list);
        }
    }

    private static int indexOf(List<MusicEntity> list, String url) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(url, list.get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    private void save(List<MusicEntity> list) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next queryAll already sees the change.
        prefs.edit().putString(KEY_LIST, gson.toJson(list)).apply();
    }
}
