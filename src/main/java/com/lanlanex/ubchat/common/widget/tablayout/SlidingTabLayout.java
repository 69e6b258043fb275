/*
 * Builds one tab per title inside a horizontal scroll view and keeps it in step with a ViewPager
 * in both directions. A tab click calls setCurrentTab, which moves the pager, and the pager's
 * onPageSelected sets currentTab and recolours the titles. Every setViewPager form ends in
 * notifyDataSetChanged, which discards and rebuilds all tabs, titles and dots, then reads the
 * pager's current page. Tab sizing is chosen when a tab is created and is reapplied to existing
 * tabs whenever setTabSpaceEqual or setTabWidth changes it.
 */
package com.lanlanex.ubchat.common.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of title tabs bound to a ViewPager: a tab click pages the pager, paging selects the tab.
 * Each tab can show a small red dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected final LinearLayout tabsContainer;
    /**
     * titleViews and dotViews follow the tab order, so index i in each list belongs to the same
     * tab.
     */
    protected final List<TextView> titleViews = new ArrayList<>();
    protected final List<View> dotViews = new ArrayList<>();
    protected ViewPager viewPager;
    /**
     * Written by clicks, setCurrentTab, onPageSelected and each rebuild.
     */
    protected int currentTab;
    protected boolean tabSpaceEqual;
    protected float tabWidthDp;
    protected int selectedColor = Color.BLACK;
    protected int unselectedColor = Color.GRAY;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets equal-width tabs stretch across the whole bar when their titles are
        // narrower than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        // Removing before adding keeps this layout registered only once, even when setViewPager is
        // called again.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        List<String> titles = new ArrayList<>();
        if (vp.getAdapter() != null) {
            for (int i = 0; i < vp.getAdapter().getCount(); i++) {
                CharSequence title = vp.getAdapter().getPageTitle(i);
                // A missing page title becomes an empty tab label instead of failing on toString.
                titles.add(title == null ? "" : title.toString());
            }
        }
        notifyDataSetChanged(titles);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        List<String> list = new ArrayList<>();
        // Tabs follow the array rather than the adapter's page count.
        for (String title : titles) {
            list.add(title);
        }
        notifyDataSetChanged(list);
    }

    /**
     * Gives the pager an adapter over the fragments, then binds the titles.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fm, final ArrayList<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown fragment reach the resumed
        // state. The fragments list is read on demand rather than copied.
        vp.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The adapter is set before binding, so the current item read during the rebuild belongs
        // to this adapter.
        setViewPager(vp, titles);
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        setViewPager(vp, titles, activity.getSupportFragmentManager(), fragments);
    }

    public void setupWithPager(ViewPager vp, String[] titles, FragmentManager fm, ArrayList<Fragment> fragments) {
        setViewPager(vp, titles, fm, fragments);
    }

    protected void notifyDataSetChanged(List<String> titles) {
        // Clearing all three keeps the views and both lists the same length. Red dots shown before
        // a rebuild are lost and must be shown again.
        tabsContainer.removeAllViews();
        titleViews.clear();
        dotViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            int padding = dp(10);
            title.setPadding(padding, 0, padding, 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.RED);
            dot.setVisibility(GONE);
            // A 6 dp red square in the top end corner, hidden until showDot.
            tab.addView(dot, new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, tabLayoutParams());
            titleViews.add(title);
            dotViews.add(dot);
        }
        // Without a pager the first tab is marked; with one, the pager's page decides, so page 2
        // highlights the third tab.
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    private void onTabClick(int position) {
        // A click on the current tab only reports a reselect and leaves the pager alone.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        // The pager is moved before onTabSelect runs, so the listener sees the new page.
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    protected void updateTabSelection(int position) {
        // SlidingScaleTabLayout overrides this, and every selection path goes through it.
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == position ? selectedColor : unselectedColor);
        }
    }

    protected int dp(float dp) {
        // Example: 10 dp at density 3 gives 30 px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // An unchanged pager is skipped. When the page does change, onPageSelected calls back and
        // sets the same tab again.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabSelection(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabsLayout();
    }

    private void updateTabsLayout() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Priority is equal widths first, then a fixed width above 0, then each title's own width;
        // all three keep the bar's full height.
        if (tabSpaceEqual) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        } else if (tabWidthDp > 0) {
            return new LinearLayout.LayoutParams(dp(tabWidthDp), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Fixed tab width in dp; 0 sizes tabs to their titles.
     */
    public void setTabWidth(float tabWidthDp) {
        this.tabWidthDp = tabWidthDp;
        updateTabsLayout();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showDot(int position) {
        // Out-of-range positions, including any given before the tabs are built, are ignored.
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(VISIBLE);
        }
    }

    public void hideDot(int position) {
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(GONE);
        }
    }

    /**
     * No indicator follows the scroll offset; only whole page selections update the tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
