/*
 * A two-column grid of hall users, loaded page by page through HallViewModel, with a full-width
 * banner row, voice-clip playback per row, and a heartbeat-or-chat action per user. refreshData
 * and onLoadMore build a query map, either from the last saved search filter read by
 * getCachedSearchList or from the current user's sex, and pass it to loadHallUserList. Results
 * come back through the LiveBus subscriptions set up in dataObserver and go to onListLoaded, then
 * showList. showList chooses to replace, append or show an empty view from isReplaceMode,
 * pageIndex and isRefreshing. playVoice, onItemClick, onstopPlay, onStop and the STOP_VOICE_PLAY
 * handler share the playback state held in isPlayStopped, isAutoPlay, lastPlayPosition and
 * currentSoundUrl.
 */
package com.lanlanex.ubchat.livehall.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ijkplayer.widget.media.AudioPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.utils.GiftShowUtils;
import com.lanlanex.ubchat.common.utils.MicUtils.DraftStore;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.router.AppActions;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.livehall.data.model.MySearchEntity;
import com.lanlanex.ubchat.livehall.data.model.SearchEntity;
import com.lanlanex.ubchat.livehall.ui.activitys.OtherSearchActivity;
import com.lanlanex.ubchat.livehall.ui.adapter.HomeUserAdapter;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 大厅
 */
public class RecommendedFragment extends AbstractCommonViewFragment<HallViewModel> implements OnRefreshLoadMoreListener {

    /**
     * Argument key for the list category. newInstance writes it and getIntentData reads it back,
     * falling back to -1 when it is absent.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type";
    /**
     * List category, sent as the "type" query parameter on every request. A value of 1 also
     * triggers a single leaveRoom call after the first result, see onListLoaded.
     */
    private int dynamicType;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomeUserAdapter homeUserAdapter;
    /**
     * Page number sent as "page". refreshData, pageReload and the MY_SEARCH_PARAMS handler reset
     * it to 0, and onLoadMore increments it before each request.
     */
    private int pageIndex = 0;
    /**
     * Adapter index of the row whose heartbeat request is pending, or -1 for none.
     * onHeartbeatResponse reads it to know which row to update, then resets it.
     */
    private int clickedPosition = -1;
    /**
     * Index of the row whose play flag playVoice last set, or -1. It is used to clear that row's
     * icon when another row starts or when playback is stopped from outside.
     */
    private int lastPlayPosition = -1;
    /**
     * When true, showList replaces the whole list with the result, or shows the empty view. When
     * false, it takes the paging branches that may append rows and add the no-data footer.
     */
    private boolean isReplaceMode = true;
    /**
     * True for requests from refreshData and pageReload, false for those from onLoadMore. In the
     * paging branches of showList it selects setNewData (replace) over addData (append).
     */
    private boolean isRefreshing = false;
    /**
     * URL of the clip playVoice last started. A tap on a row with the same URL toggles pause or
     * resume instead of starting a new clip.
     */
    private String currentSoundUrl;
    /**
     * True when the player has been stopped rather than paused, so the next tap on the same clip
     * must reload it with playMusic. resume alone would have nothing to continue.
     */
    private boolean isAutoPlay = true;
    /**
     * True while no clip from this list is playing. playVoice flips it, and every stop path sets
     * it back to true.
     */
    private boolean isPlayStopped = true;

    // 标记是否已经执行过 leaveRoom
    private boolean hasLoadedOnce = false;
    // 保存点击播放的位置
    private int playingPosition;


    /**
     * Puts dynamicType into the argument bundle, which getIntentData reads once the fragment is
     * set up.
     */
    public static RecommendedFragment newInstance(int dynamicType) {
        RecommendedFragment fragment = new RecommendedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DYNAMIC_TYPE_KEY, dynamicType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 布局资源id
     */
    @Override
    public int getLayoutResId() {
        return R.layout.hall_home_recommended_fragment;
    }

    /**
     * The bundle is read without a null check, so the fragment must be given arguments, as
     * newInstance does.
     */
    @Override
    protected void getIntentData(@Nullable Bundle bundle) {
        super.getIntentData(bundle);
        dynamicType = bundle.getInt(DYNAMIC_TYPE_KEY, -1);
        // Starting from an empty string means the first playVoice call with a non-empty URL always
        // takes the switch-clip branch.
        currentSoundUrl = "";
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first query is sent with isReplaceMode true, so the first result replaces the
        // adapter contents or shows the empty view. isRefreshing is true for it as well.
        refreshData(true);
        // onListLoaded dismisses this dialog when a list result arrives.
        LoadingDialog2.show(getActivity(),"加载中...",R.color.transparent,ContextCompat.getColor(getActivity(), com.lanlanex.ubchat.common.R.color.black));
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.srl);
        recyclerView = (RecyclerView) getViewById(R.id.recycleView);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));

        // Two columns. The span lookup below lets banner rows use both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setAnimation(null);
        // With all item animation durations set to zero, notifyItemChanged calls (play-icon and
        // heartbeat updates) redraw rows without animating them.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception ignored) {
        }
        // 创建列表适配器
        homeUserAdapter = new HomeUserAdapter(dynamicType);
        // Banner rows span both columns and user rows span one. For example, a banner inserted at
        // index 6 sits alone on its own grid line below six user cells.
        homeUserAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                MySearchEntity item = homeUserAdapter.getItem(i);
                return item.isBanner() ? 2 : 1;
            }
        });
        // Keeps up to 13 detached item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(13);
        // Records the row first so onHeartbeatResponse can mark it. When isChat is true it opens
        // the chat screen directly; otherwise it sends a beckon request, whose answer arrives on
        // beckonKey.
        homeUserAdapter.setFollowListener((uid, username,isChat,pos) -> {
            clickedPosition = pos;
            if (isChat) {
                AppActions.startChat(uid, username);
            } else {
                mViewModel.beckon(uid);
            }
        });
        // Passes the tapped row and its adapter position to playVoice.
        homeUserAdapter.setAudioListener((search_entity,position) -> {
            playVoice(search_entity,position);
        });

        recyclerView.setAdapter(homeUserAdapter);

        bindAdapterListeners();
        // Posts HALL_LIST_SCROLLING true while the list is dragged or settling, and false once it
        // goes idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        LiveBus.getDefault().post(EventKeys.HALL_LIST_SCROLLING, false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动
                    case RecyclerView.SCROLL_STATE_SETTLING: // 动画
                        LiveBus.getDefault().post(EventKeys.HALL_LIST_SCROLLING, true);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 设置列表适配器的点击监听器
     */
    private void bindAdapterListeners() {
        // 设置点击事件：查看主页
        homeUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // 设置子项点击事件：发起聊天
        homeUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    /**
     * 处理列表项点击事件，跳转到用户主页或自身信息页
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the user's home page when a row is tapped, or the own-info page when the row's uid
        // equals the current user's uid.
        MySearchEntity mySearchEntity = (MySearchEntity) adapter.getItem(position);
        if (mySearchEntity != null) {
            String clickedUid = mySearchEntity.getUid();//被点击用户ID
            String uid = UserManager.getUserInfo().getUid();//当前用户uid
            if (TextUtils.equals(clickedUid, uid)) {
                //跳转自己个人信息页面
                AppActions.startMyInfo();
            } else {
                //跳转用户主页面
                AppActions.startUserHome(mySearchEntity.getUid());

                // Leaving for another user's home stops any clip that is playing and clears the
                // flag on playingPosition, if that index is still inside the data. Setting
                // isAutoPlay to true makes a later tap on the same row reload the clip with
                // playMusic instead of calling resume.
                if (!isPlayStopped) {
                    isPlayStopped = true;
                    isAutoPlay = true;
                    AudioPlayerManager.getInstance().stop();
                    //获取上次播放的数据
                    if (homeUserAdapter.getData().size() > playingPosition) {
                        homeUserAdapter.getData().get(playingPosition).setPlay(false);
                        homeUserAdapter.notifyItemChanged(playingPosition);
                    }
                }

            }
        }
    }

    /**
     * 处理子项点击事件，即发起聊天操作
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the beckon request so the heartbeat response can update
        // this row.
        clickedPosition = position;
        MySearchEntity mySearchEntity = (MySearchEntity) adapter.getItem(position);
        // Only the heartbeat view is handled. A heartbeat value of 1 opens the chat directly; any
        // other value sends a beckon request.
        if (view.getId() == R.id.rll_heartbeat) {
            if (mySearchEntity.getHeartbeat() == 1) {// 已聊天
                AppActions.startChat(mySearchEntity.getUid(), mySearchEntity.getNickname());
            } else {
                mViewModel.beckon(mySearchEntity.getUid()); // 聊天
            }
        }
    }


    //   语音播放
    private void playVoice(MySearchEntity searchEntity, int position) {
        // Three cases. A new URL stops the player, starts the new clip and marks the row. The same
        // URL while playing pauses it. The same URL while stopped reloads it if isAutoPlay is
        // true, or resumes it otherwise. Trace: tap row 3 with clip A and A plays; tap again and
        // it pauses with isAutoPlay false; tap again and it resumes; once A completes, isAutoPlay
        // is true, so the next tap reloads A.
        playingPosition = position;

        // When the tapped row differs from the last one, the old row's play flag is cleared, but
        // only if its index is still inside the data. For example, lastPlayPosition 8 with 5 rows
        // is skipped.
        if (lastPlayPosition != position) {
            List<MySearchEntity> dataList = homeUserAdapter.getData();
            if (dataList != null && dataList.size() > lastPlayPosition && lastPlayPosition != -1){
                //获取上次播放的数据
                MySearchEntity dataBean = dataList.get(lastPlayPosition);
                dataBean.setPlay(false);
                homeUserAdapter.notifyItemChanged(lastPlayPosition);
            }
            lastPlayPosition = position;
        }
        // getVoice() must be non-null here. With an empty URL or no player, nothing else happens,
        // but lastPlayPosition has already moved to this row.
        if (!TextUtils.isEmpty(searchEntity.getVoice().getSound_url())
                && AudioPlayerManager.getInstance() != null
                && AudioPlayerManager.getInstance().getMediaPlayer() != null
        ) {
            if (!TextUtils.equals(currentSoundUrl, searchEntity.getVoice().getSound_url())){
                //不是同一条播放，切换歌曲
                currentSoundUrl=searchEntity.getVoice().getSound_url();
                AudioPlayerManager.getInstance().stop();
                AudioPlayerManager.getInstance().playMusic(currentSoundUrl);
                homeUserAdapter.getData().get(position).setPlay(true);
                homeUserAdapter.notifyItemChanged(position);
                // Once the new source is prepared, this listener calls resume on the manager (via
                // pauseOnPrepared).
                AudioPlayerManager.getInstance().getMediaPlayer().setOnPreparedListener(iMediaPlayer -> pauseOnPrepared(iMediaPlayer));
                isPlayStopped = false;
                isAutoPlay = false;
                // The listener captures this call's position. On completion it clears that row's
                // icon and sets both flags back to true, so the next tap on the row reloads the
                // clip.
                AudioPlayerManager.getInstance().getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        isPlayStopped = true;
                        isAutoPlay  = true;
                        homeUserAdapter.getData().get(position).setPlay(false);
                        homeUserAdapter.notifyItemChanged(position);
                        // 播放结束后结束播放并恢复标志状态
                        if (AudioPlayerManager.getInstance().isPlaying()) {
                        AudioPlayerManager.getInstance().pause();
                        } else {
                            AudioPlayerManager.getInstance().stop();
                        }
                        homeUserAdapter.getData().get(position).setPlay(false);
                        homeUserAdapter.notifyItemChanged(position);
                    }
                });
            }else {
                //相同歌曲 控制播放暂停
                if (!isPlayStopped) {
                    //暂停播放
                    isPlayStopped = true;
                    // Pause path. isAutoPlay is set to false so the next tap resumes from the
                    // paused point.
                    homeUserAdapter.getData().get(position).setPlay(false);
                    homeUserAdapter.notifyItemChanged(position);
                    AudioPlayerManager.getInstance().pause();
                    isAutoPlay = false;
                }else {
                    isPlayStopped = false;
                    homeUserAdapter.getData().get(position).setPlay(true);
                    homeUserAdapter.notifyItemChanged(position);
                    // isAutoPlay true means the player was stopped (completion, onStop, a stop
                    // event or leaving for a user page), so the clip is loaded again from its URL.
                    if (isAutoPlay) {
                        AudioPlayerManager.getInstance().stop();
                        AudioPlayerManager.getInstance().playMusic(searchEntity.getVoice().getSound_url());
                        AudioPlayerManager.getInstance().getMediaPlayer().setOnPreparedListener(iMediaPlayer -> pauseOnPreparedResume(iMediaPlayer));
                        isAutoPlay = false;
                        AudioPlayerManager.getInstance().getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(IMediaPlayer iMediaPlayer) {
                                isPlayStopped = true;
                                isAutoPlay  = true;
                                
                                // 更新UI和状态
                                homeUserAdapter.getData().get(position).setPlay(false);
                                homeUserAdapter.notifyItemChanged(position);
                                
                                // 结束播放
                                if (AudioPlayerManager.getInstance().isPlaying()) {
                                    AudioPlayerManager.getInstance().pause();
                                } else {
                                    AudioPlayerManager.getInstance().stop();
                                }
                                
                                // 再次更新UI状态
                                homeUserAdapter.getData().get(position).setPlay(false);
                                homeUserAdapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        // Continues a clip that an earlier tap on this row paused.
                        AudioPlayerManager.getInstance().resume();
                    }  
                }
            }
        }
    }

    /**
     * Prepared-listener target for a newly switched clip. It calls resume on the manager.
     */
    private static void pauseOnPrepared(IMediaPlayer iMediaPlayer) {
        AudioPlayerManager.getInstance().resume();
    }

    /**
     * Prepared-listener target for a clip that is reloaded on the same row. It calls resume on the
     * manager.
     */
    private static void pauseOnPreparedResume(IMediaPlayer iMediaPlayer) {
        AudioPlayerManager.getInstance().resume();
    }


    /**
     * 添加轮播条目
     *
     * @param banner_list 轮播条目集合
     */
    public void addBannerItem(int position, List<BannerEntity.BannerBean> banner_list) {

        // Builds a placeholder entity flagged as a banner, which the span lookup sizes to the full
        // width. The range change refreshes every row from position onward, since each of them
        // moved down by one. For example, 20 rows plus a banner at 6 gives 21 rows and a refreshed
        // range of 15 starting at 6.
        MySearchEntity item = new MySearchEntity();
        item.setBanner(true);
        item.setBanner_list(banner_list);
        homeUserAdapter.getData().add(position, item);
        homeUserAdapter.notifyItemInserted(position);
        homeUserAdapter.notifyItemRangeChanged(position, homeUserAdapter.getData().size() - position);
    }




    /**
     * 在此方法中可以添加LiveData监听数据变化，执行相应的操作。
     */
    @Override
    protected void dataObserver() {
        // Every subscription is observed with this fragment as lifecycle owner, so callbacks
        // follow the fragment's lifecycle.
        super.dataObserver();

        //Banner数据返回结果
        LiveBus.getDefault().subscribe(mViewModel.bannerKey, BannerEntity.class).observe(this, entity -> {
            onBannerLoaded(entity);
        });

        //大厅数据返回结果
        LiveBus.getDefault().subscribe(mViewModel.hallUserListKey, List.class).observe(this, list -> {
            onListLoaded(list);
        });

        //大厅心跳数据返回结果
        LiveBus.getDefault().subscribe(mViewModel.beckonKey, BaseResponse.class).observe(this, entity -> {
            onHeartbeatResponse(entity);
        });

        // A new search from elsewhere clears the list and sets pageIndex 0 and isReplaceMode
        // false, then requests with the given params unchanged. Because the adapter is now empty,
        // showList handles the result in its empty-adapter branch.
        LiveBus.getDefault().subscribe(EventKeys.MY_SEARCH_PARAMS, HashMap.class).observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(@NonNull HashMap params) {
                if (params == null) return;
                Log.e("GET_MY_SEARCH", "onChanged: ." + params.toString());
                homeUserAdapter.setNewData(new ArrayList<>());
                isReplaceMode = false;
                pageIndex = 0;
                mViewModel.loadHallUserList(params);
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.HALL_SCROLL_TO_TOP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@NonNull Boolean enterFilter) {
                // Acts only on true. It scrolls smoothly to the first row and then calls k() on
                // the refresh layout.
                if (enterFilter) {
                    recyclerView.smoothScrollToPosition(0);
                    refreshLayout.k();
                }
            }
        });


        // 停止播放
        LiveBus.getDefault().subscribe(EventKeys.STOP_VOICE_PLAY, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@NonNull Boolean isStop) {
                // Clears the last playing row's flag if that index is still in range, resets both
                // flags and stops the player. Unlike onstopPlay, it leaves lastPlayPosition as it
                // is.
                if(isStop){
                    if(lastPlayPosition == -1){
                        return;
                    }
                    if (homeUserAdapter != null && homeUserAdapter.getData().size() > lastPlayPosition){
                        homeUserAdapter.getData().get(lastPlayPosition).setPlay(false);
                        homeUserAdapter.notifyItemChanged(lastPlayPosition);
                    }
                    isPlayStopped = true;
                    isAutoPlay  = true;
                    // 恢复标志状态并停止播放
                    AudioPlayerManager.getInstance().stop();
                }

            }
        });

    }



    /**
     * 处理Banner数据返回结果
     *
     * @param model Banner数据
     */
    private void onBannerLoaded(BannerEntity model) {
        // A null model, a null banner list or an empty banner list is ignored.
        if (
                model != null &&
                        model.getBanner_list() != null &&
                        !model.getBanner_list().isEmpty()
        ) {
            // The banner row is always inserted at index 6, so it is added only when at least six
            // list items are already loaded.
            if (homeUserAdapter.getData().size() >= 6) {
                // With exactly 6 rows, index 6 is the end of the list, so the banner is appended
                // after the sixth user.
                addBannerItem(6, model.getBanner_list());
            }
        }
    }

    /**
     * 处理大厅数据返回结果
     *
     * @param list 大厅数据
     */
    private void onListLoaded(List list) {
        // Closes the loading dialog that initView opened.
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
        showList(list);
        // 只对首次或刷新页面时执行 leaveRoom
        if (dynamicType == 1 && !hasLoadedOnce) {
            // 执行 leaveRoom 操作
            mViewModel.leaveRoom("1");
            hasLoadedOnce = true;
        }
        refreshLayout.g();
        refreshLayout.h();
    }

    /**
     * 处理心跳响应数据
     *
     * @param entity 心跳响应数据
     */
    private void onHeartbeatResponse(BaseResponse entity) {
        // A null response clears the pending row so that a later response cannot mark a stale row.
        if (entity == null) {
            clickedPosition = -1;
            return;
        }
        try {
            // 转换为 JSONObject
            LinkedTreeMap dataData = (LinkedTreeMap) entity.getData();
            JSONObject giftList = new JSONObject(dataData);
            FragmentActivity activity = getActivity();
            // The gift is shown only when a row is pending and the fragment is attached to an
            // activity.
            if (clickedPosition != -1 && activity != null) {
                String picUrl = giftList.getJSONObject(homeUserAdapter.getData().get(clickedPosition).getUid()).getString("gift_img");
                GiftShowUtils.showGift(picUrl, true, activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果当前手否成功
        if (entity.getCode() == 200) {
            if (clickedPosition == -1) {
                return;
            }
            homeUserAdapter.getData().get(clickedPosition).setHeartbeat(1);
            homeUserAdapter.notifyItemChanged(clickedPosition);
            clickedPosition = -1;
        } else {
            ToastUtils.show(entity.getMessage());
        }
    }

    /**
     * 显示大厅数据列表
     *
     * @param list 大厅数据列表
     */
    private void showList(List list) {
        // Each result first drops any footer, so at most the footer this call adds remains.
        homeUserAdapter.removeAllFooterView();
        homeUserAdapter.setInfoType(dynamicType);
        // Replace mode: an empty or null result shows the empty view, whose action opens
        // OtherSearchActivity for this category. Otherwise the result replaces all rows.
        if (isReplaceMode) {
            if (list == null || list.size() == 0) {
                homeUserAdapter.setNewData(new ArrayList<>());
                showEmptyView(homeUserAdapter, recyclerView, "", 0, new EmptyStateAction() {
                    @Override
                    public void onAction() {
                        //跳转到搜索页面
                        OtherSearchActivity.start(getContext(), dynamicType);
                    }
                });
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                homeUserAdapter.setNewData(list);
            }

        } else {
            // pageIndex 在每次加载更多时递增
            if (homeUserAdapter.getItemCount() > 0) {
                // Page 0 with rows already shown, as on a pull-to-refresh (isRefreshing true),
                // which replaces them. isRefreshing false appends instead.
                if (pageIndex == 0) {
                    if (list == null || list.size() == 0) {
                        homeUserAdapter.setNewData(new ArrayList<>());
                        showEmptyView(homeUserAdapter, recyclerView, "", 0, new EmptyStateAction() {
                            @Override
                            public void onAction() {
                                //跳转到搜索页面
                                OtherSearchActivity.start(getContext(), dynamicType);
                            }
                        });
                        refreshLayout.b(false);
                    } else {
                        if (isRefreshing) {
                            homeUserAdapter.setNewData(list);
                            refreshLayout.g();
                        } else {
                            homeUserAdapter.addData(list);
                            refreshLayout.h();
                        }
                    }
                } else {

                    // A later page came back empty, so the no-data footer with its search button
                    // is appended below the loaded rows.
                    if (list == null || list.size() == 0) {
                        if (isRefreshing) {
                            refreshLayout.g();
                        } else{
                            refreshLayout.h();
                        }
                        homeUserAdapter.addFooterView(createNoDataFooter());
                        refreshLayout.b(false);
                    }else{
                        if (isRefreshing) {
                            homeUserAdapter.setNewData(list);
                            refreshLayout.g();
                        } else {
                            homeUserAdapter.addData(list);
                            refreshLayout.h();
                        }
                    }
                }

            } else {
                // The adapter has no rows, as after the MY_SEARCH_PARAMS handler cleared it. An
                // empty result shows the empty view. Otherwise the rows are set or appended and
                // the no-data footer is added below them.
                if (list == null || list.size() == 0) {

                    if (isRefreshing) {
                        refreshLayout.g();
                    } else{
                        refreshLayout.h();
                    }
                    homeUserAdapter.setNewData(new ArrayList<>());
                    showEmptyView(homeUserAdapter, recyclerView, "", 0, new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            //跳转到搜索页面
                            OtherSearchActivity.start(getContext(), dynamicType);
                        }
                    });
                    refreshLayout.b(false);

                }else{
                    if (isRefreshing) {
                        homeUserAdapter.setNewData(list);
                        refreshLayout.g();
                    } else {
                        homeUserAdapter.addData(list);
                        refreshLayout.h();
                    }
                    homeUserAdapter.addFooterView(createNoDataFooter());
                }

            }
        }


    }

    /**
     * 创建无数据时的脚标视图
     *
     * @return 脚标视图
     */
    private View createNoDataFooter() {
        // The footer is inflated against the root view's parent without attaching, so its layout
        // params resolve. Its button opens OtherSearchActivity for the current dynamicType.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_no_data_new, (ViewGroup) getRootView().getParent(), false);
        RoundTextView roundTextView = footerView.findViewById(R.id.tv_btn);
        //跳转到搜索页面
        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSearchActivity.start(getContext(), dynamicType);
            }
        });
        return footerView;
    }




    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before building the map, so a load more after a refresh at page 0 sends page
        // "1". Both flags become false so showList appends.
        pageIndex++;
        isRefreshing = false;
        isReplaceMode = false;
        HashMap<String, String> map = new HashMap<>();
        // The saved filter's first entry is turned into query params. This mapping matches the one
        // in refreshData, so the two must be kept in step.
        if (getCachedSearchList() != null && getCachedSearchList().size() > 0) {
            Log.e("refresh", "refresh: " + getCachedSearchList().get(0));
            SearchEntity searchEntity = getCachedSearchList().get(0);
            map.put("type", dynamicType+"");
            // 设置并转换性别参数
            String infosex = searchEntity.getInfosex();
            // "男" maps to 1 and "女" maps to 2. Any other label leaves sex out of the query.
            if (TextUtils.equals("男", infosex)) {
                map.put("sex", "1");
            } else if (TextUtils.equals("女", infosex)) {
                map.put("sex", "2");
            }

            // 设置年龄参数，去除"岁"字并检查是否为“不限”
            String infoage = searchEntity.getInfoage();
            if (TextUtils.equals("不限", infoage)) {
                map.put("age", "0");
            } else {
                // For example, "25岁" becomes "25". "不限" is sent as 0.
                map.put("age", infoage.replaceAll("岁", ""));
            }


            // 根据认证状态设置相应的参数
            String infocertification = searchEntity.getInfocertification();
            if (TextUtils.equals("全部", infocertification)) {
                map.put("is_realperson_auth", "0");
            } else if (TextUtils.equals("真人认证", infocertification)) {
                map.put("is_realperson_auth", "1");
            }

            // 设置身高参数，去除"cm"字并检查是否为“不限”
            String infoheight = searchEntity.getInfoheight();
            if (TextUtils.equals("不限", infoheight)) {
                map.put("height", "0");
            } else {
                // For example, "170cm" becomes "170". "不限" is sent as 0.
                map.put("height", infoheight.replaceAll("cm", ""));
            }

            // 处理教育程度参数转换
            String infoschooling = searchEntity.getInfoschooling();
            if (TextUtils.equals("不限", infoschooling)) {
                map.put("education", "0");
            } else {
                // 仅当 schoolingToCode 返回非空字符串时才添加到 map 中
                String educationCode = schoolingToCode(infoschooling);
                // Labels that schoolingToCode does not know return "", so education is left out of
                // the query.
                if (!TextUtils.equals("", educationCode)) {
                    map.put("education", educationCode);
                }
            }

            // 处理收入水平参数转换
            String infoincome = searchEntity.getInfoincome();
            if (TextUtils.equals("不限", infoincome)) {
                map.put("income", "0");
            } else {
                // 仅当 incomeToCode 返回非空字符串时才添加到 map 中
                String incomeCode = incomeToCode(infoincome);
                if (!TextUtils.equals("", incomeCode)) {
                    map.put("income", incomeCode);
                }
            }

            // 设置城市参数
            map.put("city", searchEntity.getInfocity());

            // 添加页码参数
            map.put("page", pageIndex+"");

        } else {
            // 获取当前用户性别
            String sex = UserManager.getUserInfo().getSex();
            // 设置其他基础参数
            map.put("type", dynamicType+"");

            // 根据用户性别决定请求参数
            if (TextUtils.equals("1", sex)) {
                map.put("sex", "2");
            } else if (TextUtils.equals("2", sex)) {
                map.put("sex", "1");
            }

            // 添加页码参数
            map.put("page", pageIndex+"");
        }

        // 提交查询参数，请求大厅数据
        mViewModel.loadHallUserList(map);

    }

    /**
     * For type 1, clearing hasLoadedOnce makes the next result call leaveRoom again.
     * refreshData(false) then reloads page 0 through the non-replace branches with isRefreshing
     * true.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 类型为 1 时刷新需重置 hasLoadedOnce 为 false
        if (dynamicType == 1) {
            hasLoadedOnce = false;
        }
        refreshData(false);
        refreshLayout.N(true);
    }


    /**
     * Sets isRefreshing to true and always requests page 0. The argument decides whether showList
     * replaces the list outright or takes the paging branches.
     */
    private void refreshData(Boolean isReplaceMode) {
        this.isReplaceMode = isReplaceMode;
        isRefreshing = true;
        HashMap<String, String> map = new HashMap<>();
        if (getCachedSearchList() != null && getCachedSearchList().size() > 0) {
            Log.e("refresh", "refresh: " + getCachedSearchList().get(0));
            SearchEntity searchEntity = getCachedSearchList().get(0);
            map.put("type", dynamicType+"");
            // 设置并转换性别参数
            String infosex = searchEntity.getInfosex();
            if (TextUtils.equals("男", infosex)) {
                map.put("sex", "1");
            } else if (TextUtils.equals("女", infosex)) {
                map.put("sex", "2");
            }

            // 设置年龄参数，去除"岁"字并检查是否为“不限”
            String infoage = searchEntity.getInfoage();
            if (TextUtils.equals("不限", infoage)) {
                map.put("age", "0");
            } else {
                map.put("age", infoage.replaceAll("岁", ""));
            }


            // 根据认证状态设置相应的参数
            String infocertification = searchEntity.getInfocertification();
            if (TextUtils.equals("全部", infocertification)) {
                map.put("is_realperson_auth", "0");
            } else if (TextUtils.equals("真人认证", infocertification)) {
                map.put("is_realperson_auth", "1");
            }

            // 设置身高参数，去除"cm"字并检查是否为“不限”
            String infoheight = searchEntity.getInfoheight();
            if (TextUtils.equals("不限", infoheight)) {
                map.put("height", "0");
            } else {
                map.put("height", infoheight.replaceAll("cm", ""));
            }

            // 处理教育程度参数转换
            String infoschooling = searchEntity.getInfoschooling();
            if (TextUtils.equals("不限", infoschooling)) {
                map.put("education", "0");
            } else {
                // 仅当 schoolingToCode 返回非空字符串时才添加到 map 中
                String educationCode = schoolingToCode(infoschooling);
                if (!TextUtils.equals("", educationCode)) {
                    map.put("education", educationCode);
                }
            }

            // 处理收入水平参数转换
            String infoincome = searchEntity.getInfoincome();
            if (TextUtils.equals("不限", infoincome)) {
                map.put("income", "0");
            } else {
                // 仅当 incomeToCode 返回非空字符串时才添加到 map 中
                String incomeCode = incomeToCode(infoincome);
                if (!TextUtils.equals("", incomeCode)) {
                    map.put("income", incomeCode);
                }
            }

            // 设置城市参数
            map.put("city", searchEntity.getInfocity());

            // 添加页码参数
            pageIndex = 0;
            map.put("page", "0");

        } else {
            // pageIndex is reset in this branch too, where there is no saved filter.
            pageIndex = 0;
            // 获取当前用户性别
            String sex = UserManager.getUserInfo().getSex();
            // 设置其他基础参数
            map.put("type", dynamicType+"");

            // 根据用户性别决定请求参数
            if (TextUtils.equals("1", sex)) {
                map.put("sex", "2");
            } else if (TextUtils.equals("2", sex)) {
                map.put("sex", "1");
            }

            // 添加页码参数
            map.put("page", pageIndex+"");
        }

        // 提交查询参数，请求大厅数据
        mViewModel.loadHallUserList(map);
    }

    /**
     * 获取学历对应编码
     */
    private String schoolingToCode(String schooling) {
        // Matches the exact label to a code from 0 to 8. Any other label, or null, returns "",
        // which callers treat as leaving education out.
        if (TextUtils.equals("不限", schooling)) {
            return "0";
        } else if (TextUtils.equals("初中及以上", schooling)) {
            return "1";
        } else if (TextUtils.equals("中专及以上", schooling)) {
            return "2";
        } else if (TextUtils.equals("高中及以上", schooling)) {
            return "3";
        } else if (TextUtils.equals("大专及以上", schooling)) {
            return "4";
        } else if (TextUtils.equals("本科及以上", schooling)) {
            return "5";
        } else if (TextUtils.equals("双学士及以上", schooling)) {
            return "6";
        } else if (TextUtils.equals("硕士及以上", schooling)) {
            return "7";
        } else if (TextUtils.equals("博士", schooling)) {
            return "8";
        }
        return "";
    }

    /**
     * 获取收入对应编码
     */

    private String incomeToCode(String income) {
        // Matches the exact label to a code from 0 to 6. Any other label, or null, returns "",
        // which callers treat as leaving income out.
        if (TextUtils.equals("不限", income)) {
            return "0";
        } else if (TextUtils.equals("5万及以上", income)) {
            return "1";
        } else if (TextUtils.equals("10万及以上", income)) {
            return "2";
        } else if (TextUtils.equals("20万及以上", income)) {
            return "3";
        } else if (TextUtils.equals("30万及以上", income)) {
            return "4";
        } else if (TextUtils.equals("50万及以上", income)) {
            return "5";
        } else if (TextUtils.equals("100万及以上", income)) {
            return "6";
        }
        return "";
    }

    /**
     * 获取上次筛选的信息
     */
    public List<SearchEntity> getCachedSearchList() {
        // Reads the saved filter as JSON from DraftStore under "OtherSearchFragment" and parses it
        // with Gson into SearchEntity objects. Callers use only the first element. A missing or
        // empty value returns null, which sends callers to the query built from the user's sex.
        String storedData = DraftStore.getInstance().getString("OtherSearchFragment", (String) null);
        // 检查字符串是否为空或null
        if (TextUtils.isEmpty(storedData)) {
            return null;
        }

        // 使用Gson将字符串转换为List对象
        Gson gson = new Gson();
        List<SearchEntity> searchEntityList = gson.fromJson(storedData, new TypeToken<List<SearchEntity>>() {
        }.getType());

        return searchEntityList;
    }

    /**
     * Clears the last playing row's icon if its index is still in range and resets both flags.
     * Setting lastPlayPosition to -1 means the next playVoice call has no previous row to clear.
     */
    @Override
    public void onstopPlay() {
        super.onstopPlay();
        if(homeUserAdapter != null && lastPlayPosition != -1){
            if (homeUserAdapter.getData() != null &&  homeUserAdapter.getData().size() > lastPlayPosition){
                homeUserAdapter.getData().get(lastPlayPosition).setPlay(false);
                homeUserAdapter.notifyItemChanged(lastPlayPosition);
            }
        }
        lastPlayPosition = -1;
        isPlayStopped = true;
        isAutoPlay  = true;
        // 恢复标志状态并停止播放
        AudioPlayerManager.getInstance().stop();
    }

    /**
     * 重置页码、清空底部视图并重新加载数据
     */
    @Override
    public void pageReload() {
        // Also removes the footers before refreshData(false), which sets these two fields again
        // and sets isReplaceMode to false.
        pageIndex = 0;
        isRefreshing = true;
        homeUserAdapter.removeAllFooterView();
        refreshData(false);
    }




    @Override
    public void onStop() {
        super.onStop();
        // The voice is stopped whenever the fragment leaves view; isAutoPlay is reset here, so
        // a later tap on the same row reloads rather than resumes.
        isPlayStopped = true;
        isAutoPlay = true;
        // 停止播放
        AudioPlayerManager.getInstance().stop();
    }
}
