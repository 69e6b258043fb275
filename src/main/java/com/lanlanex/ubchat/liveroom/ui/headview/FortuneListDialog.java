/*
 * Shows a bottom sheet with two leaderboards, wealth and charm, each a ViewPager of
 * FortuneListFragment pages under a SlidingTabLayout of titles. onCreateView builds both pagers
 * from the room, status and game id passed through the setters, so those must be set before the
 * dialog is shown. Status 0 gives the wealth side three pages (day, week, month). Any other status
 * adds a leading Rank page and uses a separate tab strip whose first title depends on the game id.
 * Taps on the wealth and charm headers swap which strip and pager are visible, and the rule icon
 * posts a LiveBus event.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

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

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.adapter.CommonFragmentPagerAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

import java.util.ArrayList;
import java.util.List;

public class FortuneListDialog extends NoLeakDialogFragment implements View.OnClickListener {

    private ImageView rule;
    private ImageView close;
    private TextView wealth;
    private TextView chaim;
    private ViewPager vpWealth;
    private ViewPager vpChaim;
    private SlidingTabLayout slidingWealthBeckoning;
    private SlidingTabLayout slidingWealth;
    private SlidingTabLayout slidingChaim;
    private View mRootView;
    /**
     * Handed unchanged to every page fragment that onCreateView builds.
     */
    private RoomInfoEntity roomInfoEntity;
    /**
     * 0 selects the three-page wealth layout on slidingWealth, and any other value selects the
     * four-page layout on slidingWealthBeckoning. onClick reads it again to decide which wealth
     * strip to re-show.
     */
    private int mStatus;
    /**
     * Only read for the four-page layout. A value of 1 gives the heart chart title first, and any
     * other value, including the default 0, gives the team battle chart title.
     */
    private int mGameId;

    /**
     * Paired by index with the pages of updateWealthBeckoning (Rank, day, week, month), so its
     * length must stay at four.
     */
    private final String[] beckoningTitles = new String[]{"心动榜", "日榜", "周榜", "月榜"};

    /**
     * Uses the same four-slot order as beckoningTitles, and only the first title differs.
     */
    private final String[] beckoningTitles2 = new String[]{"团战榜", "日榜", "周榜", "月榜"};

    /**
     * Shared by the three-page wealth pager and the charm pager, and both are ordered day, week,
     * month.
     */
    private final String[] normalTitles = new String[]{"日榜", "周榜", "月榜"};

    public void setRoomInfoEntity(RoomInfoEntity roomInfoEntity) {
        this.roomInfoEntity = roomInfoEntity;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setGameId(int gameId) {
        this.mGameId = gameId;
    }

    /**
     * Sizes the window once it exists: full width and 472dp high, with a transparent background
     * and zero decor padding so the layout fills edge to edge, plus bottom gravity and animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height = ConvertUtils.dp2px(472f);
            dialogWindow.setAttributes(lp);

            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
            dialogWindow.setGravity(Gravity.BOTTOM);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_live_room_fortune, container);
        rule = mRootView.findViewById(R.id.rule);
        close = mRootView.findViewById(R.id.close);
        wealth = mRootView.findViewById(R.id.wealth);
        chaim = mRootView.findViewById(R.id.chaim);
        slidingWealthBeckoning = mRootView.findViewById(R.id.sliding_wealth_beckoning);
        slidingWealth = mRootView.findViewById(R.id.sliding_wealth);
        slidingChaim = mRootView.findViewById(R.id.sliding_chaim);
        vpWealth = mRootView.findViewById(R.id.vp_wealth);
        vpChaim = mRootView.findViewById(R.id.vp_chaim);
        rule.setOnClickListener(this);
        close.setOnClickListener(this);
        wealth.setOnClickListener(this);
        chaim.setOnClickListener(this);

        // Wealth is the starting tab, so its header starts selected. The charm strip and pager
        // keep whatever starting visibility the layout gives them.
        wealth.setSelected(true);
        slidingWealthBeckoning.setTabSpaceEqual(true);
        slidingWealth.setTabSpaceEqual(true);
        slidingChaim.setTabSpaceEqual(true);

        // Builds only one wealth pager: status 0 fills it with three pages under slidingWealth,
        // and anything else fills it with four under slidingWealthBeckoning. The charm pager is
        // built either way.
        if (mStatus == 0) {
            updateWealth();
        } else {
            updateWealthBeckoning();
        }

        updateChaim();
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rule) {
            // Posts true under SHOW_CHARM_RULE. The wealth tab hides this icon and the charm tab
            // shows it.
            LiveBus.getInstance().postValue(LiveEventKeys.SHOW_CHARM_RULE, true);
        } else if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.wealth) {
            rule.setVisibility(View.GONE);
            wealth.setSelected(true);
            chaim.setSelected(false);
            // Re-shows only the strip that matches mStatus, which is the one wired to vpWealth in
            // onCreateView.
            if (mStatus == 0) {
                slidingWealth.setVisibility(View.VISIBLE);
            } else {
                slidingWealthBeckoning.setVisibility(View.VISIBLE);
            }
            slidingChaim.setVisibility(View.GONE);
            vpWealth.setVisibility(View.VISIBLE);
            vpChaim.setVisibility(View.GONE);
        } else if (v.getId() == R.id.chaim) {
            rule.setVisibility(View.VISIBLE);
            wealth.setSelected(false);
            chaim.setSelected(true);
            // Hides both wealth strips, because either one may be the strip in use.
            slidingWealthBeckoning.setVisibility(View.GONE);
            slidingWealth.setVisibility(View.GONE);
            slidingChaim.setVisibility(View.VISIBLE);
            vpWealth.setVisibility(View.GONE);
            vpChaim.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds three wealth pages (day, week, month), matched by index to normalTitles.
     */
    private void updateWealth() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.DayFens));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.WeekFens));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.MonFens));

        // The child fragment manager keeps the pages nested inside this dialog's lifecycle.
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps every page alive while swiping, so none is
        // rebuilt. For example, 3 pages get a limit of 3.
        vpWealth.setOffscreenPageLimit(fragments.size());
        vpWealth.setAdapter(pagerAdapter);
        slidingWealth.setVisibility(View.VISIBLE);
        // Three titles for three pages, so each tab lines up with its page.
        slidingWealth.setViewPager(vpWealth, normalTitles);
    }

    private void updateWealthBeckoning() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.Rank));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.DayFens));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.WeekFens));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.MonFens));
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vpWealth.setOffscreenPageLimit(fragments.size());
        vpWealth.setAdapter(pagerAdapter);

        slidingWealthBeckoning.setVisibility(View.VISIBLE);
        // For example, mGameId 1 labels page 0 with the heart chart title, while 0 or 2 labels it
        // with the team battle chart title.
        if (mGameId == 1) {
            slidingWealthBeckoning.setViewPager(vpWealth, beckoningTitles);
        } else {
            slidingWealthBeckoning.setViewPager(vpWealth, beckoningTitles2);
        }

    }

    /**
     * Charm pages are built regardless of mStatus and reuse normalTitles. This strip's visibility
     * is left to the layout and to onClick.
     */
    private void updateChaim() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.DayCharm));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.WeekCharm));
        fragments.add(FortuneListFragment.Companion.getInstance(roomInfoEntity, FortuneListFragment.Type.MonCharm));
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vpChaim.setOffscreenPageLimit(fragments.size());
        vpChaim.setAdapter(pagerAdapter);
        slidingChaim.setViewPager(vpChaim, normalTitles);
    }

}
