/*
 * Hosts the music picker: a tab strip over a two-page pager, with the recommended list first and
 * local music second. A reload button, shown only while the local page is selected, asks the kept
 * LocalMusicFragment to reload with a success toast. The back button finishes the screen.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;

/**
 * 音乐选择
 */
public class MusicActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {
    private ImageView ivBack;
    private RoundTextView ivReloadLocalMusic;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Kept so the reload button reaches the same fragment instance the pager shows.
     */
    private LocalMusicFragment localMusicFragment;

    private final String[] mTitles = {"热门歌单", "本地音乐"};

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android requires to
     * start an activity from such a context.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, MusicActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        viewPager = findViewById(R.id.vp_music);
        tabLayout = findViewById(R.id.tab_music);
        ivBack = findViewById(R.id.iv_toolbar_back);
        ivReloadLocalMusic = findViewById(R.id.iv_reload_local_music);
        ivBack.setOnClickListener(this);
        ivReloadLocalMusic.setOnClickListener(this);
        //viewpager 加载适配器
        ArrayList<Fragment> list = new ArrayList<>();
        // The order of adds sets the page indices, so the page listener below relies on local
        // music being index 1.
        list.add(new RecommendMusicFragment());
        list.add(localMusicFragment = new LocalMusicFragment());
        // A limit of 2 keeps both pages alive off screen, so the local page keeps its loaded list
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager,
                mTitles, this, list);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                cn.kpswitch.b.d.b(viewPager);
                if (position == 1) {
                    ivReloadLocalMusic.setVisibility(View.VISIBLE);
                } else {
                    ivReloadLocalMusic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_toolbar_back) {
            finish();
        } else if (id == R.id.iv_reload_local_music) {
            if (localMusicFragment != null) {
                // Passing true shows a success toast after the list reloads; without storage
                // permission the fragment requests it instead.
                localMusicFragment.loadLocalMusic(true);
            }
        }
    }
}
