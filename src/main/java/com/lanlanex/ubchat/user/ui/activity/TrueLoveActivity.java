/*
 * True-love screen whose content depends on the cached user's anchor flag. Anchors (is_anchor ==
 * 1) get a two-tab ViewPager holding the manager and personal true-love fragments. Other users get
 * only the personal fragment, placed directly in a FrameLayout. A tips button opens
 * AdvertiseActivity, passing the "真爱团" title and the true-love page URL as extras.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.adapter.CommonFragmentPagerAdapter;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.advertise.AdvertiseActivity;
import com.lanlanex.ubchat.user.ui.mine.ManagerTrueLoveFragment;
import com.lanlanex.ubchat.user.ui.mine.MineTrueLoveFragment;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.ArrayList;

/**
 * 真爱
 */
public class TrueLoveActivity extends AbsLifecycleActivity<MineViewModel> {


    private CommonFragmentPagerAdapter mAdapter;
    private FrameLayout mFlTrueLove;
    /**
     * Tab fragments in display order; index i pairs with mTitles[i], so both must change together.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"管理真爱", "我的真爱"};
    private SlidingTabLayout mTl;
    private ViewPager mViewPager;
    private ImageButton mIbTips;
    /**
     * Help page opened from the tips button, built by appending a fixed path to the API base URL.
     */
    public static final String URL = ApiConfig.BASE_URL + "/mobileapp/mobile_love";

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_true_love;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mFlTrueLove = findViewById(R.id.fl_true_love);
        mTl = findViewById(R.id.tl);
        mViewPager = findViewById(R.id.vp);
        mIbTips = findViewById(R.id.ib_tips);
        mIbTips.setVisibility(View.VISIBLE);

        TextView title = findViewById(R.id.tv_fqbar_title);
        title.setText("真爱");

        mIbTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TrueLoveActivity.this, AdvertiseActivity.class);
                intent.putExtra("ad_title", "真爱团");
                intent.putExtra("url", URL);
                startActivity(intent);
            }
        });

        // Choosing the layout mode also decides which container is visible. The tab strip and
        // pager are shown for anchors, and the FrameLayout for everyone else.
        if(UserManager.getUserInfo().getIs_anchor()==1){
            mTl.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mFlTrueLove.setVisibility(View.GONE);
            initView();
        }else{
            mTl.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlTrueLove.setVisibility(View.VISIBLE);
            changeFragment(MineTrueLoveFragment.class, null);
        }

        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Manager first and personal second, matching the order of "管理真爱" and "我的真爱" in mTitles.
        mFragments.add(ManagerTrueLoveFragment.newInstance());
        mFragments.add(MineTrueLoveFragment.newInstance());

        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // Binding the tab strip after the adapter is set lets it read the pager's pages and label
        // them from mTitles.
        mTl.setViewPager(mViewPager, mTitles);
    }

    /**
     * Creates the fragment by reflection, which needs a public no-argument constructor. If
     * creation fails, the exception is printed and the container stays empty. replace() swaps out
     * any fragment already in fl_true_love.
     */
    private void changeFragment(Class<? extends Fragment> clazz, Bundle args) {
        LogUtils.log("changeFragment ----------------");
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            transaction.replace(R.id.fl_true_love, fragment);
            // 提交事务
            transaction.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean isScreenCapture() {
        return false;
    }


    /**
     * The empty override skips the base class's status-bar setup for this screen.
     */
    @Override
    protected void initStatusBar() {
    }
}
