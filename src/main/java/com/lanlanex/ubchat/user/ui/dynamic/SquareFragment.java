/*
 * Shows the square screen: a title bar with a message badge and a publish button above a two-tab
 * ViewPager (all posts and followed posts). Loading starts in initView through SquareViewModel,
 * and the unread-notice result comes back on LiveBus under the view model's unreadNoticeTag. Other
 * LiveBus keys switch to the first tab, show or hide its dot, and toggle the title divider.
 * Publishing first checks storage permission. It then resumes a saved draft from SpHelper if one
 * exists, or else opens the image picker and passes the picked items to PublishDynamicActivity.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.common.widget.tablayout.listener.OnTabSelectListener;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DefaultTopicEntity;
import com.lanlanex.ubchat.user.data.model.RoomInfo;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends AbsLifecycleFragment<SquareViewModel> implements View.OnClickListener {



    private ViewPager viewPager;
    private View dividerLine;
    private RelativeLayout titleLayout;
    private SlidingScaleTabLayout tabLayout;
    private TextView unreadCountView;
    private DefaultTopicEntity defaultTopic;

    /**
     * The order must match the fragment list built in initTabs: index 0 is the all-posts tab, and
     * every dot and tab-switch call in this class addresses it.
     */
    private final String[] tabTitles = new String[]{"全部", "关注"};
    /**
     * This is the number behind the badge. It is set from the unread-notice result and reset to 0
     * when the message entry is tapped.
     */
    private int unreadCount = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.my_square_fragment_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewPager = getViewById(R.id.vp);
        dividerLine = getViewById(R.id.view_line);
        titleLayout = getViewById(R.id.rl_title);
        View ivPublish = getViewById(R.id.ivDeployNew);
        View imageViewMsg = getViewById(R.id.lnyMsg);
        tabLayout = getViewById(R.id.tablayout2);
        unreadCountView = getViewById(R.id.tvUnReadMessageCount);
        imageViewMsg.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        loadData();
        initTabs();
    }

    @Override
    protected void onReVisible() {
        mViewModel.loadUnreadNotice();
    }

    private void initTabs() {
        List<Fragment> list = new ArrayList<>();
        list.add(AllDynamicFragment.newInstance(0));
        list.add(FollowDynamicFragment.newInstance(1));
        // A limit of 2 with only two pages keeps both child fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), list));

        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(0);
        StatisticsUtils.onEvent("A8");

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the first tab clears the dot that a positive eventTopicSquareDotCount
                // value put there.
                if(position == 0){
                    StatisticsUtils.onEvent("A9");
                    tabLayout.hideDot(0);
                }
                if(position==2){
                    StatisticsUtils.onEvent("G26");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void loadData() {
        // The default-topic result is posted under EventKeys.eventKeyDefaultTopic, which this
        // fragment does not observe.
        mViewModel.loadUnreadNotice();
        mViewModel.loadDefaultTopic();
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Any Integer posted to this key opens the publish flow; the value itself is ignored by
        // onPublishRequested.
        LiveBus.getInstance().getLiveData(CommonKeys.eventTopicOpenPublish, Integer.class).observe(this,x->onPublishRequested(x));
        LiveBus.getInstance().getLiveData(EventKeys.eventKeyBackToAll, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleValue(aBoolean);
            }

            public void handleValue(Boolean aBoolean) {
                // Switches to the first tab and then posts eventKeyAllTabShown, which the next
                // observer only logs. A false value does nothing.
                if(aBoolean){
                    viewPager.setCurrentItem(0);
                    LiveBus.getInstance().postValue(EventKeys.eventKeyAllTabShown, true);
                }
            }
        });
        LiveBus.getInstance().getLiveData(EventKeys.eventKeyAllTabShown, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleValue(aBoolean);
            }

            public void handleValue(Boolean aBoolean) {
                if(aBoolean){
                    AppLogger.logError("SquareFragment", "收到了通知");
                }
            }
        });
        LiveBus.getInstance().getLiveData(CommonKeys.eventTopicHideSquareDot, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleValue(aBoolean);
            }

            public void handleValue(Boolean aBoolean) {
                if(aBoolean){
                    tabLayout.hideDot(0);
                }
            }
        });
        LiveBus.getInstance().getLiveData(EventKeys.eventKeyTitleLine, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleValue(aBoolean);
            }

            public void handleValue(Boolean aBoolean) {
                // The divider is shown on true and removed from layout on false.
                if(aBoolean){
                    dividerLine.setVisibility(View.VISIBLE);
                }else {
                    dividerLine.setVisibility(View.GONE);
                }
            }
        });
        LiveBus.getInstance().getLiveData(CommonKeys.eventTopicSquareDotCount, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                    handleValue(integer);
            }

            public void handleValue(Integer integer) {
                // Only a positive count shows the dot; zero or less leaves it as it was. Hiding
                // happens on tab selection or through eventTopicHideSquareDot.
                if(integer>0){
                    tabLayout.showDot(0);
                }
            }
        });
        LiveBus.getInstance().getLiveData(EventKeys.eventKeySelectAllTab, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleValue(aBoolean);
            }

            public void handleValue(Boolean aBoolean) {
                if(aBoolean){
                    viewPager.setCurrentItem(0);
                }
            }
        });
        // The key is the same unreadNoticeTag that SquareViewModel.loadUnreadNotice passes to the
        // repository, so this observer receives only that request's result.
        LiveBus.getInstance().getLiveData(mViewModel.unreadNoticeTag, UnreadLatestNoticeEntity.class).observe(this, new Observer<UnreadLatestNoticeEntity>() {
            @Override
            public void onChanged(UnreadLatestNoticeEntity unreadLatestNoticeEntity) {
                handleValue(unreadLatestNoticeEntity);
            }

            public void handleValue(UnreadLatestNoticeEntity integer) {
                // A null result leaves the current count and badge unchanged.
                if(integer!=null){
                    unreadCount = integer.num;
                    updateUnreadBadge();
                }
            }
        });
    }

    private void onPublishRequested(Integer requestType) {
        openPublish();
    }

    private void openPublish() {
        // Without storage permission the method only requests it; nothing here resumes publishing,
        // so the user must tap again or post the event again.
        if(PermissionUtils2.hasStoragePermission(requireContext())) {
            String localDraftContent = SpHelper.getInstance().getString("square_publish_draft");
            // A null or empty draft string starts a fresh post with the picker. Any stored JSON is
            // parsed into PublishDraftEntity and resumes that draft instead.
            if (localDraftContent == null || TextUtils.isEmpty(localDraftContent)){
                pickImages();
            }else {
                PublishDraftEntity entity = new Gson().fromJson(localDraftContent, PublishDraftEntity.class);
                PublishDynamicActivity.start(getContext(), entity);
            }
        }else {
            PermissionUtils2.requestStoragePermission(requireActivity());
        }
    }

    private void updateUnreadBadge() {
        // For example, 5 shows "5" and 150 shows "99+"; 0 or less hides the badge.
        if(unreadCount>0){
            unreadCountView.setVisibility(View.VISIBLE);
            unreadCountView.setText(unreadCount>99?"99+":""+unreadCount);
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lnyMsg){
            // The count is cleared locally and through the view model before the notice list
            // opens, so the badge is already hidden when the user returns.
            unreadCount = 0;
            mViewModel.updateUnreadNumber(unreadCount);
            updateUnreadBadge();
            AppRouter.startNoticeList();
        }else if (v.getId() == R.id.ivDeployNew){
            openPublish();
        }
    }


    private void pickImages(){
        // The selection is returned through the method reference to onImagesPicked.
        com.ypx.imagepicker.b_2
                .b(new CustomImgPickerPresenter())
                .a(9)
                .c(4)
                .b(MimeType.ofAll())
                .c(true)
                .b(true)
                .h(true)
                .g(false)
                .f(true)
                .e(true)
                .a(true)
                .i(true)
                .j(true)
                .b(0)
                .a(60 * 1000L * 1)
                .a(requireActivity(), this::onImagesPicked);
    }

    private void onImagesPicked(ArrayList images) {
        // A null or empty selection, such as a cancelled picker, returns without opening the
        // publish screen.
        if(images==null || images.size()==0){
            return;
        }
        // Only the first item decides whether the whole selection is sent as a video post.
        ImageItem item = (ImageItem) images.get(0);
        PublishDynamicActivity.start(getContext(), item.isVideo(), images);
    }



    @Override
    public void initImmersionBar() {
        // The title bar is moved down before the status bar is set up, so it sits below the notch
        // area.
        adjustTopMargin();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void adjustTopMargin(){
        // The cast requires titleLayout to sit directly in a ConstraintLayout; any other parent
        // would throw ClassCastException here.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        lp.topMargin = notchScreenHeight;
        titleLayout.setLayoutParams(lp);
    }

    private void showBindPhoneDialog() {
        // Builds a confirm dialog. Confirming starts the bind flow, and cancelling dismisses the
        // dialog explicitly.
        new MessageDialogs.MessageBuilder(getActivity()).setTitle(null).
                setMessage(getString(R.string.bind_phone_msg)).setCancelText("取消").
                setAutoDismiss(true).
                setConfirmText("去验证").
                setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        AppRouter.startBindWithCallback(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {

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
        // getChildFragmentManager throws when the fragment is not attached to a host, so the hint
        // is forwarded only once the fragment is added.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FollowDynamicFragment) {
                ((FollowDynamicFragment) fragment).setUserVisibleHint(isVisibleToUser);
            }
            if (fragment instanceof RecommendDynamicFragment) {
                ((RecommendDynamicFragment) fragment).setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    public void openRoom(RoomInfo result) {
        // The room id is turned into a string by concatenation before it is passed to
        // RoomSwitcher.
        RoomSwitcher.enterRoom(this.getActivity(),""+result.getRid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 391){
            PermissionUtils2.hasStoragePermission(requireContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All child fragments are removed in one transaction. commitAllowingStateLoss lets this
        // run even after state has been saved, and any exception is swallowed so teardown
        // continues.
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                transaction.remove(fragments.get(i));
            }
            transaction.commitAllowingStateLoss();
        }catch (Exception e){

        }
    }

    /**
     * Serves the given fragment list in order, so page i is fragments.get(i) and the page count is
     * the list size.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return (int) ((View) object).getTag();
        }
    }


}
