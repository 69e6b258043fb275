/*
 * Hosts an OtherSearchFragment in a frame and passes it the type the launcher supplied, with
 * custom enter and exit animations and a light-font status bar.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.ui.fragment.OtherSearchFragment;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;

public class OtherSearchActivity extends AbsLifecycleActivity<HallViewModel> {
    private String init_type;

    /**
     * The int type is stored as a string extra, the form initViews reads back and hands to the
     * fragment.
     */
    public static void start(Context context, int type) {
        Intent launcher = new Intent(context, OtherSearchActivity.class);
        launcher.putExtra("init_type", type + "");
        context.startActivity(launcher);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_other_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Applies the enter animation pair once the views are set up.
        overridePendingTransition(R.anim.anim_hour_in,R.anim.anim_hour_silect);
        FrameLayout fram= (FrameLayout) findViewById(R.id.fram);
        init_type=getIntent().getStringExtra("init_type");
        // A missing extra reaches the fragment as null.
        OtherSearchFragment otherSearchFragment=OtherSearchFragment.newInstance(init_type);
        getSupportFragmentManager().beginTransaction().add(R.id.fram,otherSearchFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.anim_hour_silect,R.anim.anim_bottom_out);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
            .statusBarColor("")
            .statusBarDarkFont(false)
            .init();
    }
}
