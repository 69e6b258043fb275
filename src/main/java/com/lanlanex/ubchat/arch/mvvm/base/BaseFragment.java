/*
 * Base fragment that inflates its layout once and reuses that view, and records the larger of the
 * notch and status bar heights. It runs lazyLoad a single time, the first time the fragment is
 * both resumed and visible. Visibility comes from setUserVisibleHint when a pager calls it,
 * otherwise from isHidden on resume, and from onHiddenChanged on show and hide. onReVisible and
 * onstopPlay report later visibility changes.
 */
package com.lanlanex.ubchat.arch.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends SimpleImmersionFragment {

    private View rootView;
    protected int notchScreenHeight;
    private boolean isLoaded = false;
    private boolean isVisibleToUser = false;
    private boolean isCallOnResume = false;
    private boolean isCallUserVisibleHint = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getIntentData sees only non-empty arguments.
        if (bundle != null && bundle.size() > 0) {
            getIntentData(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated without a parent; the cached view outlives view destruction, so later
            // onCreateView calls return this same view.
            rootView = inflater.inflate(getLayoutResId(), null);
            initTooBar();
        }
        //因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须从其他父视图中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The reused view may still sit in the old container, and a view that has a parent cannot
        // be added again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, also when the cached view is returned.
        initView(savedInstanceState);
    }

    private void initTooBar() {
        notchScreenHeight = ImmersionBar.getNotchHeight(this);
        notchScreenHeight = Math.max(notchScreenHeight, ImmersionBar.getStatusBarHeight(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        isCallOnResume = true;
        // Once a pager has called setUserVisibleHint, its value takes precedence over isHidden.
        if (!isCallUserVisibleHint) {
            isVisibleToUser = !isHidden();
        }
        judgeLazyInit();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(int viewId) {
        return (T) getRootView().findViewById(viewId);
    }

    /**
     * Null until the first onCreateView, so getViewById fails before then.
     */
    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        judgeLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        isCallUserVisibleHint = true;

        // Checked before judgeLazyInit, so the first visible call triggers only lazyLoad and not
        // onReVisible as well.
        if (isLoaded && isVisibleToUser && isCallOnResume) {
            onReVisible();
        }

        if (!isVisibleToUser) {
            onstopPlay();
        }
        judgeLazyInit();
    }

    private void judgeLazyInit() {
        if (!isLoaded && isVisibleToUser && isCallOnResume) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected void onstopPlay() {
    }

    protected void lazyLoad() {
    }

    protected void onReVisible() {
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 处理传入的参数
     */
    protected void getIntentData(Bundle bundle) {

    }

    /**
     * 初始化状态栏
     */
    public void initImmersionBar() {

    }

    /**
     * 获取layout资源Id
     */
    public abstract int getLayoutResId();

    /**
     * 初始化界面
     */
    public abstract void initView(Bundle savedInstanceState);
}
