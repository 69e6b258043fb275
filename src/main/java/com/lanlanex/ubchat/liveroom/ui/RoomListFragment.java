/*
 * Room-list screen: a search bar that opens the search activity, over a ViewPager with two tabs,
 * "全部" and "心动". The tab layout binds the pager to the titles and the two child fragments. When
 * the view goes away, the room dialog facade's cached dialogs are refreshed.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.common.widget.tablayout.listener.OnTabSelectListener;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;

public class RoomListFragment extends AbsLifecycleFragment<RoomViewModel> {

    private SlidingScaleTabLayout tabLayout;
    private ViewPager viewPager;
    private final String[] tabTitles = {"全部", "心动"};

    /**
     * Builds and returns a RoomListFragment2 with empty arguments.
     */
    public static RoomListFragment2 newInstance() {
        Bundle bundle = new Bundle();
        RoomListFragment2 fragment = new RoomListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_list_new2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ConstraintLayout llSearch = (ConstraintLayout) getViewById(R.id.ll_search);
        tabLayout = (SlidingScaleTabLayout) getViewById(R.id.tablayout2);
        viewPager = (ViewPager) getViewById(R.id.viewpager);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RoomListSearchActivity.class);
                startActivity(intent);
            }
        });
        setupTabs();
    }


    private void setupTabs() {
        // Fragment order must match tabTitles: RoomListFragment2 is under "全部" and
        // RoomListFragment3 under "心动".
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RoomListFragment2.newInstance());
        fragments.add(RoomListFragment3.newInstance());
        // With two pages, a limit of 1 keeps both tabs' fragments alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, tabTitles, getChildFragmentManager(), fragments);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only tab 0 gets an extra setCurrentTab call; other tabs are left to the layout.
                if (position == 0) {
                    tabLayout.setCurrentTab(0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this, true).statusBarColor(R.color.transparent).statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Refreshes the facade's cached dialogs, as RoomActivity.onDestroy does, so the next room
        // screen builds them anew.
        RoomDialogFacade.getInstance().refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
