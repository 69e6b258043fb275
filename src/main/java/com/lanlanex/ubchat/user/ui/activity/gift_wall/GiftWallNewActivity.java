/*
 * Shows one user's gift wall. The top is a horizontal strip of gift labels that repeats without
 * end, and below it is a three-column grid of that user's gifts for the selected label, with the
 * user's name and avatar. initViews wires the views, then initData requests the user and the label
 * list, and the results come back on LiveBus topics handled in dataObserver. The label strip's
 * adapter is built only inside the first global layout callback, once the strip's width is known.
 * Every label change, whether from a tap, a finished drag or the initial selection, goes through
 * scrollToCenter, which centers the label and requests its gifts; the gift response then fills the
 * grid and counts and closes the loading dialog.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GiftAllLabelEntity;
import com.lanlanex.ubchat.user.data.model.UserGiftWallNewEntity;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物墙
 */
public class GiftWallNewActivity extends AbsLifecycleActivity<MineViewModel> {
    private static final String TAG = "GiftWallNewActivity";
    /**
     * Half of the label strip's width in pixels, which is the x coordinate inside the strip that a
     * selected label is scrolled to; it is set once in the first layout callback.
     */
    private int centerToLiftDistance;
    private ConstraintLayout cl_gift_wall;
    private SVGAImageView decorateImg;
    private GiftWallNewAdapter giftWallNewAdapter;
    private GiftWallTitleAdapter giftWallTitleAdapter;
    private ImageView ivHead;
    private LinearLayout ll_gift_wall_highlight_count;
    private CustomHorizontalRecycleView rvGiftWallTitle;
    private RecyclerView rv_git_wall;
    private TextView tv_all_have_count;
    private TextView tv_gift_wall_count;
    private TextView tv_highlight_count;
    private TextView tv_name;
    private String uid;
    private UserEntity userEntity;
    private final int CHILDVIEWSIZE = 60;
    /**
     * Number of label items that fit on each side of the strip's center, computed once from the
     * strip width; it stays 0 until the first layout pass.
     */
    private int childViewHalfCount = 0;
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Set by any touch on the strip and cleared when the next idle state is handled, so only
     * scrolls the user started cause re-centering. The smoothScrollBy in scrollToCenter also ends
     * in an idle state, and without this flag that idle state would re-center and reload the gifts
     * again.
     */
    private boolean isTouch = false;
    /**
     * Scratch list, refilled on each settled drag with the three items around the visible middle
     * and their distances from the strip center.
     */
    private List<GiftWallLayoutUtils.CenterViewItem> centerViewItems = new ArrayList<>();
    private ArrayList<GiftAllLabelEntity> giftAllLabelData = new ArrayList<>();
    /**
     * Id of the label whose gifts are shown; it is 0 until a tap or scrollToCenter sets it, and
     * the gift response updates the header totals only while it is 0.
     */
    private int labelID = 0;
    /**
     * Latest gift list from the response, handed to the grid adapter by reference after a 200 ms
     * delay.
     */
    private List<UserGiftWallNewEntity.ListBean> userGiftWallNewList = new ArrayList<>();

    /**
     * Centers the label carousel on the given adapter position, marks it selected and reloads the gift
     * wall for that label. The position is clamped to [childViewHalfCount, itemCount - childViewHalfCount -
     * 1] so a full half-screen of labels always exists on both sides of the center.
     */
    private void scrollToCenter(int position) {
        AppLogger.logDebug(TAG, "滑动的索引: " + position);
        if (position < this.childViewHalfCount) {
            position = this.childViewHalfCount;
        }
        // getItemCount() is Integer.MAX_VALUE, so the upper clamp only matters near the very end
        // of the virtual range; with childViewHalfCount 3 it caps the position at 2147483643.
        if (position >= this.giftWallTitleAdapter.getItemCount() - this.childViewHalfCount - 1) {
            position = (this.giftWallTitleAdapter.getItemCount() - this.childViewHalfCount) - 1;
        }
        View viewByPosition = ((LinearLayoutManager) this.rvGiftWallTitle.getLayoutManager()).findViewByPosition(position);
        AppLogger.logDebug(TAG, "滑动后中间View的索引: " + position);
        if (viewByPosition == null) {
            return;
        }
        // left + width is the distance from the strip center to the item's center. For example,
        // with a center of 540, an item left of 600 and a width of 180, this gives 60 + 90 = 150,
        // and scrolling by 150 px moves the item's center from 690 to 540.
        int width = viewByPosition.getWidth() / 2;
        int left = viewByPosition.getLeft() - this.centerToLiftDistance;
        AppLogger.logDebug(TAG, "\n居中位置距离左部距离: " + this.centerToLiftDistance + "\n当前居中控件距离左部距离: " + viewByPosition.getLeft() + "\n当前居中控件的一半高度: " + width + "\n滑动后再次移动距离: " + (left + width));
        this.rvGiftWallTitle.smoothScrollBy(left + width, 0, this.decelerateInterpolator);
        // The title adapter shows the highlight icon only for this exact virtual position and
        // redraws every item.
        this.giftWallTitleAdapter.setSelectedPosition(position);
        // The virtual position maps back to a label by modulo, the same way the title adapter
        // picks icons; this replaces any labelID the tap handler set before the clamp.
        this.labelID = this.giftAllLabelData.get(position % this.giftAllLabelData.size()).getId();
        // The gift-wall observer closes this dialog once the response arrives.
        LoadingDialog.showDefaultDialog(this);

        mViewModel.loadUserGiftWall(EventTopics.userGiftWallNew, uid, labelID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_wall_new;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Label list handler: it fills the strip, jumps to a starting position, selects it, then
        // reveals the hidden parts of the screen.
        LiveBus.getInstance().getEvent(EventTopics.giftAllLabel, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // A null or empty list is ignored, so the previous labels stay and the strip is
                // not revealed by this event.
                if (list == null || list.size() <= 0) {
                    return;
                }
                GiftWallNewActivity.this.giftAllLabelData.clear();
                GiftWallNewActivity.this.giftAllLabelData.addAll(list);
                GiftWallNewActivity.this.giftWallTitleAdapter.setLabels(GiftWallNewActivity.this.giftAllLabelData);
                AppLogger.logDebug(GiftWallNewActivity.TAG, GiftWallNewActivity.this.giftAllLabelData.toString());
                // Starts near the middle of the virtual range, at a multiple of the label count,
                // so the start maps to label 0 and about a billion items lie on either side. For
                // example, with 4 labels 1073741823 % 4 = 3, so the start is 1073741820.
                final int size = 1073741823 - (1073741823 % GiftWallNewActivity.this.giftAllLabelData.size());
                // The jump is posted so it runs after setLabels has been handled. The 500 ms delay
                // before scrollToCenter gives the jump time to lay out, because findViewByPosition
                // returns null for an item that is not laid out, and scrollToCenter then does
                // nothing.
                GiftWallNewActivity.this.rvGiftWallTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        GiftWallNewActivity.this.rvGiftWallTitle.scrollToPosition(size);
                    }
                });
                GiftWallNewActivity.this.rvGiftWallTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GiftWallNewActivity.this.scrollToCenter(size);
                    }
                }, 500L);
                // After one second, the strip, the highlight count row, the gift wall container
                // and the per-label count are made visible if they are not already.
                GiftWallNewActivity.this.rvGiftWallTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GiftWallNewActivity.this.rvGiftWallTitle.getVisibility() != View.VISIBLE) {
                            GiftWallNewActivity.this.rvGiftWallTitle.setVisibility(View.VISIBLE);
                        }
                        if (GiftWallNewActivity.this.ll_gift_wall_highlight_count.getVisibility() != View.VISIBLE) {
                            GiftWallNewActivity.this.ll_gift_wall_highlight_count.setVisibility(View.VISIBLE);
                        }
                        if (GiftWallNewActivity.this.cl_gift_wall.getVisibility() != View.VISIBLE) {
                            GiftWallNewActivity.this.cl_gift_wall.setVisibility(View.VISIBLE);
                        }
                        if (GiftWallNewActivity.this.tv_gift_wall_count.getVisibility() != View.VISIBLE) {
                            GiftWallNewActivity.this.tv_gift_wall_count.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000L);
            }
        });
        LiveBus.getInstance().getEvent(EventTopics.userGiftWallNew, UserGiftWallNewEntity.class).observe(this, new Observer<UserGiftWallNewEntity>() {
            @Override
            public void onChanged(final UserGiftWallNewEntity userGiftWallNewEntity) {
                if (userGiftWallNewEntity != null) {
                    // Overall lit/total and owned totals are written only while labelID is 0.
                    if (GiftWallNewActivity.this.labelID == 0) {
                        GiftWallNewActivity.this.tv_highlight_count.setText(userGiftWallNewEntity.getLight_num() + "/" + userGiftWallNewEntity.getGift_num());
                        GiftWallNewActivity.this.tv_all_have_count.setText("已拥有（" + userGiftWallNewEntity.getHave_gift_num() + "）");
                    }
                    // The lit/total count for the current label is updated on every response.
                    GiftWallNewActivity.this.tv_gift_wall_count.setText(userGiftWallNewEntity.getLight_num() + "/" + userGiftWallNewEntity.getGift_num());
                    GiftWallNewActivity.this.userGiftWallNewList = userGiftWallNewEntity.getList();
                    // The list is stored now but applied after 200 ms, together with closing the
                    // loading dialog. If a newer response lands in between, it replaces the stored
                    // list, and both delayed runs apply the newest one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissDialog();
                            GiftWallNewActivity.this.giftWallNewAdapter.setItems(GiftWallNewActivity.this.userGiftWallNewList);
                        }
                    }, 200L);
                }
            }
        });
        LiveBus.getInstance().getEvent(EventTopics.userInfo, UserEntity.class).observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                // The user profile supplies the name, the avatar and the optional avatar frame.
                if (userEntity != null) {
                    GiftWallNewActivity.this.userEntity = userEntity;
                    GiftWallNewActivity.this.loadAvatarBitmap(userEntity);
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // This uid is sent with both the profile request and each gift wall request.
        this.uid = getIntent().getStringExtra("uid");
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        this.rvGiftWallTitle = (CustomHorizontalRecycleView) findViewById(R.id.rv_gift_wall_title);
        this.ivHead = (ImageView) findViewById(R.id.iv_head);
        this.decorateImg = (SVGAImageView) findViewById(R.id.decorateImg);
        this.tv_name = (TextView) findViewById(R.id.tv_name);
        this.tv_highlight_count = (TextView) findViewById(R.id.tv_highlight_count);
        this.tv_all_have_count = (TextView) findViewById(R.id.tv_all_have_count);
        this.tv_gift_wall_count = (TextView) findViewById(R.id.tv_gift_wall_count);
        this.cl_gift_wall = (ConstraintLayout) findViewById(R.id.cl_gift_wall);
        this.ll_gift_wall_highlight_count = (LinearLayout) findViewById(R.id.ll_gift_wall_highlight_count);
        this.rv_git_wall = (RecyclerView) findViewById(R.id.rv_git_wall);
        findViewById(R.id.icon_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftWallNewActivity.this.finish();
            }
        });
        initRvGiftWallTitle();
        // Taps on gift cells are accepted but do nothing here.
        this.giftWallNewAdapter = new GiftWallNewAdapter(this, new GiftWallNewAdapter.GiftItemClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
        this.rv_git_wall.setHasFixedSize(true);
        this.rv_git_wall.setNestedScrollingEnabled(true);
        this.rv_git_wall.setAdapter(this.giftWallNewAdapter);
        // Gifts are shown three per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        this.rv_git_wall.setLayoutManager(gridLayoutManager);
        // Requests start only after all views, adapters and listeners above exist.
        initData();
    }

    private void initData() {
        // This dialog stays open until the gift-wall observer dismisses it; the label handler's
        // scrollToCenter opens it again for the first label.
        LoadingDialog.showDefaultDialog(this);

        mViewModel.loadSilentUser(EventTopics.userInfo, uid);
        mViewModel.loadGiftLabelList(EventTopics.giftAllLabel);
    }

    private void loadAvatarBitmap(final UserEntity userEntity) {
        // The name is shown at once, while the avatar loads asynchronously.
        this.tv_name.setText(userEntity.getNickname());
        RequestOptions options = RequestOptions.circleCropTransform();
        // Requests a circle-cropped bitmap with a default head placeholder. The raw SimpleTarget
        // makes onResourceReady receive an Object, which is cast to Bitmap.
        com.bumptech.glide.Glide.with(this).asBitmap().load(userEntity.getHeadimage()).placeholder(R.mipmap.ic_comm_fanqie_default_head).apply(options).into(new SimpleTarget() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                GiftWallNewActivity.this.ivHead.setVisibility(View.VISIBLE);
                GiftWallNewActivity.this.ivHead.setImageDrawable(drawable);
            }

            public void showAvatar(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                GiftWallNewActivity.this.ivHead.setVisibility(View.VISIBLE);
                GiftWallNewActivity.this.ivHead.setImageBitmap(bitmap);
                // The frame is shown only when avatar_frame is non-empty, sized from decorateImg's
                // layout height and the user's frame ratio; INVISIBLE keeps the frame's space in
                // the layout.
                if (!TextUtils.isEmpty(userEntity.getAvatar_frame())) {
                    GiftWallNewActivity.this.decorateImg.setVisibility(View.VISIBLE);
                    AvatarFrameLoader.loadAvatarFrame(GiftWallNewActivity.this, userEntity.getAvatar_frame(), GiftWallNewActivity.this.decorateImg, GiftWallNewActivity.this.decorateImg.getLayoutParams().height, userEntity.getFrame_ratio());
                } else {
                    GiftWallNewActivity.this.decorateImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                showAvatar((Bitmap) resource, transition);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Light status bar icons and text over the screen's background.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    private void initRvGiftWallTitle() {
        this.rvGiftWallTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip's width is unknown until layout, so sizing and adapter creation wait for the
        // first global layout.
        this.rvGiftWallTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the block run only once on API 16 and later, so the
                // adapter is built a single time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    GiftWallNewActivity.this.rvGiftWallTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                GiftWallNewActivity.this.centerToLiftDistance = GiftWallNewActivity.this.rvGiftWallTitle.getWidth() / 2;
                int childViewSize = GiftWallLayoutUtils.dp2px(GiftWallNewActivity.this, 60.0f);
                // For example, a 1080 px strip with 60 dp at density 3 (180 px) gives 1080 / 180 +
                // 1 = 7, then 7 / 2 = 3 items per side.
                GiftWallNewActivity.this.childViewHalfCount = (GiftWallNewActivity.this.rvGiftWallTitle.getWidth() / childViewSize) + 1;
                GiftWallNewActivity.this.childViewHalfCount /= 2;
                AppLogger.logDebug(GiftWallNewActivity.TAG, "childViewHalfCount --" + GiftWallNewActivity.this.childViewHalfCount);
                GiftWallNewActivity.this.initRvGiftWallAdapter();
            }
        });
        AppLogger.logDebug(TAG, "childViewHalfCount --" + this.childViewHalfCount);
    }

    private void initRvGiftWallAdapter() {
        // The adapter receives the strip width, which it passes to each label item view.
        this.giftWallTitleAdapter = new GiftWallTitleAdapter(this, this.rvGiftWallTitle.getWidth(), new GiftWallTitleAdapter.OnLabelClickListener() {
            @Override
            public void onItemClick(int position, int labelIndex) {
                GiftWallNewActivity giftWallNewActivity = GiftWallNewActivity.this;
                // A tap records the tapped label, then centers the tapped virtual position, which
                // also reloads the gifts.
                giftWallNewActivity.labelID = giftWallNewActivity.giftAllLabelData.get(labelIndex).getId();
                GiftWallNewActivity.this.scrollToCenter(position);
            }
        });
        this.rvGiftWallTitle.setAdapter(this.giftWallTitleAdapter);
        this.rvGiftWallTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the settled state after a user drag is handled; isTouch filters out the
                // idle state that follows a programmatic scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    AppLogger.logDebug(GiftWallNewActivity.TAG, "onScrollStateChanged:首个item: " + findFirstVisibleItemPosition + "  末尾item:" + findLastVisibleItemPosition);
                    if (GiftWallNewActivity.this.isTouch) {
                        GiftWallNewActivity.this.isTouch = false;
                        // Middle of the visible range; for example, first 10 and last 16 give 10 +
                        // 3 = 13.
                        int centerPosition = findFirstVisibleItemPosition + ((findLastVisibleItemPosition - findFirstVisibleItemPosition) / 2);
                        GiftWallNewActivity.this.centerViewItems.clear();
                        // At position 0 there is no item at -1 to measure, so 0 is centered
                        // directly.
                        if (centerPosition != 0) {
                            int candidate = centerPosition - 1;
                            // Measures items center - 1, center and center + 1 by the distance of
                            // each item's center from the strip center, then centers the one
                            // findNearestItem returns.
                            while (candidate < centerPosition + 2) {
                                View itemView = recyclerView.getLayoutManager().findViewByPosition(candidate);
                                int itemCenter = itemView.getLeft() + itemView.getWidth() / 2;
                                GiftWallNewActivity.this.centerViewItems.add(new GiftWallLayoutUtils.CenterViewItem(candidate, Math.abs(GiftWallNewActivity.this.centerToLiftDistance - itemCenter)));
                                candidate++;
                            }
                            centerPosition = GiftWallLayoutUtils.findNearestItem(GiftWallNewActivity.this.centerViewItems).position;
                        }
                        GiftWallNewActivity.this.scrollToCenter(centerPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every visible label view is invalidated on each scroll step so it redraws while
                // moving.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        this.rvGiftWallTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch for the RecyclerView to scroll; the flag only
                // records that the user touched it.
                GiftWallNewActivity.this.isTouch = true;
                return false;
            }
        });
    }
}
