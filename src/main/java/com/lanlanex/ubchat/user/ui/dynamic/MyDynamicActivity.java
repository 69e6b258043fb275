/*
 * Shows the dynamics of the user whose uid arrives in the launching intent, in a pull-to-refresh
 * list with paging, likes, beckoning, voice clips, and a video handed to PlayVideoManager when
 * scrolling stops. initViews builds the list and asks the view model for page 0; results come back
 * through the LiveBus subscriptions made in dataObserver, and setDynamicList applies them.
 * Refresh, load-more and reload events set page, isRefresh and isFirstTime before requesting, and
 * setDynamicList reads them to replace rows, append them or show the empty view. Voice playback
 * shares one MediaPlayer with the url, isPause, isPlayComplete and lastPlayPoi fields, which
 * onStop resets and onDestroy releases.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ypx.imagepicker.bean.MimeType;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.CommonEvents;
import com.lanlanex.ubchat.common.utils.NetworkUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.Router;
import com.lanlanex.ubchat.common.utils.MicUtils;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDynamicDeatilDialog;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicNewAdapter2;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;
import com.lanlanex.ubchat.user.utils.video.PlayVideoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the refresh layout's listener, so pull-down arrives in onRefresh and pull-up in
 * onLoadMore, each setting the paging fields before asking the view model for a page.
 */
public class MyDynamicActivity extends AbstractCommonViewActivity<SquareViewModel> implements OnRefreshLoadMoreListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    private RecyclerView rvDynamic;
    private DynamicNewAdapter2 dynamicAdapter;
    private LinearLayoutManager manager;
    private SmartRefreshLayout srlDynamic;
    /**
     * While true, setDynamicList only replaces the rows or shows the empty view. onRefresh,
     * onLoadMore and the sticky-cancel, delete and report observers set it false; the like
     * observer does not.
     */
    public boolean isFirstTime = true;
    private ImageView iv_loads;
    private ObjectAnimator objectAnimator;


    private ViewGroup viewGroup;
    private SVGAParser parser;
    private SVGAImageView svgaImageView;
    private int svgWidth;
    private int svgHeight;
    public static final String UID = "uid";
    public static final String NICKNAME = "nickName";
    /**
     * Whose dynamics are listed; compared with the signed-in user's uid to choose the title and
     * whether the report and author-menu actions appear.
     */
    String uid;//用户id
    /**
     * Zero-based page sent with each load; reset to 0 by refresh-like events and raised by one on
     * load-more.
     */
    private int page = 0;
    /**
     * True when the pending result should replace the rows, false when it should be appended.
     */
    private boolean isRefresh = false;//是否已刷新
    /**
     * Position of the row whose child view was last clicked, used to read that row from the
     * adapter.
     */
    private int mPosition;
    private String nickName;

    /**
     * Either extra may be missing, leaving uid or nickName null; a null uid is still passed to
     * each load and compared in the title logic.
     */
    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        uid = intent.getStringExtra(UID);
        nickName = intent.getStringExtra(NICKNAME);
        Log.e("initBundleData", "initBundleData: " + uid);
        Log.e("initBundleData", "initBundleData: " + nickName);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * The list and refresh layout are set up before the first page is requested, and iv_loads and
     * objectAnimator exist before setNoNetState uses them.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initRecyclerView();
        initRefresh();
        findViewById(R.id.title).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
        // Requests page 0; the rows come back through the loadDynamicNewsPageTag subscription in
        // dataObserver.
        mViewModel.loadDynamicNewsPage(page, uid);
        mViewModel.loadUserInfo(uid);
        isFirstTime = true;

        // A player exists from the start, so onStop and onDestroy can reset or release it before
        // any clip has been tapped.
        player = new MediaPlayer();


        parser = SVGAParser.Companion.shareParser();
        svgWidth = ScreenUtils.DpConverter.dp2px(MyDynamicActivity.this, 50f);
        svgHeight = ScreenUtils.DpConverter.dp2px(MyDynamicActivity.this, 50f);

        svgaImageView = new SVGAImageView(MyDynamicActivity.this);
        // The view keeps its last frame when stopped and plays one loop; it is hidden by the
        // callback's b method below rather than cleared.
        svgaImageView.setClearsAfterStop(false);
        svgaImageView.setLoops(1);
        parser.a("dianzan.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            // On success the parsed animation is wrapped in a drawable and set on the view; a
            // parse error leaves the view empty, since onError has no body.
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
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
            public void onStep(int i, double v) {

            }

            @Override
            public void c() {

            }
        });

        findViewById(R.id.ivDeployNew);


        viewGroup = (ViewGroup) findViewById(R.id.root);
        viewGroup.addView(svgaImageView);
        // Reports whether the list has moved past its first row: false when row 0 is the first
        // fully visible row, true when row 1 is. Any other position posts nothing, so a fast fling
        // past both rows may post no event.
        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyvisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyvisiblePosition == 0) {
                    LiveBus.getDefault().postEvent(EventKeys.DYNAMIC_LIST_SCROLLED, Boolean.valueOf(false));
                } else if (firstCompletelyvisiblePosition == 1) {
                    LiveBus.getDefault().postEvent(EventKeys.DYNAMIC_LIST_SCROLLED, Boolean.valueOf(true));
                }
            }
        });
        iv_loads = (ImageView) findViewById(R.id.iv_loads);
        // One full turn every 3000 ms at constant speed, repeated without end until a list result
        // cancels it.
        objectAnimator = ObjectAnimator.ofFloat(iv_loads, "rotation", 360);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(3000);
        setNoNetState();

        // Set with setOnScrollListener next to the listener added above, so both run; this one
        // picks a video when scrolling stops and hides the player while the list moves.
        rvDynamic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当前状态为停止滑动
                        // Adapter positions of the first and last partly visible rows; they index
                        // the adapter data, while getChildAt below needs the offset from firstId.
                        int firstId = manager.findFirstVisibleItemPosition();
                        int lastId = manager.findLastVisibleItemPosition();

                        List<DynamicNewEntity> movieItems = dynamicAdapter.getData();

                        // firstTop is the first child's top relative to the list, negative once it
                        // is partly scrolled off; lastBottomOffset is how far the last child
                        // reaches past the list's bottom. Both are in pixels.
                        int firstTop = rvDynamic.getChildAt(0).getTop();
                        int lastBottomOffset = rvDynamic.getChildAt(lastId - firstId).getBottom() - rvDynamic.getHeight();

                        // 按首尾子项的位置调整查找范围
                        int playIndex;
                        // The first row is skipped when its top is less than 100 px below the list
                        // top, and the last when more than 100 px of it hang below. Example:
                        // firstId 3, lastId 6, firstTop -250, lastBottomOffset 300 give rows 4 to
                        // 5; firstTop 120, lastBottomOffset 50 give rows 3 to 6.
                        if (firstTop < 100) {
                            playIndex = firstId + 1;
                        } else {
                            playIndex = firstId;
                        }
                        if (lastBottomOffset > 100) {
                            lastId--;
                        }

                        // 在查找范围内找到第一个带视频的动态
                        DynamicNewEntity.VideoBean videoPlayStartBean = null;
                        // The size check keeps playIndex inside the data; on a break playIndex
                        // still points at the chosen row, which the child lookup below relies on.
                        for (; playIndex <= lastId && movieItems != null && movieItems.size() > playIndex; playIndex++) {
                            List<DynamicNewEntity.VideoBean> video = movieItems.get(playIndex).getVideo();
                            if (video != null && video.size() > 0) {
                                videoPlayStartBean = video.get(0);
                                break;
                            }
                        }

                        if (videoPlayStartBean != null) {
                            // Converts the adapter position back to a child index: row 5 with
                            // firstId 3 is child 2. The row's video container and the cover
                            // image's current drawable go to PlayVideoManager.
                            View firstView = rvDynamic.getChildAt(playIndex - firstId);
                            FrameLayout layout = firstView.findViewById(R.id.fl_video);
                            ImageView imgCover = firstView.findViewById(R.id.iv_dynamic_image_main_body);
                            Drawable drawable = imgCover.getDrawable();

                            PlayVideoManager.getInstance().show(videoPlayStartBean, layout, drawable);
                        } else {
                            //没有可播放的视频时，暂停列表视频播放
                            PlayVideoManager.getInstance().hide();
                        }
                    } else {
                        //滑动中：暂停列表视频播放
                        PlayVideoManager.getInstance().hide();
                    }
                }catch (Exception e){
                    //出错时暂停列表视频播放
                    PlayVideoManager.getInstance().hide();
                }
            }
        });


    }

    /**
     * Gathers every photo's big URL in order and hands the list, the RecyclerView and the start
     * position to the photo viewer library's builder, with a Glide loader that center-crops into
     * the given view and a long-press handler for reporting. Nothing is passed on when the dynamic
     * has no photos.
     */
    private void onDynamicImgCallbackHelp(DynamicNewEntity item, RecyclerView recyclerView, int position) {
        if (item.getPhoto() != null && item.getPhoto().size() > 0) {//防止空指针
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < item.getPhoto().size(); i++) {
                list.add(item.getPhoto().get(i).getPhotobigurl());
            }

            com.wanglu.photoviewerlibrary.c.a.a(list)
                    .a(recyclerView)
                    .a(() -> null)
                    .a((com.wanglu.photoviewerlibrary.b_2) view -> {
                        // Reporting is offered only on another user's feed; on the signed-in
                        // user's own feed the long press does nothing. The menu is wired to
                        // DynamicReportCallback for this dynamic.
                        if (!TextUtils.equals(uid, UserManager.getUser().getUid())) {
                            ReportDialog dialog = new ReportDialog(this, true);
                            dialog.setOnCallback(new DynamicReportCallback(this, item));
                            dialog.show();
                        }
                    })
                    .a(position)
                    .b((item1, url) -> Glide.with(MyDynamicActivity.this).load(url).centerCrop().into(item1))
                    .a(this);
        }
    }

    /**
     * Registers three handlers with the photo viewer library, each closing over item: a beckon
     * handler that updates the row locally and then sends the request, a like handler, and a
     * handler that opens the report menu for this dynamic.
     */
    private void onImgCallback(DynamicNewEntity item, BaseViewHolder holder) {
        com.wanglu.photoviewerlibrary.c.a.b(new com.wanglu.photoviewerlibrary.photoview.a_2() {
            @Override
            public void a() {
                // Marks the item, looked up by dynamic id, as beckoned locally before the request,
                // so the row updates at once.
                List<DynamicNewEntity> rows = dynamicAdapter.getData();
                // Only the first row with a matching id changes; if the dynamic is no longer
                // listed, nothing is redrawn, but the request below is still sent.
                for (int i = 0; i < rows.size(); i++) {
                    if (TextUtils.equals(rows.get(i).getDynamicid(), item.getDynamicid())) {
                        rows.get(i).setBeckon_status("1");
                        dynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                // The beckon targets the dynamic's author, not this screen's uid, and the string
                // id is converted with NumberUtils.toInt.
                mViewModel.beckoningDynamic(item.getInfo().getUid(), NumberUtils.toInt(item.getDynamicid()));
            }
        });

        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.d() {
            @Override
            public void a(View view) {
                // The int praise flag is turned into text for the comparison; 1 means already
                // liked, and only a toast is shown.
                if (TextUtils.equals(item.getIs_praise() + "", "1")) {
                    ToastUtils.show("您已经点过赞了");
                    return;
                }
                // Once a like has succeeded on this screen, a further tap sends no request; it
                // writes the count plus one to the given view's tv_give_like label. For example,
                // upnum "12" shows 已赞13, and an empty upnum shows 已赞1.
                if (isBool == true) {
                    if (!TextUtils.equals(item.getUpnum(), "")) {
                        int upnum = NumberUtils.toInt(item.getUpnum());
                        upnum = upnum + 1;
                        ((TextView) view.findViewById(R.id.tv_give_like)).setText("已赞" + upnum);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_give_like)).setText("已赞1");
                    }
                    ToastUtils.show("您已经点过赞了");
                    com.wanglu.photoviewerlibrary.c.a.b(true);

                    return;
                }
                // First like from the viewer: the request is sent with 0, the id and 1, whereas
                // the list's like button sends 2 as the last argument.
                mViewModel.addPraise(0, item.getDynamicid(), 1);
            }
        });
        com.wanglu.photoviewerlibrary.c.a.a(new com.wanglu.photoviewerlibrary.photoview.e() {
            @Override
            public void a() {
                // Unlike the long-press paths, this report menu opens without checking whether the
                // feed belongs to the signed-in user; its report action builds the same dynamic
                // report sheet as DynamicReportCallback.
                ReportDialog dialog = new ReportDialog(MyDynamicActivity.this, true);
                dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                    @Override
                    public void onFollow() {
                    }

                    @Override
                    public void onCancelFollow() {
                    }

                    @Override
                    public void onReport() {
                        BottomOtherJubaoDialog dialog1 = new BottomOtherJubaoDialog(MyDynamicActivity.this, item.getDynamicid(), "");
                        dialog1.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog1.getWindow().setAttributes(lp);
                        dialog1.getWindow().setGravity(Gravity.BOTTOM);
                        dialog1.show();
                    }
                });
                dialog.show();
            }
        });


    }

    /**
     * Starts false and is set true only by the successful-like observer; nothing in this class
     * clears it, so it stays true for the rest of the activity.
     */
    private Boolean isBool = false;
    /**
     * The one MediaPlayer used for voice clips; it is replaced when a different clip starts or a
     * finished clip is replayed.
     */
    private MediaPlayer player;
    /**
     * True when no clip is playing: before any playback, after a pause, after completion, or after
     * onStop.
     */
    private boolean isPause = true;
    /**
     * URL of the clip last started; a tap with a different URL starts over, and one with the same
     * URL toggles pause and resume.
     */
    private String url;
    /**
     * True when the current player has finished, or before anything has played; a resume then has
     * to build and prepare a new player instead of calling start().
     */
    private boolean isPlayComplete = true;
    private String lastposition = "";

    /**
     * Plays, pauses or resumes the first voice clip of the tapped row. The item must have at least
     * one voice entry, since get(0) is called unchecked. The row's play flag is set with each
     * state change and redrawn, so the icon follows playback.
     */
    private void onDynamicAudioCallbackHelp(DynamicNewEntity item, int position) {

        // Moving to a new row clears the old row's flag first. Example: row 2 was playing and row
        // 5 is tapped; row 2 is set not playing and redrawn, and lastPlayPoi becomes 5. The -1 and
        // size checks cover the first tap and a list that has since shrunk.
        if (lastPlayPoi != position) {
            List<DynamicNewEntity> items = dynamicAdapter.getData();
            if (items != null && items.size() > lastPlayPoi && lastPlayPoi != -1) {
                items.get(lastPlayPoi).setPlay(false);
                dynamicAdapter.notifyItemChanged(lastPlayPoi);
            }

            lastPlayPoi = position;
        }

        // An empty URL stops here, after only the row bookkeeping above.
        if (!TextUtils.isEmpty(item.getVoice().get(0).getVoiceurl())) {
            if (!TextUtils.equals(url, item.getVoice().get(0).getVoiceurl())) {
                url = item.getVoice().get(0).getVoiceurl();
                isPause = false;
                try {
                    // The previous player is released before a new one is built, so the old clip
                    // stops first.
                    if (player != null)
                        player.release();
                    // The row is marked playing before preparation, so the icon changes at once,
                    // although sound starts only in onPrepared.
                    dynamicAdapter.getData().get(position).setPlay(true);
                    dynamicAdapter.notifyItemChanged(position);


                    player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(item.getVoice().get(0).getVoiceurl());
                    // prepareAsync returns at once; the listener set next calls start() when
                    // preparation ends.
                    player.prepareAsync();
                    isPlayComplete = false;
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                        }
                    });
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Completion returns to paused and complete, so the next tap on the
                            // same clip takes the rebuild branch below. After completion isPlaying
                            // is normally false, so the player is reset to idle.
                            isPause = true;
                            isPlayComplete = true;
                            if (player.isPlaying()) {
                                player.pause();
                            } else {
                                player.reset();
                            }
                            dynamicAdapter.getData().get(position).setPlay(false);
                            dynamicAdapter.notifyItemChanged(position);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // Same clip while playing: pause and keep the player, so the following tap resumes
                // it with start().
                if (!isPause) {
                    isPause = true;
                    dynamicAdapter.getData().get(position).setPlay(false);
                    dynamicAdapter.notifyItemChanged(position);

                    player.pause();
                    isPlayComplete = false;
                } else {
                    // Same clip while paused or finished: mark the row playing and resume.
                    isPause = false;
                    dynamicAdapter.getData().get(position).setPlay(true);
                    dynamicAdapter.notifyItemChanged(position);

                    // A finished player was reset in the completion listener, so a new MediaPlayer
                    // is built and prepared to replay from the start.
                    if (isPlayComplete) {
                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            player.setDataSource(item.getVoice().get(0).getVoiceurl());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        player.prepareAsync();
                        isPlayComplete = false;
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                isPause = true;
                                isPlayComplete = true;
                                if (player.isPlaying()) {
                                    player.pause();
                                } else {
                                    player.reset();
                                }
                                dynamicAdapter.getData().get(position).setPlay(false);
                                dynamicAdapter.notifyItemChanged(position);
                            }
                        });

                    } else {
                        // Resumes the paused player from where it stopped.
                        player.start();
                    }
                }
            }

        }

    }

    /**
     * Adapter position of the row whose play flag was last involved, -1 before any voice tap;
     * onStop and the next tap on another row clear that row's flag.
     */
    private int lastPlayPoi = -1;

    /**
     * For a dynamic with photos and a non-empty first thumbnail URL, hands that URL and the row's
     * cover ImageView to the photo viewer library. It also passes a center-crop Glide loader and a
     * long-press handler that opens the report menu on other users' feeds. Otherwise nothing
     * happens.
     */
    private void ononeCallbackHelp(DynamicNewEntity item, ImageView iv_cover) {
        if (item.getPhoto() != null && item.getPhoto().size() > 0) {//防止空指针
            if (!TextUtils.equals("", item.getPhoto().get(0).getPhotothumburl())) {
                com.wanglu.photoviewerlibrary.c.a.a(item.getPhoto().get(0).getPhotothumburl(), iv_cover)
                        .b((item1, url) -> Glide.with(MyDynamicActivity.this).load(url).centerCrop().into(item1))
                        .a(new com.wanglu.photoviewerlibrary.b_2() {
                            @Override
                            public void onLongClick(View view) {
                                if (!TextUtils.equals(uid, UserManager.getUser().getUid())) {
                                    ReportDialog dialog = new ReportDialog(MyDynamicActivity.this, true);
                                    dialog.setOnCallback(new ReportDialog.ReportDialogCallback() {
                                        @Override
                                        public void onFollow() {
                                        }

                                        @Override
                                        public void onCancelFollow() {
                                        }

                                        @Override
                                        public void onReport() {
                                            BottomOtherJubaoDialog dialog1 = new BottomOtherJubaoDialog(MyDynamicActivity.this, item.getDynamicid(), "");
                                            dialog1.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                            WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            dialog1.getWindow().setAttributes(lp);
                                            dialog1.getWindow().setGravity(Gravity.BOTTOM);
                                            dialog1.show();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }).a(this);
            }
        }
    }

    /**
     * Inflates the no-data footer using the content view's parent only for layout params;
     * attachToRoot is false, so the view comes back unattached for the caller to add.
     */
    private View getFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.footer_no_data, (ViewGroup) getContentView().getParent(), false);
    }

    /**
     * Offline, the loading icon is hidden and never spun; online, the spinner starts and runs
     * until a list result cancels it.
     */
    private void setNoNetState() {
        if (!NetworkUtils.isConnected()) {
            iv_loads.setVisibility(View.GONE);
        } else {
            objectAnimator.start();
        }
    }

    /**
     * Pull-down and pull-up reach this activity's onRefresh and onLoadMore, and the custom header
     * and footer are set on the layout.
     */
    private void initRefresh() {
        srlDynamic = findViewById(R.id.srl_dynamic);
        srlDynamic.setOnRefreshLoadMoreListener(this);//下拉刷新和加载之间的监听
        srlDynamic.setRefreshHeader(new TomatoHeader(this));
        srlDynamic.setRefreshFooter(new TomatoFooter(this));

    }

    /**
     * Builds the list before anything loads: the scroll listeners, observers and click handlers
     * all use rvDynamic, manager and dynamicAdapter.
     */
    private void initRecyclerView() {
        // 初始化动态列表
        rvDynamic = findViewById(R.id.rv_dynamic);
        // 初始化布局管理器
        manager = new LinearLayoutManager(this);
        rvDynamic.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .a(getResources().getColor(R.color.color_0DFFFFFF))
                .c());
        rvDynamic.setLayoutManager(manager);
        rvDynamic.setHasFixedSize(true);
        ((SimpleItemAnimator) rvDynamic.getItemAnimator()).setSupportsChangeAnimations(false);
        // 初始化适配器
        dynamicAdapter = new DynamicNewAdapter2("all_dynamic");
        rvDynamic.setAdapter(dynamicAdapter);
        // Keeps up to 13 off-screen rows in the view cache, so rows just scrolled away come back
        // without rebinding.
        rvDynamic.setItemViewCacheSize(13);
        // Dispatches on the clicked child's id; clicks on other children do nothing.
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            mPosition = position1;
            DynamicNewEntity dynamic = (DynamicNewEntity) adapter.getItem(mPosition);
            // A row already beckoned (status "1") opens a chat with its author; otherwise a beckon
            // is sent unless the id is empty. Integer.parseInt throws on an id that is not a
            // number.
            if (view.getId() == R.id.rll_heartbeat) {
                // 点击心动
                if (TextUtils.equals(dynamic.getBeckon_status(), "1")) {
                    Router.AppActions.startChat(dynamic.getInfo().getUid(), dynamic.getInfo().getNickname());
                } else {
                    if (!TextUtils.equals(dynamic.getDynamicid(), ""))
                        mViewModel.beckoningDynamic(dynamic.getInfo().getUid(), Integer.parseInt(dynamic.getDynamicid()));
                }
            } else if (view.getId() == R.id.tvLikeNum) {
                // 点赞
                if (dynamic.getIs_praise() == 1) {
                    // An already-liked row only shows a toast; otherwise a like is sent with 2 as
                    // its last argument, unlike the viewer path's 1.
                    ToastUtils.show("您已经点过赞了");
                } else {
                    mViewModel.addPraise(0, dynamic.getDynamicid(), 2);
                }
            } else if (view.getId() == R.id.tvCommentNum) {
                // An empty id opens nothing; otherwise the details screen gets the id as an int
                // extra named dynamic_id.
                if (!TextUtils.equals("", dynamic.getDynamicid())) {
                    Intent intent = new Intent(MyDynamicActivity.this, DynamicDetailsNewActivity.class);
                    intent.putExtra("dynamic_id", Integer.parseInt(dynamic.getDynamicid()));
                    startActivity(intent);
                }
            } else if (view.getId() == R.id.ivHead) {
                // 点击头像，跳转到个人主页
                Router.AppActions.startUserHome(dynamic.getInfo().getUid(), 1);
            }

        });
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicNewEntity dynamic = (DynamicNewEntity) adapter.getItem(position);
                Intent intent = new Intent(MyDynamicActivity.this, DynamicDetailsNewActivity.class);
                // An empty id is skipped, as on the comment button. A non-numeric id throws.
                if (!TextUtils.equals("", dynamic.getDynamicid())) {
                    intent.putExtra("dynamic_id", Integer.parseInt(dynamic.getDynamicid()));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so messages are handled there. what 1 reloads
     * the current page for uid; what 2 reads dynamicId from the message bundle and, unless it is
     * empty, loads that dynamic's details. Returning false lets the Handler's own handleMessage
     * run afterwards.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            //接收msg进行处理
            if (message.what == 1) {
                mViewModel.loadDynamicNewsPage(page, uid);
            }
            if (message.what == 2) {
                Bundle bundle = message.getData();
                String dynamicId = bundle.getString("dynamicId");
                if (!TextUtils.equals("", dynamicId))
                    mViewModel.loadDynamicDetail((long) NumberUtils.toInt(dynamicId));

            }
            return false;
        }
    });

    /**
     * Each subscription observes with this activity as lifecycle owner; the reload observers
     * repeat the onRefresh steps, so their results replace the rows.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // 动态列表
        LiveBus.getDefault()
                .subscribe(mViewModel.loadDynamicNewsPageTag, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        // Every list result, empty pages included, stops and hides the spinner
                        // before the rows are applied.
                        objectAnimator.cancel();
                        iv_loads.setVisibility(View.GONE);
                        setDynamicList(list);
                    }
                });
        // 刷新
        LiveBus.getDefault()
                .subscribe(mViewModel.cancelDynamicStickyTag, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refresh) {
                        // Same steps as onRefresh; a false value is ignored.
                        if (refresh) {
                            page = 0;
                            isRefresh = true;
                            isFirstTime = false;
                            dynamicAdapter.removeAllFooterView();
                            mViewModel.loadDynamicNewsPage(page, uid);
                        }
                    }
                });
        // 滚动至顶部
        LiveBus.getDefault()
                .subscribe(CommonEvents.EventKeys.SCROLL_TO_TOP, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refresh) {
                        rvDynamic.smoothScrollToPosition(0);
                        srlDynamic.k();
                    }
                });
        LiveBus.getDefault()
                .subscribe(mViewModel.deleteCommentTag, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {

                        }
                    }
                });
        // 点赞刷新
        LiveBus.getDefault()
                .subscribe(mViewModel.updatePraiseStateTag, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String praisedId) {
                        // An empty or null id counts as no success and changes nothing.
                        if (!TextUtils.isEmpty(praisedId)) {
                            ToastUtils.showSuccess("点赞成功");
                            // A successful like reloads from page 0 as a refresh, so the rows are
                            // replaced rather than appended.
                            page = 0;
                            isRefresh = true;
                            mViewModel.loadDynamicNewsPage(page, uid);
                            // From here on, the viewer's like handler stops sending requests.
                            isBool = true;
                        }
                    }
                });
        LiveBus.getDefault()
                .subscribe(CommonEvents.EventKeys.DYNAMIC_DELETED, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refresh) {
                        // Any value, even false, reloads page 0 as a refresh, unlike the
                        // cancelDynamicStickyTag observer, which checks the flag.
                        page = 0;
                        isRefresh = true;
                        isFirstTime = false;
                        dynamicAdapter.removeAllFooterView();
                        mViewModel.loadDynamicNewsPage(page, uid);
                    }
                });
        LiveBus.getDefault()
                .subscribe(CommonEvents.EventKeys.REPORT_SUCCESS, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refresh) {
                        // Same reload as after a deletion, again whatever the value.
                        page = 0;
                        isRefresh = true;
                        isFirstTime = false;
                        dynamicAdapter.removeAllFooterView();
                        mViewModel.loadDynamicNewsPage(page, uid);
                    }
                });
        LiveBus.getDefault()
                .subscribe(CommonEvents.EventKeys.PUBLISH_SUCCESS, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String data) {
                        // The published data string is not read; only the refresh layout's k() is
                        // called.
                        srlDynamic.k();
                    }
                });
        // 获取到用户信息后
        LiveBus.getDefault()
                .subscribe(EventKeys.USER_INFO, UserEntity.class)
                .observe(this, userEntity -> {
                    // Only on another user's feed does the right title-bar button open the author
                    // menu. The follow state comes from this event's entity, so the menu reflects
                    // is_follow as it was when the info arrived, not when the button is clicked. A
                    // later USER_INFO event replaces the click listener.
                    if (userEntity != null && !TextUtils.equals(uid, UserManager.getUser().getUid())) {
                        ImageView iv_right_btn = findViewById(R.id.iv_fqbar_right_btn);
                        iv_right_btn.setVisibility(View.VISIBLE);
                        iv_right_btn.setOnClickListener(view -> {
                            ReportDynamicDeatilDialog dialog;
                            // The int is_follow is compared as text; 1 builds the menu with true,
                            // anything else with false.
                            if (TextUtils.equals(userEntity.getIs_follow() + "", "1")) {
                                dialog = new ReportDynamicDeatilDialog(MyDynamicActivity.this, true);
                            } else {
                                dialog = new ReportDynamicDeatilDialog(MyDynamicActivity.this, false);
                            }
                            dialog.setOnCallback(new DynamicDetailReportCallback(MyDynamicActivity.this));
                            dialog.show();
                        });
                    }
                });
    }

    /**
     * Applies one page of results to the title and the list. The title counts only this page's
     * rows: ten rows on one's own feed read 我的动态(10), and an empty page leaves the title as it was
     * unless page is 0. The list is then replaced, appended to, or swapped for the empty view,
     * depending on isFirstTime, page, isRefresh and whether rows are already shown. A refresh path
     * then calls the refresh layout's g(), and a load-more path calls h().
     */
    private void setDynamicList(List list) {
        if (TextUtils.equals(uid, UserManager.getUser().getUid())) {
            if (list != null && list.size() > 0) {
                ((TextView) findViewById(R.id.tv_fqbar_title)).setText("我的动态(" + list.size() + ")");
            } else {
                if (page == 0)
                    ((TextView) findViewById(R.id.tv_fqbar_title)).setText("我的动态");
            }

        } else {
            if (list != null && list.size() > 0) {
                ((TextView) findViewById(R.id.tv_fqbar_title)).setText(nickName + "动态(" + list.size() + ")");
            } else {
                if (page == 0)
                    ((TextView) findViewById(R.id.tv_fqbar_title)).setText(nickName + "动态");
            }
            // On another user's feed the right button becomes visible with every result, even
            // before USER_INFO gives it a click listener.
            findViewById(R.id.iv_fqbar_right_btn).setVisibility(View.VISIBLE);
        }

        // First load: a non-empty page replaces the data and shows the list; an empty one clears
        // it and shows the empty view.
        if (isFirstTime) {
            if (list != null && list.size() != 0) {
                rvDynamic.setVisibility(View.VISIBLE);
                dynamicAdapter.setNewData(list);
            } else {
                dynamicAdapter.setNewData(new ArrayList<>());
                // Tapping the empty view starts publishing. With permission, a saved draft under
                // square_publish_draft is parsed with Gson and reopened; if there is none, the
                // media picker opens. Without permission, only the request is made on this tap.
                setEmptyView(dynamicAdapter, rvDynamic, R.mipmap.ic_dynamic_empty, "分享生活，对的人会看到哦~", 0, new AbstractCommonViewActivity.EmptyViewListener() {
                    @Override
                    public void onEmptyClick() {
                        if (PermissionUtils.hasPermission((Context) MyDynamicActivity.this)) {
                            String publishDraft = MicUtils.DraftStore.getInstance().getString("square_publish_draft");
                            if (TextUtils.isEmpty(publishDraft)) {
                                showSelectPhotoDialog();
                            } else {
                                PublishDraftEntity draftEntity = new Gson().fromJson(publishDraft, PublishDraftEntity.class);
                                PublishDynamicActivity.start(MyDynamicActivity.this, draftEntity);
                            }
                        } else {
                            PermissionUtils.requestPermission(MyDynamicActivity.this);
                        }

                    }
                });
            }
        } else {
            // Rows are already shown, so page and isRefresh decide what happens.
            if (dynamicAdapter.getData().size() > 0) {
                if (page == 0) {
                    // Page 0 coming back empty means the feed is now empty: the rows are cleared,
                    // the empty view is shown, and both g() and h() are called.
                    if (list == null || list.size() == 0) {
                        dynamicAdapter.setNewData(new ArrayList<>());
                        setEmptyView(dynamicAdapter, rvDynamic, R.mipmap.ic_dynamic_empty, "分享生活，对的人会看到哦~", 0, new AbstractCommonViewActivity.EmptyViewListener() {
                            @Override
                            public void onEmptyClick() {
                                if (PermissionUtils.hasPermission((Context) MyDynamicActivity.this)) {
                                    String publishDraft = MicUtils.DraftStore.getInstance().getString("square_publish_draft");
                                    if (TextUtils.isEmpty(publishDraft)) {
                                        showSelectPhotoDialog();
                                    } else {
                                        PublishDraftEntity draftEntity = new Gson().fromJson(publishDraft, PublishDraftEntity.class);
                                        PublishDynamicActivity.start(MyDynamicActivity.this, draftEntity);
                                    }
                                } else {
                                    PermissionUtils.requestPermission(MyDynamicActivity.this);
                                }

                            }
                        });
                        srlDynamic.h();
                        srlDynamic.g();
                    } else {
                        // A non-empty page 0 replaces the rows when isRefresh is set and is
                        // appended otherwise.
                        if (isRefresh) {
                            dynamicAdapter.setNewData(list);
                            srlDynamic.g();
                        } else {
                            dynamicAdapter.addData(list);
                            srlDynamic.h();
                        }
                    }
                } else {
                    // A later empty page leaves the rows untouched; only the matching g() or h()
                    // is called.
                    if (list == null || list.size() == 0) {
                        if (isRefresh) {
                            srlDynamic.g();
                        } else {
                            srlDynamic.h();
                        }
                    } else {
                        if (isRefresh) {
                            dynamicAdapter.setNewData(list);
                            srlDynamic.g();
                        } else {
                            dynamicAdapter.addData(list);
                            srlDynamic.h();
                        }
                    }
                }
            } else {
                // Nothing is shown yet, for example after an empty first load. An empty result
                // keeps the empty view, while rows replace or append according to isRefresh, which
                // on an empty list yields the same rows.
                if (list == null || list.size() == 0) {
                    if (isRefresh) {
                        srlDynamic.g();
                    } else {
                        srlDynamic.h();
                    }
                    dynamicAdapter.setNewData(new ArrayList<>());
                    setEmptyView(dynamicAdapter, rvDynamic, R.mipmap.ic_dynamic_empty, "分享生活，对的人会看到哦~", 0, new AbstractCommonViewActivity.EmptyViewListener() {
                        @Override
                        public void onEmptyClick() {
                            if (PermissionUtils.hasPermission((Context) MyDynamicActivity.this)) {
                                String publishDraft = MicUtils.DraftStore.getInstance().getString("square_publish_draft");
                                if (TextUtils.isEmpty(publishDraft)) {
                                    showSelectPhotoDialog();
                                } else {
                                    PublishDraftEntity draftEntity = new Gson().fromJson(publishDraft, PublishDraftEntity.class);
                                    PublishDynamicActivity.start(MyDynamicActivity.this, draftEntity);
                                }
                            } else {
                                PermissionUtils.requestPermission(MyDynamicActivity.this);
                            }

                        }
                    });
                } else {
                    if (isRefresh) {
                        dynamicAdapter.setNewData(list);
                        srlDynamic.g();
                    } else {
                        dynamicAdapter.addData(list);
                        srlDynamic.h();
                    }
                }
            }
        }
    }

    /**
     * Passes CustomImgPickerPresenter and MimeType.ofAll() to the imagepicker library's builder.
     * In the result callback an empty or null selection does nothing; otherwise the publish screen
     * opens with the picked items and a flag that is true when the first item is a video.
     */
    private void showSelectPhotoDialog() {
        com.ypx.imagepicker.b_2.b(new CustomImgPickerPresenter())
                .a(9)
                .c(4)
                .b(MimeType.ofAll())
                .c(true)
                .b(true)
                .h(true)
                .g(false)
                .f(true)
                .e(true)
                .a(true)
                .i(true)
                .j(true)
                .b(0)
                .a(this, items -> {
                    if (items == null || items.size() == 0) {
                        return;
                    }
                    PublishDynamicActivity.start(MyDynamicActivity.this, items.get(0).isVideo(), items);
                });
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 0 in replace mode and removes footers first; isFirstTime goes false, so
        // setDynamicList uses the paging branches from now on.
        page = 0;
        isRefresh = true;
        isFirstTime = false;
        dynamicAdapter.removeAllFooterView();
        mViewModel.loadDynamicNewsPage(page, uid);
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page rises before the request and is not lowered if the result is empty. Example: after
        // pages 0 and 1, load-more asks for page 2 with isRefresh false, so the rows are appended.
        page++;
        isRefresh = false;
        isFirstTime = false;
        mViewModel.loadDynamicNewsPage(page, uid);
    }

    @Override
    public void onStop() {
        // Leaving the screen clears the last played row's icon, resets the voice state and player,
        // and hides any list video.
        if (dynamicAdapter != null) {
            if (lastPlayPoi != -1) {
                if (dynamicAdapter.getData() != null && dynamicAdapter.getData().size() > lastPlayPoi) {
                    dynamicAdapter.getData().get(lastPlayPoi).setPlay(false);
                    dynamicAdapter.notifyItemChanged(lastPlayPoi);
                }
            }

        }

        isPause = true;
        // With url cleared, the next tap, even on the same clip, takes the new-clip branch and
        // builds a fresh player.
        url = null;
        if (player != null) {
            // The player is reset rather than released; the new-clip branch releases it later.
            player.reset();
        }

        super.onStop();
        PlayVideoManager.getInstance().hide();
    }

    @Override
    public void onDestroy() {
        // The voice player is released for good here, whereas onStop only resets it.
        super.onDestroy();
        if (player != null)
            player.release();

        PlayVideoManager.getInstance().hide();
    }
}
