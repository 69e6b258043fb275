/*
 * Hosts three tab pages in a ViewPager: friends, followed accounts and fans. When the outer
 * page-change bus event reports index 0, onReVisible reads the selected tab and posts the matching
 * refresh event on LiveBus. The child fragment observing that event then reloads its own data.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.kpswitch.b.d;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewFragment;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.dynamic.FollowViewModel;

import java.util.ArrayList;

public class FriendsFragment extends AbstractCommonViewFragment<FollowViewModel> {
    private SlidingScaleTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The titles read friends, following and fans, and their order must match the fragments added
     * in setupPager.
     */
    private final String[] titles = {"好友", "关注", "粉丝"};
    private static final String TAG = "FriendsFragment";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friends;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(EventTopics.OUTER_PAGE_CHANGED, Integer.class).observe(
                this, integer -> {
                    // A null index is only logged; index 0 counts as this page becoming visible
                    // again, and other indexes are ignored.
                    if (integer == null) {
                        AppLogger.logDebug(TAG, "重新可见 外层fragment切换导致可见数据错误");
                        return;
                    }
                    if (integer == 0) {
                        onReVisible();
                    }
                });
    }

    private void initViews() {
        tabLayout = (SlidingScaleTabLayout) getViewById(R.id.tablayout);
        viewPager = (ViewPager) getViewById(R.id.view_pager);
        setupPager();
    }

    private void setupPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FriendsFriendFragment());
        fragments.add(new FriendsFocusFragment());
        fragments.add(new FriendsFansFragment());

        // A limit equal to the page count keeps all three child fragments alive, so their LiveBus
        // observers stay registered while another tab is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles, getChildFragmentManager(), fragments);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    LiveBus.getInstance().postEvent(EventKeys.FRIENDS_REFRESH, true);
                }
                d.b(viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onReVisible() {
        super.onReVisible();
        // The tab index picks the event: 0 for friends, 1 for following, 2 for fans. Any other
        // value posts nothing.
        int pos = viewPager.getCurrentItem();
        if (pos == 0) {
            LiveBus.getInstance().postEvent(EventKeys.FRIENDS_REFRESH, true);
        } else if (pos == 1) {
            LiveBus.getInstance().postEvent(EventKeys.FOCUS_REFRESH, true);
        } else if (pos == 2) {
            LiveBus.getInstance().postEvent(EventKeys.FANS_REFRESH, true);
        }
    }

    public void releaseResources() {

    }
}
