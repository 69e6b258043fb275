/*
 * Stacks a ViewPager with a dot row over its bottom centre and keeps its own copy of the banner
 * list. setData copies the list and calls notifyDataChanged, which installs a fresh adapter and
 * rebuilds the dots; page selection then recolours them. Auto-play is a runnable on a main-looper
 * Handler that advances one page and reposts itself until destroy removes it.
 */
package com.lanlanex.ubchat.common.widget.banner.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner of BannerBean pictures with dot indicators, optional auto-play and item clicks.
 */
public class BannerView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final ViewPager pager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Later changes to the list passed to setData do not reach the pager until setData is called
     * again.
     */
    private final List<BannerBean> data = new ArrayList<>();
    private int selectedRes;
    private int normalRes;
    /**
     * Set by startAutoPlay and read on every tick.
     */
    private long interval;
    private OnItemClickListener listener;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps at the end, so with three banners page 2 goes back to 0. With zero or one
            // banner the tick skips paging but still reposts, so paging resumes once more banners
            // arrive.
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public void setData(List<BannerBean> banners) {
        data.clear();
        if (banners != null) {
            data.addAll(banners);
        }
        notifyDataChanged();
    }

    public void setIndicatorRes(int selectedRes, int normalRes) {
        // These are only stored. Dots take the images at the next notifyDataChanged or page
        // change, so call this before setData for the first dots to show.
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
    }

    public void setOnItemClickLinstener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged() {
        // Installing a new adapter each time, instead of notifying the old one, makes the pager
        // rebuild every page from data.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderManager.getInstance().loadImage(container.getContext(), data.get(position).getImg(), image);
                // position is captured when the page is built. It stays valid because any data
                // change installs a new adapter.
                image.setOnClickListener(v -> {
                    // The listener is looked up at tap time, so it can be set after setData.
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicators.removeAllViews();
        // Dots are made only when there are at least two banners, so a single banner shows no
        // indicator.
        for (int i = 0; i < data.size() && data.size() > 1; i++) {
            indicators.addView(new ImageView(getContext()));
        }
        updateIndicators(pager.getCurrentItem());
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ImageView dot = (ImageView) indicators.getChildAt(i);
            int res = i == position ? selectedRes : normalRes;
            // A resource of 0, as when setIndicatorRes was never called, leaves the dot without an
            // image.
            if (res != 0) {
                dot.setImageResource(res);
            }
        }
    }

    /**
     * Moves to the next banner every intervalMs.
     */
    public void startAutoPlay(long intervalMs) {
        this.interval = intervalMs;
        // Removing the pending runnable first keeps repeated calls from stacking runnables that
        // would page faster.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, intervalMs);
    }

    public void destroy() {
        // Without this call, the runnable keeps reposting on the main looper after the banner is
        // gone.
        handler.removeCallbacks(autoPlay);
    }
}
