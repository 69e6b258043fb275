/*
 * Shows a paged, pull-to-refresh feed of dynamic posts from followed users in a RecyclerView, and
 * handles playback, praise, beckoning, chat, report and delete actions on its rows. Page requests
 * go through the view model's loadFollowDynamics, and results come back on LiveBus keys that
 * dataObserver subscribes to. onRefresh, onLoadMore and pageReload set pageIndex, refreshing and
 * firstPage before each request; onDataLoaded reads them to choose between replacing and appending
 * rows. When scrolling stops, and after each page 0, playVisibleVideo plays one video row and
 * stops the others. Voice rows toggle a shared IjkPlayerManager player through playVoice, and
 * praise confirmations update rows in place before a delayed full redraw.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ijkplayer.widget.media.IjkPlayerManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicNewAdapter2;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;
import com.lanlanex.ubchat.user.utils.video.PlayVideoManager;
import com.lanlanex.ubchat.user.utils.video.PlayVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FollowDynamicFragment extends AbstractCommonViewFragment<SquareViewModel> implements OnRefreshLoadMoreListener, DynamicActionListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero-based page number sent to loadFollowDynamics. onRefresh and pageReload reset it to 0,
     * and onLoadMore adds one before requesting.
     */
    private int pageIndex = 0;
    /**
     * True when the pending request came from onRefresh or pageReload, so onDataLoaded replaces
     * the rows with setNewData instead of appending them with addData.
     */
    private boolean refreshing = false;
    /**
     * Argument key for the feed type. It is also used as the log tag in getIntentData.
     */
    public static final String DYNAMIC_TYPE = "dynamic_type";
    /**
     * Read from the arguments, and -1 when the key is absent. In this class it is only logged and
     * stored as the root view's tag.
     */
    private int dynamicType;
    private DynamicNewAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    private SVGAImageView svgaImageView;
    /**
     * Both are 50dp converted to pixels in initView, and layoutPopupAt uses them to size and
     * centre the like animation.
     */
    private int likeIconWidth, likeIconHeight;
    /**
     * selectedPosition is the adapter index that the delete observer removes once a delete
     * response arrives. The delete callbacks, layoutPopupAt and onDynamicAction set it.
     * selectedIndex records the row last touched by a child click or a voice tap.
     */
    private int selectedPosition, selectedIndex;
    private SVGAParser svgaParser;
    /**
     * Last dynamic id passed to onDynamicAction for a follow or unfollow request.
     */
    private String dynamicIdArg;
    private ViewGroup rootView;
    /**
     * 是否顯示給用戶
     */
    private boolean visibleToUser;
    private ImageView loadingView;
    /**
     * Infinite 3-second linear rotation of loadingView, built in initView. The first list result
     * cancels it.
     */
    private ObjectAnimator translationX;
    /**
     * Created in initView, reset in onStop, and released in onstopPlay (which also nulls it) and
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Url of the voice clip last loaded into the shared player. playVoice compares it with the
     * tapped clip to tell a new clip from a toggle of the current one.
     */
    private String voicePathAudio;
    /**
     * In the voice logic, true means the current clip is not sounding (never started, paused or
     * finished). playVoice flips it on each tap of the same clip, and onStop and onstopPlay force
     * it back to true.
     */
    private boolean isVisible = true;
    /**
     * True when the shared player must be given the data source again before it can start:
     * initially, after a clip completes, and after onstopPlay.
     */
    private boolean needResetVoiceData = true;
    /**
     * Adapter index of the row whose play flag is set, or -1 when no row is marked.
     */
    private int isPlayingVoicePosition = -1;
    /**
     * Row whose author's no-disturb setting was last requested. handleChatInvite reads it when the
     * reply arrives, so a second hello tap before the reply replaces the target.
     */
    private DynamicNewEntity pendingChatTarget;

    /**
     * Message what == 1 redraws the whole list. Each praise update posts one such message 800 ms
     * later. The same handler also posts the delayed playVisibleVideo after page 0 loads.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                adapter.notifyDataSetChanged();
            }
            return false;
        }
    });
    /**
     * Stays true until the first refresh, load-more or reload. While it is true, onDataLoaded
     * treats a result as the initial page, without looking at pageIndex or refreshing.
     */
    public boolean firstPage = true;
    /**
     * Set when a praise confirmation reaches the row last opened in the photo viewer. Opening the
     * viewer on a different dynamic clears it. While set, the viewer's praise button only shows a
     * toast.
     */
    private Boolean justClickedPraise = false;

    @Override
    public int getLayoutResId() {
        return R.layout.my_dynamic_fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Falls back to -1 when the arguments lack the key.
        dynamicType = bundle.getInt(DYNAMIC_TYPE, -1);
        AppLogger.logError(DYNAMIC_TYPE, dynamicType + DYNAMIC_TYPE);
    }

    /**
     * Puts the type into the arguments bundle, so getIntentData reads it back when the fragment is
     * (re)created.
     */
    public static FollowDynamicFragment newInstance(int dynamicType) {
        FollowDynamicFragment dynamicFragment = new FollowDynamicFragment();
        Bundle args = new Bundle();
        args.putInt(DYNAMIC_TYPE, dynamicType);
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
        initRefreshLayout();
        mediaPlayer = new MediaPlayer();
        // The dianzan.svga asset is parsed asynchronously. onComplete wraps the result in a
        // drawable for the image view. onError has no body, so a failed parse leaves the view
        // without a drawable.
        svgaParser = SVGAParser.a.b();
        likeIconWidth = DisplayUtils.DensityHelper.dpToPx(getContext(), 50.0F);
        likeIconHeight = DisplayUtils.DensityHelper.dpToPx(getContext(), 50.0F);
        svgaImageView = new SVGAImageView(getContext());
        // The animation plays once and is not cleared when it stops. Of the four callbacks, only
        // b() has a body, and it hides the view.
        svgaImageView.setClearsAfterStop(false);
        svgaImageView.setLoops(1);

        svgaParser.a("dianzan.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);

            }

            @Override
            public void onError() {
            }
        });
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void a() {

            }

            @Override
            public void b() {
                svgaImageView.setVisibility(View.GONE);
            }

            @Override
            public void a(int i, double v) {

            }

            @Override
            public void c() {

            }
        });

        adapter.setItemClickListener(new DynamicNewAdapter2.ItemClickListener() {

            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int i, DynamicNewEntity item, BaseViewHolder helper) {
                // Opening the viewer on a dynamic other than the last one opened clears
                // justClickedPraise, so the previous row's praise no longer blocks this one.
                if (!TextUtils.equals(oldDynamicId, item.getDynamicid())) {
                    oldDynamicId = item.getDynamicid();
                    justClickedPraise = false;

                }
                // The row's image grid is handed to the viewer as its anchor.
                RecyclerView recyclerView = helper.getView(R.id.rv_dynamic_images);

                // Passes false to the viewer library when the post's uid equals the logged-in
                // user's uid, and true otherwise.
                if (TextUtils.equals(item.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {

                    com.wanglu.photoviewerlibrary.c.a.a(false);

                } else {

                    com.wanglu.photoviewerlibrary.c.a.a(true);

                }
                // is_praise is compared as text against "1", so any other value takes the false
                // branch. upnum is passed in both branches.
                if (TextUtils.equals("" + item.getIs_praise(), "1")) {
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    com.wanglu.photoviewerlibrary.c.a.a(item.getUpnum());
                } else {
                    com.wanglu.photoviewerlibrary.c.a.b(false);
                    com.wanglu.photoviewerlibrary.c.a.a(item.getUpnum());
                }

                // The viewer is opened first, and the praise, beckon and report listeners for this
                // same item are registered right after it.
                openPhotoViewer(item, recyclerView, i);

                bindPhotoViewerActions(item, helper);

            }

            @Override
            public void onItemClick(DynamicNewEntity item, BaseViewHolder helper) {
                if (!TextUtils.equals(oldDynamicId, item.getDynamicid())) {
                    oldDynamicId = item.getDynamicid();
                    justClickedPraise = false;
                }

                // A single-image row opens the viewer anchored on its iv_dynamic_play view instead
                // of the image grid.
                ImageView imageView = helper.getView(R.id.iv_dynamic_play);


                // Same own-post and praise-state setup as in onChildClick, ahead of the
                // single-image viewer.
                if (TextUtils.equals(item.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {

                    com.wanglu.photoviewerlibrary.c.a.a(false);

                } else {

                    com.wanglu.photoviewerlibrary.c.a.a(true);

                }
                if (TextUtils.equals("" + item.getIs_praise(), "1")) {
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    com.wanglu.photoviewerlibrary.c.a.a(item.getUpnum());
                } else {
                    com.wanglu.photoviewerlibrary.c.a.b(false);
                    com.wanglu.photoviewerlibrary.c.a.a(item.getUpnum());
                }

                openSinglePhotoViewer(item, imageView);

                bindPhotoViewerActions(item, helper);

            }

        });

        adapter.setDeleteCallback(new DynamicNewAdapter2.DeleteCallback() {
            @Override
            public void onDeleteConfirmed(int position, String dynamicId) {
                // The position is stored here because the delete result arrives later on LiveBus,
                // and the observer removes the row at that index.
                FollowDynamicFragment.this.selectedPosition = position;
                // The string id is converted with NumberUtils.parseInt before the request.
                mViewModel.deleteDynamic(NumberUtils.parseInt(dynamicId));
            }
        });

        // The video player activity is given the row's first video url.
        adapter.setVideoCallback((title, dynamicId, dynamicNewEntity) -> {
            openVideoPlayer(title, dynamicId, dynamicNewEntity);
        });
        // Audio taps reach playVoice through onVideoItemClick, carrying the adapter position of
        // the row.
        adapter.setAudioCallback((title, dynamicId, dynamicNewEntity, position) -> {
            onVideoItemClick(title, dynamicId, dynamicNewEntity, position);
        });

        // A hello tap starts the no-disturb check in startChatWith; the chat opens only when
        // handleChatInvite accepts the reply.
        adapter.setHelloListener(dynamicNewEntity -> {
            startChatWith(dynamicNewEntity);
        });


        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(13);

        firstPage = true;

        rootView = (ViewGroup) getViewById(R.id.root);
        // The root is tagged with the feed type and hosts the like animation view. layoutPopupAt
        // casts that view's layout params to RelativeLayout.LayoutParams, so the root must be a
        // RelativeLayout.
        rootView.setTag(dynamicType);
        rootView.addView(svgaImageView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 fully visible posts false, and position 1 posts true. Any other value
                // posts nothing, so the last posted state stays. For example, scrolling to show
                // row 5 at the top leaves true in place.
                int firstVisibleIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisibleIndex == 0) {
                    LiveBus.getInstance().postValue(EventKeys.dynamicListScrolled, false);
                } else if (firstVisibleIndex == 1)
                    LiveBus.getInstance().postValue(EventKeys.dynamicListScrolled, true);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is chosen only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    playVisibleVideo();

                }
            }
        });


        loadingView = (ImageView) getViewById(R.id.iv_loads);

        // Rotation property to 360 degrees. The three lines below make it loop forever at a steady
        // speed, one turn every 3000 ms.
        translationX = ObjectAnimator.ofFloat(loadingView, "rotation", 360.0F);

        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationX.setInterpolator(new LinearInterpolator());
        translationX.setDuration(3000);

        // With no network the spinner is hidden instead of rotated.
        startLoadingAnimation();


    }

    private void openVideoPlayer(String title, String dynamicId, DynamicNewEntity dynamicNewEntity) {
        // Reads getVideo().get(0), so the row must carry at least one video.
        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
        intent.putExtra("url", dynamicNewEntity.getVideo().get(0).getVideourl());
        intent.putExtra("DynamicNewEntity", dynamicNewEntity);
        startActivity(intent);
    }

    private void onVideoItemClick(String title, String dynamicId, DynamicNewEntity dynamicNewEntity, int position) {

        // The voice clip is toggled for this row; title and dynamicId play no part here.
        playVoice(dynamicNewEntity, position);

    }

    private void startChatWith(DynamicNewEntity dynamicNewEntity) {
        // The target is saved before the request, because the reply on CommonKeys.noDisturbSetting
        // carries only the setting, not the row.
        pendingChatTarget = dynamicNewEntity;
        mViewModel.loadOtherCommonConfs(CommonKeys.noDisturbSetting, String.valueOf(dynamicNewEntity.getInfo().getUid()));
    }

    /**
     * 播放可見視頻
     */
    private void playVisibleVideo() {
        // Takes the visible range, trims a row that is more than 200 px out of view at either
        // edge, picks the first remaining row with a video, and maps its position to a child
        // index. Example: first=3, last=6, child 0 top at -250 gives start 4; last child bottom
        // 1950 with list height 1700 gives 250, so last becomes 5. If row 5 has a video, child 2
        // plays and the rest stop. Any exception, such as a missing child or fl_video view, ends
        // the attempt silently.
        try {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();

            List<DynamicNewEntity> dataList = adapter.getData();

            DynamicNewEntity.VideoBean videoBeanReal = null;

            // getChildAt(0) is the first visible row's view. lastItemBottom is how far the last
            // visible child reaches past the list's bottom edge.
            int firstItemTop = recyclerView.getChildAt(0).getTop();
            int lastItemBottom = recyclerView.getChildAt(lastItemPosition - firstItemPosition).getBottom() - recyclerView.getHeight();
            int positionReal = -1;
            int startPosition = firstItemPosition;

            //在頂部的情況(顯示下個視頻)
            if (firstItemTop < -200) {
                startPosition = firstItemPosition + 1;
            }
            //底部情況(上個視頻)
            if (lastItemBottom > 200) {
                lastItemPosition = lastItemPosition - 1;
            }

            for (int i = startPosition; i <= lastItemPosition; i++) {
                // Guards against visible positions beyond the data, such as header or footer
                // views.
                if (dataList.size() > i) {
                    List<DynamicNewEntity.VideoBean> videoBeanList = dataList.get(i).getVideo();
                    if (videoBeanList != null && videoBeanList.size() > 0) {
                        videoBeanReal = videoBeanList.get(0);
                        positionReal = i;

                        break;
                    }
                }
            }

            if (videoBeanReal != null) {
                //找到可見視頻
                int positionForReal = positionReal - firstItemPosition;

                for (int j = 0; j < recyclerView.getChildCount(); j++) {
                    View childAt = recyclerView.getChildAt(j);

                    PlayVideoView videoView = childAt.findViewById(R.id.fl_video);

                    if (j == positionForReal) {
                        videoView.setVisibility(View.VISIBLE);

                        // Playback restarts only when this view is idle or holds another url, so
                        // repeated idle events do not restart a running video. The current
                        // thumbnail drawable is passed along.
                        if (!videoView.isPlaying() || !TextUtils.equals(videoView.videoPath, videoBeanReal.getVideourl())) {
                            ImageView ivThumb = childAt.findViewById(R.id.iv_dynamic_image_main_body);
                            Drawable drawable = ivThumb.getDrawable();
                            videoView.play(videoBeanReal.getVideourl(), videoBeanReal.getImageurl(), drawable);
                        }

                    } else {

                        // All other visible rows are stopped and hidden, so at most one video
                        // plays at a time.
                        videoView.stop();
                        videoView.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no video row in the trimmed range, every visible video view is stopped and
                // hidden.
                for (int j = 0; j < recyclerView.getChildCount(); j++) {
                    View childAt = recyclerView.getChildAt(j);
                    PlayVideoView videoView = childAt.findViewById(R.id.fl_video);
                    videoView.stop();
                    videoView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    private void initRefreshLayout() {
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.srl_dynamic);
        // Registers this fragment, which implements OnRefreshLoadMoreListener, and a TomatoHeader
        // with the layout's a methods.
        smartRefreshLayout.a(this);
        smartRefreshLayout.a(new TomatoHeader(getActivity()));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) getViewById(R.id.rv_dynamic);
        layoutManager = new LinearLayoutManager(getContext());

        // The divider builder is given two 16dp pixel values and the colour color_0DFFFFFF.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .a(DensityUtils.dpToPx(getContext(), 16.0F), DensityUtils.dpToPx(getContext(), 16.0F))
                .a(getResources().getColor(R.color.color_0DFFFFFF))
                .c());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter is built with the "all_dynamic" key, and its own callbacks are attached
        // later in initView.
        adapter = new DynamicNewAdapter2("all_dynamic");


        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(13);

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DynamicNewEntity item = (DynamicNewEntity) adapter.getItem(position);

                // An empty id opens nothing. Integer.parseInt throws on an id that is not numeric.
                if (!TextUtils.equals("", item.getDynamicid())) {
                    Intent intent = new Intent(getContext(),
                            DynamicDetailsNewActivity.class);
                    intent.putExtra("dynamic_id", Integer.parseInt(item.getDynamicid()));
                    getContext().startActivity(intent);
                }

            }
        });
    }

    /**
     * Dispatches on the tapped child's view id and records the position in selectedIndex. Each
     * branch works on the row at that position.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        DynamicNewEntity item = (DynamicNewEntity) adapter.getItem(position);
        if (view.getId() == R.id.rll_heartbeat) {

            // A beckon_status of "1" opens the IM chat directly. Otherwise a beckon request is
            // sent, but only when the row has a non-empty id.
            if (TextUtils.equals(item.getBeckon_status(), "1")) {
                AppRouter.startImChat(item.getInfo().getUid(), item.getInfo().getNickname());
            } else {
                if (!TextUtils.equals(item.getDynamicid(), "")) {
                    mViewModel.beckoningDynamic(item.getInfo().getUid(), Integer.parseInt(item.getDynamicid()));
                }
            }

        } else if (view.getId() == R.id.tvLikeNum) {
            // Rows already praised only show a toast. Others send addPraise, and the confirmation
            // later updates the row via notify_prise.
            if (item.getIs_praise() == 1) {
                ToastHelper.showText("您已经点过赞了");
            } else {
                mViewModel.addPraise(0, item.getDynamicid(), 1);
            }

        } else if (view.getId() == R.id.tvCommentNum) {

            if (!TextUtils.equals("", item.getDynamicid())) {
                Intent intent = new Intent(getContext(),
                        DynamicDetailsNewActivity.class);
                intent.putExtra("dynamic_id", Integer.parseInt(item.getDynamicid()));
                getContext().startActivity(intent);
            }

        } else if (view.getId() == R.id.ivHead) {
            // Opens the author's profile, passing 1 as the second argument.
            AppRouter.goToUserDetails(item.getInfo().getUid(), 1);
        } else if (view.getId() == R.id.ivLive) {
            // The author's user_track_rid is passed to RoomSwitcher as text.
            RoomSwitcher.enterRoom(getActivity(), "" + item.getInfo().getUser_track_rid());
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads whatever page pageIndex holds, 0 on the first lazy load.
        super.lazyLoad();
        mViewModel.loadFollowDynamics(pageIndex);
    }

    /**
     * Id of the dynamic last opened in the photo viewer, empty until the first opening. The praise
     * observers compare rows against it.
     */
    private String oldDynamicId = "";

    /**
     * Registers three listeners on the photo viewer library for one item: beckon, praise and
     * report. Each captures the item, so the actions apply to the dynamic that was opened even if
     * the list changes underneath.
     */
    private void bindPhotoViewerActions(DynamicNewEntity item, BaseViewHolder helper) {
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {

                // The row is looked up by dynamic id when the action fires, not at bind time, so
                // rows moved or replaced after opening are still matched.
                List<DynamicNewEntity> rows = adapter.getData();
                for (int index = 0; index < rows.size(); index++) {
                    if (TextUtils.equals(rows.get(index).getDynamicid(), item.getDynamicid())) {
                        // The row is marked as beckoned and redrawn before the request is sent, so
                        // the list shows the new state without waiting for the response.
                        rows.get(index).setBeckon_status("1");
                        adapter.notifyItemChanged(index);
                        break;
                    }
                }

                mViewModel.beckoningDynamic(item.getInfo().getUid(), NumberUtils.parseInt(item.getDynamicid()));
            }
        });

        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            @Override
            public void a(View v) {
                // Praise is refused when the item data already says praised, or when
                // justClickedPraise shows a confirmation has landed since opening.
                if (TextUtils.equals("" + item.getIs_praise(), "1")) {
                    ToastHelper.showText("您已经点过赞了");
                } else {
                    if (justClickedPraise) {
                        ToastHelper.showText("您已经点过赞了");
                        // In the repeat case, true is passed to c.a.b along with the toast.
                        com.wanglu.photoviewerlibrary.c.a.b(true);
                    } else {
                        // The label in the viewer is raised ahead of the server reply. Example:
                        // upnum "12" shows a count of 13, and an empty upnum shows 1.
                        if (!TextUtils.equals(item.getUpnum(), "")) {
                            int count = NumberUtils.parseInt(item.getUpnum()) + 1;
                            ((TextView) v.findViewById(R.id.tv_give_like)).setText("已赞" + count);
                        } else {
                            ((TextView) v.findViewById(R.id.tv_give_like)).setText("已赞1");
                        }
                        // Sends a praise for the opened dynamic. The confirmation arrives on
                        // updatePraiseStateTag and then updates the list through notify_prise.
                        mViewModel.addPraise(0, item.getDynamicid(), 1);
                    }
                }
            }
        });

        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                // Long-press report flow. The follow callbacks have no body; only onReport opens
                // the bottom report dialog for this dynamic.
                ReportDialog dialog = new ReportDialog(getContext(), true);

                dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onCancelFollow() {

                    }

                    @Override
                    public void onReport() {
                        BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                        WindowManager.LayoutParams lp;
                        // Padding is cleared and the window is set to full width, content height
                        // and bottom gravity before show, so the dialog sits flush at the screen
                        // bottom.
                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        lp = dialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        //设置属性
                        dialog.getWindow().setAttributes(lp);
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        //显示
                        dialog.show();
                    }
                });
                dialog.show();
            }
        });
    }

    private void openPhotoViewer(DynamicNewEntity item, RecyclerView recyclerView, int i) {
        // A row with no photos opens nothing.
        if (item.getPhoto() == null || item.getPhoto().size() <= 0) {

        } else {
            ArrayList<String> images = new ArrayList<>();

            // Builds the list of large-image urls in photo order, so index i in the grid matches
            // the image the viewer starts on.
            for (int select = 0; select < item.getPhoto().size(); select++) {
                images.add(item.getPhoto().get(select).getPhotobigurl());
            }

            // Anchors the viewer on the grid and starts it at index i. Images load through Glide,
            // a long press opens the report dialog, and noOpCallback fills the remaining callback.
            com.wanglu.photoviewerlibrary.c.a.a(images).a(recyclerView).a(() -> noOpCallback())
                    .a((com.wanglu.photoviewerlibrary.b_2) view -> showReportDialog(item, view)).a(i)
                    .b((imageView, url) -> loadImageGlide(imageView, url))
                    .a((AppCompatActivity) getActivity());
        }

    }

    private void showReportDialog(DynamicNewEntity item, View view) {
        // Same two-step report flow as the viewer's report listener, for a long press on a grid
        // image.
        ReportDialog dialog = new ReportDialog(getContext(), true);

        dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
            @Override
            public void onFollow() {

            }

            @Override
            public void onCancelFollow() {

            }

            @Override
            public void onReport() {
                BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                WindowManager.LayoutParams lp;
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                lp = dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //设置属性
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                //显示
                dialog.show();
            }
        });
        dialog.show();
    }

    private void loadImageGlide(ImageView view, String url) {
        // Glide.with(this) needs the fragment to be attached, so a viewer load that arrives after
        // detaching is skipped.
        if (!isAdded()) {
            return;
        }
        com.bumptech.glide.Glide.with(this).load(url).fitCenter().into(view);
    }


    private void openSinglePhotoViewer(DynamicNewEntity item, ImageView imageView) {
        // Nothing opens when there is no photo or the first photo has an empty url.
        if (item.getPhoto() == null || item.getPhoto().size() <= 0 || TextUtils.equals("", item.getPhoto().get(0).getPhotobigurl())) {

        } else {
            // Opens only the first photo, anchored on the given image view and started at index 0,
            // with the same long-press report flow.
            com.wanglu.photoviewerlibrary.c.a.a(item.getPhoto().get(0).getPhotobigurl(), imageView).b((view, url) -> loadImage(view, url)).a(new com.wanglu.photoviewerlibrary.b_2() {
                @Override
                public void onLongClick(View v) {
                    ReportDialog dialog = new ReportDialog(getContext(), true);

                    dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                        @Override
                        public void onFollow() {

                        }

                        @Override
                        public void onCancelFollow() {

                        }

                        @Override
                        public void onReport() {
                            BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                            WindowManager.LayoutParams lp;
                            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            lp = dialog.getWindow().getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            //设置属性
                            dialog.getWindow().setAttributes(lp);
                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                            //显示
                            dialog.show();
                        }
                    });
                    dialog.show();
                }
            }).a(0).a((AppCompatActivity) getActivity());
        }
    }

    private void loadImage(ImageView view, String url) {
        // Same attachment check as loadImageGlide before loading with Glide.
        if (!isAdded()) {
            return;
        }
        com.bumptech.glide.Glide.with(this).load(url).fitCenter().into(view);
    }

    /**
     * Toggles one row's voice clip on the shared IjkPlayerManager player. Example at row 2: the
     * first tap loads clip A and starts it when prepared; the second pauses it; the third resumes
     * it. After completion needResetVoiceData is true, so the next tap reloads the source. The row
     * must have a non-empty voice list, and position must be within the adapter data.
     */
    private void playVoice(DynamicNewEntity item, int position) {
        selectedIndex = position;
        //清理其他正在播放的內容
        if (isPlayingVoicePosition != position) {
            List<DynamicNewEntity> data = adapter.getData();
            if (data != null && data.size() > isPlayingVoicePosition && isPlayingVoicePosition != -1) {
                data.get(isPlayingVoicePosition).setPlay(false);
                adapter.notifyItemChanged(isPlayingVoicePosition);
            }
            isPlayingVoicePosition = position;
        }

        // An empty url stops here, after isPlayingVoicePosition has already moved to this row.
        if (TextUtils.isEmpty(item.getVoice().get(0).getVoiceurl())) return;

        // Nothing happens when the manager or its player is not available.
        if (IjkPlayerManager.getInstance() != null && IjkPlayerManager.getInstance().getPlayer() != null) {

            // A different url from the one last loaded is treated as a new clip: stop, set the new
            // source, and mark the row as playing.
            if (!TextUtils.equals(voicePathAudio, item.getVoice().get(0).getVoiceurl())) {

                voicePathAudio = item.getVoice().get(0).getVoiceurl();

                IjkPlayerManager.getInstance().stop();

                IjkPlayerManager.getInstance().setDataSource(voicePathAudio);

                adapter.getData().get(position).setPlay(true);

                adapter.notifyItemChanged(position);

                // Start waits for the prepared event. These listeners are set again on every load,
                // so they follow the latest clip.
                IjkPlayerManager.getInstance().getPlayer().setOnPreparedListener(iMediaPlayer -> IjkPlayerManager.getInstance().start());

                isVisible = false;

                needResetVoiceData = false;

                // On completion the row is unmarked, the player is paused or stopped, and the
                // flags are set so the next tap on this clip reloads it.
                IjkPlayerManager.getInstance().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        isVisible = true;
                        needResetVoiceData = true;
                        adapter.getData().get(position).setPlay(false);
                        adapter.notifyItemChanged(position);

                        if (IjkPlayerManager.getInstance().isPlaying()) {
                            IjkPlayerManager.getInstance().pause();
                        } else {
                            IjkPlayerManager.getInstance().stop();
                        }

                        adapter.getData().get(position).setPlay(false);

                        adapter.notifyItemChanged(position);
                    }
                });
            } else {

                // isVisible false means the clip is sounding, so this tap pauses it.
                // needResetVoiceData stays false so the next tap can resume without reloading.
                if (!isVisible) {
                    isVisible = true;

                    adapter.getData().get(position).setPlay(false);
                    adapter.notifyItemChanged(position);


                    IjkPlayerManager.getInstance().pause();

                    needResetVoiceData = false;
                } else {
                    isVisible = false;

                    adapter.getData().get(position).setPlay(true);
                    adapter.notifyItemChanged(position);

                    // After a completion or onstopPlay, the source is set again and the listeners
                    // are reattached before starting.
                    if (needResetVoiceData) {

                        IjkPlayerManager.getInstance().stop();

                        IjkPlayerManager.getInstance().setDataSource(item.getVoice().get(0).getVoiceurl());

                        IjkPlayerManager.getInstance().getPlayer().setOnPreparedListener(iMediaPlayer -> IjkPlayerManager.getInstance().start());

                        needResetVoiceData = false;

                        IjkPlayerManager.getInstance().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(IMediaPlayer iMediaPlayer) {
                                isVisible = true;
                                needResetVoiceData = true;
                                adapter.getData().get(position).setPlay(false);
                                adapter.notifyItemChanged(position);

                                if (IjkPlayerManager.getInstance().isPlaying()) {
                                    IjkPlayerManager.getInstance().pause();
                                } else {
                                    IjkPlayerManager.getInstance().stop();
                                }

                                adapter.getData().get(position).setPlay(false);

                                adapter.notifyItemChanged(position);
                            }
                        });
                    } else {

                        // A paused clip resumes from where it stopped.
                        IjkPlayerManager.getInstance().start();
                    }
                }
            }
        }
    }

    private void startLoadingAnimation() {
        // Without a network the spinner is hidden instead of rotated, since no list result will
        // arrive to cancel it.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadingView.setVisibility(View.GONE);
        } else {
            translationX.start();
        }
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void dataObserver() {
        // Every observer is bound to this fragment's lifecycle, so events are delivered only while
        // it is active.
        super.dataObserver();

        LiveBus.getInstance().getEvent(CommonKeys.noDisturbSetting, NoDisturbSettingEntity.class)
                .observe(this, dto -> {
                    handleChatInvite(dto);
                });


        LiveBus.getInstance().getLiveData(EventKeys.FOLLOW_DYNAMIC_LIST, List.class).observe(FollowDynamicFragment.this, new Observer<List>() {
            @Override
            public void onChanged(List dynamicDto) {
                showList(dynamicDto);
            }

            public void showList(List dynamicDto) {
                // The first list result, empty or not, ends the loading spinner before the rows
                // are applied.
                FollowDynamicFragment.this.translationX.cancel();
                FollowDynamicFragment.this.loadingView.setVisibility(View.GONE);
                FollowDynamicFragment.this.onDataLoaded(dynamicDto);
            }
        });


        LiveBus.getInstance().getLiveData(mViewModel.deleteDynamicTag, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                onDeleteResult(response);
            }

            public void onDeleteResult(BaseResponse response) {
                // A null response is ignored. Otherwise the row at selectedPosition is removed and
                // the deletion is announced on dynamicDeleted.
                if (response != null) {
                    ToastHelper.showText("已删除");
                    adapter.getData().remove(selectedPosition);
                    adapter.notifyDataSetChanged();

                    LiveBus.getInstance().postValue(EventKeys.dynamicDeleted, true);
                }
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.scrollToTopRefresh, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onScrollToTop(aBoolean);
            }

            public void onScrollToTop(Boolean dynamicDto) {
                // Only the fragment marked visible scrolls to the top and calls k() on its refresh
                // layout.
                if (visibleToUser) {
                    recyclerView.smoothScrollToPosition(0);
                    smartRefreshLayout.k();
                }
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.beckoningDynamicTag, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onHeartbeatResult(aBoolean);
            }

            public void onHeartbeatResult(Boolean beckoned) {
                // Only a true result shows the success toast; false does nothing.
                if (beckoned) {
                    ToastHelper.showLong("心动成功");
                }
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.updatePraiseStateTag, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String metId) {
                onPraiseResult(metId);
            }

            public void onPraiseResult(String metId) {
                // An empty id is ignored. A non-empty one is rebroadcast as an int on
                // notify_prise, whose observer updates matching rows.
                if (!TextUtils.isEmpty(metId)) {
                    ToastHelper.showLong("点赞成功");
                    LiveBus.getInstance().postValue("notify_prise", Integer.parseInt(metId));
                }
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.cancelPraiseStateTag, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onUnlikeResult(aBoolean);
            }

            public void onUnlikeResult(Boolean ok) {
                // A successful cancel shows a toast and calls k() on the refresh layout.
                if (ok) {
                    ToastHelper.showLong("取消点赞");
                    smartRefreshLayout.k();
                }
            }
        });

        LiveBus.getInstance().getLiveData("notify_prise", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onPraiseNotify(integer);
            }

            // Marks every row with this dynamic id as praised and adds one to its count;
            // an empty upnum counts as 0, and Integer.parseInt throws on a non-numeric one.
            public void onPraiseNotify(Integer metId) {
                List<DynamicNewEntity> dataList = adapter.getData();
                for (int x = 0; x < dataList.size(); x++) {
                    if (TextUtils.equals(dataList.get(x).getDynamicid(), "" + metId)) {
                        adapter.getData().get(x).setIs_praise(1);
                        int count = TextUtils.isEmpty(adapter.getData().get(x).getUpnum()) ? 1 : Integer.parseInt(adapter.getData().get(x).getUpnum()) + 1;
                        adapter.getData().get(x).setUpnum("" + count);

                        // One delayed what == 1 message is posted per matching row, and the
                        // handler redraws the whole list after 800 ms. Example: upnum "7" becomes
                        // "8" and is shown then.
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 800);

                        // Records that a praise just landed on the dynamic last opened in the photo
                        // viewer, so a second tap there is refused before the row data is redrawn.
                        if (TextUtils.equals(oldDynamicId, dataList.get(x).getDynamicid())) {
                            justClickedPraise = true;
                        }
                    }
                }
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.refreshDynamicList, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean responseList) {
                onRefreshResult(responseList);
            }

            public void onRefreshResult(Boolean responseList) {
                // A refresh request from elsewhere calls k() on the refresh layout.
                smartRefreshLayout.k();
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.reloadDynamicList, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean responseList) {
                onRefreshResult(responseList);
            }

            public void onRefreshResult(Boolean responseList) {
                // The reload key is handled the same way, by calling k() on the refresh layout.
                smartRefreshLayout.k();
            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.dynamicPraised, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String metId) {
                onPraiseNotifyById(metId);
            }

            // Same update as notify_prise but keyed by a string id, normalised through
            // Integer.parseInt, so "007" matches "7". upnum must be numeric here.
            // justClickedPraise is set on any match, whatever dynamic the viewer last opened.
            public void onPraiseNotifyById(String metId) {
                List<DynamicNewEntity> dataList = adapter.getData();
                for (int x = 0; x < dataList.size(); x++) {
                    if (TextUtils.equals(dataList.get(x).getDynamicid(), "" + Integer.parseInt(metId))) {
                        adapter.getData().get(x).setIs_praise(1);
                        int count = Integer.parseInt(adapter.getData().get(x).getUpnum()) + 1;
                        adapter.getData().get(x).setUpnum("" + count);

                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 800);
                        justClickedPraise = true;
                    }
                }
            }
        });


    }

    private void handleChatInvite(NoDisturbSettingEntity chatConfigBean) {
        // A null reply is logged and dropped.
        if (chatConfigBean == null) {
            AppLogger.logDebug("LIM", "打招呼，接口数据错误");
            return;
        }

        // Non-friends are blocked only when the author's refuse_stranger_chat is "1".
        if (chatConfigBean.getIs_friend() == 0 && TextUtils.equals(chatConfigBean.getConfinfo().getRefuse_stranger_chat(), "1")) {
            ToastHelper.showText("对方拒绝陌生人私信，请先添加好友。");
            return;
        }


        // Without a saved target or its info there is no one to chat with.
        if (pendingChatTarget == null || pendingChatTarget.getInfo() == null) {
            AppLogger.logDebug("LIM", "打招呼，数据错误");
            return;
        }
        String content = pendingChatTarget.getInfo().getChat_rag();

        // A hello is allowed while chat_rag_num is below chat_number. Example: 2 < 3 opens the
        // chat prefilled with chat_rag and raises the local count to 3; the next hello to this row
        // gets the too-many toast. The server is told through sendChatUserNum with fuid.
        if (pendingChatTarget.getInfo().getChat_rag_num() < pendingChatTarget.getInfo().getChat_number()) {
            AppRouter.startImChatWithSelect(pendingChatTarget.getInfo().getUid() + "", pendingChatTarget.getInfo().getNickname(), content);
            pendingChatTarget.getInfo().setChat_rag_num(pendingChatTarget.getInfo().getChat_rag_num() + 1);
            HashMap<String, String> map = new HashMap<>();
            map.put("fuid", "" + pendingChatTarget.getInfo().getUid());
            mViewModel.sendChatUserNum(map);
        } else {
            ToastHelper.showText("用户被打招呼次数过多，换个用户吧");
        }
    }

    /**
     * Applies a page result using firstPage, pageIndex and refreshing. A null result still calls
     * h() and g() first. With firstPage, non-empty data replaces the rows and empty data shows the
     * empty view. Otherwise, refreshing replaces and loading more appends. Example: onLoadMore
     * sets pageIndex 1; ten rows then go through addData and h().
     */
    private void onDataLoaded(List dto) {
        if (dto == null) {
            smartRefreshLayout.h();
            smartRefreshLayout.g();
        }

        if (firstPage) {
            if (dto != null && dto.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(dto);
            } else {
                adapter.setNewData(new ArrayList<>());
                // The empty view's button posts goToAllDynamic so another part of the app can
                // switch to the all-dynamics feed.
                showEmptyView(adapter, recyclerView,
                        R.mipmap.ic_comm_no_result_new,
                        "暂无动态", 0,
                        "去全部看看", new EmptyStateAction() {
                            @Override
                            public void onAction() {
                                LiveBus.getInstance().postValue(EventKeys.goToAllDynamic, true);
                            }
                        });
            }

        } else {


            if (adapter.getItemCount() > 0) {
                // A refresh with rows on screen. An empty reply clears the list, shows the empty
                // view and returns, skipping the delayed playback below.
                if (pageIndex == 0) {

                    if (dto == null || dto.size() == 0) {
                        adapter.setNewData(new ArrayList<>());
                        showEmptyView(adapter, recyclerView,
                                R.mipmap.ic_comm_no_result_new,
                                "暂无动态", 0,
                                "去全部看看", new EmptyStateAction() {
                                    @Override
                                    public void onAction() {
                                        LiveBus.getInstance().postValue(EventKeys.goToAllDynamic, true);
                                    }
                                });

                        smartRefreshLayout.h();
                        smartRefreshLayout.g();
                        return;
                    }

                    if (refreshing) {
                        adapter.setNewData(dto);
                    } else {
                        adapter.addData(dto);
                    }
                    smartRefreshLayout.h();
                    smartRefreshLayout.g();
                } else {
                    // For later pages, an empty reply leaves the rows as they are.
                    if (dto == null || dto.size() == 0) {
                        smartRefreshLayout.h();
                        smartRefreshLayout.g();
                    } else {
                        if (refreshing) {
                            adapter.setNewData(dto);
                            smartRefreshLayout.g();
                        } else {
                            adapter.addData(dto);
                            smartRefreshLayout.h();
                        }
                    }
                }
            } else {
                // With no rows on screen, footers are removed before either the empty view or the
                // new rows are applied.
                adapter.removeAllFooterView();
                if (dto == null || dto.size() == 0) {
                    if (refreshing) {
                        smartRefreshLayout.g();
                    } else {
                        smartRefreshLayout.h();
                    }
                    adapter.setNewData(new ArrayList<>());
                    showEmptyView(adapter, recyclerView,
                            R.mipmap.ic_comm_no_result_new,
                            "暂无动态", 0,
                            "去全部看看", new EmptyStateAction() {
                                @Override
                                public void onAction() {
                                    LiveBus.getInstance().postValue(EventKeys.goToAllDynamic, true);
                                }
                            });
                } else {
                    if (refreshing) {
                        adapter.setNewData(dto);
                        smartRefreshLayout.g();
                    } else {
                        adapter.addData(dto);
                        smartRefreshLayout.h();
                    }
                }
            }
        }

        // 第一页加载后延迟播放可见视频
        if (pageIndex == 0) {
            handler.postDelayed(() -> {
                playVisibleVideo();
            }, 500);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flags must be set before the request, because onDataLoaded reads them when the reply
        // arrives.
        pageIndex = pageIndex + 1;
        refreshing = false;
        firstPage = false;
        mViewModel.loadFollowDynamics(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Returns to page 0 in replace mode and drops footers before requesting.
        pageIndex = 0;
        refreshing = true;
        firstPage = false;
        adapter.removeAllFooterView();
        mViewModel.loadFollowDynamics(pageIndex);
    }

    @Override
    public void layoutPopupAt(int type,long entityId, int position, int[] location, int width, int height) {
        selectedPosition = position;
        if (type == 0) {
            mViewModel.praiseDynamic(entityId, mViewModel.resultTag, 1);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaImageView.getLayoutParams();
            layoutParams.width = likeIconWidth;

            layoutParams.height = likeIconHeight;
            layoutParams.leftMargin = location[0] - (likeIconWidth - width) / 2 - 10;
            layoutParams.topMargin = location[1] - DisplayUtils.DensityHelper.dpToPx(getContext(), 98.0F) - notchScreenHeight + height + 3;
            svgaImageView.setLayoutParams(layoutParams);

        } else {
            mViewModel.cancelPraise(entityId);
        }
    }

    @Override
    public void onDynamicAction(int type,String dynamicId, int position) {
        selectedPosition = position;
        dynamicIdArg = dynamicId;
        if (type == 0) {

            mViewModel.followUser(dynamicId);
        } else {
            mViewModel.unfollowUser(dynamicId);

        }

    }


    @Override
    public void onDynamicOperation(int type,long uid) {
        if (type == 0) {
            mViewModel.praiseDynamic(uid, mViewModel.resultTag, 1);

        } else {
            mViewModel.cancelPraise(uid);

        }
    }

    @Override
    public void onDeleteDynamic(int position, long commentId) {
        selectedPosition = position;
        mViewModel.deleteDynamic(commentId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the scroll-to-top observer.
        this.visibleToUser = isVisibleToUser;

        if (!isVisibleToUser && adapter == null) {
        }
    }

    @Override
    public void pageReload() {
        pageIndex = 0;
        refreshing = true;
        firstPage = false;
        adapter.removeAllFooterView();
        mViewModel.loadFollowDynamics(pageIndex);
    }

    @Override
    public void onstopPlay() {
        super.onstopPlay();
        if (adapter != null && isPlayingVoicePosition != -1) {
            if (isPlayingVoicePosition < adapter.getData().size()) {
                adapter.getData().get(isPlayingVoicePosition).setPlay(false);
                adapter.notifyItemChanged(isPlayingVoicePosition);
            }
            isPlayingVoicePosition = -1;
        }
        isVisible = true;

        needResetVoiceData = true;

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen counts the clip as not sounding, so the next tap on it takes the
        // start branch.
        isVisible = true;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the local MediaPlayer unless onstopPlay has already released and nulled it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * 打开相册选择
     */
    private void openImagePicker() {
        // Builds the picker through its one-letter builder methods with a CustomImgPickerPresenter
        // and hands the picked items to onImagesPicked.
        com.ypx.imagepicker.b_2.b(new CustomImgPickerPresenter())
                .a(9)
                .c(4)
                .b(MimeType.ofAll())
                .b(true)
                .h(true)
                .g(false)
                .f(true)
                .e(true)
                .a(true)
                .i(true)
                .j(true)
                .b(0)
                .a(getActivity(), (ArrayList<ImageItem> items) -> onImagesPicked(items));

    }

    private void onImagesPicked(ArrayList<ImageItem> imgList) {
        // An empty or cancelled pick does nothing.
        if (imgList == null || imgList.size() == 0) return;
        ImageItem imageItem = imgList.get(0);
        // Only the first item is checked, and whether it is a video decides how
        // PublishDynamicActivity is started for the whole list.
        boolean isVideo = imageItem.isVideo();
        PublishDynamicActivity.start(getActivity(), isVideo, imgList);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared PlayVideoManager instance whenever the fragment pauses.
        PlayVideoManager.getInstance().hide();

    }

    // 图片查看器的回调，不做处理
    private static Unit noOpCallback() {
        // Bound through a lambda in openPhotoViewer as the viewer's Unit-returning callback, and
        // it has no side effects.
        return null;
    }
}
