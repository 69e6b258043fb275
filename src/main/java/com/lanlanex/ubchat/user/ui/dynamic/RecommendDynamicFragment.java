/*
 * Shows a two-column staggered feed of posts for one dynamicType, requesting pages through the
 * view model's loadDynamics and rendering each page that arrives on the RECOMMEND_DYNAMIC_LIST
 * LiveBus event in showDynamicList. Before each request, lazyLoad, onReVisible, onRefresh,
 * onLoadMore, pageReload and the like handler set pageIndex, isRefreshing and isFirstLoad, and
 * showDynamicList reads them to decide whether a page replaces the list, is appended, or yields an
 * empty view. Row clicks open the detail screen, while like, beckon, follow and delete requests go
 * to the view model. Their results come back as LiveBus events that patch rows in place by
 * position. Voice clips play through one MediaPlayer shared by the rows and tracked by
 * playingPosition, currentVoiceUrl, isVoicePaused and isPlayerReset.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.g;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.RecommendDynamicAdapter;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;
import com.lanlanex.ubchat.user.utils.video.PlayVideoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  广场页面的动态模块
 */

public class RecommendDynamicFragment extends AbstractCommonViewFragment<SquareViewModel>
        implements com.scwang.smartrefresh.layout.b.e, DynamicActionListener {
    /**
     * Arguments key that newInstance writes and getIntentData reads back.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type";

    private SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page sent with the next loadDynamics call; every refresh path resets it to 0 and
     * onLoadMore increments it.
     */
    private int pageIndex = 0;
    private RecyclerView recyclerView;
    private RecommendDynamicAdapter adapter;
    private int dynamicType;
    //是否下拉刷新
    private boolean isRefreshing = false;
    /**
     * SVGA player state; layoutPopupAt resizes and moves svgaImageView only when it is non-null.
     */
    private g svgaDrawable;
    private SVGAImageView svgaImageView;
    /**
     * Size that layoutPopupAt gives svgaImageView; previewWidth also centres it horizontally over
     * the tapped view.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Adapter position the delete observer removes. onDeleteDynamic, layoutPopupAt and
     * onDynamicAction all overwrite it, so the value from the most recent of these calls is used
     * when the delete response arrives.
     */
    private int deletePosition;
    private ObjectAnimator loadingAnimator;// 加载动画
    private ImageView loadingImageView;// 加载动画

    /**
     * Whether the clip at currentVoiceUrl is stopped; a tap on the same url resumes it when true
     * and pauses it when false.
     */
    private boolean isVoicePaused = true;
    /**
     * One player is shared by all voice rows; a tap on a different url releases it and builds a
     * new one, and onstopPlay releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Copied from setUserVisibleHint; the SQUARE_SCROLL_TOP observer acts only while it is true.
     */
    private boolean isUserVisible;
    /**
     * Compared with the tapped row's voice url to choose between toggling the current clip and
     * starting a new one.
     */
    private String currentVoiceUrl;//当前播放url
    /**
     * Stays true until onLoadMore, onRefresh or pageReload clears it. Reloads from lazyLoad,
     * onReVisible and the like handler leave it set, so their results still take the first-load
     * branch of showDynamicList.
     */
    private boolean isFirstLoad = true;
    /**
     * Id last passed to onDynamicAction, which follows or unfollows with it.
     */
    private String currentDynamicId;
    /**
     * Position of the most recent child click; the beckoning observer marks this row, whatever row
     * the beckon came from.
     */
    private int currentItemPosition;
    /**
     * Top-level layout, tagged with dynamicType in initView.
     */
    private ViewGroup rootView;
    /**
     * Set after the first successful like. From then on, the photo viewer's like callback only
     * updates the label and shows a toast, and sends no more requests.
     */
    private Boolean hasLikedFlag = false;
    private String defaultText = "";
    /**
     * what 1 is sent 800 ms after a successful like so the list is fetched again with the new
     * count from page 0, replacing the list; what 2 reloads the current pageIndex.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        // Both message kinds call loadDynamics. Kind 1 also resets the paging state so that
        // showDynamicList replaces the rows instead of appending.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                //点赞成功后重新拉取列表
                pageIndex = 0;
                isRefreshing = true;
                mViewModel.loadDynamics(pageIndex);
            }
            if (msg.what == 2) {
                mViewModel.loadDynamics(pageIndex);
            }
            // Returning false passes the message on to Handler's own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    /**
     * The type is stored in the fragment arguments so that it survives re-creation; getIntentData
     * reads it back.
     */
    public static RecommendDynamicFragment newInstance(int dynamicType) {
        RecommendDynamicFragment dynamicFragment = new RecommendDynamicFragment();
        Bundle args = new Bundle();
        args.putInt(DYNAMIC_TYPE_KEY, dynamicType);
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.recommend_dynamic_fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Falls back to -1 when the key is missing.
        dynamicType = bundle.getInt(DYNAMIC_TYPE_KEY, -1);
        // The message is the number followed by the key; for example, type 2 logs "2dynamic_type".
        AppLogger.logError(DYNAMIC_TYPE_KEY, dynamicType + DYNAMIC_TYPE_KEY);
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rootView = (ViewGroup) getViewById(R.id.root); // 获取顶级布局
        rootView.setTag(dynamicType);
        initPlaceholder();
        initRecyclerView();
        initRefreshLayout();
        loadingImageView = (ImageView) getViewById(R.id.iv_loads);
        // With a single value, the rotation runs from its current angle to 360 degrees, one turn
        // every 3000 ms at constant speed, and repeats until the list observer cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingImageView, "rotation", 360F);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);// 无限循环

        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(3000);
        // Must run after loadingImageView and loadingAnimator are assigned, because
        // updateLoadingState uses both.
        updateLoadingState();
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.srl_dynamic);
        refreshLayout.a(this);
        refreshLayout.a((com.scwang.smartrefresh.layout.a.g) new TomatoHeader(getActivity()));
        refreshLayout.a((com.scwang.smartrefresh.layout.a.f) new TomatoFooter(getActivity()));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) getViewById(R.id.rv_dynamic);
        // Two columns that scroll vertically; each column stacks items at their own heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on its content. Turning off change animations lets
        // the many notifyItemChanged calls for play, like and beckon updates redraw a row without
        // a cross-fade.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new RecommendDynamicAdapter("recommended_dynamic");
        recyclerView.setAdapter(adapter);
        // Keeps 13 off-screen item views ready, so scrolling back shows them without rebinding.
        recyclerView.setItemViewCacheSize(13);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem returns Object, hence the cast; the adapter holds DynamicNewEntity rows.
                DynamicNewEntity item = (DynamicNewEntity) quickAdapter.getItem(position);
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                // dynamic_id is sent as an int; an empty id is skipped, and a non-numeric id
                // throws NumberFormatException here.
                if (!TextUtils.equals("", item.getDynamicid())) {
                    intent.putExtra("dynamic_id", Integer.parseInt(item.getDynamicid()));
                    getContext().startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Stored for every child click, before the view check, so the beckoning observer
                // can later find the row.
                currentItemPosition = position;
                DynamicNewEntity item = (DynamicNewEntity) quickAdapter.getItem(position);
                // Only the like-count view reacts here; other child views do nothing.
                if (view.getId() == R.id.tvLikeNum) {
                    // is_praise 1 means the post is already liked, so only a toast is shown.
                    if (item.getIs_praise() == 1) {
                        ToastHelper.showText("您已经点过赞了");
                    } else {
                        // Sends a like request; the result arrives on updatePraiseStateTag, and on
                        // success the list reloads from page 0 after 800 ms.
                        mViewModel.addPraise(0, item.getDynamicid(), 1);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // On first display pageIndex is 0 and isFirstLoad is true, so showDynamicList replaces the
        // list with the result.
        mViewModel.loadDynamics(pageIndex);
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        // Coming back into view resets paging to page 0 in replace mode, so the result swaps out
        // all rows instead of being appended.
        pageIndex = 0;
        isRefreshing = true;
        mViewModel.loadDynamics(pageIndex);
    }

    /**
     * 图片预览中的心动、点赞、举报回调
     *
     * @param entity 动态实体
     * @param holder 动态所在的条目
     */
    private void showItemActions(DynamicNewEntity entity, BaseViewHolder holder) {

        // The beckon callback marks the row as beckoned locally, redraws it, and then sends the
        // request with the author's uid and the numeric post id.
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {
                // The position is read when the callback runs, not when it is registered, so it
                // follows the row if the list changed in between.
                int position = holder.getAdapterPosition();
                adapter.getData().get(position).setBeckon_status("1");
                adapter.notifyItemChanged(position);
                mViewModel.beckoningDynamic(entity.getInfo().getUid(), NumberUtils.parseInt(entity.getDynamicid()));
            }
        });


        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            @Override
            public void a(View view) {
                // Uses the same check as the list's like button, with is_praise compared as the
                // text "1".
                if(TextUtils.equals(entity.getIs_praise()+"","1")){
                    ToastHelper.showText("您已经点过赞了");
                }else{
                    // After an earlier like succeeded, only the label is changed and no request is
                    // sent; entity.upnum itself is left as it was.
                    if (hasLikedFlag) {
                        if (!TextUtils.equals(entity.getUpnum(), "")) {
                            int likenum = NumberUtils.parseInt(entity.getUpnum());
                            TextView tv_give_like = view.findViewById(R.id.tv_give_like);
                            // Shows the stored count plus one; for example, upnum "7" displays
                            // "已赞8".
                            tv_give_like.setText("已赞" + (++likenum));
                        } else {
                            TextView tv_give_like = view.findViewById(R.id.tv_give_like);
                            tv_give_like.setText("已赞1");
                        }
                        ToastHelper.showText("您已经点过赞了");
                        com.wanglu.photoviewerlibrary.c.a.b(true);
                    } else {
                        // No like has succeeded yet in this fragment, so a real request goes out;
                        // its success sets hasLikedFlag.
                        mViewModel.addPraise(0, entity.getDynamicid(), 1);
                    }
                }

            }
        });
        // The report callback opens ReportDialog. Choosing report there opens the bottom report
        // dialog for this post; the follow callbacks do nothing.
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                ReportDialog reportDialog = new ReportDialog(getContext(), true);
                reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onReport() {
                        // Padding is cleared and the window is set to full width, content height
                        // and bottom gravity, so the dialog spans the screen width along the
                        // bottom edge.
                        BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(getContext(), entity.getDynamicid(), "");
                        bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                        bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomOtherJubaoDialog.show();
                    }

                    @Override
                    public void onFollow() {

                    }

                    @Override
                    public void onCancelFollow() {

                    }
                });
                reportDialog.show();
            }
        });
    }

    /**
     * 预览图片，长按举报
     *
     * @param entity 动态实体
     */
    private void previewPhotos(DynamicNewEntity entity, RecyclerView view, int position) {
        // Nothing happens when the post has no photos.
        if (entity.getPhoto() != null && entity.getPhoto().size() > 0) {
            // Big-image urls are collected in the post's photo order, so position indexes into the
            // same sequence.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < entity.getPhoto().size(); i++) {
                list.add(entity.getPhoto().get(i).getPhotobigurl());
            }
            FragmentActivity activity = getActivity();
            // The viewer chain ends by taking an AppCompatActivity; with any other host, or none,
            // no preview is shown.
            if (activity != null && activity instanceof AppCompatActivity) {
                // The chain includes two of this fragment's lambdas. One opens showReportDialog
                // for the pressed view; the other loads each url through loadImage2.
                com.wanglu.photoviewerlibrary.c.a
                        .a(list)
                        .a(view)
                        .a(() -> null)
                        .a((com.wanglu.photoviewerlibrary.b_2) itemView -> RecommendDynamicFragment.this.showReportDialog(activity, entity, itemView))
                        .a(position)
                        .b((itemView, imageUrl) ->
                                RecommendDynamicFragment.this.loadImage2(itemView, imageUrl))
                        .a((AppCompatActivity) activity);
            }
        }
    }

    /**
     * Same report flow as in showItemActions, except that ReportDialog is built on the passed
     * activity; the bottom report dialog still uses getContext().
     */
    private void showReportDialog(FragmentActivity activity, DynamicNewEntity entity, View itemView) {
        ReportDialog reportDialog = new ReportDialog(activity, true);
        reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
            @Override
            public void onReport() {
                BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(getContext(), entity.getDynamicid(), "");
                bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomOtherJubaoDialog.show();
            }

            @Override
            public void onFollow() {

            }

            @Override
            public void onCancelFollow() {

            }
        });
        reportDialog.show();
    }

    /**
     * The isAdded check matters because Glide.with(fragment) needs the fragment attached to an
     * activity; when detached, the image is skipped.
     */
    private void loadImage2(ImageView view, String imgUrl) {
        if (isAdded()) {
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            com.bumptech.glide.Glide.with(this).load(imgUrl).fitCenter().into(view);
        }
    }

    /**
     * Previews only the first photo of the post, with long-press reporting like previewPhotos.
     */
    private void previewSinglePhoto(DynamicNewEntity entity, ImageView view) {
        if (entity.getPhoto() != null && entity.getPhoto().size() > 0) {
            // An empty big-image url opens no viewer.
            if (!TextUtils.equals("", entity.getPhoto().get(0).getPhotobigurl())) {
                com.wanglu.photoviewerlibrary.c.a
                        .a(entity.getPhoto().get(0).getPhotobigurl(), view)

                        .b((imageView, imageUrl) ->
                                RecommendDynamicFragment.this.loadImage(imageView, imageUrl))
                        .a(new com.wanglu.photoviewerlibrary.b_2() {
                            @Override
                            public void onLongClick(View view) {

                                ReportDialog reportDialog = new ReportDialog(getContext(), true);
                                reportDialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                                    @Override
                                    public void onReport() {

                                        BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(getContext(), entity.getDynamicid(), "");
                                        bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                                        bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                                        bottomOtherJubaoDialog.show();

                                    }

                                    @Override
                                    public void onFollow() {
                                    }

                                    @Override
                                    public void onCancelFollow() {

                                    }
                                });
                                reportDialog.show();
                            }
                        })
                        .a((AppCompatActivity) getActivity());
            }
        }
    }

    /**
     * Same guarded Glide load as loadImage2, used by the single-photo viewer.
     */
    private void loadImage(ImageView view, String imgUrl) {
        if (isAdded()) {
            com.bumptech.glide.Glide.with(this).load(imgUrl).fitCenter().into(view);
        }
    }

    /**
     * Row whose play flag is currently set, or -1 when there is none.
     */
    private int playingPosition = -1;

    /**
     * 点击播放语音
     *
     * @param entity 动态实体
     */
    private void playVoice(DynamicNewEntity entity, int position) {
        //避免上一条正在播放别的又点击了播放
        if (playingPosition != position) {
            List<DynamicNewEntity> datas = adapter.getData();
            // The previous row's flag is cleared only if its index is still inside the list, and
            // -1 is skipped. For example, a switch from row 3 to row 5 clears row 3.
            if (datas != null && datas.size() > playingPosition && playingPosition != -1) {
                DynamicNewEntity dynamicNewEntity = datas.get(playingPosition);
                dynamicNewEntity.setPlay(false);
                adapter.notifyItemChanged(playingPosition);
            }

            // Moves to the new row even if the url check below fails, in which case nothing plays
            // but the new row is still recorded.
            playingPosition = position;
        }

        // Only the first voice entry of the post is played.
        if (!TextUtils.isEmpty(entity.getVoice().get(0).getVoiceurl())) {
            // Same url means pause or resume; a different url falls through to the else branch,
            // which builds a new player.
            if (TextUtils.equals(currentVoiceUrl, entity.getVoice().get(0).getVoiceurl())) {
                if (!isVoicePaused) {
                    //暂停
                    isVoicePaused = true;
                    // Flags are updated and the row is redrawn before the player call, so the
                    // button state changes right away.
                    DynamicNewEntity item = adapter.getData().get(position);
                    item.setPlay(false);
                    adapter.notifyItemChanged(position);
                    mediaPlayer.pause();
                    // A paused player stays prepared; clearing isPlayerReset makes the next tap
                    // resume with start() instead of rebuilding.
                    isPlayerReset = false;
                } else {
                    isVoicePaused = false;
                    DynamicNewEntity item = adapter.getData().get(position);
                    item.setPlay(true);
                    adapter.notifyItemChanged(position);
                    // After completion or onstopPlay, the player has been reset or released, so it
                    // must be built and prepared again from the url before playback.
                    if (isPlayerReset) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(entity.getVoice().get(0).getVoiceurl());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // prepareAsync returns at once, and playback begins in onPrepared.
                        mediaPlayer.prepareAsync();
                        isPlayerReset = false;
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                player.start();
                            }
                        });
                        // On completion the row's play flag is cleared and isPlayerReset is set,
                        // so the next tap on this url builds a new player.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer player) {
                                isVoicePaused = true;
                                isPlayerReset = true;
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                } else {
                                    mediaPlayer.reset();
                                }

                                DynamicNewEntity item = adapter.getData().get(position);
                                item.setPlay(false);
                                adapter.notifyItemChanged(position);

                            }
                        });

                    } else {
                        // A paused, still-prepared player resumes from where it stopped.
                        mediaPlayer.start();
                    }
                }
            } else {
                // Switching clips: the url and playing state are recorded first, then the old
                // player is released and a new one is built.
                currentVoiceUrl = entity.getVoice().get(0).getVoiceurl();
                isVoicePaused = false;
                try {
                    // Frees the previous player before the field is overwritten.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    DynamicNewEntity item = adapter.getData().get(position);
                    item.setPlay(true);
                    adapter.notifyItemChanged(position);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(entity.getVoice().get(0).getVoiceurl());
                    mediaPlayer.prepareAsync();
                    // A freshly built player is prepared, so a later pause-and-resume can call
                    // start() directly.
                    isPlayerReset = false;
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                        }
                    });
                    // Same completion handling as the resume path: mark the clip stopped and
                    // needing a rebuild, then clear the row's play flag.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer player) {
                            isVoicePaused = true;
                            isPlayerReset = true;
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                mediaPlayer.reset();
                            }
                            DynamicNewEntity item = adapter.getData().get(position);
                            item.setPlay(false);
                            adapter.notifyItemChanged(position);
                        }
                    });

                } catch (IOException e) {
                    // An IOException from setDataSource is only printed, and the row keeps the
                    // play flag set just before.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Without a network the spinner is hidden and never started; otherwise it spins until the
     * first list event cancels it.
     */
    private void updateLoadingState() {
        if (!NetworkUtils.isNetworkAvailable()) {
            loadingImageView.setVisibility(View.GONE);
        } else {
            loadingAnimator.start();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Every list event stops and hides the spinner, then hands the raw list to
        // showDynamicList.
        LiveBus.getInstance().getEvent(EventKeys.RECOMMEND_DYNAMIC_LIST, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                loadingAnimator.cancel();
                loadingImageView.setVisibility(View.GONE);
                showDynamicList(list);
            }
        });
        // Copies reply and like counts from a post updated elsewhere into the feed; the loop does
        // not stop at the first match.
        LiveBus.getInstance().getEvent(CommonKeys.DYNAMIC_DETAIL_UPDATED, DynamicNewEntity.class).observe(this, new Observer<DynamicNewEntity>() {
            @Override
            public void onChanged(DynamicNewEntity dynamicNewEntity) {
                // Updates the row whose dynamic id matches the updated post.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    DynamicNewEntity dynamicNewEntity1 = adapter.getData().get(i);
                    if (TextUtils.equals(dynamicNewEntity1.getDynamicid(), dynamicNewEntity.getDynamicid())) {
                        dynamicNewEntity1.setReplynum(dynamicNewEntity.getReplynum());
                        dynamicNewEntity1.setUpnum(dynamicNewEntity.getUpnum());
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        });
        // On a non-null delete response, removes the row at deletePosition, redraws the whole
        // list, and broadcasts DYNAMIC_DELETED; a null response does nothing.
        LiveBus.getInstance().getEvent(mViewModel.deleteDynamicTag, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    ToastHelper.showText("已删除");
                    adapter.getData().remove(deletePosition);
                    adapter.notifyDataSetChanged();
                    LiveBus.getInstance().postEvent(EventKeys.DYNAMIC_DELETED, true);
                }

            }
        });
        // Responds only while this fragment is visible to the user, so a hidden page keeps its
        // scroll position.
        LiveBus.getInstance().getEvent(CommonKeys.SQUARE_SCROLL_TOP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isUserVisible) {
                    recyclerView.smoothScrollToPosition(0);
                    refreshLayout.k();
                }

            }
        });

        // The toast depends on the result, but the row at currentItemPosition is marked beckoned
        // for true and false alike.
        LiveBus.getInstance().getEvent(mViewModel.beckoningDynamicTag, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastHelper.showText("心动成功");


                }
                adapter.getData().get(currentItemPosition).setBeckon_status("1");
                adapter.notifyItemChanged(currentItemPosition);
            }
        });

        // Only a true result counts as success: it shows a toast, schedules message 1 and sets
        // hasLikedFlag; false does nothing.
        LiveBus.getInstance().getEvent(mViewModel.updatePraiseStateTag, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastHelper.showLong("点赞成功");
                    // The 800 ms delay postpones the page-0 reload that brings back the updated
                    // like count.
                    Message message = messageHandler.obtainMessage();
                    message.what = 1;
                    messageHandler.sendMessageDelayed(message, 800);
                    hasLikedFlag = true;

                }

            }
        });
        // Scrolls to the top and then calls the refresh layout's k(), whichever value was posted.
        LiveBus.getInstance().getEvent(CommonKeys.DYNAMIC_LIST_REFRESH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.k();
            }
        });
        // Same handling as DYNAMIC_LIST_REFRESH.
        LiveBus.getInstance().getEvent(CommonKeys.DYNAMIC_LIST_RELOAD, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.k();
            }
        });

        // Unlike the two events above, this one leaves the scroll position unchanged.
        LiveBus.getInstance().getEvent(CommonKeys.DYNAMIC_LIST_UPDATE, String.class).observe(
                this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        refreshLayout.k();
                    }
                }
        );

    }

    /**
     * 展示动态列表
     *
     * @param dynamicList 动态列表
     */
    private void showDynamicList(List dynamicList) {
        // Decision order: first load, then whether rows are already shown, then page 0 versus
        // later pages, then empty versus non-empty result. For example, onLoadMore from page 2
        // asks for page 3 with isRefreshing false, so with rows present the page is appended.
        if (isFirstLoad) {
            //首次加载是空数据
            if (dynamicList == null || dynamicList.size() == 0) {
                // The adapter gets an empty list before showEmptyView, so no old rows remain under
                // the empty view.
                adapter.setNewData(new ArrayList<DynamicNewEntity>());
                // The empty-view action checks storage permission. With permission, it restores a
                // saved draft from "square_publish_draft" into PublishDynamicActivity or, when
                // there is no draft, opens the picker; without permission, it requests storage
                // permission.
                showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result_new, "暂无动态", 0, new EmptyStateAction() {
                    @Override
                    public void onAction() {
                        if (PermissionUtils2.hasStoragePermission((Context) RecommendDynamicFragment.this.getActivity())) {
                            String text = SpHelper.getInstance().getString("square_publish_draft");
                            if (TextUtils.isEmpty(text)) {//如果没有草稿 打开选择界面
                                openImagePicker();
                            } else {
                                PublishDraftEntity publishDraftEntity = new Gson().fromJson(text, PublishDraftEntity.class);
                                PublishDynamicActivity.start(getActivity(), publishDraftEntity);
                            }
                        } else {
                            PermissionUtils2.requestStoragePermission(RecommendDynamicFragment.this.getActivity());
                        }
                    }
                });
            } else {
                // Non-empty first page: the list is made visible and its rows are replaced.
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(dynamicList);
            }
        } else {
            //刷新或加载更多
            if (adapter.getItemCount() > 0) {
                // Page 0 here comes from onRefresh or pageReload, because the other page-0 reloads
                // leave isFirstLoad set.
                if (pageIndex == 0) {
                    //是下拉刷新
                    if (dynamicList == null || dynamicList.size() == 0) {
                        // An empty refresh result clears all rows and shows the same empty view as
                        // the first load.
                        adapter.setNewData(new ArrayList<DynamicNewEntity>());
                        showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result_new, "暂无动态", 0, new EmptyStateAction() {
                            @Override
                            public void onAction() {
                                if (PermissionUtils2.hasStoragePermission((Context) RecommendDynamicFragment.this.getActivity())) {
                                    String text = SpHelper.getInstance().getString("square_publish_draft");
                                    if (TextUtils.isEmpty(text)) {//如果没有草稿 打开选择界面
                                        openImagePicker();
                                    } else {
                                        PublishDraftEntity publishDraftEntity = new Gson().fromJson(text, PublishDraftEntity.class);
                                        PublishDynamicActivity.start(getActivity(), publishDraftEntity);
                                    }
                                } else {
                                    PermissionUtils2.requestStoragePermission(RecommendDynamicFragment.this.getActivity());
                                }
                            }
                        });
                        refreshLayout.h();
                        refreshLayout.g();
                    } else {
                        // isRefreshing decides between replacing the rows and appending to them.
                        if (isRefreshing) {
                            adapter.setNewData(dynamicList);
                        } else {
                            adapter.addData(dynamicList);
                        }
                        refreshLayout.h();
                        refreshLayout.g();
                    }
                } else {
                    // An empty later page adds no rows and only calls the refresh layout's g() and
                    // h().
                    if (dynamicList == null || dynamicList.size() == 0) {
                        //没有更多数据了
                        refreshLayout.g();
                        refreshLayout.h();
                    } else {
                        // Replace mode on a later page swaps out all rows, even though pageIndex
                        // is above 0.
                        if (isRefreshing) {
                            adapter.setNewData(dynamicList);
                            refreshLayout.g();
                        } else {
                            adapter.addData(dynamicList);
                            refreshLayout.h();
                        }
                    }

                }

            } else {


                // Footers are removed before the empty or first rows are shown, because the list
                // was empty.
                adapter.removeAllFooterView();
                // 如果为空
                if (dynamicList == null || dynamicList.size() == 0) {
                    // Which of g() and h() is called depends on whether this was a refresh.
                    if (isRefreshing) {
                        refreshLayout.g();
                    } else {
                        refreshLayout.h();
                    }
                    adapter.setNewData(new ArrayList<DynamicNewEntity>());
                    // This empty state, for a list that was already empty, uses its own image and
                    // prompt, but its action is the same as on first load.
                    showEmptyView(adapter, recyclerView, R.mipmap.ic_dynamic_empty, "分享生活，对的人会看到哦~", 0, new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            if (PermissionUtils2.hasStoragePermission((Context) RecommendDynamicFragment.this.getActivity())) {
                                String text = SpHelper.getInstance().getString("square_publish_draft");
                                if (TextUtils.isEmpty(text)) {//如果没有草稿 打开选择界面
                                    openImagePicker();
                                } else {
                                    PublishDraftEntity publishDraftEntity = new Gson().fromJson(text, PublishDraftEntity.class);
                                    PublishDynamicActivity.start(getActivity(), publishDraftEntity);
                                }
                            } else {
                                PermissionUtils2.requestStoragePermission(RecommendDynamicFragment.this.getActivity());
                            }
                        }
                    });


                } else {
                    // Non-empty page into an empty list: replace on refresh, append on load-more.
                    if (isRefreshing) {

                        adapter.setNewData(dynamicList);

                        refreshLayout.g();
                    } else {
                        adapter.addData(dynamicList);

                        refreshLayout.h();
                    }
                }
            }
        }
    }

    /**
     * Advances to the next page in append mode and leaves first-load mode, so showDynamicList uses
     * the later-page branches.
     */
    @Override
    public void onLoadMore(j refreshLayout) {
        pageIndex++;
        isRefreshing = false;
        isFirstLoad = false;
        mViewModel.loadDynamics(pageIndex);

    }

    /**
     * Reloads page 0 in replace mode after clearing adapter footers, leaving first-load mode.
     */
    @Override
    public void onRefresh(j refreshLayout) {
        pageIndex = 0;
        isRefreshing = true;
        isFirstLoad = false;

        adapter.removeAllFooterView();
        mViewModel.loadDynamics(pageIndex);

    }

    /**
     * popupStatus 0 likes the post and moves the SVGA view over the tapped view; any other value
     * cancels the like. viewPosition is saved as deletePosition either way.
     */
    @Override
    public void layoutPopupAt(int popupStatus, long dynamicId, int viewPosition, int[] viewLocation, int width, int height) {
        deletePosition = viewPosition;
        if (popupStatus == 0) {
            mViewModel.praiseDynamic(dynamicId, mViewModel.resultTag, 1);
            if (svgaImageView != null) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) svgaImageView.getLayoutParams();
                param.width = previewWidth;
                param.height = previewHeight;
                // Centres the animation horizontally on the tapped view, shifted 10 px left. For
                // example, x 300, width 100 and previewWidth 200 give 300 - 50 - 10 = 240.
                param.leftMargin = viewLocation[0] - (previewWidth - width) / 2 - 10;
                // Subtracts 98 dp and notchScreenHeight from the view's screen y, then adds the
                // view's height plus 3, which places the animation relative to the tapped view.
                param.topMargin = viewLocation[1] - DisplayUtils.Companion.dp2px(getContext(), 98.0F) - notchScreenHeight + height + 3;

                svgaImageView.setLayoutParams(param);
            }
        } else {
            mViewModel.cancelPraise(dynamicId);
        }
    }

    /**
     * Action 0 follows and any other value unfollows, using commentId as the id; the position is
     * kept in deletePosition.
     */
    @Override
    public void onDynamicAction(int actionType, String commentId, int viewPosition) {
        deletePosition = viewPosition;
        currentDynamicId = commentId;
        if (actionType == 0) {
            mViewModel.followUser(commentId);
        } else {
            mViewModel.unfollowUser(commentId);
        }
    }

    /**
     * Action 0 likes the post and any other value cancels the like.
     */
    @Override
    public void onDynamicOperation(int actionType, long dynamicId) {
        if (actionType == 0) {
            mViewModel.praiseDynamic(dynamicId, mViewModel.resultTag, 1);
        } else {
            mViewModel.cancelPraise(dynamicId);
        }
    }

    /**
     * The position is saved before the request so that the delete observer removes the right row
     * when the response arrives.
     */
    @Override
    public void onDeleteDynamic(int position, long dynamicId) {
        deletePosition = position;
        mViewModel.deleteDynamic(dynamicId);
    }

    /**
     * Records visibility for the SQUARE_SCROLL_TOP observer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (!isVisibleToUser && adapter == null) {
        }
    }

    /**
     * Same state reset and reload as onRefresh.
     */
    @Override
    public void pageReload() {
        pageIndex = 0;
        isRefreshing = true;
        isFirstLoad = false;
        adapter.removeAllFooterView();
        mViewModel.loadDynamics(pageIndex);
    }

    private void initPlaceholder() {
    }


    /**
     * reset() stops the clip and returns the player to idle while keeping the object for later
     * reuse.
     */
    @Override
    public void onStop() {
        super.onStop();
        isVoicePaused = true;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }


    }

    /**
     * Releases the player's resources when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * The last step of the chain passes the picked items to onImagesPicked.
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
                .a(getActivity(), items -> this.onImagesPicked(items));
    }

    /**
     * A null or empty selection does nothing; otherwise the first item's isVideo decides whether
     * the publish screen opens in video mode.
     */
    private void onImagesPicked(ArrayList<ImageItem> items) {
        if (items != null && items.size() != 0) {
            final ImageItem imageItem = items.get(0);

            PublishDynamicActivity.start(getActivity(), imageItem.isVideo(), items);
        }
    }

    /**
     * Hides PlayVideoManager's video whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        PlayVideoManager.getInstance().hide();
    }

    /**
     * Stops voice playback entirely: the playing row's flag is cleared and redrawn, and
     * playingPosition returns to -1.
     */
    @Override
    public void onstopPlay() {
        super.onstopPlay();
        if (adapter != null&& playingPosition != -1) {
           DynamicNewEntity item = adapter.getData().get(playingPosition);
            item.setPlay(false);
            adapter.notifyItemChanged(playingPosition);
            playingPosition=-1;
        }
        isVoicePaused = true;
        
        // With the player released and set to null, isPlayerReset must be true. Otherwise a later
        // tap on the same url would call start() on a null player instead of building a new one.
        isPlayerReset = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
    /**
     * True when mediaPlayer must be built and prepared again before the current url can resume. It
     * starts true, and completion and onstopPlay set it back to true.
     */
    private boolean isPlayerReset = true;
}
