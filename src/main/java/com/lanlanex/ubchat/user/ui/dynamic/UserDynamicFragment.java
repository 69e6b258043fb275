/*
 * Shows one user's dynamics in a paged, pull-to-refresh list and handles the row actions: opening
 * details, praising, beckoning, following, greeting, deleting, photo viewing with report dialogs,
 * voice playback, and auto-playing a video when scrolling stops. newInstance stores the type and
 * uid, getIntentData reads them back, initView and initRecyclerView build the views and wire the
 * adapter callbacks, and loadData requests pages. Page results and the outcome of each action come
 * back as LiveBus events subscribed in dataObserver. Shared fields connect a server result to the
 * row that caused it: clickedPosition, itemPosition, lastDynamicId and hasPendingPraise. Voice
 * playback across taps is tracked in playingPosition, currentVoiceUrl, isVoicePaused and
 * isVoiceCompleted.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.animation.ObjectAnimator;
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
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.ReportDialog;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DynamicNewAdapter2;
import com.lanlanex.ubchat.user.ui.dynamic.utils.XLinearlayoutManager;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;
import com.lanlanex.ubchat.user.utils.video.PlayVideoManager;
import com.lanlanex.ubchat.user.utils.video.PlayVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The generic arguments tie the inherited refresh base to SquareViewModel (reached as mViewModel),
 * DynamicNewEntity rows and DynamicNewAdapter2. mViewModel, onFetchSuccess, getCurrentPage,
 * setEmptyView and notchScreenHeight are used here without being declared, so they come from that
 * base. The DynamicActionListener methods at the end mostly record the row position and forward a
 * request to the view model.
 */
public class UserDynamicFragment extends BaseRefreshFragment<SquareViewModel, DynamicNewEntity, DynamicNewAdapter2> implements DynamicActionListener {
    /**
     * Owner of the listed dynamics. While it is empty, loadData sends no request. It is also
     * compared with the signed-in uid to choose the footer spacer and whether the empty view
     * offers publishing.
     */
    private String dynamicUid = "";
    /**
     * Set to -1 when the argument is missing. Here it is only logged and stored as the root view's
     * tag.
     */
    private int dynamicType;
    public static final String KEY_DYNAMIC_UID = "dynamic_uid";
    public static final String KEY_DYNAMIC_TYPE = "dynamic_type";
    private ViewGroup rootView;
    private ImageView loadingView;
    private ObjectAnimator loadingAnimator;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicNewAdapter2 adapter;
    private XLinearlayoutManager layoutManager;
    private SVGAImageView svgImageView;
    private g svgaDrawable;
    /**
     * Row that the delete result removes. It is written by the delete callback and by the
     * DynamicActionListener methods.
     */
    private int itemPosition;
    private MediaPlayer mediaPlayer;
    private int videoWidth;
    private int videoHeight;
    /**
     * Last tapped row. The beckon-result and detail-changed observers write into this index, so
     * every tap path that can lead to those results updates it first.
     */
    private int clickedPosition;
    private boolean isVisibleToUser;
    private String selectedId;
    private boolean isInitialLoad = true;
    /**
     * Row whose greeting is waiting. requestChat stores it before asking for the other user's
     * settings, and onChatInviteResult reads it when the answer arrives.
     */
    private DynamicNewEntity chatEntity;
    /**
     * Voice URL started last. A tap on the same URL pauses or resumes instead of starting a new
     * clip.
     */
    private String currentVoiceUrl;
    private boolean isVoicePaused = true;
    /**
     * Becomes true once a praise is confirmed for lastDynamicId. The photo viewer's praise
     * callback then refuses a second request. It is boxed, so it is unboxed wherever it is tested.
     */
    private Boolean hasPendingPraise = false;
    /**
     * True means the clip has finished or was never started, so the next resume loads the URL
     * again instead of continuing.
     */
    private boolean isVoiceCompleted = true;
    /**
     * Adapter index whose play flag is currently set. -1 means no row is marked.
     */
    private int playingPosition = -1;

    /**
     * Packs type and uid into the arguments under KEY_DYNAMIC_TYPE and KEY_DYNAMIC_UID.
     * getIntentData reads them back under the same keys.
     */
    public static UserDynamicFragment newInstance(int type, String uid) {
        UserDynamicFragment userDynamicFragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DYNAMIC_TYPE, type);
        bundle.putString(KEY_DYNAMIC_UID, uid);
        userDynamicFragment.setArguments(bundle);
        return userDynamicFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_dynamic_fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        dynamicType = bundle.getInt(KEY_DYNAMIC_TYPE, -1);
        // The empty default keeps loadData from requesting anything when no uid was supplied.
        dynamicUid = bundle.getString(KEY_DYNAMIC_UID, "");
        AppLogger.logError("dynamic_type", dynamicType + "dynamic_type");

    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        isInitialLoad = true;
        initRefreshLayout();
        rootView = getViewById(R.id.root);
        rootView.setTag(dynamicType);
        loadingView = getViewById(R.id.iv_loads);
        // Spins the loading image to 360 degrees every 3 seconds, at constant speed and without
        // end. showLoading starts it, and the page-result observer cancels it and hides the image.
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 360f);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(3000);
        showLoading();
    }

    /**
     * refreshLayout is assigned and given its header before super.initRefreshLayout() runs, so
     * getRefreshLayout returns the view, not null, during that call.
     */
    public void initRefreshLayout() {
        refreshLayout = getViewById(R.id.srl_dynamic);
        refreshLayout.setRefreshHeader(new TomatoHeader(getActivity()));
        super.initRefreshLayout();
    }

    @Override
    public void initRecyclerView() {
        recyclerView = getViewById(R.id.rv_dynamic);
        layoutManager = new XLinearlayoutManager(getContext());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .a(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16))
                .a(getResources().getColor(R.color.color_0DFFFFFF)).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new DynamicNewAdapter2("all_dynamic");
        adapter.hideParty(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(13);

        // The adapter callbacks below send row events into this fragment: voice taps, greetings,
        // photo taps, deletes, video taps, child-view clicks and whole-row clicks.
        adapter.setAudioCallback((tag, voiceUrl, entity, position) -> onPlayVoiceClick(tag, voiceUrl, entity, position));
        adapter.setHelloListener(entity -> requestChat(entity));
        adapter.setItemClickListener(new DynamicNewAdapter2.ItemClickListener() {

            // Single-photo tap. The viewer is given settings that depend on whether the row is the
            // signed-in user's own and on its praise state and upnum. Then the first photo is
            // opened from the play icon view, and the viewer callbacks are bound to this row.
            @Override
            public void onItemClick(DynamicNewEntity item, BaseViewHolder helper) {
                // Opening another dynamic clears hasPendingPraise, because the flag only describes
                // the praise confirmed for lastDynamicId.
                if (!TextUtils.equals(lastDynamicId, item.getDynamicid())) {
                    lastDynamicId = item.getDynamicid();
                    hasPendingPraise = false;
                }
                if (TextUtils.equals(item.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
                    com.wanglu.photoviewerlibrary.c.a.a(false);
                } else {
                    com.wanglu.photoviewerlibrary.c.a.a(true);
                }
                // is_praise is compared as text, so an int 1 becomes "1" and matches. Both
                // branches pass the same upnum.
                if (TextUtils.equals("" + item.getIs_praise(), "1")) {
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                    com.wanglu.photoviewerlibrary.c.a.a(item.getUpnum());
                } else {
                    com.wanglu.photoviewerlibrary.c.a.b(false);
                    com.wanglu.photoviewerlibrary.c.a.a(item.getUpnum());
                }
                ImageView imageView = helper.getView(R.id.iv_dynamic_play);
                openSinglePhoto(item, imageView);
                bindPhotoViewCallbacks(item, helper);
            }

            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position, DynamicNewEntity item, BaseViewHolder helper) {
                if (!TextUtils.equals(lastDynamicId, item.getDynamicid())) {
                    lastDynamicId = item.getDynamicid();
                    hasPendingPraise = false;
                }
                RecyclerView rv = helper.getView(R.id.rv_dynamic_images);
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
                showPhotoViewer(item, rv, position);
                bindPhotoViewCallbacks(item, helper);

            }
        });
        // The row index is saved before the request, so the deleteDynamicTag observer knows which
        // row to remove. The id goes through NumberUtils.toInt and is then widened to long.
        adapter.setDeleteCallback((position, id) -> {
            itemPosition = position;
            mViewModel.deleteDynamic((long) NumberUtils.toInt(id));
        });
        adapter.setVideoCallback((tag, dynamicId, entity) -> playVideo(tag, dynamicId, entity));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saving clickedPosition lets the detail-changed observer write reply and praise
                // counts back into this row. Integer.parseInt throws NumberFormatException for an
                // empty or non-numeric id.
                clickedPosition = position;
                DynamicNewEntity item = (DynamicNewEntity) adapter.getItem(position);
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                intent.putExtra("dynamic_id", Integer.parseInt(item.getDynamicid()));
                getContext().startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 0 means the top row is fully shown and posts false; 1 posts true. Any other
                // result posts nothing, so the last posted value holds until the list crosses row
                // 0 or 1 again.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    LiveBus.getInstance().postEvent(EventKeys.KEY_LIST_SCROLLED, false);
                } else if (firstVisibleItemPosition == 1) {
                    LiveBus.getInstance().postEvent(EventKeys.KEY_LIST_SCROLLED, true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Choosing a video only when scrolling stops avoids starting and stopping players
                // on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo();
                }
            }
        });

        // On another user's list, a 20 dp empty view is added as a footer to give the last row
        // space below it.
        if (!TextUtils.equals(dynamicUid, AppMemContext.getUserEntity().getUid())) {
            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 20)));
            adapter.setFooterView(view);
        }

    }

    /**
     * Only the first video of the row is handed to the player screen, together with the whole
     * entity. The row must have at least one video.
     */
    private void playVideo(String tag, String dynamicId, DynamicNewEntity item) {
        Intent intent = new Intent(getContext(), PlayVideoActivity.class);
        intent.putExtra("url", item.getVideo().get(0).getVideourl());
        intent.putExtra("DynamicNewEntity", item);
        startActivity(intent);
    }

    private void onPlayVoiceClick(String tag, String voiceUrl, DynamicNewEntity dynamicEntity, int position) {
        playVoice(dynamicEntity, position);
    }

    /**
     * Greeting takes two steps. The row is parked in chatEntity and the other user's no-disturb
     * settings are requested. onChatInviteResult continues when KEY_NO_DISTURB_SETTING is
     * delivered.
     */
    private void requestChat(DynamicNewEntity entity) {
        chatEntity = entity;
        mViewModel.loadOtherCommonConfs(CommonKeys.KEY_NO_DISTURB_SETTING, String.valueOf(entity.getInfo().getUid()));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        DynamicNewEntity item = (DynamicNewEntity) adapter.getItem(position);
        if (view.getId() == R.id.rll_heartbeat) {
            // beckon_status "1" means the row was already beckoned, so the tap opens a chat.
            // Otherwise a beckon request is sent, and the beckon-result observer marks
            // clickedPosition.
            if (TextUtils.equals(item.getBeckon_status(), "1")) {
                CcProxy.startChat(item.getInfo().getUid(), item.getInfo().getNickname());
            } else {
                if (!TextUtils.equals(item.getDynamicid(), "")) {
                    mViewModel.beckoningDynamic(item.getInfo().getUid(), Integer.parseInt(item.getDynamicid()));
                }
            }
        } else if (view.getId() == R.id.tvLikeNum) {
            // An already-praised row only shows a toast. Otherwise the praise request goes out,
            // and the count changes only when praiseResultKey reports success.
            if (item.getIs_praise() == 1) {
                ToastHelper.showText("您已经点过赞了");
            } else {
                mViewModel.praiseDynamic(0, item.getDynamicid(), 2);
            }
        } else if (view.getId() == R.id.tvCommentNum) {
            if (!TextUtils.equals("", item.getDynamicid())) {
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                intent.putExtra("dynamic_id", Integer.parseInt(item.getDynamicid()));
                getContext().startActivity(intent);
            }
        } else if (view.getId() == R.id.ivHead) {
            CcProxy.openUserHome(item.getInfo().getUid(), 1);
        } else if (view.getId() == R.id.ivLive) {
            // The live room id is built by appending the int user_track_rid to an empty string.
            RoomSwitcher.enterRoom(getActivity(), item.getInfo().getUser_track_rid() + "");
        } else if (view.getId() == R.id.ivFollow) {
            mViewModel.followUser(item.getInfo().getUid());
        }
    }

    /**
     * Plays the first video in the visible window, after trimming rows hidden by more than 200 px.
     * Example: first visible position 3 with its top at -250 starts the scan at 4. Last visible
     * position 6 with its bottom at 1300 in a 1000 px list gives 300 > 200, so the scan ends at 5.
     * Positions are turned into child indexes by subtracting firstVisibleItem. A video at position
     * 4 is therefore child 1. Every other child's video is stopped and hidden.
     */
    private void autoPlayVisibleVideo() {
        try {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            List<DynamicNewEntity> folllowDynList = adapter.getData();
            // 获取第一个条目顶部相对RecyclerView的位置
            int firstItemView = recyclerView.getChildAt(0).getTop();
            DynamicNewEntity.VideoBean videoBean = null;
            int videoNum = -1;
            // 获取recyclerView的底部距离顶部的距离
            int recyBottom = recyclerView.getHeight();
            // 获取lastVisibleItem最后一个条目的底部距离顶部的距离
            int lastItemBottom = recyclerView.getChildAt(lastVisibleItem - firstVisibleItem)
                    .getBottom();
            // 判断第一个条目是否超出屏幕
            int startPosition = firstVisibleItem;
            if (firstItemView < -200) {
                startPosition++;
            }
            // 判断最后一个查看条目是否超出屏幕
            if (lastItemBottom - recyBottom > 200) {
                lastVisibleItem--;
            }

            for (int currentPosition = startPosition; currentPosition <= lastVisibleItem; currentPosition++) {

                if (folllowDynList.size() > currentPosition) {
                    if (folllowDynList.get(currentPosition).getVideo() != null && folllowDynList.get(currentPosition).getVideo().size() > 0) {
                        videoBean = folllowDynList.get(currentPosition).getVideo().get(0);
                        videoNum = currentPosition - firstVisibleItem;
                        break;
                    }
                }
            }
            if (videoBean != null) {
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = recyclerView.getChildAt(i);
                    ImageView pictureView = view.findViewById(R.id.iv_dynamic_image_main_body);
                    PlayVideoView videoView = view.findViewById(R.id.fl_video);
                    if (i == videoNum) {
                        videoView.setVisibility(View.VISIBLE);
                        // The clip restarts only when the view is idle or holds another URL, so
                        // repeated idle events do not restart the same clip. The picture the row
                        // already shows is passed along with the video and cover URLs.
                        if (!videoView.isPlaying() || !TextUtils.equals(videoView.videoPath, videoBean.getVideourl())) {
                            Drawable drawable = pictureView.getDrawable();
                            videoView.play(videoBean.getVideourl(), videoBean.getImageurl(), drawable);
                        }
                    } else {
                        videoView.stop();
                        videoView.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no qualifying video, every visible row's player is stopped and hidden.
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    PlayVideoView videoView = recyclerView.getChildAt(i).findViewById(R.id.fl_video);
                    videoView.stop();
                    videoView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // 列表布局尚未就绪时忽略
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData(pageIndex);
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        loadData(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers three viewer callbacks for the open photo viewer, each capturing the tapped item.
     * The first marks the row as beckoned and sends a beckon request. The second handles the
     * praise button. The third opens the report dialog. It runs right after a viewer is opened, so
     * these callbacks always refer to the row just tapped.
     */
    private void bindPhotoViewCallbacks(DynamicNewEntity item, BaseViewHolder helper) {
        com.wanglu.photoviewerlibrary.c.a.b(() -> {
            // The row is looked up by dynamic id when the callback fires, not when it is bound,
            // because rows may have moved or been replaced while the viewer was open.
            List<DynamicNewEntity> rows = adapter.getData();
            for (int i = 0; i < rows.size(); i++) {
                if (TextUtils.equals(rows.get(i).getDynamicid(), item.getDynamicid())) {
                    clickedPosition = i;
                    rows.get(i).setBeckon_status("1");
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            // clickedPosition was set by the loop above, so the beckon-result observer marks the
            // same row again when the server answers. If the id is no longer in the list,
            // clickedPosition keeps its earlier value.
            int dynamicId = NumberUtils.toInt(item.getDynamicid());
            mViewModel.beckoningDynamic(item.getInfo().getUid(), dynamicId);
        });
        // Praise from the viewer. An already-praised row or a confirmed pending praise only shows
        // a toast. Otherwise the label is bumped locally: upnum "7" shows "已赞8", and an empty
        // upnum shows "已赞1". Then the request is sent. The stored upnum changes only when the
        // confirmation reaches the notify_prise observer.
        com.wanglu.photoviewerlibrary.c.a.a(view -> {
            if (TextUtils.equals("" + item.getIs_praise(), "1")) {
                ToastHelper.showText("您已经点过赞了");
            } else {
                if (hasPendingPraise) {
                    ToastHelper.showText("您已经点过赞了");
                    com.wanglu.photoviewerlibrary.c.a.b(true);
                } else {
                    if (!TextUtils.equals(item.getUpnum(), "")) {
                        int num = NumberUtils.toInt(item.getUpnum());
                        num = num + 1;
                        TextView textView = view.findViewById(R.id.tv_give_like);
                        textView.setText("已赞" + num);
                    } else {
                        TextView textView = view.findViewById(R.id.tv_give_like);
                        textView.setText("已赞1");
                    }
                    mViewModel.praiseDynamic(0, item.getDynamicid(), 2);
                }
            }
        });
        // Long press opens the report menu. Its follow and unfollow callbacks do nothing here, and
        // only the report choice opens the bottom sheet for this dynamic.
        com.wanglu.photoviewerlibrary.c.a.a(() -> {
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
                    BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(getContext(), item.getDynamicid(), "");
                    // Zero decor padding, full width and bottom gravity make the report sheet span
                    // the screen edge to edge at the bottom.
                    bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                    bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomOtherJubaoDialog.show();
                }
            });
            reportDialog.show();
        });
    }

    /**
     * Collects the big URL of every photo in order, so the viewer can page through all of them
     * starting at position. Nothing opens for a row without photos or when the host activity is
     * missing, finishing or not an AppCompatActivity, because the viewer is shown with a cast to
     * AppCompatActivity.
     */
    private void showPhotoViewer(DynamicNewEntity i, RecyclerView rv, int position) {
        if (i.getPhoto() != null && i.getPhoto().size() > 0) {
            ArrayList<String> listImg = new ArrayList<>();
            for (int j = 0; j < i.getPhoto().size(); j++) {
                listImg.add(i.getPhoto().get(j).getPhotobigurl());
            }
            FragmentActivity activity = this.getActivity();
            if (activity == null || !(activity instanceof AppCompatActivity)
                    || activity.isFinishing()) {
                return;
            }
            // The viewer's image loading is sent through loadImage, and a long press on a picture
            // opens showReportDialog for this row.
            com.wanglu.photoviewerlibrary.c.a.a(listImg).a(rv).a(() -> null)
                    .a((com.wanglu.photoviewerlibrary.b_2) view -> {
                showReportDialog(activity, i, view);
            }).a(position).b((imageView, url) -> {
                loadImage(imageView, url);
            }).a((AppCompatActivity) activity);
        }
    }

    /**
     * Report menu for the multi-image viewer. It behaves like the long-press menu in
     * bindPhotoViewCallbacks but is built on the activity passed in.
     */
    private void showReportDialog(FragmentActivity activity, DynamicNewEntity i, View view) {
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
                BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(getContext(), i.getDynamicid(), "");
                bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomOtherJubaoDialog.show();
            }
        });
        reportDialog.show();
    }

    /**
     * Loads are skipped once the fragment is detached or its activity is destroyed, because
     * Glide.with(this) cannot start a request then.
     */
    private void loadImage(ImageView imageView, String url) {
        if (this.getActivity() != null && !this.getActivity().isDestroyed() && this.isAdded()) {
            Glide.with(this).load(url).fitCenter().into(imageView);
        }
    }

    /**
     * Only the first photo is shown, and only when its big URL is not the empty string. The viewer
     * is anchored on the given ImageView and opened at index 0 with a cast to AppCompatActivity.
     */
    private void openSinglePhoto(DynamicNewEntity i, ImageView ivBigAvatar) {
        if (i.getPhoto() != null && i.getPhoto().size() > 0) {
            if (!TextUtils.equals("", i.getPhoto().get(0).getPhotobigurl())) {
                com.wanglu.photoviewerlibrary.c.a.a(i.getPhoto().get(0).getPhotobigurl(), ivBigAvatar).b((imageView, url) -> {
                    loadImageIfAttached(imageView, url);
                }).a(new com.wanglu.photoviewerlibrary.b_2() {
                    @Override
                    public void onLongClick(View v) {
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
                                BottomOtherJubaoDialog bottomOtherJubaoDialog = new BottomOtherJubaoDialog(getContext(), i.getDynamicid(), "");
                                bottomOtherJubaoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                WindowManager.LayoutParams lp = bottomOtherJubaoDialog.getWindow().getAttributes();
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                bottomOtherJubaoDialog.getWindow().setAttributes(lp);
                                bottomOtherJubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
                                bottomOtherJubaoDialog.show();
                            }
                        });
                        reportDialog.show();
                    }
                }).a(0).a((AppCompatActivity) getActivity());
            }
        }
    }

    /**
     * Same attachment guard as loadImage, used by the single-photo viewer.
     */
    private void loadImageIfAttached(ImageView imageView, String url) {
        if (this.getActivity() != null && !this.getActivity().isDestroyed() && this.isAdded()) {
            Glide.with(this).load(url).fitCenter().into(imageView);
        }
    }

    //处理动态中点击播放动态的方法
    private void playVoice(DynamicNewEntity i, int position) {
        // Voice tap handling. Example: the first tap on row 2 marks it playing and starts its URL.
        // A second tap on row 2 pauses and clears the mark. A third tap resumes. After completion,
        // a tap loads the URL again. A tap on row 5 first clears row 2's mark, then starts row 5's
        // URL. The row must have at least one voice entry.
        clickedPosition = position;
        if (playingPosition != position) {
            List<DynamicNewEntity> data = adapter.getData();
            // The old row is cleared only when playingPosition is a real index inside the current
            // data.
            if (data != null && data.size() > playingPosition && playingPosition != -1) {
                data.get(playingPosition).setPlay(false);
                adapter.notifyItemChanged(playingPosition);
            }
            playingPosition = position;
        }

        // An empty URL ends the tap after playingPosition has already moved, so no row stays
        // marked as playing.
        if (TextUtils.isEmpty(i.getVoice().get(0).getVoiceurl())) {
            return;
        }

        // If either lookup returns null, nothing plays, although the previous row's mark has
        // already been cleared.
        if (com.ijkplayer.widget.media.c.a() == null || com.ijkplayer.widget.media.c.a().b() == null) {

            return;
        }
        // A new URL always takes the fresh-start path, even if another clip is paused, because the
        // URL is what tells clips apart here.
        if (!TextUtils.equals(currentVoiceUrl, i.getVoice().get(0).getVoiceurl())) {
            currentVoiceUrl = i.getVoice().get(0).getVoiceurl();
            com.ijkplayer.widget.media.c.a().g();
            com.ijkplayer.widget.media.c.a().a(currentVoiceUrl);
            adapter.getData().get(position).setPlay(true);
            adapter.notifyItemChanged(position);
            // The listeners are attached after the URL is handed over. They close over position,
            // so a finished clip clears the row it started from.
            com.ijkplayer.widget.media.c.a().b().setOnPreparedListener(iMediaPlayer -> {
                // 播放
                com.ijkplayer.widget.media.c.a().c();
            });
            isVoicePaused = false;
            isVoiceCompleted = false;
            //播放结束
            com.ijkplayer.widget.media.c.a().b().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // Completion sets both flags, so the next tap on this clip goes through the
                    // reload path instead of a plain resume.
                    isVoicePaused = true;
                    isVoiceCompleted = true;
                    adapter.getData().get(position).setPlay(false);
                    adapter.notifyItemChanged(position);

                    if (com.ijkplayer.widget.media.c.a().f()) {
                        com.ijkplayer.widget.media.c.a().d();
                    } else {
                        com.ijkplayer.widget.media.c.a().g();
                    }
                    adapter.getData().get(position).setPlay(false);
                    adapter.notifyItemChanged(position);
                }
            });
        } else {
            // Same URL while playing: pause. isVoiceCompleted stays false, so the next tap resumes
            // in place.
            if (!isVoicePaused) {
                isVoicePaused = true;
                adapter.getData().get(position).setPlay(false);
                adapter.notifyItemChanged(position);
                com.ijkplayer.widget.media.c.a().d();
                isVoiceCompleted = false;
            } else {
                isVoicePaused = false;
                adapter.getData().get(position).setPlay(true);
                adapter.notifyItemChanged(position);
                // Same URL, paused after completion or after onstopPlay: the clip is set up again
                // from its URL with fresh listeners.
                if (isVoiceCompleted) {
                    com.ijkplayer.widget.media.c.a().g();
                    com.ijkplayer.widget.media.c.a().a(i.getVoice().get(0).getVoiceurl());
                    com.ijkplayer.widget.media.c.a().b().setOnPreparedListener(iMediaPlayer -> {
                        // 播放
                        com.ijkplayer.widget.media.c.a().c();
                    });
                    isVoiceCompleted = false;
                    //播放结束
                    com.ijkplayer.widget.media.c.a().b().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            isVoicePaused = true;
                            isVoiceCompleted = true;
                            adapter.getData().get(position).setPlay(false);
                            adapter.notifyItemChanged(position);

                            if (com.ijkplayer.widget.media.c.a().f()) {
                                com.ijkplayer.widget.media.c.a().d();
                            } else {
                                com.ijkplayer.widget.media.c.a().g();
                            }
                            adapter.getData().get(position).setPlay(false);
                            adapter.notifyItemChanged(position);
                        }
                    });
                } else {
                    com.ijkplayer.widget.media.c.a().c();
                }
            }
        }
    }

    /**
     * Offline, the spinner is hidden and never started. Online, it spins until the first page
     * result arrives.
     */
    private void showLoading() {
        if (!NetworkUtils.isConnected()) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        loadingAnimator.start();
    }


    /**
     * Message 1 redraws the whole list. The praise observers send it 800 ms late so several count
     * changes share one refresh. Message 2 requests a page for the signed-in user's uid, not
     * dynamicUid. Returning false lets Handler.handleMessage run as well.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                adapter.notifyDataSetChanged();
            }
            if (message.what == 2) {
                mViewModel.loadDynamicNewsPage(pageIndex, AppMemContext.getUserEntity().getUid());
            }
            return false;
        }
    });
    private int pageIndex = 0;
    private boolean isRefreshing = false;
    /**
     * Dynamic last opened in the photo viewer. A confirmed praise for it arms hasPendingPraise.
     */
    private String lastDynamicId = "";

    /**
     * Every subscription observes with this fragment as lifecycle owner, so updates stop when the
     * fragment's lifecycle ends.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();

        LiveBus.getInstance().getEvent(CommonKeys.KEY_NO_DISTURB_SETTING, NoDisturbSettingEntity.class)
                .observe(this, entity -> onChatInviteResult(entity));

        // A confirmed praise marks the matching item and increments its count. For example, an
        // upnum of "7" becomes "8". The redraw is delayed 800 ms through uiHandler message 1
        // rather than run at once. An empty upnum counts as 0, so it becomes "1".
        LiveBus.getInstance().getEvent("notify_prise", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                List<DynamicNewEntity> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(data.get(i).getDynamicid(), "" + integer)) {
                        adapter.getData().get(i).setIs_praise(1);
                        int prise = NumberUtils.toInt(adapter.getData().get(i).getUpnum()) + 1;
                        adapter.getData().get(i).setUpnum(prise + "");
                        Message message = uiHandler.obtainMessage();
                        message.what = 1;
                        uiHandler.sendMessageDelayed(message, 800);
                        // Only the row currently open in the photo viewer arms hasPendingPraise,
                        // which blocks a second praise from that viewer.
                        if (TextUtils.equals(lastDynamicId, data.get(i).getDynamicid())) {
                            hasPendingPraise = true;
                        }
                    }
                }
            }
        });

        // Marks every loaded row as followed, whatever Integer arrives. It then toasts, redraws
        // and rebroadcasts KEY_FOLLOW_STATE_CHANGED for other screens.
        LiveBus.getInstance().getEvent(EventKeys.KEY_FOLLOW_SUCCESS, Integer.class).observe(this,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setIs_follow(1);
                        }
                        ToastHelper.showText("关注成功");
                        adapter.notifyDataSetChanged();
                        LiveBus.getInstance().postEvent(EventKeys.KEY_FOLLOW_STATE_CHANGED, true);
                    }
                });

        // Bulk unfollow and follow apply only when the payload is true. Each sets is_follow on
        // every loaded row and redraws.
        LiveBus.getInstance().getEvent(EventKeys.KEY_UNFOLLOW_ALL, Boolean.class).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                adapter.getData().get(i).setIs_follow(0);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

        LiveBus.getInstance().getEvent(EventKeys.KEY_FOLLOW_ALL, Boolean.class).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                adapter.getData().get(i).setIs_follow(1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // The page result is a raw List that showDynamicList treats as DynamicNewEntity rows. The
        // first result of any kind stops and hides the spinner.
        LiveBus.getInstance().getEvent(mViewModel.loadDynamicNewsPageTag, List.class).observe(this,
                new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        loadingAnimator.cancel();
                        loadingView.setVisibility(View.GONE);
                        showDynamicList(list);
                    }
                });

        LiveBus.getInstance().getEvent(CommonKeys.KEY_DYNAMIC_DETAIL_CHANGED, DynamicNewEntity.class).observe(this,
                new Observer<DynamicNewEntity>() {
                    @Override
                    public void onChanged(DynamicNewEntity dynamicNewEntity) {
                        // The detail screen's result is applied to clickedPosition. That is the
                        // row last tapped, itself or through a child view or the voice button, so it must
                        // still point at the row whose detail was opened.
                        DynamicNewEntity item = adapter.getItem(clickedPosition);
                        item.setReplynum(dynamicNewEntity.getReplynum());
                        item.setUpnum(dynamicNewEntity.getUpnum());
                        adapter.notifyItemChanged(clickedPosition);
                    }
                });
        // A non-null response removes the row saved in itemPosition, then tells other screens that
        // a dynamic was deleted.
        LiveBus.getInstance().getEvent(mViewModel.deleteDynamicTag, BaseResponse.class).observe(this,
                new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        if (baseResponse != null) {
                            ToastHelper.showText("已删除");
                            adapter.remove(itemPosition);
                            adapter.notifyDataSetChanged();
                            LiveBus.getInstance().postEvent(EventKeys.KEY_DYNAMIC_DELETED, true);
                        }
                    }
                });

        // The tab-level scroll-to-top acts only while setUserVisibleHint last reported this page
        // visible. The two events below act unconditionally.
        LiveBus.getInstance().getEvent(CommonKeys.KEY_TAB_SCROLL_TOP, Boolean.class).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (isVisibleToUser) {
                            recyclerView.smoothScrollToPosition(0);
                            refreshLayout.k();
                        }
                    }
                });

        // The toast needs true, but the row at clickedPosition is marked beckoned whatever the
        // payload.
        LiveBus.getInstance().getEvent(mViewModel.beckoningDynamicTag, Boolean.class
        ).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastHelper.showText("心动成功");
            }
            adapter.getData().get(clickedPosition).setBeckon_status("1");
            adapter.notifyItemChanged(clickedPosition);
        });
        // Despite the parameter name, the string is parsed as an int and matched against dynamic
        // ids by the notify_prise observer. Example: "42" becomes 42 and matches a row whose id is
        // "42".
        LiveBus.getInstance().getEvent(mViewModel.praiseResultKey, String.class
        ).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String fuid) {
                if (!TextUtils.isEmpty(fuid)) {
                    ToastHelper.showSuccessText("点赞成功");
                    LiveBus.getInstance().postEvent("notify_prise", Integer.parseInt(fuid));

                }
            }
        });
        LiveBus.getInstance().getEvent(CommonKeys.KEY_SCROLL_TOP_AND_REFRESH, Boolean.class).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        recyclerView.smoothScrollToPosition(0);
                        refreshLayout.k();
                    }
                });
        LiveBus.getInstance().getEvent(CommonKeys.KEY_LIST_RELOAD, Boolean.class).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        recyclerView.smoothScrollToPosition(0);
                        refreshLayout.k();
                    }
                });
        // Same count bump as notify_prise. Here hasPendingPraise is armed for any matching row,
        // not just lastDynamicId. Parsing normalises the id, so "007" is compared as "7".
        LiveBus.getInstance().getEvent(CommonKeys.KEY_DYNAMIC_PRAISED, String.class
        ).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String fuid) {
                List<DynamicNewEntity> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(data.get(i).getDynamicid(), "" + Integer.parseInt(fuid))) {
                        adapter.getData().get(i).setIs_praise(1);
                        int prise = NumberUtils.toInt(adapter.getData().get(i).getUpnum()) + 1;
                        adapter.getData().get(i).setUpnum(prise + "");
                        Message message = uiHandler.obtainMessage();
                        message.what = 1;
                        uiHandler.sendMessageDelayed(message, 800);
                        hasPendingPraise = true;
                    }
                }
            }
        });

    }

    /**
     * Ends the greeting flow that requestChat began. A null answer stops it. A non-friend who only
     * accepts friends' messages gets a refusal toast. Then the greeting quota of the parked row is
     * checked.
     */
    private void onChatInviteResult(NoDisturbSettingEntity data) {
        if (data == null) {
            AppLogger.logDebug("LIM", "打招呼，接口数据错误");
            return;
        }

        if (data.getIs_friend() == 0) {
            if (TextUtils.equals(data.getConfinfo().getRefuse_stranger_chat(), "1")) {
                //"1"只允许好友发送消息
                ToastHelper.showText("对方拒绝陌生人私信，请先添加好友。");
                return;
            }
        }
        if (chatEntity == null || chatEntity.getInfo() == null) {
            AppLogger.logDebug("LIM", "打招呼，数据错误");
            return;
        }
        String msg = chatEntity.getInfo().getChat_rag();

        // 打招呼
        if (chatEntity.getInfo().getChat_rag_num() < chatEntity.getInfo().getChat_number()) {

            CcProxy.sendGreeting("" + chatEntity.getInfo().getUid(), chatEntity.getInfo().getNickname(), msg);
            chatEntity.getInfo().setChat_rag_num(chatEntity.getInfo().getChat_rag_num() + 1);
            HashMap<String, String> map = new HashMap<>();
            map.put("fuid", "" + chatEntity.getInfo().getUid());
            mViewModel.sendChatUserNum(map);
        } else {
            ToastHelper.showText("用户被打招呼次数过多，换个用户吧");
        }

    }

    /**
     * A non-empty page goes to onFetchSuccess. On the first page, autoplay is scheduled 500 ms
     * later so the new rows have a chance to be laid out before their child views are read. An
     * empty or null page is passed on as an empty list and shows the empty view. That view offers
     * publishing only on the user's own list.
     */
    private void showDynamicList(List<DynamicNewEntity> data) {
        AppLogger.logError("listlog", "list===size----" + (data != null ? data.size() : 0));
        if (data != null && !data.isEmpty()) {
            onFetchSuccess(data);
            if (getCurrentPage() == 0) {
                uiHandler.postDelayed(() -> {
                    autoPlayVisibleVideo();
                }, 500);
            }
        } else {
            onFetchSuccess(new ArrayList<>());
            BaseRefreshFragment.Callback callback = null;
            if (TextUtils.equals(dynamicUid, AppMemContext.getUserEntity().getUid())) {
                callback = () -> openPublish();
            }
            setEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result_new, "没有任何动态～", 0,
                    callback);
        }
    }

    /**
     * Needs storage permission. Without it, permission is requested and nothing else happens until
     * the next tap. With it, a saved draft JSON under "square_publish_draft" reopens the publish
     * screen with that draft, and no draft opens the picker.
     */
    private void openPublish() {
        if (PermissionUtils2.hasStoragePermission((Context) getActivity())) {
            String json = SpHelper.getInstance().getString("square_publish_draft");
            if (TextUtils.isEmpty(json)) {
                openImagePicker();
                return;
            } else {
                PublishDraftEntity publishDraftEntity = new Gson().fromJson(json, PublishDraftEntity.class);
                PublishDynamicActivity.start(getActivity(), publishDraftEntity);
            }
        } else {
            PermissionUtils2.requestStoragePermission(getActivity());
        }
    }

    /**
     * Type 0 praises and places the animation view over the tapped button. Otherwise it cancels
     * the praise. Example: location[0] 300, width 100 and videoWidth 200 give leftMargin 300 - 50
     * - 10 = 240. That centres the animation over the button and moves it 10 px left. topMargin
     * subtracts 98 dp and the notch height from the button's screen y, then adds the row's
     * topMargin and 3.
     */
    @Override
    public void layoutPopupAt(int type, long dynamicId, int position, int[] location, int width, int topMargin) {
        itemPosition = position;
        if (type == 0) {
            mViewModel.praiseDynamic(dynamicId, String.valueOf(dynamicId), 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgImageView.getLayoutParams();
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
            layoutParams.leftMargin = location[0] - (videoWidth - width) / 2 - 10;
            layoutParams.topMargin = location[1] - DisplayUtils.DensityHelper.dp2px(getContext(), 98.0F) - notchScreenHeight + topMargin + 3;
            svgImageView.setLayoutParams(layoutParams);
        } else {
            mViewModel.cancelPraise(dynamicId);
        }
    }

    /**
     * Records the row and id, then follows (type 0) or unfollows the user named by the string
     * passed in.
     */
    @Override
    public void onDynamicAction(int type, String dynamicId, int position) {
        itemPosition = position;
        selectedId = dynamicId;
        if (type == 0) {
            mViewModel.followUser(dynamicId);
        } else {
            mViewModel.unfollowUser(dynamicId);
        }

    }

    /**
     * Type 0 makes the dynamic sticky; any other type cancels sticky.
     */
    @Override
    public void onDynamicOperation(int type, long dynamicId) {
        if (type == 0) {
            mViewModel.setDynamicSticky(dynamicId);
        } else {
            mViewModel.cancelDynamicSticky(dynamicId);
        }
    }

    /**
     * Only records the row. The deleteDynamicTag observer removes itemPosition when a delete
     * result arrives.
     */
    @Override
    public void onDeleteDynamic(int position, long dynamicId) {
        itemPosition = position;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read by the KEY_TAB_SCROLL_TOP observer to ignore scroll requests while the page is
        // hidden.
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser && adapter == null) {

        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return getDynamicAdapter();
    }

    /**
     * Ten rows per page, as reported to the base class.
     */
    @Override
    public int getPageSize() {
        return 10;
    }

    /**
     * Starts over from page 0. All footer views are removed, the spacer from initRecyclerView
     * included, and initRecyclerView is the only place that adds it.
     */
    @Override
    public void pageReload() {
        pageIndex = 0;
        isRefreshing = true;
        isInitialLoad = false;
        adapter.removeAllFooterView();
        loadData(pageIndex);
    }

    /**
     * Clears the playing row's mark and sets both voice flags. A later tap on the same clip then
     * loads it again, since currentVoiceUrl is kept and isVoiceCompleted is true.
     */
    @Override
    public void onstopPlay() {
        super.onstopPlay();
        if (adapter != null && playingPosition != -1) {
            adapter.getData().get(playingPosition).setPlay(false);
            adapter.notifyItemChanged(playingPosition);
            playingPosition = -1;
        }
        isVoicePaused = true;
        isVoiceCompleted = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Marks voice as paused but leaves isVoiceCompleted alone. A later tap on the same clip then
     * resumes it instead of loading it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        isVoicePaused = true;
        if (null != mediaPlayer) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /**
     * The picker is configured through its builder and delivers the chosen items to
     * onImagesPicked.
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
     * A cancelled or empty pick does nothing. Otherwise the first item decides whether the publish
     * screen opens in video or image mode, and the whole list is passed along.
     */
    private void onImagesPicked(ArrayList<ImageItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ImageItem imageItem = list.get(0);
        PublishDynamicActivity.start(getActivity(), imageItem.isVideo(), list);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the shared video player.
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
        return adapter;
    }

    /**
     * offset is passed straight to the view model together with dynamicUid.
     */
    @Override
    public void loadData(int offset) {
        if (!TextUtils.isEmpty(dynamicUid)) {
            mViewModel.loadDynamicNewsPage(offset, dynamicUid);
        }
    }
}
