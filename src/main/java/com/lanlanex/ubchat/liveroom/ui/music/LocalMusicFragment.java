/*
 * Lists songs found on the device and lets the user add them to a personal list, start or retry
 * their upload, and search them. initView wires the adapter and listeners, and loadLocalMusic
 * either requests storage permission or fills the list. Songs with an unknown artist or album and
 * no Chinese characters in the title are held back in unknownMusicList behind a footer that
 * reveals them. A search replaces the rows with its results and sets isSearching, and clearing the
 * search box then reloads the full list. Upload updates published on the musicUpdated event are
 * pushed into the adapter row by row.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.NODataFragmeLayout;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.service.UploadMusicService;
import com.lanlanex.ubchat.liveroom.ui.RoomLauncher;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.MusicRepository;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 本地音乐
 */
public class LocalMusicFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener {
    private EditText searchEdit;
    private ImageView searchIcon;
    private LocalMusicAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NODataFragmeLayout noDataLayout;
    private View unknownFooterView;
    /**
     * Songs held back from the main list by extractUnknownMusic. It is cleared at the start of
     * each load so repeated reloads do not duplicate them.
     */
    private final List<MusicEntity> unknownMusicList = new ArrayList<>();
    private static final int REQUEST_STORAGE_PERMISSION = 10002;
    /**
     * True after a search has replaced the rows; it lets the text watcher tell a cleared search
     * from ordinary editing.
     */
    private boolean isSearching = false;
    private final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, LocalMusicFragment.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_room_fragment_music_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        searchEdit = getViewById(R.id.et_local_music_search);
        searchIcon = getViewById(R.id.iv_music_search_et_icon);
        adapter = new LocalMusicAdapter(getContext());
        recyclerView = getViewById(R.id.rv_list);
        // 刷新控件
        refreshLayout = getViewById(R.id.srl_music);
        refreshLayout.b(false);
        refreshLayout.c(false);
        //空布局管理
        noDataLayout = getViewById(R.id.nodata_fly);
        noDataLayout.updateVisibility();
        noDataLayout.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Without permission this call only requests it, and the adapter stays empty here.
        loadLocalMusic(false);
        observeMusicUpdates();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.iv_add_music) {
                    MusicEntity music = (MusicEntity) baseQuickAdapter.getData().get(position);
                    // Toggles the flag, stamps the time, then stores the song before the row is
                    // rebound. The full rebind reloads the flag from the store, so this order
                    // keeps the new value on screen.
                    music.setIsAddMyList(!music.getIsAddMyList());
                    music.setAddTime(System.currentTimeMillis());
                    MusicLocalStore.getInstance(getContext()).insert(music);
                    // Tells other observers on the event bus that the user's music list changed.
                    LiveBus.getInstance().postEvent(LiveEventKeys.MUSIC_LIST_CHANGED, true);
                    baseQuickAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.cpv_music_upload) {
                    MusicEntity music = adapter.getData().get(position);
                    // State 0 opens the upload screen for a first upload. State 3 restarts the
                    // upload directly in UploadMusicService, passing the song as the "music"
                    // extra. In states 1 and 2 the adapter has disabled the ring, and nothing
                    // happens here.
                    if (music.getUploadState() == 0) {
                        RoomLauncher.openMusicUpload(getContext(), music);
                    } else if (music.getUploadState() == 3) {
                        ComponentName componentName = new ComponentName(getContext(), UploadMusicService.class);
                        Intent intent = new Intent("com.lanlanex.ubchat.liveroom.service.UploadMusicService");
                        intent.setComponent(componentName);
                        intent.putExtra("music", music);
                        getContext().startService(new Intent(intent));
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                KeyboardUtils.hideSoftInput(searchEdit);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(searchEdit);
                    // Drops the unknown-songs footer, since the search results replace the rows
                    // and its count would no longer apply.
                    adapter.removeAllFooterView();
                    searchMusic();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box emptied after a search triggers a reload, so ordinary typing does not
                // reload the full list.
                if (isSearching && TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    isSearching = false;
                    loadLocalMusic(false);
                }
            }
        });
    }

    /**
     * Bound to the fragment's lifecycle, so updates reach the adapter only while the observer is
     * active.
     */
    private void observeMusicUpdates() {
        LiveBus.getInstance().getEvent(MusicEvents.musicUpdated, MusicEntity.class).observe(this, new Observer<MusicEntity>() {
            @Override
            public void onChanged(MusicEntity musicEntity) {
                adapter.refreshItem(musicEntity);
            }
        });
    }

    /**
     * isShowResult only adds a success toast once the list has loaded.
     */
    public void loadLocalMusic(boolean isShowResult) {
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            unknownMusicList.clear();
            //获取本地音乐
            List<MusicEntity> musicList = MusicRepository.getInstance().getAllMusic();
            String jsonMusicList = new Gson().toJson(musicList);
            AppLogger.logError("music_list", new Gson().toJson(musicList));
            // extractUnknownMusic removes the held-back songs from musicList in place and returns
            // that same list, so the adapter receives only the remaining songs.
            adapter.setNewData(extractUnknownMusic(musicList));
            if (unknownMusicList.size() > 0) {
                // The footer view is inflated once and reused. Existing footers are removed before
                // it is added, so it is not attached twice.
                if (unknownFooterView == null) {
                    unknownFooterView = LayoutInflater.from(getContext()).inflate(R.layout.live_room_local_music_show_unknow, recyclerView, false);
                }
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeAllFooterView();
                }
                adapter.addFooterView(unknownFooterView);
                TextView unknownMusicCountText = unknownFooterView.findViewById(R.id.tv_show_unknow);
                unknownMusicCountText.setText(getString(R.string.room_local_music_show_unknow, unknownMusicList.size()));
                unknownMusicCountText.setOnClickListener(this);
            }
            if (isShowResult) {
                ToastHelper.showText("同步成功");
            }
        } else {
            // Without both storage permissions nothing is loaded; the request is tagged with
            // REQUEST_STORAGE_PERMISSION.
            EasyPermissions.requestPermissions(this, "申请设备存储权限", REQUEST_STORAGE_PERMISSION, permissions);
        }
    }

    /**
     * Moves songs whose artist or album is the literal "<unknown>" and whose title has no Chinese
     * character into unknownMusicList. It uses the iterator's remove so songs can be deleted
     * during the loop. For example, artist "<unknown>" with title "Track 01" is moved, while the
     * same artist with a Chinese title stays.
     */
    private List<MusicEntity> extractUnknownMusic(List<MusicEntity> musicList) {
        for (Iterator<MusicEntity> it = musicList.iterator(); it.hasNext(); ) {
            MusicEntity music = it.next();
            if ((TextUtils.equals("<unknown>", music.getArtist()) || TextUtils.equals("<unknown>", music.getAlbum()))
                    && !containsChinese(music.getTitle())) {
                unknownMusicList.add(music);
                it.remove();
            }
        }
        return musicList;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Removes the footer and appends the held-back songs after the current rows.
        if (id == R.id.tv_show_unknow) {
            adapter.removeAllFooterView();
            adapter.addData(unknownMusicList);
        } else if (id == R.id.nodata_fly) {
            KeyboardUtils.hideSoftInput(searchEdit);
        }
    }

    /**
     * 搜索歌曲
     */
    private void searchMusic() {
        // An empty box shows a toast and keeps the current rows; isSearching is set only when a
        // search actually runs.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            ToastHelper.showText("搜索内容不能为空");
            return;
        }
        isSearching = true;
        List<MusicEntity> result = MusicRepository.getInstance().searchMusic(searchEdit.getText().toString());
        adapter.setNewData(result);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true if any character falls in U+4E00 to U+9FA5, the common CJK ideograph range. The
     * string must not be null, because matching a null string throws.
     */
    public static boolean containsChinese(String string) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(string);
        return m.find();
    }
}
