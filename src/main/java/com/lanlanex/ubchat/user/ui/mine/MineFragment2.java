/*
 * Shows the signed-in user's profile page: avatar with optional frame, nickname, ID, follow, fan
 * and friend counts, charm and wealth levels, balance, and the anchor-application entry. initView
 * binds the views and starts refreshData, which asks MineViewModel for user info, balance,
 * token-based user info and wallet. Results arrive on LiveBus events registered in dataObserver
 * and are drawn by showUserInfo, renderUserInfo and showBalance. refreshData runs again on each
 * onResume and on the mineRefresh event, while balance and follow events reload only their part.
 * onClick routes each tapped row to an activity, a router call or a web page.
 */
package com.lanlanex.ubchat.user.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.ui.activity.FriendsActivity;
import com.lanlanex.ubchat.user.ui.activity.UserActivity;
import com.lanlanex.ubchat.user.ui.activity.UserRechargeActivity;
import com.lanlanex.ubchat.user.ui.activity.UserSettingActivity;
import com.lanlanex.ubchat.user.ui.activity.fans.UserFansActivity;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.GiftWallNewActivity;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.List;

/**
 * 我的
 */
public class MineFragment2 extends AbsLifecycleFragment<MineViewModel> implements View.OnClickListener {

    /**
     * Tapping it opens the charm web page with the token and the user's sex appended.
     */
    private RelativeLayout charmLevelLayout;
    private RelativeLayout wealthLevelLayout;

    /**
     * Filled from the wealth level in renderUserInfo, where a level of "0" is shown as "1".
     */
    private TextView wealthLevelText;
    /**
     * Filled from the credit level in renderUserInfo, with "0" shown as "1" the same way.
     */
    private TextView creditLevelText;
    /**
     * Application status label; renderUserInfo shows it for identity 1 and hides it for identity
     * 2.
     */
    private TextView applyStatusView;
    private ImageView avatarView;
    private TextView nickNameView;
    /**
     * Written by both renderUserInfo (money string) and showBalance (money value), so the display
     * shows whichever result arrived last.
     */
    private TextView diamondView;
    /**
     * Set only from the integral in renderUserInfo; the balance's tokencoin is stored in
     * AppMemContext but never shown here.
     */
    private TextView coinView;
    private TextView applyAnchorView;
    private TextView idCardView;
    private TextView followNumView;
    private TextView fansNumView;
    private TextView friendNumView;


    /**
     * Frame overlay drawn over the avatar; its layout height is passed to AvatarFrameLoader to
     * size the frame.
     */
    private SVGAImageView decorateImageView;
    /**
     * Last non-null user info received on the userInfoTag event, stored by showUserInfo before
     * rendering.
     */
    private UserInfoDataEntity userInfo;
    private ImageView anchorIconView;

    private TextView homeView;

    private LinearLayout giftWallLayout;
    private RelativeLayout anchorLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout helpLayout;
    private LinearLayout activityLayout;
    private RelativeLayout walletLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout dressUpLayout;
    private LinearLayout dressCenterLayout;
    private LinearLayout fansLayout;
    /**
     * Restored from the "photoUri" key in initView and written back under the same key in
     * onSaveInstanceState.
     */
    private Uri photoUri;
    private Dialog dialog;
    private LinearLayout fansNumLayout, followNumLayout, friendNumLayout;
    private String pendingText;

    @Override
    public int getLayoutResId() {
        return R.layout.vv_user_fragment_mine2;
    }

    /**
     * Every getViewById must run before bindClickListeners, which calls setOnClickListener on
     * these fields and would throw NullPointerException on one still unassigned.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        applyStatusView = getViewById(R.id.tv_user_apply_status);
        anchorIconView = getViewById(R.id.iv_anchor);
        homeView = getViewById(R.id.tv_user_home);
        charmLevelLayout = getViewById(R.id.charmLevel);
        wealthLevelLayout = getViewById(R.id.wealthLevel);
        avatarView = getViewById(R.id.iv_head);
        nickNameView = getViewById(R.id.tv_nick_name);

        idCardView = getViewById(R.id.tv_id_card);
        decorateImageView = getViewById(R.id.decorateImg);
        followNumView = getViewById(R.id.tv_follow_num);
        fansNumView = getViewById(R.id.tv_fens_num);
        friendNumView = getViewById(R.id.tv_friend_num);
        dressUpLayout = getViewById(R.id.rl_my_dress_up);
        giftWallLayout = getViewById(R.id.cl_lw);
        settingLayout = getViewById(R.id.rl_setting);
        activityLayout = getViewById(R.id.rl_activity);
        // This row is the one wired here rather than in bindClickListeners; both routes end in
        // onClick.
        activityLayout.setOnClickListener(this);
        fansLayout = getViewById(R.id.rl_fans);
        helpLayout = getViewById(R.id.rl_help);
        dressCenterLayout = getViewById(R.id.rl_dress_center);
        walletLayout = getViewById(R.id.img_user_wallet);
        rechargeLayout = getViewById(R.id.img_user_recharge);
        friendNumLayout = getViewById(R.id.ll_friend_num);
        followNumLayout = getViewById(R.id.ll_follow_num);
        fansNumLayout = getViewById(R.id.ll_fens_num);
        wealthLevelText = getViewById(R.id.tv_cai);
        creditLevelText = getViewById(R.id.tv_mei);
        anchorLayout = getViewById(R.id.rl_anchor);
        applyAnchorView = getViewById(R.id.tv_applyAnchor);
        collectLayout = getViewById(R.id.rl_collect);
        diamondView = getViewById(R.id.tv_diamond);
        coinView = getViewById(R.id.tv_coin);
        // First load of the page data, before the rows become clickable.
        refreshData();
        bindClickListeners();
    }

    /**
     * giftWallLayout is not wired here: renderUserInfo gives it a listener because opening the
     * gift wall needs the uid from loaded user info.
     */
    private void bindClickListeners() {
        avatarView.setOnClickListener(this);
        decorateImageView.setOnClickListener(this);
        homeView.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        charmLevelLayout.setOnClickListener(this);
        wealthLevelLayout.setOnClickListener(this);
        friendNumLayout.setOnClickListener(this);
        followNumLayout.setOnClickListener(this);
        fansNumLayout.setOnClickListener(this);
        anchorLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        dressUpLayout.setOnClickListener(this);
        dressCenterLayout.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id; an id without a branch does nothing.
     */
    @Override
    public void onClick(View v) {
        // The three count rows all open FriendsActivity, passing select_position 2 for fans, 1 for
        // follow and 0 for friends.
        if (v.getId() == R.id.ll_fens_num) {
            Intent intent = new Intent(getActivity(), FriendsActivity.class);
            intent.putExtra("select_position", 2);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_follow_num) {
            Intent intent = new Intent(getActivity(), FriendsActivity.class);
            intent.putExtra("select_position", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_friend_num) {
            Intent intent = new Intent(getActivity(), FriendsActivity.class);
            intent.putExtra("select_position", 0);
            startActivity(intent);
        } else if (v.getId() == R.id.decorateImg) {
            startActivity(new Intent(getActivity(), UserActivity.class));
        }  else if (v.getId() == R.id.iv_head) {
            startActivity(new Intent(getActivity(), UserActivity.class));
        } else if (v.getId() == R.id.tv_user_home) {//我的主页
            // Uses the uid and dynamic count held in AppMemContext's cached user entity, not the
            // loaded userInfo field.
            AppRouter.goToUserDetails(AppMemContext.getUserEntity().getUid(),
                    AppMemContext.getUserEntity().getDynamic_count());
        } else if (v.getId() == R.id.img_user_wallet) {
            ShowWebActivity.start(getActivity(), UrlConfig.integralMallUrl, false);

        } else if (v.getId() == R.id.img_user_recharge) {

            Intent intent = new Intent(getContext(), UserRechargeActivity.class);
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.rl_setting) {
            Intent intent = new Intent(getContext(), UserSettingActivity.class);
            getContext().startActivity(intent);

            // The statistics event is recorded after the settings screen is started.
            StatisticsUtils.onEvent("H3");

        } else if (v.getId() == R.id.rl_my_dress_up) {
            AppRouter.startMyToolsFragment(0);
        } else if (v.getId() == R.id.rl_help) {//帮助中心
            ShowWebActivity.start(getContext(), UrlConfig.helpCenterUrl, false);
        } else if (v.getId() == R.id.wealthLevel) {
            // The session token is appended as the token query parameter so the web page receives
            // the current login.
            ShowWebActivity.start(getContext(), UrlConfig.wealthSystemUrl + "?token=" + AppMemContext.getToken(), false);
        } else if (v.getId() == R.id.charmLevel) {
            // Besides the token, the charm page gets the cached user's sex as a second parameter.
            ShowWebActivity.start(getContext(), UrlConfig.charmSystemUrl + "?token=" + AppMemContext.getToken() + "&sex=" + AppMemContext.getUserEntity().getSex(), false);
        } else if (v.getId() == R.id.rl_anchor) {//主播相关
            // The decision reads the cached user entity's string identity, not the
            // UserInfoDataEntity drawn by renderUserInfo; a null entity or identity makes the tap
            // do nothing.
            if (AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity().getIdentity() != null) {
                // Identity "2" opens the room list, "1" goes into the application flow, and any
                // other value does nothing.
                if (TextUtils.equals(AppMemContext.getUserEntity().getIdentity(), "2")) {
                    AppRouter.startMyRoomList();
                } else if (TextUtils.equals(AppMemContext.getUserEntity().getIdentity(), "1")) {
                    // Only a realname-auth value of "1" reaches the application web page; anything
                    // else gets the certification prompt instead.
                    if (TextUtils.equals(AppMemContext.getUserEntity().getIs_realname_auth(), "1")) {
                        //普通用户
                        if (AppMemContext.getUserEntity().getUser_apply_status() == 1) {
                            // An apply status of 1 adds status=1 to the application URL; any other
                            // status opens it with the version name alone.
                            ShowWebActivity.start(getActivity(), ApiUrls.webHost + "/mobile/#/zbApply?versions=" + AppUtils.getVersionName() + "&&status=1", false);
                        } else {
                            ShowWebActivity.start(getActivity(), ApiUrls.webHost + "/mobile/#/zbApply?versions=" + AppUtils.getVersionName(), false);
                        }
                    } else {
                        //实名认证
                        new GeneralDialog(getActivity())
                                .setTitle("温馨提示")
                                .setContent("通过实名认证后才能申请主播哦~")
                                .setBtnText("稍后再说", "立即认证")
                                .setOnClickListener(new GeneralDialog.ButtonListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming starts the certification flow through the
                                        // router.
                                        AppRouter.startCertifiedIfNeeded();
                                    }

                                    // Cancelling takes no action here.
                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    }
                }
            }


        }else if (v.getId() == R.id.rl_collect) {
            AppRouter.startMyCollectionList();
        } else if (v.getId() == R.id.rl_fans) {//粉丝
            UserFansActivity.startActivity(getContext());
        }  else if (v.getId() == R.id.rl_dress_center) {
            AppRouter.startDressCenter();
        } else if (v.getId() == R.id.rl_activity) {
            // Started from the activity AppMemContext records as resumed, not from this fragment's
            // getActivity().
            ShowWebActivity.start(AppMemContext.resumedActivity, UrlConfig.taskCenterPgUrl, false);
        }
    }




    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        if (userInfo == null) {
        }

    }

    /**
     * Reloading on every resume means returning from screens this fragment opens, such as recharge
     * or settings, shows updated balance and profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Fires four independent requests; none waits on another, so their results can come back
     * through LiveBus in any order. The token is read at call time, so a token change is picked up
     * on the next refresh.
     */
    private void refreshData() {
        mViewModel.loadUserInfoData();
        mViewModel.loadBalance();
        String userToken = AppMemContext.getToken();
        mViewModel.loadUserInfoByToken(userToken);
        mViewModel.loadWallet();

    }

    /**
     * All observers are registered with this fragment as lifecycle owner.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Any change to the follow list reloads user info so the counts update; the list contents
        // are not read.
        LiveBus.getInstance().getEvent(EventTopics.followListChanged, List.class).observe(this, list -> MineFragment2.this.onListChanged(list));

        // userInfoTag is the view model's own event id, so only results for this view model's
        // requests reach showUserInfo.
        LiveBus.getInstance().getEvent(mViewModel.userInfoTag, UserInfoDataEntity.class).observe(this, userInfoDataEntity -> MineFragment2.this.showUserInfo(userInfoDataEntity));

        // Balance results are matched by this raw path string cast to Object, so it must equal the
        // key the balance response is posted under.
        LiveBus.getInstance().getEvent((Object) "ucenter/user/getBalance", BalanceData.class).observe(this, data -> {
            MineFragment2.this.showBalance(data);
        });

        // A true value reloads only the balance and false is ignored; the posted value must be
        // non-null, because if (value) unboxes it.
        LiveBus.getInstance().getEvent(EventTopics.balanceChanged, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {


                reloadBalance(value);
            }

            public void reloadBalance(Boolean value) {
                if (value)
                    mViewModel.loadBalance();
            }
        });

        // Any follow-state change, true or false, reloads user info.
        LiveBus.getInstance().getEvent(EventKeys.followStateChanged, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {


                reloadFollowList(value);
            }

            public void reloadFollowList(Boolean value) {
                mViewModel.loadUserInfoData();
            }
        });


        // A mineRefresh event reloads everything refreshData requests, whatever value is posted.
        LiveBus.getInstance().getEvent(EventTopics.mineRefresh, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean onRefresh) {

                onRefresh(onRefresh);
            }

            public void onRefresh(Boolean onRefresh) {
                refreshData();

            }
        });


    }


    /**
     * Reloading user info here refreshes the follow, fan and friend counts after a list change.
     */
    private void onListChanged(List list) {
        mViewModel.loadUserInfoData();
    }


    /**
     * A null result is dropped, so the page keeps showing the previous data.
     */
    private void showUserInfo(UserInfoDataEntity userInfoDataEntity) {
        if (userInfoDataEntity == null) {
            return;
        }
        userInfo = userInfoDataEntity;
        renderUserInfo(userInfoDataEntity);

    }

    /**
     * A null result is ignored, leaving both the display and the cached entity unchanged.
     */
    private void showBalance(BalanceData data) {
        if (data == null) return;
        String diamond = UiUtils.formatCountUpper(data.getMoney());
        String coin = UiUtils.formatCountUpper(data.getTokencoin());
        String diamondText = getResources().getString(R.string.user_diamonds_content, diamond);
        String coinText = getResources().getString(R.string.user_yuan_bao_content, coin);
        SpannableString diamondSpan = new SpannableString(diamondText);
        SpannableString coinSpan = new SpannableString(coinText);
        AbsoluteSizeSpan ass30 = new AbsoluteSizeSpan(16, true);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ForegroundColorSpan fgcsp = new ForegroundColorSpan(getResources().getColor(R.color.fanqie_primary_color));
        diamondSpan.setSpan(fgcsp, 0, diamond.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        diamondSpan.setSpan(ass30, 0, diamond.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        diamondSpan.setSpan(ass, diamondText.length() - 2, diamondText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        coinSpan.setSpan(fgcsp, 0, coin.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        coinSpan.setSpan(ass30, 0, coin.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        coinSpan.setSpan(ass, coinText.length() - 2, coinText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Shown plain, as renderUserInfo shows it; coinView keeps the integral it puts there.
        diamondView.setText(String.valueOf(data.getMoney()));


        // Writes the balance back into the cached user entity as strings so code reading
        // AppMemContext sees it; skipped when no entity is cached.
        if (AppMemContext.getUserEntity() != null) {
            AppMemContext.getUserEntity().setMoney(String.valueOf(data.getMoney()));
            AppMemContext.getUserEntity().setTokencoin(String.valueOf(data.getTokencoin()));
        }

    }

    /**
     * Row contents, level fallbacks, avatar, frame and anchor section are all redrawn from this
     * one info object on each call.
     */
    private void renderUserInfo(final UserInfoDataEntity info) {
        if (info == null) {
            return;
        }
        diamondView.setText(info.getMoney());
        coinView.setText(info.getIntegral());
        // The listener captures this info, and each render replaces it, so the gift wall opens for
        // the most recently loaded uid.
        giftWallLayout.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), GiftWallNewActivity.class);
            intent.putExtra("uid", info.getUid());
            startActivity(intent);
        });

        // TextUtils.equals is null-safe: a null level is not equal to "0", so it goes to setText
        // and the view shows empty text.
        if (!TextUtils.equals("0", info.getCredit_level())) {
            creditLevelText.setText(info.getCredit_level());
        } else {
            creditLevelText.setText("1");
        }
        if (!TextUtils.equals("0", info.getWealth_level())) {
            wealthLevelText.setText(info.getWealth_level());
        } else {
            wealthLevelText.setText("1");
        }


        // Crops the avatar to a circle before it reaches the target.
        RequestOptions options = RequestOptions.circleCropTransform();

        // When the fragment is detached getContext() is null, the load is skipped and the previous
        // avatar stays.
        if (getContext() != null)
            Glide.with(getContext())
                    .asBitmap()
                    .load(info.getHeadimage())
                    .placeholder(R.mipmap.ic_comm_fanqie_default_head)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        // Only the avatar is updated on failure; frame visibility is left as it
                        // was, since only onResourceReady changes it.
                        @Override
                        public void onLoadFailed(final Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            avatarView.setVisibility(View.VISIBLE);
                            avatarView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            avatarView.setVisibility(View.VISIBLE);
                            avatarView.setImageBitmap(bitmap);

                            // The frame is shown only after the avatar bitmap is ready and a frame
                            // path exists; an empty or null path hides it.
                            if (!TextUtils.isEmpty(info.getAvatar_frame())) {

                                decorateImageView.setVisibility(View.VISIBLE);

                                AvatarFrameLoader.load(getContext(),info.getAvatar_frame(),decorateImageView,
                                        decorateImageView.getLayoutParams().height,info.getFrame_ratio());
                            } else {
                                decorateImageView.setVisibility(View.GONE);
                            }
                        }
                    });
        // Appending "" turns each count into a String before setText.
        followNumView.setText(info.getFollow_num() + "");
        fansNumView.setText(info.getFanscount() + "");
        friendNumView.setText(info.getFriend_count() + "");
        nickNameView.setText(info.getNickname());

        // For example, uid 10086 is shown as "ID:10086".
        idCardView.setText("ID:" + info.getUid());


        // Identity 1 shows the application row with a status label: 1 under review, 2 rejected in
        // red, 3 approved, any other value the prompt to apply. Identity 2 hides the label and
        // relabels the row as the user's room. Identities 3 and 4 hide the row. Any other identity
        // leaves the row as the last render set it.
        if (info.getIdentity() == 1) {//普通用户
            anchorLayout.setVisibility(View.VISIBLE);
            applyAnchorView.setText("主播申请");
            anchorIconView.setBackgroundResource(R.mipmap.iv_user_apply_for_my);
            if (info.getUser_apply_status() == 1) {
                applyStatusView.setVisibility(View.VISIBLE);
                applyStatusView.setTextColor(getActivity().getResources().getColor(R.color.white));
                applyStatusView.setText("审核中");
            } else if (info.getUser_apply_status() == 2) {
                applyStatusView.setVisibility(View.VISIBLE);
                applyStatusView.setText("审核未通过");
                applyStatusView.setTextColor(getActivity().getResources().getColor(R.color.color_FF5060));
            } else if (info.getUser_apply_status() == 3) {
                applyStatusView.setVisibility(View.VISIBLE);
                applyStatusView.setText("审核已通过");
                applyStatusView.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                applyStatusView.setVisibility(View.VISIBLE);
                applyStatusView.setText("去申请");
                applyStatusView.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if (info.getIdentity() == 2) {//主播

            applyStatusView.setVisibility(View.GONE);
            anchorLayout.setVisibility(View.VISIBLE);
            applyAnchorView.setText("我的房间");
            anchorIconView.setBackgroundResource(R.mipmap.iv_user_room_my);
        } else if (info.getIdentity() == 3 || info.getIdentity() == 4) {
            anchorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * statusBarDarkFont(false) keeps light status-bar icons and text on this page.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false);
        immersionBar.init();
    }

    /**
     * Nothing is written when photoUri is null, so initView then reads back null for the key.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) {
            outState.putParcelable("photoUri", photoUri);
        }
    }

}
