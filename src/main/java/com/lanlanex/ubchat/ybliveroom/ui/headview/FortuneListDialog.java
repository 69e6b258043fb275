/*
 * Shows a bottom sheet with two groups of ranking lists, wealth and charm, each backed by its own
 * ViewPager of FortuneListFragment pages and its own tab strip. setRoomInfo, setMode and
 * setRankType must run before onCreateView. That is where mode chooses between three
 * day/week/month wealth pages and four pages headed by a Rank page, and rankType picks the titles
 * for the four-page variant. Clicks on the two header text views swap which pager and strip are
 * visible. The rule button only posts a bus event.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.u;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.adapter.CommonFragmentPagerAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 财富榜
 */

public class FortuneListDialog extends NoLeakDialogFragment implements View.OnClickListener {
    /**
     * Used only in the four-page variant; each array's first title labels the Rank page.
     */
    private final String[] heartRankTitles = new String[]{"心动榜", "日榜", "周榜", "月榜"};
    private final String[] teamRankTitles = new String[]{"团战榜", "日榜", "周榜", "月榜"};
    /**
     * Shared by the three-page wealth variant and the charm pager; its length must match their
     * page count of three.
     */
    private final String[] dayWeekMonTitles = new String[]{"日榜", "周榜", "月榜"};
    private ViewPager wealthPager, charmPager;
    private SlidingTabLayout wealthTabs;
    private SlidingTabLayout wealthBeckoningTabs;
    private SlidingTabLayout charmTabs;
    private ImageView ruleButton;
    private ImageView closeButton;
    private TextView wealthTab, charmTab;
    private View rootView;
    /**
     * Read only in setupRankPages: 1 selects heartRankTitles and any other value selects
     * teamRankTitles.
     */
    private int rankType;
    /**
     * 0表示财富榜
     * 1表示排行榜
     */
    private int mode;

    /**
     * Passed to every page fragment; it is null if setRoomInfo was not called first.
     */
    private RoomInfoEntity roomInfo;

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Any value other than 0 takes the rank branch, not only 1; it is read in onCreateView and
     * again on each wealth-header click.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override

    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This height is set on every onStart, so it also applies again when the dialog is shown
        // again.
        attributes.height = u.a(472.0f);
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(BaseDialog.DialogStyle.BOTTOM);
        window.setGravity(Gravity.BOTTOM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found and pagers are built here rather than later, so the setters must already
        // have run when the dialog is shown.
        rootView = inflater.inflate(R.layout.dialog_live_room_fortune, container
        );
        ruleButton = rootView.findViewById(R.id.rule);
        closeButton = rootView.findViewById(R.id.close);
        wealthTab = rootView.findViewById(R.id.wealth);
        charmTab = rootView.findViewById(R.id.chaim);

        wealthBeckoningTabs = rootView.findViewById(R.id.sliding_wealth_beckoning);
        wealthTabs = rootView.findViewById(R.id.sliding_wealth);
        charmTabs = rootView.findViewById(R.id.sliding_chaim);

        wealthPager = rootView.findViewById(R.id.vp_wealth);
        charmPager = rootView.findViewById(R.id.vp_chaim);
        ruleButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        wealthTab.setOnClickListener(this);
        charmTab.setOnClickListener(this);
        // The wealth header starts selected; the click handlers keep the two headers' selected
        // states opposite.
        wealthTab.setSelected(true);
        wealthBeckoningTabs.setTabSpaceEqual(true);
        wealthTabs.setTabSpaceEqual(true);
        charmTabs.setTabSpaceEqual(true);
        // Only one wealth strip gets a pager attached; the other stays without one for the life of
        // the view.
        if (mode == 0){
            //财富榜
            setupFensPages();
        }else {
            //排行榜
            setupRankPages();
        }
        // Charm pages are built whatever the mode is.
        setupCharmPages();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rule) {
            // Nothing is shown here; the subscriber to SHOW_CHARM_RULE must display the rules.
            LiveBus.get().post(LiveBusKeys.SHOW_CHARM_RULE, true);
        } else if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.wealth) {
            // The rule button is hidden on the wealth side and shown on the charm side.
            ruleButton.setVisibility(View.GONE);
            wealthTab.setSelected(true);
            charmTab.setSelected(false);
            // Only the strip set up for the current mode is made visible, because the other has no
            // pager.
            if (mode == 0){
                wealthTabs.setVisibility(View.VISIBLE);
            }else {
                wealthBeckoningTabs.setVisibility(View.VISIBLE);
            }
            charmTabs.setVisibility(View.GONE);
            wealthPager.setVisibility(View.VISIBLE);
            charmPager.setVisibility(View.GONE);
        } else if (v.getId() == R.id.chaim) {
            ruleButton.setVisibility(View.VISIBLE);
            wealthTab.setSelected(false);
            charmTab.setSelected(true);
            // Both wealth strips are hidden, because either one may be the visible one.
            wealthBeckoningTabs.setVisibility(View.GONE);
            wealthTabs.setVisibility(View.GONE);
            charmTabs.setVisibility(View.VISIBLE);
            wealthPager.setVisibility(View.GONE);
            charmPager.setVisibility(View.VISIBLE);
        }
    }

    private void setupFensPages() {
        List<Fragment> fragmentList =new ArrayList<>();
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.DayFens));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.WeekFens));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.MonFens));
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),fragmentList);
        // A limit equal to the page count keeps all three pages loaded while swiping, so their
        // lists are not rebuilt.
        wealthPager.setOffscreenPageLimit(fragmentList.size());
        wealthPager.setAdapter(commonFragmentPagerAdapter);
        wealthTabs.setVisibility(View.VISIBLE);
        // The three titles line up by index with the day, week and month pages.
        wealthTabs.setViewPager(wealthPager,dayWeekMonTitles);
    }
    private void setupRankPages() {
        List<Fragment> fragmentList =new ArrayList<>();
        // The page order Rank, Day, Week, Month must line up with the four titles, the first of
        // which comes from rankType.
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.Rank));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.DayFens));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.WeekFens));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.MonFens));
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),fragmentList);
        wealthPager.setOffscreenPageLimit(fragmentList.size());
        wealthPager.setAdapter(commonFragmentPagerAdapter);
        wealthBeckoningTabs.setVisibility(View.VISIBLE);
        if (rankType==1){
            wealthBeckoningTabs.setViewPager(wealthPager,heartRankTitles);
        }else{
            wealthBeckoningTabs.setViewPager(wealthPager,teamRankTitles);
        }
    }
    private void setupCharmPages() {
        List<Fragment> fragmentList =new ArrayList<>();
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.DayCharm));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.WeekCharm));
        fragmentList.add(FortuneListFragment.Companion.newInstance(roomInfo,FortuneListFragment.Type.MonCharm));
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),fragmentList);
        charmPager.setOffscreenPageLimit(fragmentList.size());
        charmPager.setAdapter(commonFragmentPagerAdapter);
        // The charm strip is not made visible here; it appears only after the charm header is
        // clicked.
        charmTabs.setViewPager(charmPager,dayWeekMonTitles);
    }
}
