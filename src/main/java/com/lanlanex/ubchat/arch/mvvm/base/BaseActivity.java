/*
 * Base for the app's activities. onCreate drops fragments restored from saved state, measures the
 * status bar and notch, styles the status bar and may block screen capture. It then sets the
 * layout and calls the hooks initBundleData, initViews and initToolBar in that order. getResources
 * pins the font scale to 1, so the system font size setting does not resize text, and resultTime
 * holds how long the activity lived.
 */
package com.lanlanex.ubchat.arch.mvvm.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.R;

import java.util.List;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 刘海高度与状态栏高度中的较大值
     */
    public int notchScreenHeight;
    public boolean hasNotchScreen;
    public int statusHeight;

    private long startTime;
    protected long resultTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On recreation super.onCreate has already restored the old fragments; they are all
            // removed, and any failure while doing so is ignored.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                ft.remove(fragments.get(i));
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // 移除旧Fragment失败时忽略
        }
        startTime = System.currentTimeMillis();

        initStatusHeight();
        initStatusBar();
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; a subclass
        // turns it on by returning true from isScreenCapture.
        if (isScreenCapture()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
        } else {
            // With -1, the view from getContentView is set only when it has no parent, since a
            // view already attached to a parent cannot be added again.
            ViewGroup contentView = getContentView();
            if (contentView.getParent() == null) {
                setContentView(contentView);
            }
        }

        initBundleData();
        // Runs after the layout is set, so initViews can find its views; AbsLifecycleActivity
        // creates its view model here.
        initViews(savedInstanceState);
        initToolBar();
    }

    private void initStatusHeight() {
        hasNotchScreen = ImmersionBar.hasNotchScreen(this);
        notchScreenHeight = ImmersionBar.getNotchHeight(this);
        statusHeight = ImmersionBar.getStatusBarHeight(this);
        // Example: a notch of 80 px and a status bar of 66 px give 80; with no notch (0) the
        // status bar height is used.
        notchScreenHeight = Math.max(notchScreenHeight, statusHeight);
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.base_vv_white)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lifetime in milliseconds, e.g. created at 1000 and destroyed at 6000 gives 5000.
        resultTime = System.currentTimeMillis() - startTime;
    }

    public ViewGroup getContentView() {
        ViewGroup decorView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        return decorView;
    }

    /**
     * 获取layoutId
     *
     * @return 资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化Bundle数据
     */
    protected void initBundleData() {

    }

    /**
     * 初始化界面
     */
    public abstract void initViews(Bundle savedInstanceState);

    protected void initToolBar() {

    }

    protected boolean isScreenCapture() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resets a non-default font scale before the framework handles the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults sets fontScale to 1, and updateConfiguration applies that to these
        // resources, so later calls find 1 and skip this block.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

}
