/*
 * A three-page pager of friend, following and fan fragments, with tabs bound by SlidingTabLayout.
 * The header text follows the selected page through refreshHead. The start page comes from the
 * SELECT_POSITION extra and defaults to the following page. Selecting the following page also
 * posts EVENT_FOCUS_TAB_SELECTED on LiveBus.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.kpswitch.b.d;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.FriendsFansFragment;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.FriendsFocusFragment;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.FriendsFriendFragment;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.ArrayList;

public class FriendsActivity extends AbsLifecycleActivity<MineViewModel> {


    private ConstraintLayout constraintLayout;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Order must match the fragment list in initData and the cases in refreshHead, where index 0,
     * 1 and 2 are friends, following and fans.
     */
    private final String[] mTitles = {"好友","关注", "粉丝" };
    /**
     * Intent extra key holding the start page index, 0 to 2.
     */
    public static final String SELECT_POSITION = "select_position";
    private ImageView iv_left_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // initVIew must run first because initData uses viewPager and slidingTabLayout.
        initVIew();
        initData();

        ImmersionBar.with(this).statusBarColor("#0F0C1D").statusBarDarkFont(false).init();
    }


    private void initVIew(){
        constraintLayout = findViewById(R.id.rl_title);
        slidingTabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        iv_left_back = findViewById(R.id.iv_left_btn);

        iv_left_back.setOnClickListener(v -> finish());

    }
    private void initData(){

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FriendsFriendFragment());
        fragments.add(new FriendsFocusFragment());
        fragments.add(new FriendsFansFragment());
        // A limit of 3 with only three pages keeps every fragment attached while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        slidingTabLayout.setViewPager(viewPager, mTitles, this, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The event is posted every time the following page is selected, not only the
                // first time.
                if (position == 1) {
                    LiveBus.getInstance().postEvent(EventKeys.EVENT_FOCUS_TAB_SELECTED, true);
                }
                d.b(viewPager);

                refreshHead(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With no extra, the pager opens on index 1. ViewPager clamps an out-of-range index to a
        // valid page, but refreshHead leaves the header unchanged for such a value.
        int intExtra = getIntent().getIntExtra(SELECT_POSITION, 1);
        viewPager.setCurrentItem(intExtra);
        // Called directly because onPageSelected does not fire when the requested page is already
        // current, for example for index 0.
        refreshHead(intExtra);
    }


    /**
     * Looks up the header view on each call; positions other than 0, 1 and 2 leave its text as it
     * was.
     */
    private void refreshHead(int position) {
        TextView titleText = findViewById(R.id.friends_head);

        switch (position) {
            case 0:
                titleText.setText("好友");
                break;
            case 1:
                titleText.setText("关注");
                break;
            case 2:
                titleText.setText("粉丝");
                break;
        }
    }

}
