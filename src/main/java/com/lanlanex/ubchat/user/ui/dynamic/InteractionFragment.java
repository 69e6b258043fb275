/*
 * Screen with a title row holding a back button, a scaling tab layout and a view pager. initView
 * binds the views and the back handler, and initImmersionBar then pushes the title row down by the
 * notch height and sets a dark-font status bar. It can also show a confirm dialog that starts the
 * phone-binding flow, and can open a room from a RoomInfo.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.RoomInfo;

public class InteractionFragment extends AbsLifecycleFragment<HomeViewerViewModel> implements View.OnClickListener {
    private SlidingScaleTabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout titleLayout;

    /**
     * Two tab labels, in display order.
     */
    private final String[] titles = {"语音邂逅", "访客列表"};

    @Override
    public int getLayoutResId() {
        return R.layout.user_interaction_fragment;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        viewPager = (ViewPager) getViewById(R.id.vp);
        titleLayout = (RelativeLayout) getViewById(R.id.rl_title);
        getViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity rather than only this fragment.
                getActivity().finish();
            }
        });
        tabLayout = (SlidingScaleTabLayout) getViewById(R.id.tablayout);
        setupPager();
        setupTabs();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The title margin is set before the status bar is configured; notchScreenHeight comes
        // from the base fragment.
        adjustTitleMargin();
        ImmersionBar.with(this, true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    private void adjustTitleMargin() {
        // The cast needs titleLayout's parent to be a ConstraintLayout; any other parent would
        // throw a ClassCastException here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        params.topMargin = notchScreenHeight;
        titleLayout.setLayoutParams(params);
    }

    private void setupPager() {
    }

    private void setupTabs() {
    }

    private void showBindPhoneDialog() {
        // Confirm starts the phone-binding flow through CcProxy with a callback; cancel only
        // dismisses the dialog.
        new MessageDialogs.MessageBuilder(getActivity())
                .setTitle(null)
                .setMessage(getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        CcProxy.startBindWithCallback(new IComponentCallback() {
                            @Override
                            public void onResult(CC callResult, CCResult errorResult) {
                            }
                        });
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void openRoom(RoomInfo item) {
        // The rid is turned into a string by concatenation before the room switch.
        RoomSwitcher.enterRoom(getActivity(), item.getRid() + "");
    }

}
