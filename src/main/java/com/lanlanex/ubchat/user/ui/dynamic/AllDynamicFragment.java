/*
 * Shows a paged feed of posts ("dynamics") in a pull-to-refresh list and routes every row action
 * to the view model. lazyLoad, onReVisible and pageReload call fetchData, and loadData asks the
 * view model for a page of recommended dynamics. The list comes back as a DYNAMIC_LIST LiveBus
 * event, which showDynamicList passes to onFetchSuccess. Likes, follows, beckons, deletes and
 * greetings are sent as view-model requests, and their results return as LiveBus events that
 * dataObserver applies to the adapter's rows. Many of those handlers write to the row at
 * currentPosition or selectedPosition, so the click that starts an action must set that field
 * first. Inline video plays in one visible row, chosen when scrolling stops, and voice clips share
 * one player tracked by a few flags.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.g;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseRefreshFragment;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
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
import com.ijkplayer.widget.media.IjkPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The type arguments bind the base refresh fragment to SquareViewModel, DynamicNewEntity rows and
 * DynamicNewAdapter2. DynamicActionListener supplies the praise, popup, follow and delete
 * callbacks further down.
 */
public class AllDynamicFragment extends BaseRefreshFragment<SquareViewModel, DynamicNewEntity, DynamicNewAdapter2> implements DynamicActionListener {
    /**
     * newInstance writes this argument key and getIntentData reads it back, defaulting to -1 when
     * it is missing.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type";
    /**
     * Page index passed to fetchData and loadRecommendDynamics. pageReload resets it to 0, and no
     * code in this class increases it.
     */
    private int page = 0;
    private boolean isRefreshing = false;
    private g svgaParser;
    private SVGAImageView animImage;
    private int imageWidth;
    private int imageHeight;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicNewAdapter2 dynamicAdapter;
    private LinearLayoutManager layoutManager;
    private ObjectAnimator loadingAnimator;
    private ImageView loadingImage;
    /**
     * Index of the row last touched by a row click, a child click, a voice tap or the viewer's
     * beckon lookup. The follow, detail-changed and beckon result handlers write into the row at
     * this index.
     */
    private int currentPosition;
    private ViewGroup rootView;
    /**
     * Taken from the arguments, -1 when absent. initView stores it as the tag of the root view.
     */
    private int dynamicType;
    private String selectedDynamicId;
    /**
     * Row index that the delete result handler removes. The delete callback, onDeleteDynamic,
     * layoutPopupAt and onDynamicAction all set it before sending their request.
     */
    private int selectedPosition;
    /**
     * Mirrors setUserVisibleHint, so that SCROLL_TO_TOP only moves the list of the fragment that
     * is showing.
     */
    private boolean visibleToUser;
    private boolean needReload = true;
    /**
     * Becomes true when a like arrives for the dynamic now open in the photo viewer. While it is
     * true, the viewer's like button refuses a second like. It resets whenever a different dynamic
     * is opened in the viewer.
     */
    private Boolean praisedLocally = false;
    /**
     * Id of the dynamic last opened in the photo viewer. A click on a different id resets
     * praisedLocally.
     */
    private String lastDynamicId = "";

    /**
     * Puts the type in the arguments bundle instead of a field, so the framework can restore it
     * when it recreates the fragment.
     */
    public static AllDynamicFragment newInstance(int type) {
        AllDynamicFragment fragment = new AllDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DYNAMIC_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_dynamic_fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Any bundle without the key gives -1 here, and that value also becomes the root view's
        // tag.
        dynamicType = bundle.getInt(DYNAMIC_TYPE_KEY, -1);
        AppLogger.logError("dynamic_type", dynamicType + "dynamic_type");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        needReload = true;
        initRefreshHeader();
        rootView = (ViewGroup) getViewById(R.id.root);
        rootView.setTag(dynamicType);
        loadingImage = (ImageView) getViewById(R.id.iv_loads);
        // Rotates the loading image to 360 degrees every 3000 ms, repeating forever with a linear
        // interpolator, so the spin never eases. The DYNAMIC_LIST handler cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 360f);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(3000);
        // Starts the spin only when a network is available. Otherwise the spinner is hidden at
        // once, because no list event will arrive to stop it.
        updateLoadingAnimation();
    }


    private void initRefreshHeader() {
        refreshLayout = getViewById(R.id.srl_dynamic);
        refreshLayout.a((com.scwang.smartrefresh.layout.a.g) new TomatoHeader(getActivity()));
    }

    @Override
    public void initRecyclerView() {
        recyclerView = getViewById(R.id.rv_dynamic);
        layoutManager = new LinearLayoutManager(getContext());
        // The two 16 dp values are converted to pixels for the device density before they reach
        // the divider builder. The color is a resource color.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.a_2(getContext())
                .a(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16))
                .a(getResources().getColor(R.color.color_0DFFFFFF)).c());
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off right after this line, so the many notifyItemChanged
        // calls for like, play and follow state rebind a row in place without a cross-fade.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicAdapter = new DynamicNewAdapter2("all_dynamic");
        recyclerView.setAdapter(dynamicAdapter);
        // Keeps up to 13 off-screen rows bound, so rows scrolled back into view are not rebound
        // from scratch.
        recyclerView.setItemViewCacheSize(13);

        // Greeting goes in two steps: requestChatInvite stores the row and asks for the poster's
        // no-disturb settings, and onChatInviteSetting finishes when the reply arrives.
        dynamicAdapter.setHelloListener(entity -> {
            requestChatInvite(entity);
        });
        // The url and mediaType arguments are dropped; playVoice reads the clip from the entity's
        // first voice entry.
        dynamicAdapter.setAudioCallback((url, mediaType, entity, position) -> {
            onItemPlayClick(url, mediaType, entity, position);
        });
        dynamicAdapter.setItemClickListener(new DynamicNewAdapter2.ItemClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position, DynamicNewEntity entity, BaseViewHolder helper) {
                // Opening a different dynamic clears praisedLocally, so a like given in an earlier
                // viewer does not block the like button here.
                if (!TextUtils.equals(lastDynamicId, entity.getDynamicid())) {
                    lastDynamicId = entity.getDynamicid();
                    praisedLocally = false;
                }
                RecyclerView rvPhotos = helper.getView(R.id.rv_dynamic_images);
                if (TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserInfo().getUid())) {
                    com.wanglu.photoviewerlibrary.c.a.a(false);
                } else {
                    com.wanglu.photoviewerlibrary.c.a.a(true);
                }
                // is_praise is turned into a string before the compare, so an integer 1 matches
                // "1". Both branches pass the same upnum; only the flag differs.
                if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                } else {
                    com.wanglu.photoviewerlibrary.c.a.b(false);
                    com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                }
                showPhotoViewer(entity, rvPhotos, position);
                setupPhotoViewerCallbacks(entity, helper);

            }

            @Override
            public void onItemClick(DynamicNewEntity entity, BaseViewHolder helper) {
                if (!TextUtils.equals(lastDynamicId, entity.getDynamicid())) {
                    lastDynamicId = entity.getDynamicid();
                    praisedLocally = false;
                }
                if (TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserInfo().getUid())) {
                    com.wanglu.photoviewerlibrary.c.a.a(false);
                } else {
                    com.wanglu.photoviewerlibrary.c.a.a(true);
                }
                if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                } else {
                    com.wanglu.photoviewerlibrary.c.a.b(false);
                    com.wanglu.photoviewerlibrary.c.a.a(entity.getUpnum());
                }

                ImageView ivVideo = (ImageView) helper.getView(R.id.iv_dynamic_play);
                showSinglePhoto(entity, ivVideo);
                setupPhotoViewerCallbacks(entity, helper);

            }
        });

        // The position is stored before the request because the delete result handler removes
        // selectedPosition, not a row looked up by id.
        dynamicAdapter.setDeleteCallback(new DynamicNewAdapter2.DeleteCallback() {
            @Override
            public void onDeleteConfirmed(int position, String dynamicId) {
                selectedPosition = position;
                mViewModel.deleteDynamic(NumberUtils.parseInt(dynamicId));
            }
        });
        // The url and coverUrl arguments are dropped; openVideoPlayer takes the url from the
        // entity's first video entry.
        dynamicAdapter.setVideoCallback((url, coverUrl, entity) -> {
            openVideoPlayer(url, coverUrl, entity);
        });
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);

        });

        // A plain row tap opens the detail screen. currentPosition is set so that a later
        // DYNAMIC_DETAIL_CHANGED event updates this row's counts.
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                DynamicNewEntity dynamicNewEntity = (DynamicNewEntity) adapter.getItem(position);
                // Rows with an empty id are skipped. Integer.parseInt below throws for any other
                // id that is not numeric.
                if (TextUtils.equals("", dynamicNewEntity.getDynamicid())) {
                    return;
                }
                //设置进入评论详情
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                intent.putExtra("dynamic_id", Integer.parseInt(dynamicNewEntity.getDynamicid()));
                getContext().startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个完全可见的item的索引位置
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Posts SQUARE_LIST_SCROLLED false when row 0 is fully visible and true when row 1
                // is the first fully visible one. Other positions post nothing, so listeners keep
                // the last value. For example, scrolling down past row 1 to row 4 leaves true in
                // place.
                if (firstCompletelyVisibleItemPosition == 0) {
                    // 处理第一个完全可见item的逻辑
                    LiveBus.getInstance().postEvent(EventKeys.SQUARE_LIST_SCROLLED, false);
                } else if (firstCompletelyVisibleItemPosition == 1) {
                    LiveBus.getInstance().postEvent(EventKeys.SQUARE_LIST_SCROLLED, true);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 处理停止状态
                        updateVideoPlayback();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }


        });
    }


    /**
     * currentEntity must be set before the request because onChatInviteSetting reads it when the
     * settings arrive. A second tap before the reply replaces it, and the reply then applies to
     * the newer row.
     */
    private void requestChatInvite(DynamicNewEntity dynamicNewEntity) {
        currentEntity = dynamicNewEntity;
        mViewModel.loadOtherCommonConfs(EventTopics.NO_DISTURB_SETTING, String.valueOf(dynamicNewEntity.getInfo().getUid()));
    }

    /**
     * Message what 1 triggers a full adapter refresh; the like handlers post it 800 ms after
     * editing row data. Message what 2 loads the current page. Returning false lets the handler's
     * default handling run too.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                dynamicAdapter.notifyDataSetChanged();
            }
            if (message.what == 2) {
                mViewModel.loadRecommendDynamics(page);
            }

            return false;
        }
    });

    /**
     * Only the entity and position matter here; playVoice takes the url from the entity.
     */
    private void onItemPlayClick(String url, String mediaType, DynamicNewEntity entity, int position) {
        playVoice(entity, position);
    }

    /**
     * The url parameter is not used. The player gets the first video entry's url, and the whole
     * entity goes along under the "DynamicNewEntity" key.
     */
    private void openVideoPlayer(String url, String coverUrl, DynamicNewEntity entity) {
        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
        intent.putExtra("url", entity.getVideo().get(0).getVideourl());
        intent.putExtra("DynamicNewEntity", entity);
        startActivity(intent);

    }

    /**
     * Dispatches by the id of the tapped child view. currentPosition is set first so that the
     * follow and beckon results update this row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        currentPosition = position;
        DynamicNewEntity dynamicNewEntity = (DynamicNewEntity) adapter.getItem(position);
        if (view.getId() == R.id.rll_heartbeat) {
            // Beckon status "1" means this row was already beckoned, so the tap opens a chat with
            // the poster instead of beckoning again. An empty id sends nothing.
            if (TextUtils.equals(dynamicNewEntity.getBeckon_status(), "1")) {
                AppRouter.startImChat(dynamicNewEntity.getInfo().getUid(), dynamicNewEntity.getInfo().getNickname());
            } else {
                if (!TextUtils.equals(dynamicNewEntity.getDynamicid(), "")) {
                    mViewModel.beckoningDynamic(dynamicNewEntity.getInfo().getUid(), Integer.parseInt(dynamicNewEntity.getDynamicid()));
                }
            }

        } else if (view.getId() == R.id.tvLikeNum) {
            // A row already liked only shows a toast. Likes from the list pass 1 as the last
            // argument, while the viewer's like button passes 2.
            if (dynamicNewEntity.getIs_praise() == 1) {
                ToastHelper.showText("您已经点过赞了");

            } else {
                mViewModel.addPraise(0, dynamicNewEntity.getDynamicid(), 1);
            }
        } else if (view.getId() == R.id.tvCommentNum) {
            if (!TextUtils.equals("", dynamicNewEntity.getDynamicid())) {
                //设置进入评论详情
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                intent.putExtra("dynamic_id", Integer.parseInt(dynamicNewEntity.getDynamicid()));
                getContext().startActivity(intent);
            }
        } else if (view.getId() == R.id.ivHead) {
            // Opens the poster's profile; the 1 is passed through to AppRouter as is.
            AppRouter.goToUserDetails(dynamicNewEntity.getInfo().getUid(), 1);
        } else if (view.getId() == R.id.ivLive) {
            // The poster's room id is turned into a string before it is handed to RoomSwitcher.
            RoomSwitcher.enterRoom(getActivity(), dynamicNewEntity.getInfo().getUser_track_rid() + "");
        } else if (view.getId() == R.id.ivFollow) {
            mViewModel.followUser(dynamicNewEntity.getInfo().getUid());

        }

    }

    /**
     * Picks at most one visible row with a video and plays it in that row's PlayVideoView,
     * stopping and hiding the players of all other attached rows. Any exception, such as
     * getChildAt returning null when no rows are attached, is caught and ignored, leaving every
     * player as it was.
     */
    private void updateVideoPlayback() {
        try {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            List<DynamicNewEntity> dataList = dynamicAdapter.getData();

            // Number of visible rows minus one. Used as a child index, it assumes the attached
            // children are in adapter order from the first visible row.
            int a = lastVisibleItemPosition - firstVisibleItemPosition;
            //第一个item的可见顶部
            int firstItemTop = recyclerView.getChildAt(0).getTop();
            //最后一个item的可见底部
            int lastItemBottom = recyclerView.getChildAt(a).getBottom() - recyclerView.getHeight();
            int offset = 200;
            int startPosition = firstVisibleItemPosition;
            // A first row scrolled more than 200 px off the top is skipped. For example, a top of
            // -250 starts the search at the next row, while -150 keeps the first row.
            if (firstItemTop < -offset) {
                //第一个item的顶部平滑滚动超出200,播放下一个item
                startPosition += 1;
            }
            // Likewise, a last row hanging more than 200 px below the edge is dropped, so with the
            // 300 from the example above the search ends one row earlier.
            if (lastItemBottom > offset) {
                //最后一个item的底部平滑滚动超出200,播放上一个item
                lastVisibleItemPosition -= 1;
            }

            DynamicNewEntity.VideoBean playableBean = null;
            int playablePosition = -1;
            // Takes the first row in range that has a non-empty video list, so only one row can
            // play. The size check stops indices that lie beyond the data, such as footer rows.
            for (int i = startPosition; i <= lastVisibleItemPosition; i++) {
                if (dataList.size() > i) {
                    List<DynamicNewEntity.VideoBean> videoList = dataList.get(i).getVideo();
                    if (videoList != null && videoList.size() > 0) {
                        playableBean = videoList.get(0);
                        playablePosition = i;
                        break;
                    }
                }
            }

            if (playableBean != null) {
                // Converts the adapter position to a child index. For example, first visible 5 and
                // playable 6 give child 1.
                int currentPlayableItemPosition = playablePosition - firstVisibleItemPosition;
                for (int j = 0; j < recyclerView.getChildCount(); j++) {
                    View view = recyclerView.getChildAt(j);
                    PlayVideoView videoView = view.findViewById(R.id.fl_video);
                    if (j == currentPlayableItemPosition) {
                        videoView.setVisibility(View.VISIBLE);
                        // The player restarts only if it is stopped or holds another url, so an
                        // idle event on the same row does not restart the same video. The cover
                        // image's current drawable is handed to play.
                        if (!videoView.isPlaying() || !TextUtils.equals(videoView.videoPath, playableBean.getVideourl())) {
                            ImageView imageCover = view.findViewById(R.id.iv_dynamic_image_main_body);
                            final Drawable drawable = imageCover.getDrawable();
                            videoView.play(playableBean.getVideourl(), playableBean.getImageurl(), drawable);
                        }
                    } else {
                        videoView.stop();
                        videoView.setVisibility(View.GONE);
                    }
                }
            } else {
                //屏幕没找到可播放的，去掉所有的
                for (int j = 0; j < recyclerView.getChildCount(); j++) {
                    View view = recyclerView.getChildAt(j);
                    PlayVideoView videoView = view.findViewById(R.id.fl_video);
                    videoView.stop();
                    videoView.setVisibility(View.GONE);
                }

            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return getDynamicAdapter();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        fetchData(page);

    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        fetchData(page);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Registers three viewer callbacks, each capturing this entity: beckon, like, and a more
     * action that opens the report dialog. They are registered again on every open, so the
     * callbacks always refer to the dynamic now being shown.
     */
    private void setupPhotoViewerCallbacks(DynamicNewEntity entity, BaseViewHolder helper) {
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {
                // The row is looked up by dynamic id at click time, so the flag lands on the row's
                // current index even if the list changed while the viewer was open.
                List<DynamicNewEntity> rows = dynamicAdapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (TextUtils.equals(rows.get(i).getDynamicid(), entity.getDynamicid())) {
                        // currentPosition is set to the found row because the beckon result
                        // handler also writes beckon status at currentPosition.
                        currentPosition = i;
                        rows.get(i).setBeckon_status("1");
                        dynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // The request is sent even when no row matched, because it needs only the captured
                // entity.
                mViewModel.beckoningDynamic(entity.getInfo().getUid(), NumberUtils.parseInt(entity.getDynamicid()));

            }
        });
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            // The like button checks the server flag on the captured entity first, then
            // praisedLocally for a like made in this viewer session. Only if both are clear does
            // it show the new count and send the like.
            @Override
            public void a(View view) {
                if (TextUtils.equals(entity.getIs_praise() + "", "1")) {
                    ToastHelper.showText("您已经点过赞了");
                } else {
                    if (praisedLocally) {
                        ToastHelper.showText("您已经点过赞了");
                        com.wanglu.photoviewerlibrary.c.a.b(true);
                    } else {
                        // Shows upnum plus one on the viewer before the server replies. For
                        // example, "12" becomes "已赞13", and an empty count shows "已赞1". The row
                        // itself changes later, through the notify_prise handler.
                        if (!TextUtils.equals(entity.getUpnum(), "")) {
                            int upnum = NumberUtils.parseInt(entity.getUpnum());
                            upnum = upnum + 1;
                            TextView tvGiveLike = (TextView) view.findViewById(R.id.tv_give_like);
                            tvGiveLike.setText("已赞" + upnum);
                        } else {
                            TextView tvGiveLike = (TextView) view.findViewById(R.id.tv_give_like);
                            tvGiveLike.setText("已赞1");
                        }


                        // The last argument 2 marks a like from the viewer, where likes from the
                        // list pass 1.
                        mViewModel.addPraise(0, entity.getDynamicid(), 2);

                    }
                }
                //点赞
            }
        });

        // The follow and cancel-follow callbacks are empty, so only the report option has any
        // effect from this dialog.
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                ReportDialog reportDialog = new ReportDialog(getContext(), true);
                reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onCancelFollow() {

                    }

                    @Override
                    public void onReport() {
                        BottomOtherJubaoDialog bottomDialog = new BottomOtherJubaoDialog(getContext(), entity.getDynamicid(), "");
                        View contentView = bottomDialog.getWindow().getDecorView();
                        // Clearing the decor view's padding and setting MATCH_PARENT width,
                        // WRAP_CONTENT height and bottom gravity makes the report dialog a
                        // full-width sheet at the bottom of the screen.
                        contentView.setPadding(0, 0, 0, 0);

                        WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        bottomDialog.getWindow().setAttributes(lp);
                        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomDialog.show();
                    }
                });
                reportDialog.show();
            }
        });

    }

    /**
     * Returns early for a post with no photos. Otherwise it collects every photo's large url in
     * order, so the viewer can page through them starting at the tapped position.
     */
    private void showPhotoViewer(DynamicNewEntity dynamicNewEntity, RecyclerView rvPhotos, int position) {
        if (dynamicNewEntity.getPhoto() == null || dynamicNewEntity.getPhoto().size() <= 0) {
            return;
        }
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < dynamicNewEntity.getPhoto().size(); i++) {
            urlList.add(dynamicNewEntity.getPhoto().get(i).getPhotobigurl());
        }
        FragmentActivity activity = getActivity();
        // Returns when the fragment has no activity, the activity is not an AppCompatActivity, or
        // it is finishing, so the viewer is never attached to a host that is going away.
        if (null == activity || !(activity instanceof AppCompatActivity)
                || activity.isFinishing()) {
            return;
        }
        com.wanglu.photoviewerlibrary.c.a.a(urlList).a(rvPhotos).a(() -> null)
                .a((com.wanglu.photoviewerlibrary.b_2) ivTarget ->
                {
                    // A long press in the viewer, the onLongClick of b_2, opens the report dialog
                    // for this post. Each viewer image is loaded through loadImage.
                    showReportDialog(activity, dynamicNewEntity, ivTarget);
                }).a(position).b((imageView, url) -> {
            loadImage(imageView, url);
        }).a(this);
    }

    /**
     * Same report flow as the viewer's more action, but built on the activity passed in. Only
     * onReport does anything.
     */
    private void showReportDialog(FragmentActivity activity, DynamicNewEntity dynamicNewEntity, View ivTarget) {
        ReportDialog reportDialog = new ReportDialog(activity, true);
        reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
            @Override
            public void onFollow() {

            }

            @Override
            public void onCancelFollow() {

            }

            @Override
            public void onReport() {
                BottomOtherJubaoDialog bottomDialog = new BottomOtherJubaoDialog(getContext(), dynamicNewEntity.getDynamicid(), "");
                View contentView = bottomDialog.getWindow().getDecorView();
                contentView.setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomDialog.getWindow().setAttributes(lp);
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.show();
            }
        });
        reportDialog.show();
    }


    private void loadImage(ImageView imageView, String url) {
        // Skips the load once the fragment is no longer added, because Glide.with(this) ties the
        // request to this fragment's lifecycle.
        if (isAdded()) {
            com.bumptech.glide.Glide.with(this).load(url).fitCenter()
                    .into(imageView);
        }
    }

    /**
     * Opens only the first photo, and only if its large url is not empty, anchored on the given
     * view. Long press opens the same report flow as the grid viewer.
     */
    private void showSinglePhoto(DynamicNewEntity dynamicNewEntity, ImageView ivDynamicPlay) {

        if (dynamicNewEntity.getPhoto() == null || dynamicNewEntity.getPhoto().size() <= 0) {
            return;
        }
        if (TextUtils.equals("", dynamicNewEntity.getPhoto().get(0).getPhotobigurl())) {
            return;
        }

        com.wanglu.photoviewerlibrary.c.a.a(dynamicNewEntity.getPhoto().get(0).getPhotobigurl(), ivDynamicPlay).b((imageView, url) -> {
            loadImageInto(imageView, url);
        }).a(new com.wanglu.photoviewerlibrary.b_2() {
            @Override
            public void onLongClick(View ivTarget) {
                ReportDialog reportDialog = new ReportDialog(getContext(), true);
                reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onCancelFollow() {

                    }

                    @Override
                    public void onReport() {
                        BottomOtherJubaoDialog bottomDialog = new BottomOtherJubaoDialog(getContext(), dynamicNewEntity.getDynamicid(), "");
                        View contentView = bottomDialog.getWindow().getDecorView();
                        contentView.setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        bottomDialog.getWindow().setAttributes(lp);
                        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomDialog.show();
                    }
                });
                reportDialog.show();
            }
        }).a(0).a((AppCompatActivity) getActivity());
    }

    private void loadImageInto(ImageView imageView, String url) {
        // Same detached-fragment guard as loadImage.
        if (isAdded()) {
            com.bumptech.glide.Glide.with(this).load(url).fitCenter()
                    .into(imageView);
        }
    }

    /**
     * Url of the clip last started. A tap on the same url toggles between pause and resume, and a
     * tap on a new url switches to it.
     */
    private String currentVoiceUrl;
    /**
     * True when no clip is playing: at start, after a pause, after completion and in onStop.
     */
    private boolean voiceIdle = true;
    private MediaPlayer mediaPlayer;
    /**
     * True when the player must load the source again before it plays, after completion or
     * onstopPlay. False when a paused clip can simply be started again.
     */
    private boolean voiceNeedsPrepare = true;
    /**
     * Row whose play flag is set, or -1 for none. Switching rows clears the flag on the old row.
     */
    private int playingPosition = -1;

    /**
     * Walk-through for one row: the first tap on clip A plays it and sets voiceIdle false. A
     * second tap takes the same-url branch and pauses. A third tap resumes with start, because
     * voiceNeedsPrepare is false. After the clip completes, both flags reset, so the next tap
     * loads the source again.
     */
    private void playVoice(DynamicNewEntity entity, int position) {
        currentPosition = position;
        if (playingPosition != position) {
            List<DynamicNewEntity> dataList = dynamicAdapter.getData();
            // The bounds check covers a list that shrank since the old row started playing, and -1
            // means no row was playing.
            if (dataList != null && dataList.size() > playingPosition && playingPosition != -1) {
                dataList.get(playingPosition).setPlay(false);
                dynamicAdapter.notifyItemChanged(playingPosition);
            }
            playingPosition = position;
        }

        // Nothing plays when the first voice url is empty or the shared player is missing, but
        // playingPosition has already moved to this row.
        if (!TextUtils.isEmpty(entity.getVoice().get(0).getVoiceurl()) && IjkPlayerManager.getInstance() != null && IjkPlayerManager.getInstance().getPlayer() != null) {
            if (!TextUtils.equals(currentVoiceUrl, entity.getVoice().get(0).getVoiceurl())) {
                currentVoiceUrl = entity.getVoice().get(0).getVoiceurl();
                IjkPlayerManager.getInstance().stop();
                IjkPlayerManager.getInstance().play(currentVoiceUrl);
                dynamicAdapter.getData().get(position).setPlay(true);
                dynamicAdapter.notifyItemChanged(position);

                // The player is only started once it reports prepared, so start never runs on a
                // source that is still loading.
                IjkPlayerManager.getInstance().getPlayer().setOnPreparedListener(player -> startPlayerOnPrepared(player));

                voiceIdle = false;
                voiceNeedsPrepare = false;
                IjkPlayerManager.getInstance().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        voiceIdle = true;
                        voiceNeedsPrepare = true;
                        // The completion listener captures this tap's position, so if the list
                        // changed meanwhile, the play flag is cleared at that index.
                        dynamicAdapter.getData().get(position).setPlay(false);
                        dynamicAdapter.notifyItemChanged(position);
                        if (IjkPlayerManager.getInstance().isPlaying()) {
                            IjkPlayerManager.getInstance().pause();
                        } else {
                            IjkPlayerManager.getInstance().stop();
                        }
                        dynamicAdapter.getData().get(position).setPlay(false);
                        dynamicAdapter.notifyItemChanged(position);
                    }
                });

            } else {
                // Same url while playing means pause. voiceNeedsPrepare stays false so the next
                // tap resumes from where it stopped.
                if (!voiceIdle) {
                    voiceIdle = true;
                    dynamicAdapter.getData().get(position).setPlay(false);  // 更新播放状态
                    dynamicAdapter.notifyItemChanged(position);  // 通知适配器项目更改

                    IjkPlayerManager.getInstance().pause();
                    voiceNeedsPrepare = false;

                } else {
                    voiceIdle = false;
                    dynamicAdapter.getData().get(position).setPlay(true);

                    dynamicAdapter.notifyItemChanged(position);
                    // 音频没有在播放中
                    if (voiceNeedsPrepare) {
                        IjkPlayerManager.getInstance().stop();
                        IjkPlayerManager.getInstance().play(entity.getVoice().get(0).getVoiceurl());
                        IjkPlayerManager.getInstance().getPlayer().setOnPreparedListener(player -> startPlayerOnReprepared(player));

                        voiceNeedsPrepare = false;
                        IjkPlayerManager.getInstance().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(IMediaPlayer iMediaPlayer) {
                                voiceIdle = true;
                                voiceNeedsPrepare = true;
                                dynamicAdapter.getData().get(position).setPlay(false);
                                dynamicAdapter.notifyItemChanged(position);
                                if (IjkPlayerManager.getInstance().isPlaying()) {
                                    IjkPlayerManager.getInstance().pause();
                                } else {
                                    IjkPlayerManager.getInstance().stop();
                                }
                                dynamicAdapter.getData().get(position).setPlay(false);
                                dynamicAdapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        IjkPlayerManager.getInstance().start();
                    }
                }
            }
        }
    }

    /**
     * Both prepared listeners only start the shared player; the IMediaPlayer argument is ignored.
     */
    private static void startPlayerOnPrepared(IMediaPlayer iMediaPlayer) {
        IjkPlayerManager.getInstance().start();
    }

    private static void startPlayerOnReprepared(IMediaPlayer iMediaPlayer) {
        IjkPlayerManager.getInstance().start();
    }

    /**
     * Without a network, the spinner is hidden and never started.
     */
    private void updateLoadingAnimation() {
        if (!NetworkUtils.isNetworkAvailable()) {
            loadingImage.setVisibility(View.GONE);
        } else {
            loadingAnimator.start();
        }
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The no-disturb reply finishes the greeting started by requestChatInvite.
        LiveBus.getInstance().getEvent(EventTopics.NO_DISTURB_SETTING, NoDisturbSettingEntity.class).observe(this, setting -> {
            onChatInviteSetting(setting);
        });
        // The Integer payload is ignored; a successful follow shows a toast and marks the touched
        // row as followed.
        LiveBus.getInstance().getEvent(EventKeys.eventKeyFollowUser, Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                // currentPosition is the last item touched through a click, child click or voice
                // tap. The follow result is applied to that index, not looked up by user.
                dynamicAdapter.getData().get(currentPosition).setIs_follow(1);
                ToastHelper.showText("关注成功");
                dynamicAdapter.notifyItemChanged(currentPosition);

            }
        });

        // The first list result ends the loading spinner for good, since the animator is cancelled
        // and its image hidden.
        LiveBus.getInstance().getEvent(EventKeys.DYNAMIC_LIST, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                loadingAnimator.cancel();
                loadingImage.setVisibility(View.GONE);
                showDynamicList((List<DynamicNewEntity>) object);
            }
        });

        // Copies the reply and like counts from the detail screen's entity into the row opened
        // from the list, which is found through currentPosition.
        LiveBus.getInstance().getEvent(EventTopics.DYNAMIC_DETAIL_CHANGED, DynamicNewEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                DynamicNewEntity dynamicNewEntity = dynamicAdapter.getItem(currentPosition);
                DynamicNewEntity dynamicNewEntity1 = ((DynamicNewEntity) object);
                dynamicNewEntity.setReplynum(dynamicNewEntity1.getReplynum());
                dynamicNewEntity.setUpnum(dynamicNewEntity1.getUpnum());

                dynamicAdapter.notifyItemChanged(currentPosition);
            }
        });


        // A non-null response removes the row at selectedPosition, refreshes the whole list and
        // announces DYNAMIC_DELETED to other screens.
        LiveBus.getInstance().getEvent(mViewModel.deleteDynamicTag, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                if ((BaseResponse) object != null) {
                    ToastHelper.showText("已删除");
                    dynamicAdapter.getData().remove(selectedPosition);
                    dynamicAdapter.notifyDataSetChanged();
                    LiveBus.getInstance().postEvent(EventKeys.DYNAMIC_DELETED, true);
                }
            }
        });

        // Only the visible fragment reacts, so other instances of this feed keep their scroll
        // position.
        LiveBus.getInstance().getEvent(EventTopics.SCROLL_TO_TOP, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                if (visibleToUser) {
                    //回到顶部
                    recyclerView.smoothScrollToPosition(0);
                    refreshLayout.k();
                }
            }
        });
        // The success toast shows only for true, but the row at currentPosition is marked beckoned
        // whatever the payload is.
        LiveBus.getInstance().getEvent(mViewModel.beckoningDynamicTag, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                if ((Boolean) object) {
                    ToastHelper.showText("心动成功");
                }
                dynamicAdapter.getData().get(currentPosition).setBeckon_status("1");
                dynamicAdapter.notifyItemChanged(currentPosition);
            }
        });
        LiveBus.getInstance().getEvent("notify_prise", Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // This matches by dynamic id, and every matching row gets a like. It bumps the
                // count locally, parsing upnum as an integer; an empty upnum counts as zero and a
                // non-numeric one throws here.
                List<DynamicNewEntity> data = dynamicAdapter.getData();
                for (int iIndex = 0; iIndex < data.size(); iIndex++) {
                    if (TextUtils.equals(data.get(iIndex).getDynamicid(), o + "")) {
                        dynamicAdapter.getData().get(iIndex).setIs_praise(1);
                        int upnum = (TextUtils.isEmpty(dynamicAdapter.getData().get(iIndex).getUpnum()) ? 0 : Integer.parseInt(dynamicAdapter.getData().get(iIndex).getUpnum())) + 1;
                        dynamicAdapter.getData().get(iIndex).setUpnum(upnum + "");
                        // Each matching row posts its own what-1 message, so the full refresh runs
                        // 800 ms after the data change rather than at once.
                        Message message = uiHandler.obtainMessage();
                        message.what = 1;

                        uiHandler.sendMessageDelayed(message, 800);
                        // This marks the current viewer entity as liked, if it is the one liked.
                        // The viewer's like button then refuses a second like until another
                        // dynamic is opened; opening one resets the flag.
                        if (TextUtils.equals(lastDynamicId, data.get(iIndex).getDynamicid())) {
                            praisedLocally = true;
                        }
                        AppLogger.logError("qeqwi", "js");

                    }
                }
            }
        });

        // A non-empty id string means the like succeeded. It is posted again as an Integer on
        // notify_prise, so the row update happens in that handler. Integer.parseInt throws if the
        // id is not numeric.
        LiveBus.getInstance().getEvent(mViewModel.updatePraiseStateTag, String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (!TextUtils.isEmpty((String) o)) {
                    ToastHelper.showLong("点赞成功");
                    LiveBus.getInstance().postEvent("notify_prise", Integer.parseInt((String) o));
                }
            }
        });
        // Unlike SCROLL_TO_TOP, this event has no visibility check, so every attached instance
        // scrolls to the top.
        LiveBus.getInstance().getEvent(EventTopics.SCROLL_TO_TOP_REFRESH, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                //回到顶部
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.k();
            }
        });
        LiveBus.getInstance().getEvent(EventTopics.SCROLL_TO_TOP_RELOAD, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                //回到顶部
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.k();
            }
        });
        // The id is parsed and turned back into a string before matching, so "007" matches a row
        // with id "7". Unlike notify_prise, it sets praisedLocally whatever dynamic is open in the
        // viewer.
        LiveBus.getInstance().getEvent(EventTopics.DYNAMIC_PRAISED, String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List<DynamicNewEntity> data = dynamicAdapter.getData();
                for (int iIndex = 0; iIndex < data.size(); iIndex++) {
                    if (TextUtils.equals(data.get(iIndex).getDynamicid(), Integer.parseInt((String) o) + "")) {
                        dynamicAdapter.getData().get(iIndex).setIs_praise(1);
                        int upnum = (TextUtils.isEmpty(dynamicAdapter.getData().get(iIndex).getUpnum()) ? 0 : Integer.parseInt(dynamicAdapter.getData().get(iIndex).getUpnum())) + 1;
                        dynamicAdapter.getData().get(iIndex).setUpnum(upnum + "");
                        Message message = uiHandler.obtainMessage();
                        message.what = 1;
                        uiHandler.sendMessageDelayed(message, 800);
                        praisedLocally = true;
                        AppLogger.logError("qeqwi", "js");

                    }
                }
            }
        });

    }

    /**
     * Row waiting for a greeting reply; set by requestChatInvite and read by onChatInviteSetting.
     */
    private DynamicNewEntity currentEntity;


    /**
     * Checks, in order: the settings reply is non-null, the poster accepts strangers or is a
     * friend, and a pending row exists. Then it applies the greeting limit.
     */
    private void onChatInviteSetting(NoDisturbSettingEntity object) {
        NoDisturbSettingEntity entity = object;
        if (entity == null) {
            AppLogger.logDebug("LIM", "打招呼，接口数据错误");
            return;
        }
        if (entity.getIs_friend() == 0 && TextUtils.equals(entity.getConfinfo().getRefuse_stranger_chat(), "1")) {
            ToastHelper.showText("对方拒绝陌生人私信，请先添加好友。");
            return;
        }

        if (currentEntity == null || currentEntity.getInfo() == null) {
            AppLogger.logDebug("LIM", "打招呼，数据错误");
            return;
        }

        String chat_rag = currentEntity.getInfo().getChat_rag();

        // The greeting goes ahead while chat_rag_num is below chat_number. For example, 2 and 3
        // open the chat and raise the count to 3, and the next tap gets the limit toast.
        if (currentEntity.getInfo().getChat_rag_num() < currentEntity.getInfo().getChat_number()) {
            AppRouter.startImChatWithSelect(currentEntity.getInfo().getUid() + "", currentEntity.getInfo().getNickname(), chat_rag);
            // The count is raised locally so that further taps in this session reach the limit
            // without a reload. The server is told through sendChatUserNum.
            currentEntity.getInfo().setChat_rag_num(currentEntity.getInfo().getChat_rag_num() + 1);
            HashMap<String, String> pub = new HashMap<String, String>();
            pub.put("fuid", currentEntity.getInfo().getUid() + "");
            mViewModel.sendChatUserNum(pub);
        } else {
            ToastHelper.showText("用户被打招呼次数过多，换个用户吧");
        }
    }

    /**
     * A null or empty list goes to onFetchSuccess as an empty list and shows an empty view whose
     * action opens the publish flow. A non-empty list is appended or replaced by onFetchSuccess.
     */
    private void showDynamicList(List<DynamicNewEntity> dynamicBean) {
        if (dynamicBean == null) {
            refreshLayout.h();
            refreshLayout.g();
        }
        if (dynamicBean == null || dynamicBean.isEmpty()) {
            onFetchSuccess(new ArrayList<>());
            setEmptyView(dynamicAdapter, recyclerView, R.mipmap.ic_comm_no_result_new, "暂无动态", 0, this::openPublishDraft);
        } else {
            onFetchSuccess(dynamicBean);
            // On page 0, the video pick waits 500 ms, so the new rows are laid out before the
            // visible children are measured.
            if (getCurrentPage() == 0) {
                //延时500毫秒播放
                uiHandler.postDelayed(this::updateVideoPlayback, 500);
            }
        }

    }

    /**
     * Needs storage permission and asks for it otherwise. A saved draft in the
     * "square_publish_draft" preference resumes that draft; with no draft saved, the image picker
     * opens.
     */
    private void openPublishDraft() {
        if (PermissionUtils2.hasStoragePermission((Context) getActivity())) {
            String draft_json = SpHelper.getInstance().getString("square_publish_draft");
            if (TextUtils.isEmpty(draft_json)) {
                openImagePicker();
            } else {
                // Gson解析
                PublishDraftEntity publishDraftEntity = new Gson().fromJson(draft_json, PublishDraftEntity.class);
                PublishDynamicActivity.start(getActivity(), publishDraftEntity);
            }
        } else {
            PermissionUtils2.requestStoragePermission(getActivity());
        }
    }

    @Override
    public void onDynamicOperation(int type, long dynamicId) {
        if (type == 0) {
            mViewModel.praiseDynamic(dynamicId, mViewModel.resultTag, 1);
        } else {
            mViewModel.cancelPraise(dynamicId);
        }

    }

    @Override
    public void layoutPopupAt(int type, long pid, int position, int[] locations, int popupWidth, int popupHeight) {
        // The row index is stored before either request. Type 0 likes with source 2; any other
        // type cancels the like.
        selectedPosition = position;

        if (type == 0) {
            mViewModel.praiseDynamic(pid, mViewModel.resultTag, 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animImage.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            layoutParams.leftMargin = locations[0] - (imageWidth - popupWidth) / 2 - 10;
            layoutParams.topMargin = locations[1] - DisplayUtils.DensityHelper.dp2px(getContext(), 98) - notchScreenHeight + popupHeight + 3;
            animImage.setLayoutParams(layoutParams);
        } else {
            mViewModel.cancelPraise(pid);
        }
    }

    @Override
    public void onDynamicAction(int type, String pid, int position) {
        selectedPosition = position;
        selectedDynamicId = pid;
        if (type == 0) {
            mViewModel.followUser(pid);
        } else {
            mViewModel.unfollowUser(pid);
        }
    }

    @Override
    public void onDeleteDynamic(int position, long dynamicId) {
        // Stores the row for the delete result handler, then sends the numeric id.
        selectedPosition = position;
        mViewModel.deleteDynamic(dynamicId);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToHint) {
        super.setUserVisibleHint(isVisibleToHint);
        visibleToUser = isVisibleToHint;
        if (isVisibleToHint) {
            if (dynamicAdapter == null) {
                return;
            }
        }
    }

    @Override
    public void pageReload() {
        page = 0;
        isRefreshing = true;
        needReload = false;
        dynamicAdapter.removeAllFooterView();
        fetchData(page);
    }

    @Override
    public void onstopPlay() {
        super.onstopPlay();
        if (dynamicAdapter != null && playingPosition != -1) {
            dynamicAdapter.getData().get(playingPosition).setPlay(false);
            dynamicAdapter.notifyItemChanged(playingPosition);
            playingPosition = -1;
        }
        voiceIdle = true;
        voiceNeedsPrepare = true;


        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        voiceIdle = true;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    @Override
    public void loadData(int page) {
        mViewModel.loadRecommendDynamics(page);
    }

    @Override
    public int getPageSize() {

        return 10;

    }

    /**
     * The selected items are delivered to onImagesPicked.
     */
    private void openImagePicker() {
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
                .a(getActivity(), this::onImagesPicked);
    }

    /**
     * An empty or null selection is ignored. The first item alone decides whether the publish
     * screen opens in video mode for the whole selection.
     */
    private void onImagesPicked(ArrayList<ImageItem> items) {
        if (null == items || items.size() == 0) {
            return;
        }
        ImageItem imageItem = items.get(0);
        PublishDynamicActivity.start(getContext(), imageItem.isVideo(), items);
    }


    @Override
    public void onPause() {
        super.onPause();
        PlayVideoManager.getInstance().hide();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public DynamicNewAdapter2 getDynamicAdapter() {
        return dynamicAdapter;
    }
}
