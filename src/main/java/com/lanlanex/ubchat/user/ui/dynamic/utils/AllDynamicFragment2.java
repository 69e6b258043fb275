/*
 * Shows a paged, pull-to-refresh feed of dynamic posts and handles each post's likes, beckons,
 * reports, photo viewing, inline video and voice playback. Every load path sets page and
 * refreshing and then calls mViewModel.loadDynamics. Results come back on the LiveBus DYNAMIC_LIST
 * event, and showDynamicList uses firstLoad, page, refreshing and the current item count to decide
 * whether to replace the rows, append them or show an empty view. Row indexes are stored in fields
 * before view-model calls so that later bus events update the right row. A single MediaPlayer,
 * governed by voicePaused, voiceIdle, playingPosition and currentVoiceUrl, plays voice clips one
 * at a time.
 */
package com.lanlanex.ubchat.user.ui.dynamic.utils;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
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
import android.widget.FrameLayout;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.wanglu.photoviewerlibrary.b_2;
import com.wanglu.photoviewerlibrary.photoview.a_2;
import com.wanglu.photoviewerlibrary.photoview.d;
import com.wanglu.photoviewerlibrary.photoview.e;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.event.CommonEvents;
import com.lanlanex.ubchat.common.utils.storage.DraftStore;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicDetailsNewActivity;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicActionListener;
import com.lanlanex.ubchat.user.ui.dynamic.PlayVideoActivity;
import com.lanlanex.ubchat.user.ui.dynamic.PublishDynamicActivity;
import com.lanlanex.ubchat.user.ui.dynamic.SquareViewModel;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicNewAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;
import com.lanlanex.ubchat.user.utils.video.VideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh and load-more listener of its SmartRefreshLayout and as the
 * DynamicActionListener for per-item popup, comment and delete actions.
 */
public class AllDynamicFragment2 extends AbstractCommonViewFragment<SquareViewModel> implements OnRefreshLoadMoreListener, DynamicActionListener {

    /**
     * Bundle key written by newInstance and read back in getIntentData.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type";
    private DynamicNewAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page requested next. onLoadMore increments it, and every refresh path resets it
     * to 0.
     */
    private int page = 0;
    /**
     * When true, the next list result replaces the adapter data; when false, it is appended,
     * except in the first-load branch, which always replaces.
     */
    private boolean refreshing = false;
    /**
     * Row opened in the details screen. The DYNAMIC_DETAIL_UPDATED observer copies counts back
     * into this row.
     */
    private int clickedPosition;
    private int dynamicType;
    /**
     * Row targeted by the delete response observer. layoutPopupAt, onDynamicAction and
     * onDeleteDynamic all overwrite it, so whichever of these ran last decides which row is
     * removed.
     */
    private int deletePosition;
    private String currentId;
    private SVGAParser svgaLoader;
    private SVGAImageView svgaView;
    private ViewGroup rootLayout;
    /**
     * Size of the like animation overlay, 50dp converted to pixels in initView, and used for
     * positioning in layoutPopupAt.
     */
    private int svgaWidth;
    private int svgaHeight;
    /**
     * Mirrors setUserVisibleHint and gates the SCROLL_TOP_IF_VISIBLE handler.
     */
    private boolean visibleToUser;
    private ImageView loadingIcon;
    private ObjectAnimator loadingAnimator;
    /**
     * Shared voice player. playVoice replaces it for each new clip, onStop resets it, and
     * onstopPlay releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * URL of the clip the player was last set up for. A tap on the same URL toggles pause or
     * resume instead of loading the clip again.
     */
    private String currentVoiceUrl;
    private boolean voicePaused = true;
    /**
     * True until the user refreshes, loads more or pageReload runs. While true, showDynamicList
     * always replaces the rows.
     */
    private boolean firstLoad = true;
    /**
     * Set after a praise request succeeds and cleared when the viewer opens for a different
     * dynamic. The like callback in bindImageViewerCallbacks uses it because the captured item's
     * is_praise is not updated locally.
     */
    private Boolean liked = false;
    /**
     * True when the player holds no prepared source, after completion or a stop, so a resume has
     * to prepare a fresh player.
     */
    private boolean voiceIdle = true;
    /**
     * Adapter index of the row drawn in the playing state, or -1 when no row is.
     */
    private int playingPosition = -1;
    /**
     * Dynamic id last opened in the photo viewer. Starting empty means the first viewer open of
     * any non-empty id resets liked.
     */
    private String lastDynamicId = "";

    /**
     * Puts the type into the arguments Bundle, so it survives fragment recreation and is read back
     * through getIntentData.
     */
    public static AllDynamicFragment2 newInstance(int dynamicType) {
        AllDynamicFragment2 fragment = new AllDynamicFragment2();
        Bundle args = new Bundle();
        args.putInt(DYNAMIC_TYPE_KEY, dynamicType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_dynamic_fragment;
    }

    @Override
    protected void getIntentData(@NonNull Bundle params) {
        super.getIntentData(params);
        // Defaults to -1 when the argument is absent. initView later sets the value as the root
        // layout's tag.
        dynamicType = params.getInt(DYNAMIC_TYPE_KEY, -1);
        LogUtils.log("dynamic_type", dynamicType + "dynamic_type");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reset here so that a recreated view takes the first-load branch of showDynamicList
        // again.
        firstLoad = true;
        // Created up front so that the release, pause and reset calls in playVoice and onStop have
        // an object to act on before any clip is tapped.
        mediaPlayer = new MediaPlayer();
        svgaLoader = SVGAParser.Companion.b();
        svgaWidth = ScreenUtils.DpConverter.dp2px(getContext(), 50);
        svgaHeight = ScreenUtils.DpConverter.dp2px(getContext(), 50);
        svgaView = new SVGAImageView(getContext());
        // Combined with a single loop, the animation plays once and keeps its last frame rather
        // than clearing.
        svgaView.setClearsAfterStop(false);
        svgaView.setLoops(1);
        svgaLoader.a("dianzan.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Wraps the parsed entity in a drawable on the shared svgaView. onError does
                // nothing, so on a parse failure the view stays without a drawable.
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaView.setImageDrawable(drawable);
            }

            @Override
            public void onError() {
            }
        });
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                // Of the four callback methods, only b acts, and it hides the overlay.
                svgaView.setVisibility(View.GONE);
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void c() {
            }
        });

        refreshLayout = getViewById(R.id.srl_dynamic);
        recyclerView = getViewById(R.id.rv_dynamic);
        // This fragment handles both pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        refreshLayout.setRefreshFooter(new TomatoFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //固定高度
        recyclerView.setHasFixedSize(true);
        //取消更新动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Row changes from play state, beckon status and count updates go through
        // notifyItemChanged. The change animation is disabled above so those updates redraw
        // without a cross-fade.
        adapter = new DynamicNewAdapter("recommended_dynamic");
        recyclerView.setAdapter(adapter);
        // Keeps up to 13 off-screen item views cached before they are recycled.
        recyclerView.setItemViewCacheSize(13);
        // Heartbeat taps go to AppActions. Otherwise a beckon is sent with the tag and the numeric
        // dynamic id, and null items or empty ids are skipped because Integer.parseInt("") would
        // throw.
        adapter.setHeartbeatListener((tag, extra, isHeartbeat, item) -> {
            if (isHeartbeat) {
                AppActions.handle(tag, extra);
            } else {
                if (item != null && !TextUtils.equals(item.getDynamicid(), "")) {
                    mViewModel.sendBeckon(tag, Integer.parseInt(item.getDynamicid()));
                }
            }
        });
        // Already-liked items only show a toast. Otherwise a praise request is sent, and its
        // result arrives on the praiseKey observer.
        adapter.setLikeListener((tag, extra, isLiked, item) -> {
            if (isLiked) {
                ToastUtils.show("您已经点过赞了");
            } else {
                mViewModel.praiseDynamic(0, item.getDynamicid(), 2);
            }
        });
        // Records clickedPosition before the id check, so an item with an empty id still becomes
        // the target of later detail updates even though no screen opens.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                DynamicNewEntity item = (DynamicNewEntity) adapter.getItem(position);
                clickedPosition = position;
                if (!TextUtils.equals("", item.getDynamicid())) {
                    intent.putExtra("dynamic_id", Integer.parseInt(item.getDynamicid()));
                    getContext().startActivity(intent);
                }

            }
        });
        adapter.setItemClickListener(new DynamicNewAdapter.ItemClickListener() {
            @Override
            public void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position, DynamicNewEntity item, BaseViewHolder holder) {
                // Opening the viewer on a different dynamic clears liked, so a success from
                // another post does not carry over.
                if (!TextUtils.equals(lastDynamicId, item.getDynamicid())) {
                    liked = false;
                    lastDynamicId = item.getDynamicid();
                }
                RecyclerView imagesRecyclerView = holder.getView(R.id.rv_dynamic_images);
                // The owner check compares the post author's uid with the signed-in user's uid,
                // and the result is passed to the viewer before it is shown.
                boolean isOwner = TextUtils.equals(item.getInfo().getUid(), UserManager.getUser().getUid());
                if (isOwner) {
                    PhotoViewer.INSTANCE.a(false);
                } else {
                    PhotoViewer.INSTANCE.a(true);
                }
                // is_praise is concatenated with an empty string so it compares as text whatever
                // its type. "1" means the post is already praised, and the up count is passed in
                // both cases.
                if (TextUtils.equals(item.getIs_praise() + "", "1")) {
                    PhotoViewer.INSTANCE.b(true);
                    PhotoViewer.INSTANCE.a(item.getUpnum());
                } else {
                    PhotoViewer.INSTANCE.b(false);
                    PhotoViewer.INSTANCE.a(item.getUpnum());
                }
                // The viewer is opened first and its callbacks are bound right after, all for the
                // same captured item.
                showPhotoViewer(item, imagesRecyclerView, position);
                bindImageViewerCallbacks(item, holder);
            }

            // Same setup as onPhotoItemClick, but for a single image anchored on the row's play
            // icon view rather than the image grid.
            @Override
            public void onImageViewerOpen(DynamicNewEntity item, BaseViewHolder holder) {
                if (!TextUtils.equals(lastDynamicId, item.getDynamicid())) {
                    liked = false;
                    lastDynamicId = item.getDynamicid();
                }
                boolean isOwner = TextUtils.equals(item.getInfo().getUid(), UserManager.getUser().getUid());
                if (isOwner) {
                    PhotoViewer.INSTANCE.a(false);
                } else {
                    PhotoViewer.INSTANCE.a(true);
                }
                if (TextUtils.equals(item.getIs_praise() + "", "1")) {
                    PhotoViewer.INSTANCE.b(true);
                    PhotoViewer.INSTANCE.a(item.getUpnum());
                } else {
                    PhotoViewer.INSTANCE.b(false);
                    PhotoViewer.INSTANCE.a(item.getUpnum());
                }
                ImageView playIcon = holder.getView(R.id.iv_dynamic_play);
                showSinglePhotoViewer(item, playIcon);
                bindImageViewerCallbacks(item, holder);
            }
        });
        // Both adapter callbacks are method references whose extra parameters pass through
        // unchanged.
        adapter.setVideoClickListener(this::playVideo);
        adapter.setAudioClickListener(this::playVoiceFromItem);
        rootLayout = getViewById(R.id.root);
        rootLayout.setTag(dynamicType);
        // Adds the like animation as an overlay child of the root. layoutPopupAt casts its params
        // to RelativeLayout.LayoutParams, which holds only while root is a RelativeLayout.
        rootLayout.addView(svgaView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView1.getLayoutManager();
                // Posts false when row 0 is the first fully visible row and true when row 1 is.
                // Other positions post nothing, so the last posted value stands while scrolling
                // further.
                int position = manager.findFirstCompletelyVisibleItemPosition();
                if (position == 0) {
                    LiveBus.getDefault().postEvent(EventKeys.LIST_SCROLLED, false);
                } else if (position == 1) {
                    LiveBus.getDefault().postEvent(EventKeys.LIST_SCROLLED, true);
                }
            }
        });
        loadingIcon = getViewById(R.id.iv_loads);
        loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 360f);
        loadingAnimator.setRepeatCount(-1); // Set to loop infinitely
        loadingAnimator.setInterpolator(new LinearInterpolator()); // Set a linear interpolator for constant rotation speed
        loadingAnimator.setDuration(3000); // Adjust the duration to control the rotation speed
        // Spins only when a network is reported connected and is otherwise hidden. The
        // DYNAMIC_LIST observer cancels and hides it once data arrives.
        updateLoadingAnimation();

        // When scrolling stops, play the first mostly visible video item, or stop playback if there is none
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // This listener is set through setOnScrollListener, a separate single slot that does
            // not remove the listener added with addOnScrollListener, so both stay active.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);

                // Any failure in this block, such as a missing child view or an unexpected cast,
                // falls to the catch, which stops playback.
                try {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    List<DynamicNewEntity> data = adapter.getData();

                    // getChildAt indexes only attached children, so the child index of adapter
                    // position p is p minus firstVisibleItemPosition.
                    int topItemViewTop = recyclerView.getChildAt(0).getTop();
                    int bottomItemViewBottom = recyclerView.getChildAt(lastVisibleItemPosition - firstVisibleItemPosition).getBottom();
                    int heightDifference = bottomItemViewBottom - recyclerView.getHeight();
                    int startPosition = firstVisibleItemPosition;
                    // Example: first visible is 3 and last visible is 6. The top row's top is -40,
                    // below 100, so the search starts at 4. The last row's bottom sits 150 px past
                    // the list bottom, over 100, so it ends at 5. A top row whose top is under 100
                    // px is skipped even if it is fully shown.
                    if (topItemViewTop < 100) {
                        startPosition = firstVisibleItemPosition + 1;
                    }

                    if (heightDifference > 100) {
                        lastVisibleItemPosition = lastVisibleItemPosition - 1;
                    }

                    int playPosition = -1;
                    DynamicNewEntity.VideoBean videoBean = null;
                    // Picks the first candidate row in range whose video list is non-empty, and
                    // uses only that row's first video.
                    for (int i = startPosition; i <= lastVisibleItemPosition; i++) {
                        if (data != null && data.size() > i) {
                            List<DynamicNewEntity.VideoBean> videos = data.get(i).getVideo();
                            if (videos != null && videos.size() > 0) {
                                videoBean = videos.get(0);
                                playPosition = i;
                                break;
                            }
                        }
                    }

                    if (videoBean != null) {
                        // The row's current cover drawable is handed to the player manager
                        // together with its video container.
                        View viewByPosition = recyclerView.getChildAt(playPosition - firstVisibleItemPosition);
                        FrameLayout flContainer = (FrameLayout) viewByPosition.findViewById(R.id.fl_video);
                        ImageView ivArticleImage = (ImageView) viewByPosition.findViewById(R.id.iv_dynamic_image_main_body);
                        Drawable drawable = ivArticleImage.getDrawable();
                        VideoPlayerManager.getInstance().play(videoBean, flContainer, drawable);
                    } else {
                        VideoPlayerManager.getInstance().stop();
                    }

                } catch (Exception e) {
                    // Exceptions from measuring, indexing or casting end inline playback rather
                    // than propagating out of the scroll callback.
                    VideoPlayerManager.getInstance().stop();
                }
            }
        });
    }

    /**
     * tag and extra are ignored. The first video's URL and the whole entity are passed to the
     * player screen, which requires at least one video.
     */
    private void playVideo(String tag, String extra, DynamicNewEntity itme) {
        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
        intent.putExtra("url", itme.getVideo().get(0).getVideourl());
        intent.putExtra("DynamicNewEntity", itme);
        startActivity(intent);
    }

    /**
     * Adapts the adapter's audio callback signature to playVoice, dropping tag and extra.
     */
    private void playVoiceFromItem(String tag, String extra, DynamicNewEntity item, int position) {
        playVoice(item, position);
    }

    /**
     * First load requests the current page; each return to view reloads from page 0 and replaces
     * the list.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // page is 0 before any paging. refreshing stays false here, but firstLoad being true makes
        // showDynamicList replace the data anyway.
        mViewModel.loadDynamics(page);
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        // firstLoad is left as is. refreshing is set so that, once the first-load branch is no
        // longer used, the result replaces the list instead of appending to it.
        page = 0;
        refreshing = true;
        mViewModel.loadDynamics(page);
    }

    /**
     * Registers three callbacks on the shared viewer. Each captures this item, so actions taken in
     * the viewer apply to the post being viewed.
     */
    private void bindImageViewerCallbacks(DynamicNewEntity item, BaseViewHolder holder) {
        PhotoViewer.INSTANCE.b(new a_2() {
            @Override
            public void a() {
                // The row is looked up by dynamic id at callback time, not when it was bound, because
                // the list may have shifted while the viewer was open.
                int adapterPosition = -1;
                List<DynamicNewEntity> rows = adapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (TextUtils.equals(rows.get(i).getDynamicid(), item.getDynamicid())) {
                        adapterPosition = i;
                        break;
                    }
                }
                // If the dynamic is no longer in the list, for example after a reload, no row is
                // marked but the beckon request is still sent, using the author uid and
                // NumberUtils.toInt of the id.
                if (adapterPosition != -1) {
                    rows.get(adapterPosition).setBeckon_status("1");
                    adapter.notifyItemChanged(adapterPosition);
                }
                mViewModel.sendBeckon(item.getInfo().getUid(), NumberUtils.toInt(item.getDynamicid()));
            }
        });
        PhotoViewer.INSTANCE.a(new d() {
            @Override
            public void a(View view) {
                // Praise already recorded on the item: toast and stop.
                if (TextUtils.equals(item.getIs_praise() + "", "1")) {
                    ToastUtils.show("您已经点过赞了");
                    return;
                }
                if (liked) {
                    // A praise from this session succeeded but the captured item still has its old
                    // count, so the label shows one more. For example, an up count of "7" displays
                    // 8, and an empty count displays 1.
                    if (!TextUtils.equals(item.getUpnum(), "")) {
                        int upnum = NumberUtils.toInt(item.getUpnum()) + 1;
                        ((TextView) view.findViewById(R.id.tv_give_like)).setText("已赞" + upnum);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_give_like)).setText("已赞1");
                    }
                    ToastUtils.show("您已经点过赞了");
                    // Marks the viewer as praised so it matches the label just drawn.
                    PhotoViewer.INSTANCE.b(true);
                    return;
                }
                // A new praise request. On success the praiseKey observer sets liked and schedules
                // a reload.
                mViewModel.praiseDynamic(0, item.getDynamicid(), 2);
            }
        });
        PhotoViewer.INSTANCE.a(new e() {
            @Override
            public void a() {
                // Only onOtherReport acts. It opens the secondary report dialog for this dynamic
                // id, with an empty second argument.
                ReportDialog reportDialog = new ReportDialog(getContext(), true);
                reportDialog.setOnCallback(new ReportDialog.ReportCallback() {
                    @Override
                    public void onReport() {
                    }

                    @Override
                    public void onOtherReport() {
                        BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                        // Zero decor padding, full width, wrap height and bottom gravity make the
                        // dialog appear as a full-width bottom sheet.
                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.show();
                    }

                    @Override
                    public void onReportCancel() {
                    }
                });
                reportDialog.show();
            }
        });
    }

    /**
     * Does nothing when the post has no photos or the host activity is not an AppCompatActivity,
     * which the final call needs.
     */
    private void showPhotoViewer(DynamicNewEntity item, RecyclerView imagesRecyclerView, int position) {
        if (item.getPhoto() != null && item.getPhoto().size() > 0) {
            ArrayList<String> imageUrls = new ArrayList<>();
            // Collects the large-image URL of every photo, in list order, for the viewer's pages.
            for (int i = 0; i < item.getPhoto().size(); i++) {
                imageUrls.add(item.getPhoto().get(i).getPhotobigurl());
            }
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof AppCompatActivity) {
                // Passes the images grid, the position from the adapter callback and an image
                // loader bound to the activity. A long press opens the report flow.
                PhotoViewer.INSTANCE.a(imageUrls).a(imagesRecyclerView)
                        .a(() -> null)
                        .a((b_2) view -> {
                            ReportDialog reportDialog = new ReportDialog(activity, true);
                            reportDialog.setOnCallback(new ReportDialog.ReportCallback() {
                                @Override
                                public void onReport() {

                                }

                                @Override
                                public void onOtherReport() {
                                    BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                                    dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    dialog.getWindow().setAttributes(layoutParams);
                                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                                    dialog.show();
                                }

                                @Override
                                public void onReportCancel() {

                                }
                            });
                            reportDialog.show();
                        })
                        .a(position)
                        .b((imageView, url) -> loadImageInActivity(activity, imageView, url))
                        .a((AppCompatActivity) activity);
            }
        }
    }

    /**
     * Binds Glide to the activity rather than the fragment, so these loads follow the activity's
     * lifecycle.
     */
    private static void loadImageInActivity(FragmentActivity activity, ImageView imageView, String url) {

        Glide.with(activity).load(url).centerCrop().into(imageView);
    }

    /**
     * Shows only the first photo, and only when its large URL is non-empty. The opening animation
     * is anchored on the given image view.
     */
    private void showSinglePhotoViewer(DynamicNewEntity item, ImageView imageView) {
        if (item.getPhoto() != null && item.getPhoto().size() > 0) {
            if (!TextUtils.equals("", item.getPhoto().get(0).getPhotobigurl())) {
                // Images load through loadImage, which uses the fragment's Glide scope. A long
                // press opens the same report flow as the multi-photo viewer.
                PhotoViewer.INSTANCE.a(item.getPhoto().get(0).getPhotobigurl(), imageView)
                        .b((view, url) -> loadImage(view, url))
                        .a(new b_2() {
                            @Override
                            public void onLongClick(View view) {
                                ReportDialog reportDialog = new ReportDialog(getContext(), true);
                                reportDialog.setOnCallback(new ReportDialog.ReportCallback() {
                                    @Override
                                    public void onReport() {

                                    }

                                    @Override
                                    public void onOtherReport() {
                                        BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        dialog.getWindow().setAttributes(layoutParams);
                                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                                        dialog.show();
                                    }

                                    @Override
                                    public void onReportCancel() {

                                    }
                                });
                                reportDialog.show();
                            }
                        }).a((AppCompatActivity) getActivity());
            }
        }
    }

    private void loadImage(ImageView imageView, String url) {
        // Glide.with(fragment) needs an attached fragment, so loads requested after detach are
        // skipped.
        if (isAdded()) {
            Glide.with(this).load(url).centerCrop().into(imageView);
        }
    }

    /**
     * Requires a non-empty voice list, since only the first voice is used. The steps run in order:
     * switch the playing row, then either start a new clip or toggle the current one.
     */
    private void playVoice(DynamicNewEntity item, int position) {
        if (playingPosition != position) {
            List<DynamicNewEntity> data = adapter.getData();
            // Example: row 2 is playing and row 5 is tapped. Row 2 is set to not playing and
            // redrawn, then playingPosition becomes 5. A stale index past the list end is not
            // touched.
            if (data != null && data.size() > playingPosition && playingPosition != -1) {
                adapter.getData().get(playingPosition).setPlay(false);
                adapter.notifyItemChanged(playingPosition);
            }
            playingPosition = position;
        }
        // With an empty URL nothing plays, although playingPosition has already moved to the
        // tapped row.
        if (!TextUtils.isEmpty(item.getVoice().get(0).getVoiceurl())) {
            if (!TextUtils.equals(currentVoiceUrl, item.getVoice().get(0).getVoiceurl())) {
                currentVoiceUrl = item.getVoice().get(0).getVoiceurl();
                // A new clip: the old player is released and a new one is built for this URL.
                voicePaused = false;
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // The row shows the playing state before preparation finishes, so the icon
                    // changes immediately.
                    adapter.getData().get(position).setPlay(true);
                    adapter.notifyItemChanged(position);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(item.getVoice().get(0).getVoiceurl());
                    mediaPlayer.prepareAsync();
                    // voiceIdle is false from prepare until completion or stop, so a resume restarts
                    // the paused player and never builds a new one.
                    voiceIdle = false;
                    // The listeners are attached after prepareAsync. Because this runs on the main
                    // thread, the prepared callback is delivered later through its looper and
                    // cannot fire before the listener is set.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the flags return to stopped and idle and the player is
                            // reset, so a later tap on the same clip goes through the idle path
                            // and prepares a fresh player.
                            voicePaused = true;
                            voiceIdle = true;
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                mediaPlayer.reset();
                            }
                            adapter.getData().get(position).setPlay(false);
                            adapter.notifyItemChanged(position);
                        }
                    });
                } catch (IOException e) {
                    // A setDataSource failure is only logged. The row stays marked as playing and
                    // voiceIdle stays unchanged.
                    e.printStackTrace();
                }

            } else {
                // The same clip is tapped while playing: pause it, redraw the row as stopped, and
                // keep voiceIdle false so the next tap resumes this player.
                if (!voicePaused) {
                    voicePaused = true;
                    adapter.getData().get(position).setPlay(false);
                    adapter.notifyItemChanged(position);
                    mediaPlayer.pause();
                    voiceIdle = false;
                } else {
                    // The same clip is tapped while paused or stopped. The row shows playing at
                    // once, and then either a fresh player is prepared or the paused one
                    // continues.
                    voicePaused = false;
                    adapter.getData().get(position).setPlay(true);
                    adapter.notifyItemChanged(position);
                    if (voiceIdle) {
                        // Idle means completion, onStop or onstopPlay left no usable source, so a
                        // new player is built from the same URL. After onstopPlay, currentVoiceUrl
                        // is kept, which is why a tap on the same clip lands here.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(item.getVoice().get(0).getVoiceurl());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer.prepareAsync();
                        voiceIdle = false;
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                voicePaused = true;
                                voiceIdle = true;
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                } else {
                                    mediaPlayer.reset();
                                }
                                adapter.getData().get(position).setPlay(false);
                                adapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        // The player still holds its prepared source, so playback resumes from
                        // where it was paused.
                        mediaPlayer.start();
                    }
                }
            }
        }
    }

    private void updateLoadingAnimation() {
        // With no connection the spinner is hidden at once instead of spinning until data arrives.
        if (!NetworkUtils.isConnected()) {
            loadingIcon.setVisibility(View.GONE);
        } else {
            loadingAnimator.start();
        }
    }

    /**
     * Every subscription is bound to this fragment's lifecycle through observe(this, …).
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();

        LiveBus.getDefault().subscribe(com.lanlanex.ubchat.user.utils.EventKeys.DYNAMIC_LIST, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List listDatas) {
                // The first list result of any kind stops the spinner for good before the rows are
                // rendered.
                loadingAnimator.cancel();
                loadingIcon.setVisibility(View.GONE);
                showDynamicList(listDatas);
            }
        });
        LiveBus.getDefault().subscribe(CommonEvents.DYNAMIC_DETAIL_UPDATED, DynamicNewEntity.class).observe(this, new Observer<DynamicNewEntity>() {
            @Override
            public void onChanged(DynamicNewEntity dynamicNewInfoEntity) {
                // Assumes the list has not shifted since the details screen opened. Only the reply
                // and up counts are copied into the row at clickedPosition.
                DynamicNewEntity item = adapter.getItem(clickedPosition);
                item.setReplynum(dynamicNewInfoEntity.getReplynum());
                item.setUpnum(dynamicNewInfoEntity.getUpnum());
                adapter.notifyItemChanged(clickedPosition);
            }
        });
        LiveBus.getDefault().subscribe(((SquareViewModel) mViewModel).deleteKey, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // A non-null response removes the row at deletePosition, redraws the whole list
                // and posts DYNAMIC_DELETED.
                if (baseResponse != null) {
                    ToastUtils.show("已删除");
                    adapter.getData().remove(deletePosition);
                    adapter.notifyDataSetChanged();
                    LiveBus.getDefault().postEvent(com.lanlanex.ubchat.user.utils.EventKeys.DYNAMIC_DELETED, true);
                }
            }
        });
        LiveBus.getDefault().subscribe(CommonEvents.SCROLL_TOP_IF_VISIBLE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Scrolls only the visible instance, so sibling feeds in other tabs are left in
                // place.
                if (visibleToUser) {
                    recyclerView.smoothScrollToPosition(0);
                    refreshLayout.k();
                }
            }
        });
        LiveBus.getDefault().subscribe(((SquareViewModel) mViewModel).beckonKey, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    ToastUtils.show("心动成功");
                }

            }
        });
        LiveBus.getDefault().subscribe(((SquareViewModel) mViewModel).praiseKey, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A non-empty result means success. A reload from page 0 is posted 800 ms later,
                // and liked is set right away so the viewer's like callback can show the new count
                // in the meantime.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showSuccess("点赞成功");
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 800);
                    liked = true;
                }
            }
        });
        LiveBus.getDefault().subscribe(CommonEvents.SCROLL_TOP_REFRESH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Unlike SCROLL_TOP_IF_VISIBLE, this and the next two events act whether or not
                // the fragment is visible.
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.k();
            }
        });
        LiveBus.getDefault().subscribe(CommonEvents.SCROLL_TOP_RELOAD, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.k();
            }
        });
        LiveBus.getDefault().subscribe(CommonEvents.DYNAMIC_REFRESH, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshLayout.k();
            }
        });

    }

    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * fragment. Returning false leaves the message to Handler's own handleMessage as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Code 1 reloads from the first page and replaces the list; code 2 reloads the current page.
            if (msg.what == 1) {
                page = 0;
                refreshing = true;
                mViewModel.loadDynamics(page);
            }
            if (msg.what == 2) {
                mViewModel.loadDynamics(page);
            }

            return false;
        }
    });

    /**
     * firstLoad branch: the rows are always replaced, or the empty view is shown. Later results
     * branch on whether rows already exist, on the page and on refreshing. For example, a
     * load-more on page 1 that returns nothing only calls g and h, while a pull-to-refresh
     * returning 20 rows replaces the list.
     */
    private void showDynamicList(List dataList) {
        if (firstLoad) {
            // An empty first page clears the adapter and shows the empty view. Its action resumes
            // a saved publish draft when one exists, opens the picker otherwise, and requests
            // permission first if it is missing.
            if (dataList == null || dataList.size() == 0) {
                adapter.setNewData(new ArrayList());
                showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result_new, "暂无动态", 0, new EmptyStateAction() {
                    @Override
                    public void onAction() {
                        if (PermissionUtils.hasPermission(getActivity())) {
                            String draftData = DraftStore.getInstance().getString("square_publish_draft");
                            if (TextUtils.isEmpty(draftData)) {
                                openImagePicker();
                            } else {
                                PublishDraftEntity publishDraftEntity = new Gson().fromJson(draftData, PublishDraftEntity.class);
                                PublishDynamicActivity.start(getActivity(), publishDraftEntity);
                            }
                        } else {
                            PermissionUtils.requestPermission(getActivity());
                        }
                    }
                });
                return;
            }
            // Only the non-empty path makes the list visible.
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(dataList);
        } else {
            if (adapter.getItemCount() > 0) {
                // Page 0 with existing rows: an empty result swaps in the empty view, and a
                // non-empty one replaces or appends depending on refreshing.
                if (page == 0) {
                    if (dataList == null || dataList.size() == 0) {
                        adapter.setNewData(new ArrayList());
                        showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result_new, "暂无动态", 0, new EmptyStateAction() {
                            @Override
                            public void onAction() {
                                if (PermissionUtils.hasPermission(getActivity())) {
                                    String draftData = DraftStore.getInstance().getString("square_publish_draft");
                                    if (TextUtils.isEmpty(draftData)) {
                                        openImagePicker();
                                    } else {
                                        PublishDraftEntity publishDraftEntity = new Gson().fromJson(draftData, PublishDraftEntity.class);
                                        PublishDynamicActivity.start(getActivity(), publishDraftEntity);
                                    }
                                } else {
                                    PermissionUtils.requestPermission(getActivity());
                                }
                            }
                        });
                        refreshLayout.h();
                        refreshLayout.g();
                        return;
                    }
                    if (refreshing) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                    }
                    refreshLayout.h();
                    refreshLayout.g();
                } else { //不是第一页，不需要显示emptyview
                    // Pages after the first never show the empty view. An empty result only calls
                    // the layout's finishing methods.
                    if (dataList == null || dataList.size() == 0) {
                        refreshLayout.g();
                        refreshLayout.h();
                    } else {
                        if (refreshing) {
                            adapter.setNewData(dataList);
                            refreshLayout.g();
                        } else {
                            adapter.addData(dataList);
                            refreshLayout.h();
                        }
                    }
                }
            } else {
                // With no rows yet, footers are removed first, so an empty result shows only the
                // empty view, which here has its own image and text.
                adapter.removeAllFooterView();
                if (dataList == null || dataList.size() == 0) {
                    if (refreshing) {
                        refreshLayout.g();
                    } else {
                        refreshLayout.h();
                    }
                    adapter.setNewData(new ArrayList());
                    showEmptyView(adapter, recyclerView, R.mipmap.ic_dynamic_empty, "分享生活，对的人会看到哦~", 0, new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            if (PermissionUtils.hasPermission(getActivity())) {
                                String draftData = DraftStore.getInstance().getString("square_publish_draft");
                                if (TextUtils.isEmpty(draftData)) {
                                    openImagePicker();
                                } else {
                                    PublishDraftEntity publishDraftEntity = new Gson().fromJson(draftData, PublishDraftEntity.class);
                                    PublishDynamicActivity.start(getActivity(), publishDraftEntity);
                                }
                            } else {
                                PermissionUtils.requestPermission(getActivity());
                            }
                        }
                    });
                } else {
                    // Rows arriving into an empty adapter are still replaced or appended according
                    // to refreshing.
                    if (refreshing) {
                        adapter.setNewData(dataList);
                        refreshLayout.g();
                    } else {
                        adapter.addData(dataList);
                        refreshLayout.h();
                    }
                }
            }
        }
    }


    /**
     * Moves to the next page in append mode and leaves the first-load branch for good.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        page = page + 1;
        refreshing = false;
        firstLoad = false;
        mViewModel.loadDynamics(page);
    }

    /**
     * Restarts from page 0 in replace mode and removes footer views before the request, so stale
     * footers are not shown with the new rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 0;
        refreshing = true;
        firstLoad = false;
        adapter.removeAllFooterView();
        mViewModel.loadDynamics(page);
    }

    /**
     * Action 0 likes the item and positions the animation over the tapped control, and any other
     * action cancels the like. Example at density 3: svgaWidth is 150, and a control at x 300 with
     * width 90 gives leftMargin 300 - 30 - 10 = 260. The top offset subtracts 98dp and the
     * inherited notchScreenHeight, then adds the control's height plus 3.
     */
    @Override
    public void layoutPopupAt(int action, long id, int position, int[] location, int measuredWidth, int measuredHeight) {
        deletePosition = position;
        if (action == 0) {
            mViewModel.praiseItem(id, ((SquareViewModel) mViewModel).itemPraiseKey, 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaView.getLayoutParams();
            layoutParams.width = svgaWidth;
            layoutParams.height = svgaHeight;
            layoutParams.leftMargin = location[0] - (svgaWidth - measuredWidth) / 2 - 10;
            layoutParams.topMargin = location[1] - ScreenUtils.DpConverter.dp2px(getContext(), 98) - notchScreenHeight + measuredHeight + 3;
            svgaView.setLayoutParams(layoutParams);
        } else {
            mViewModel.cancelPraise(id);
        }
    }


    /**
     * The position and id are stored before the request. send 0 applies the action and any other
     * value revokes it.
     */
    @Override
    public void onDynamicAction(int send, String id, int positon) {
        deletePosition = positon;
        currentId = id;
        if (send == 0) {
            mViewModel.applyDynamicAction(id);
        } else {
            mViewModel.revokeDynamicAction(id);
        }
    }

    /**
     * Comment-level actions are keyed only by id, so no row position is stored.
     */
    @Override
    public void onDynamicOperation(int send, long id) {
        if (send == 0) {
            mViewModel.applyCommentAction(id);
        } else {
            mViewModel.revokeCommentAction(id);
        }
    }

    /**
     * The position is stored before the request, because the delete observer removes whatever row
     * deletePosition names when the response arrives.
     */
    @Override
    public void onDeleteDynamic(int position, long id) { //删除
        deletePosition = position;
        mViewModel.deleteDynamic(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read later by the SCROLL_TOP_IF_VISIBLE observer.
        visibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            if (adapter != null) {
            }
        }
    }

    /**
     * Same reset as onRefresh: page 0, replace mode, first-load branch left, footers removed.
     */
    @Override
    public void pageReload() {
        page = 0;
        refreshing = true;
        firstLoad = false;
        adapter.removeAllFooterView();
        mViewModel.loadDynamics(page);
    }

    /**
     * Full voice stop: the playing row is cleared and the player released and nulled.
     * currentVoiceUrl is kept, so the next tap on that clip prepares a new player through the idle
     * path.
     */
    @Override
    public void onstopPlay() {
        super.onstopPlay();

        if (adapter != null && playingPosition != -1) {
            adapter.getData().get(playingPosition).setPlay(false);
            adapter.notifyItemChanged(playingPosition);
            playingPosition = -1;
        }
        voicePaused = true;
        voiceIdle = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks playback as paused, so the next tap on the same clip is treated as a resume.
        voicePaused = true;
        // A reset, not a release, keeps the player object for later reuse; voiceIdle is set, so a
        // later resume prepares the source again.
        voiceIdle = true;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player unless onstopPlay already set it to null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void openImagePicker() {
        // Opens the image picker with a custom presenter and all media types allowed. The chosen
        // items come back through onImagesPicked.
        ImagePicker.b(new CustomImgPickerPresenter())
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
                .a(getActivity(), images -> onImagesPicked(images));
    }

    /**
     * A null or empty selection is ignored. The first item's video flag sets the publish mode, and
     * the whole list is passed on.
     */
    private void onImagesPicked(java.util.ArrayList images) {
        if (images != null && images.size() != 0) {
            ImageItem imageItem = (ImageItem) images.get(0);
            PublishDynamicActivity.start(getActivity(), imageItem.isVideo(), images);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops inline video when the fragment pauses. Playback starts again only after the next
        // scroll comes to rest.
        VideoPlayerManager.getInstance().stop();
    }
}
