/*
 * Lists recommended online music with pull-to-refresh, paging and keyword search, all requested
 * through MusicViewModel. Results come back over LiveBus under the view model's key, are marked
 * against the tracks already in MusicLocalStore, and then replace or extend the adapter data. The
 * refreshMode and isSearching flags, set by the listeners before each request, decide how the next
 * result is applied and which request load-more sends. Tapping add stores a converted MusicEntity
 * and posts MUSIC_ADDED_TO_LIST; tapping more opens a report dialog whose choice goes to
 * addReportMusic.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.NODataFragmeLayout;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMusicEntity;
import com.lanlanex.ubchat.liveroom.ui.MusicViewModel;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

import java.util.List;

public class RecommendMusicFragment extends AbsLifecycleFragment<MusicViewModel> implements View.OnClickListener {

    /**
     * The observer reads this when a page arrives, so each listener sets it before asking for
     * data.
     */
    private boolean refreshMode = true;//是否是刷新模式 ，false为加载更多模式
    /**
     * True only after an IME search with a non-empty keyword; a refresh or any edit of the search
     * box clears it.
     */
    private boolean isSearching = false;//true正在搜索

    private EditText searchEditText;
    private ImageView searchIcon;
    private TextView remindText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NODataFragmeLayout emptyView;
    private RecommendMusicAdapter musicAdapter;

    /**
     * Built on the first tap on a row's more icon and reused for every later row.
     */
    private MusicReportDialogs.ReportDialog2 moreMenuDialog;


    public static Intent createIntent(Context context) {
        return new Intent(context, LocalMusicFragment.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_room_fragment_music_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        searchEditText = getViewById(R.id.et_local_music_search);
        searchIcon = getViewById(R.id.iv_music_search_et_icon);
        remindText = getViewById(R.id.tv_online_music_remind);
        remindText.setVisibility(View.VISIBLE);
        emptyView = getViewById(R.id.nodata_fly);
        emptyView.setHihtText(getResources().getString(R.string.room_online_music_empty));
        emptyView.updateVisibility();
        emptyView.setOnClickListener(this);

        refreshLayout = getViewById(R.id.srl_music);
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        // The first page uses the default refresh mode, so it replaces the adapter content.
        mViewModel.loadMusicPage(true);
        musicAdapter = new RecommendMusicAdapter(getContext());
        recyclerView = getViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(musicAdapter);
        setupListeners();

        observeLiveData();

    }


    private void observeLiveData() {
        LiveBus.getInstance().getLiveData(mViewModel.musicListEventKey, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast is unchecked: entries are taken to be OnlineMusicEntity.
                onSongsLoaded((List<OnlineMusicEntity>) o);
            }

            public void onSongsLoaded(List<OnlineMusicEntity> songs) {
                if(songs != null && !songs.isEmpty()) {
                    markSelectedSongs(songs);
                    // A page shorter than 50 entries is treated as the last one; 30 songs take
                    // this branch, 50 do not.
                    if (songs.size() < 50) {
                        refreshLayout.b(false);//没有更多的就要关闭，不然刷新会提示没有更多数据
                    }
                    if (refreshMode) {
                        musicAdapter.setNewData(songs);
                        refreshLayout.g();
                    } else {
                        musicAdapter.addData(songs);
                        refreshLayout.h();
                    }
                }else{
                    refreshLayout.b(false);
                    if (refreshMode) {
                        refreshLayout.g();
                    } else {
                        refreshLayout.h();
                    }
                }
            }
        });
        LiveBus.getInstance().getLiveData(mViewModel.reportMusicEventKey, String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showMessage((String) o);
            }

            public void showMessage(String message) {
                ToastHelper.showText(message);
            }
        });
    }

    /**
     * Compares each song's URL with every stored entry's URL, so the cost grows with both list
     * sizes. It only ever sets the flag to true; TextUtils.equals also counts two null URLs as
     * equal.
     */
    private void markSelectedSongs(List<OnlineMusicEntity> songs) {
        List<MusicEntity> localList = MusicLocalStore.getInstance(getContext()).queryAll();
        for (OnlineMusicEntity song : songs) {
            for (MusicEntity item : localList) {
                if (TextUtils.equals(song.getMusic_url(), item.getUrl())) {
                    song.setSelect(true);
                }
            }
        }
    }

    private void setupListeners() {
        musicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's current data, so the position refers to the rows as
                // shown.
                OnlineMusicEntity item = (OnlineMusicEntity) adapter.getData().get(position);
                if (view.getId() == R.id.iv_add_music) {
                    MusicEntity musicEntity = toMusicEntity(item);
                    musicEntity.setIsAddMyList(!musicEntity.getIsAddMyList());
                    musicEntity.setAddTime(System.currentTimeMillis()); //表示加入歌单的时间
                    // Storing the entry is what lets markSelectedSongs and the player's reload in
                    // onStartCommand see it later.
                    MusicLocalStore.getInstance(getContext()).insert(musicEntity);
                    LiveBus.getInstance().postValue(LiveEventKeys.MUSIC_ADDED_TO_LIST, true);
                    // The adapter disables the add icon once an entry is selected, so from this
                    // row the flag normally goes from false to true.
                    item.setSelect(!item.isSelect()); //添加到列表中
                    musicAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.iv_online_music_more) {
                    // The first tap creates the dialog with this row's id and installs the
                    // callback; later taps only change the id and show it again, so one callback
                    // serves all rows.
                    if (null == moreMenuDialog) {
                        moreMenuDialog = new MusicReportDialogs.ReportDialog2(getActivity(), item.getMusic_id());
                        moreMenuDialog.show();
                        moreMenuDialog.setOnMusicMenuAction(new MusicReportDialogs.ReportDialog2.OnMusicMenuAction() {
                            @Override
                            public void onMenuAction(int id, String des) {
                                // The report carries the chosen id and description; the two middle
                                // arguments are passed empty.
                                mViewModel.addReportMusic(id,"","",des);
                            }

                        });
                    }else{
                        moreMenuDialog.setMusicId(item.getMusic_id());
                        moreMenuDialog.getDialog().show();
                    }
                }
            }
        });
        musicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself only hides the keyboard.
                KeyboardUtils.hideSoftInput(searchEditText);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMode = true;
                RecommendMusicFragment.this.refreshLayout.b(true);
                if (isSearching) { //如果正在搜索的时候，要清空EditText
                    isSearching = false;
                    // setText("") also fires afterTextChanged, which finds the box empty and
                    // requests the first page as well.
                    searchEditText.setText("");
                }
                mViewModel.loadMusicPage(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshMode = false;
                // While searching, load-more asks for the next page of the same keyword; otherwise
                // it asks for the next recommendation page.
                if (isSearching) {
                    mViewModel.searchMusic(false,searchEditText.getText().toString().trim());
                } else {
                    mViewModel.loadMusicPage(false);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit leaves search mode, so load-more returns to recommendation paging until
                // the next IME search; emptying the box reloads the first recommendation page.
                isSearching = false;
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    refreshMode = true;
                    refreshLayout.b(true);
                    mViewModel.loadMusicPage(true);
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软件盘
                    hideKeyboard(searchEditText);
                    String keyword = searchEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastHelper.showText("请输入搜索内容！");
                        return true;
                    }
                    //搜索时
                    isSearching = true;
                    mViewModel.searchMusic(true,keyword);
                    // refreshMode is not changed here, but the rows are cleared first, so the
                    // search result shows alone whether it is set as new data or appended.
                    musicAdapter.getData().clear();
                    musicAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * online music to local music
     */
    private MusicEntity toMusicEntity(OnlineMusicEntity entity) {
        // Type, id and duration are parsed from text and throw NumberFormatException on
        // non-numeric values. Duration drops fractions before scaling: "180.9" becomes 180000 ms.
        // The entry is marked online, which the player uses to skip its file-existence check.
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setArtist(entity.getMusic_singer());
        musicEntity.setTitle(entity.getMusic_name());
        musicEntity.setMusicType(Integer.parseInt(entity.getType()));
        musicEntity.setUrl(entity.getMusic_url());
        musicEntity.setId(Long.parseLong(entity.getMusic_id()));
        musicEntity.setOnlineMusic(true);
        musicEntity.setUploadNickName(entity.getNickname());
        long duration = (long) Float.valueOf(Float.parseFloat(entity.getMusic_duration())).floatValue() * 1000L;
        musicEntity.setDuration(duration);
        musicEntity.setSizeStr(entity.getMusic_size());
        return musicEntity;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.nodata_fly) {
            KeyboardUtils.hideSoftInput(searchEditText);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // Hides the keyboard through the view's window token; 0 passes no flags.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
