/*
 * Shows one user's posts, loaded page by page from SquareViewModel, with load-more, bus-driven
 * reloads, follow and unfollow, likes with an overlay animation, pinning, deletion, reply-count
 * sync and voice playback. The adapter calls this fragment through DynamicActionListener. Each
 * callback records selectedPosition and starts a view-model request, and the matching LiveBus
 * subscription applies the result using that recorded position. The fields pageIndex and
 * refreshing, set by loadNextPage and reloadFirstPage, tell handleDynamicList whether a reply
 * replaces or extends the list. isSelf comes from the arguments and the logged-in user, and it
 * shapes both the adapter and the empty-state text.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.adapter.UserJurisdictionAdapter;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.NODataFragmeLayout;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.InformUpdateDataEntity;
import com.lanlanex.ubchat.user.ui.dynamic.SquareViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.UserDynamicAdapter;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicActionListener;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.widget.DynamicHeaderView;

import java.util.List;

public class PersonDynamicFragment extends AbsLifecycleFragment<SquareViewModel> implements OnRefreshLoadMoreListener, DynamicActionListener, DynamicHeaderView.VoicePlayListener {

    public static final String userIdKey = "user_id";
    public static final String userInfoPlayEvent = "user_info_play_event";
    private RecyclerView dynamicRecycler;
    private SmartRefreshLayout refreshLayout;
    private String userId;
    private UserDynamicAdapter adapter;
    /**
     * Starts at 0, and refreshing starts true, so the reply to the first lazyLoad replaces the
     * adapter data instead of appending to it.
     */
    private int pageIndex = 0;
    private NODataFragmeLayout noDataLayout;
    private boolean refreshing = true;
    private SVGAImageView likeAnimView;
    private int likeAnimWidth;
    private int likeAnimHeight;
    /**
     * Holds an adapter position, including headers, when set by layoutPopupAt or onDynamicAction.
     * It holds a data index when set by onDeleteDynamic, and each handler that reads it works with
     * the form its own callback wrote.
     */
    private int selectedPosition = 1;
    private boolean isSelf;
    private UserJurisdictionAdapter jurisdictionAdapter;

    public static PersonDynamicFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(userIdKey, userId);
        PersonDynamicFragment fragment = new PersonDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mViewModel.loadDynamicsByUser(userId, pageIndex);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_dynamic_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        AppActions.resetPlayState();
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // isSelf stays false when no user is logged in. It must be known before initViews builds
        // the adapter, because the adapter receives the value only in its constructor.
        userId = bundle.getString(userIdKey);
        if (UserManager.getUser() != null) {
            isSelf = TextUtils.equals(userId, UserManager.getUser().getUid());
        }
    }

    private void initViews() {
        SVGAParser svgaParser = SVGAParser.Companion.b();
        likeAnimWidth = ScreenUtils.DpConverter.dpToPx(getContext(), 50f);
        likeAnimHeight = ScreenUtils.DpConverter.dpToPx(getContext(), 50f);
        // The like animation view plays once and keeps its last frame after stopping. The
        // callback's b() hides it again.
        likeAnimView = new SVGAImageView(getContext());
        likeAnimView.setLoops(1);//循环次数
        likeAnimView.setClearsAfterStop(false);//是否清除内容在动画停止后
        svgaParser.a("dianzan.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                likeAnimView.setImageDrawable(drawable);
            }

            @Override
            public void onError() {

            }
        });
        likeAnimView.setCallback(new SVGACallback() {
            @Override
            public void a() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void b() {
                likeAnimView.setVisibility(View.GONE);
            }

            @Override
            public void c() {

            }
        });
        if (getActivity() != null) {
            // The animation view is added to the activity's content root, not to the list. This
            // lets layoutPopupAt place it by screen coordinates above any row, and it also casts
            // the view's layout params to FrameLayout.LayoutParams.
            ViewGroup androidContent = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            androidContent.addView(likeAnimView);
        }
        dynamicRecycler = getViewById(R.id.rv_dynamic);
        refreshLayout = getViewById(R.id.srl_dynic);
        // Inflated without a parent so that it can be attached as an adapter header.
        // showEmptyHeader checks its parent to avoid adding it twice.
        noDataLayout = (NODataFragmeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_user_no_dynamic, null);
        refreshLayout.setRefreshFooter(new TomatoFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.q(true);
        refreshLayout.c(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        dynamicRecycler.setLayoutManager(layoutManager);
        dynamicRecycler.setHasFixedSize(true);
        adapter = new UserDynamicAdapter(getContext(), isSelf, false);
        dynamicRecycler.setAdapter(adapter);
        dynamicRecycler.setItemViewCacheSize(13);
        adapter.setItemListener(this);

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().subscribe(mViewModel.loadDynamicsByUserTag, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleDynamicList((List<DynamicEntity>) o);
            }

            private void handleDynamicList(List<DynamicEntity> dynamicEntities) {
                // The reply is handled in four cases. An empty first page clears the list and
                // shows the empty header. An empty later page adds a no-more footer when rows
                // already exist. A non-empty page replaces or appends depending on refreshing. A
                // null reply is handled below.
                if (dynamicEntities != null) {
                    if (dynamicEntities.size() == 0) {
                        if (pageIndex == 0) {
                            adapter.setNewData(null);
                            showEmptyHeader(false);
                            refreshLayout.g();
                        } else {
                            // The footer is added only when rows are already shown, so an empty
                            // list never gets a no-more footer under nothing.
                            if (adapter.getData().size() > 0) {
                                adapter.removeHeaderView(noDataLayout);
                                adapter.addFooterView(createFooterView());
                            }
                            refreshLayout.s(true);
                            refreshLayout.h();
                        }
                    } else {
                        adapter.removeHeaderView(noDataLayout);
                        if (refreshing) {
                            adapter.setNewData(dynamicEntities);
                            refreshLayout.g();
                            refreshLayout.s(false);
                        } else {
                            adapter.addData(dynamicEntities);
                            refreshLayout.h();
                        }
                    }
                } else {
                    // A null list counts as a network error: the list is cleared and the header
                    // added only on refresh.
                    if (refreshing) {
                        adapter.setNewData(null);
                        refreshLayout.s(true);
                        refreshLayout.g();
                        showEmptyHeader(true);
                    } else {
                        // A failed load-more steps the page back. For example, if page 2 fails,
                        // pageIndex returns to 1 and the next loadNextPage asks for page 2 again.
                        pageIndex--;
                        refreshLayout.h();
                    }
                }
            }


        });
        LiveBus.getInstance().subscribe(EventKeys.eventKeyFollowUser, Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {

                onFollowSuccess((Integer) o);
            }

            private void onFollowSuccess(Integer followId) {
                // A null id is ignored. Every loaded post whose author uid equals userId is marked
                // followed, and two follow-updated events are then posted for other screens.
                if (followId != null) {
                    ToastUtils.show("关注成功");
                    for (DynamicEntity dynamicEntity : adapter.getData()) {
                        if (TextUtils.equals(dynamicEntity.getInfo().getUid(), userId)) {
                            dynamicEntity.setIs_follow(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    LiveBus.getInstance().post(com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys.FOLLOW_UPDATED, Boolean.valueOf(true));
                    LiveBus.getInstance().post(com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys.FOLLOW_UPDATED_SYNC, Boolean.valueOf(true));
                }
            }
        });
        LiveBus.getInstance().subscribe(EventKeys.eventKeyUnfollowUser, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {

                onFollowCancelled((BaseResponse) o);
            }

            private void onFollowCancelled(BaseResponse response) {
                if (response != null) {
                    // Mirrors the follow handler: every post by userId is marked unfollowed, and
                    // false is posted on both follow-updated keys.
                    for (DynamicEntity dynamicEntity : adapter.getData()) {
                        if (TextUtils.equals(dynamicEntity.getInfo().getUid(), userId)) {
                            dynamicEntity.setIs_follow(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    LiveBus.getInstance().post(com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys.FOLLOW_UPDATED, Boolean.valueOf(false));
                    LiveBus.getInstance().post(com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys.FOLLOW_UPDATED_SYNC, Boolean.valueOf(false));
                }
            }
        });

        LiveBus.getInstance().subscribe(com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys.FOLLOW_STATE, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onFollowStateChanged((Boolean) o);

            }

            private void onFollowStateChanged(Boolean isFollow) {
                // Applies a follow state that was broadcast elsewhere to every post by userId.
                // Unlike the two handlers above, it posts nothing back on the bus.
                if (isFollow) {
                    for (DynamicEntity dynamicEntity : adapter.getData()) {
                        if (TextUtils.equals(dynamicEntity.getInfo().getUid(), userId)) {
                            dynamicEntity.setIs_follow(1);
                        }
                    }
                } else {
                    for (DynamicEntity dynamicEntity : adapter.getData()) {
                        if (TextUtils.equals(dynamicEntity.getInfo().getUid(), userId)) {
                            dynamicEntity.setIs_follow(0);
                        }
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });

        LiveBus.getInstance().subscribe(mViewModel.deleteDynamicTag, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onDeleteSuccess((BaseResponse) o);
            }

            private void onDeleteSuccess(BaseResponse response) {
                ToastUtils.show("删除成功");
                // At this point selectedPosition holds the data index set by onDeleteDynamic. For
                // example, with one header, a row at adapter position 3 gives index 2, which is
                // the item removed here.
                adapter.getData().remove(selectedPosition);
                // When the last post is removed, the empty header comes back and footers such as
                // the no-more one are dropped.
                if (adapter.getData().size() == 0) {
                    showEmptyHeader(false);
                    adapter.removeAllFooterView();
                }
                adapter.notifyDataSetChanged();
                LiveBus.getInstance().post(com.lanlanex.ubchat.user.utils.EventKeys.DYNAMIC_DELETED, Boolean.valueOf(true));
            }
        });
        LiveBus.getInstance().subscribe(mViewModel.setDynamicStickyTag, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onTopSuccess((BaseResponse) o);
            }

            private void onTopSuccess(BaseResponse response) {
                ToastUtils.show("已置顶");
                // Pinning succeeded, so the list is reloaded from page 0 instead of being patched
                // in place.
                reloadFirstPage();
            }
        });
        LiveBus.getInstance().subscribe(mViewModel.cancelDynamicStickyTag, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onUntopSuccess((BaseResponse) o);
            }

            private void onUntopSuccess(BaseResponse response) {
                ToastUtils.show("已取消置顶");
                reloadFirstPage();
            }
        });

        LiveBus.getInstance().subscribe(com.lanlanex.ubchat.user.utils.EventKeys.DYNAMIC_REFRESH, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onRefreshRequested((Boolean) o);
            }

            private void onRefreshRequested(Boolean isRefresh) {
                if (isRefresh) {
                    reloadFirstPage();
                }
            }
        });
        LiveBus.getInstance().subscribe(com.lanlanex.ubchat.user.utils.EventKeys.PRAISE_UPDATED, InformUpdateDataEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onPraiseUpdated((InformUpdateDataEntity) o);
            }

            private void onPraiseUpdated(InformUpdateDataEntity informEntity) {
                if (informEntity != null) {
                    // Here selectedPosition is the adapter position set by layoutPopupAt. For
                    // example, with one header a value of 4 maps to data index 3. The bounds check
                    // and the dynamicId comparison skip the update if the list has changed since
                    // the tap.
                    int dataIndex = selectedPosition - adapter.getHeaderLayoutCount();
                    if (dataIndex < 0 || dataIndex >= adapter.getData().size()) {
                        return;
                    }
                    DynamicEntity dynamic = adapter.getData().get(dataIndex);
                    if (TextUtils.equals(dynamic.getDynamicid(), informEntity.getDynamicId())) {
                        // getIsFollow carries the new like state. A value of 0 lowers the count by
                        // one; any other value plays the overlay animation, raises the count by
                        // one and records a statistics event.
                        dynamic.setIs_praise(informEntity.getIsFollow());
                        if (informEntity.getIsFollow() == 0) {
                            dynamic.setUpnum(dynamic.getUpnum() - 1);
                        } else {
                            likeAnimView.setVisibility(View.VISIBLE);
                            likeAnimView.b();
                            dynamic.setUpnum(dynamic.getUpnum() + 1);
                            StatisticsUtils.onEvent("G2");
                        }
                        // Notifies by adapter position with the "UPDATE_LIKE" payload, so the
                        // adapter can rebind only the like part of the row.
                        adapter.notifyItemChanged(selectedPosition, "UPDATE_LIKE");
                    }
                }
            }
        });
        LiveBus.getInstance().subscribe(com.lanlanex.ubchat.user.utils.EventKeys.REPLY_COUNT_UPDATED, InformUpdateDataEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onReplyCountUpdated((InformUpdateDataEntity) o);
            }

            private void onReplyCountUpdated(InformUpdateDataEntity informEntity) {
                if (informEntity != null) {
                    // Only the first post with a matching id is updated; the loop stops once it is
                    // found.
                    for (DynamicEntity dynamicEntity : adapter.getData()) {
                        if (TextUtils.equals(dynamicEntity.getDynamicid(), informEntity.getDynamicId())) {
                            dynamicEntity.setReplynum(informEntity.getReplynum());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }
        });
        LiveBus.getInstance().subscribe(userInfoPlayEvent, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onUserInfoPlay((Boolean) o);
            }

            private void onUserInfoPlay(Boolean aBoolean) {
                if (aBoolean) {
                    // The intro plays only when both UserManager flags are set. After that,
                    // setIntroPlayFlag(false) is called.
                    if (UserManager.introPlayEnabled && UserManager.introPlayPending) {
                        AppActions.onIntroPlay();
                        UserManager.setIntroPlayFlag(false);
                    }
                }
            }
        });
    }

    private View createFooterView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.footer_no_data, dynamicRecycler, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void loadNextPage() {
        pageIndex++;
        refreshing = false;
        mViewModel.loadDynamicsByUser(userId, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        pageIndex = 0;
        refreshing = true;
        // Footers are removed first, so a no-more footer from an earlier end of list does not
        // remain under the fresh first page.
        adapter.removeAllFooterView();
        mViewModel.loadDynamicsByUser(userId, pageIndex);
    }

    @Override
    public void layoutPopupAt(int action, long dynamicId, int itemPosition, int[] location, int width, int height) {
        selectedPosition = itemPosition;
        if (action == 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) likeAnimView.getLayoutParams();
            params.width = likeAnimWidth;
            params.height = likeAnimHeight;
            // Centres the animation horizontally over the tapped button, shifted 10 px left, and
            // aligns its bottom with the button's bottom. For example, with a 150 px animation and
            // a 60 px button at x=300, y=800, the left margin is 300-45-10=245 and the top margin
            // is 800-150+60=710.
            params.leftMargin = location[0] - (likeAnimWidth - width) / 2 - 10;
            params.topMargin = location[1] - likeAnimHeight + height;
            likeAnimView.setLayoutParams(params);
            // Action 0 sends a like and any other action cancels one. The overlay is positioned
            // before the request, ready for the result that arrives through PRAISE_UPDATED.
            mViewModel.praiseDynamic(dynamicId, mViewModel.resultTag, 3);
        } else {
            mViewModel.cancelPraise(dynamicId);
        }
    }

    @Override
    public void onDynamicAction(int option, String targetId, int itemPosition) {
        selectedPosition = itemPosition;
        // Option 0 follows and option 1 unfollows; other values are ignored apart from recording
        // the position.
        if (option == 0) {
            mViewModel.followUser(targetId);
        } else if (option == 1) {
            mViewModel.unfollowUser(targetId);
        }
    }

    @Override
    public void onDynamicOperation(int action, long dynamicId) {
        // Action 1 pins and action 2 unpins; any other value does nothing. The success handlers
        // then reload from page 0.
        if (action == 1) {
            mViewModel.setDynamicSticky(dynamicId);
        }
        if (action == 2) {
            mViewModel.cancelDynamicSticky(dynamicId);
        }
    }

    @Override
    public void onDeleteDynamic(int itemPosition, long dynamicId) {
        // Stored as a data index, not an adapter position, because onDeleteSuccess removes from
        // adapter.getData() directly.
        selectedPosition = itemPosition - adapter.getHeaderLayoutCount();
        mViewModel.deleteDynamic(dynamicId);
    }

    public void showEmptyHeader(boolean isNetError) {
        // Adds the shared header view unless it is already shown. The hint text only changes for the
        // empty case, so a network error keeps the layout's current text.
        if (noDataLayout.getParent() == null) {
            adapter.addHeaderView(noDataLayout);
        }
        if (!isNetError) {
            // Only the user's own profile also swaps the background image; another user's profile
            // keeps the one already set.
            if (isSelf) {
                noDataLayout.setHihtText("还没有发动态呢，赶快行动起来~");
                noDataLayout.setHihtBg(R.mipmap.ic_dynamicl_no_data_bg);
            } else {
                noDataLayout.setHihtText("他太懒了，一条动态都没有呢~");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the play state and stops the shared AudioPlayer, so playback started on this page
        // ends when the page is destroyed.
        AppActions.resetPlayState();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onVoicePlay() {
        // getPlayingPosition returns an adapter position, or -1 when nothing is playing. The
        // header count is subtracted to reach the data item, while the notify call uses the
        // adapter position unchanged.
        int idx = adapter.getPlayingPosition();//取消语音播放
        if (idx != -1) {
            adapter.getData().get(idx - adapter.getHeaderLayoutCount()).setVoicePlaying(false);
            adapter.notifyItemChanged(idx);
            AudioPlayer.getInstance().stop();
        }
    }
}
