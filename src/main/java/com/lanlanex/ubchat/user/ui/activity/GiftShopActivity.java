/*
 * Gift shop for sending gifts to the user whose id arrives as the uid extra. Gift types for that
 * uid fill a bottom bar with the recommended gift and a 4-column grid with the common gifts. A
 * grid tap opens GiftShopDialog, and its selection sends through ybSend; tapping the bottom bar
 * sends the recommended gift. The ybSendTag status drives the next step: 200 refreshes the balance
 * and posts giftSent with cliGid, which this screen also observes; 4001 opens a balance dialog;
 * 4002 prompts for a voice signature or verification. The balance comes back on userInfoDataTag
 * and is reloaded on resume and after sends.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.GeneralPackTwoDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ChatMessageUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.ui.adapter.GiftShopAdapter;
import com.lanlanex.ubchat.user.ui.dialog.GiftShopDialog;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.List;

public class GiftShopActivity extends AbsLifecycleActivity<MineViewModel> implements View.OnClickListener {

    private ImageView iv_left_btn;
    private TextView tv_money_my;
    private TextView tv_cz;
    private RecyclerView recy;
    private ImageView img_gift_give;
    private TextView tv_name_gift;
    private TextView tv_num_qmd;
    private TextView tv_gift_money;
    private TextView tv_yjsc;
    private ImageView img_tr;
    /**
     * uid is the receiving user; cliGid is the id of the last gift sent, starting as "0" and
     * posted on giftSent after a 200 status.
     */
    String uid,cliGid="0";
    private ConstraintLayout cl_bottom;

    /**
     * Set only when a gift type reply includes a recommended gift; a reply without one keeps the
     * earlier value.
     */
    private String recommendGid;

    /**
     * Extra key written by doJumpGiftShopActivity and read by initBundleData.
     */
    public static final String KEY_UID = "uid";

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    /**
     * Starts this screen from an Activity with the receiving user's id put under KEY_UID.
     */
    public static void doJumpGiftShopActivity(Activity context, String uid) {
        Intent intent = new Intent(context, GiftShopActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();

        initView();
    }
    @Override
    protected void initBundleData() {
        super.initBundleData();
        // initBundleData fills uid; loadGiftType and ybSend use it, and it may be null if the
        // extra is missing.
        uid = getIntent().getStringExtra(KEY_UID);
    }

    private void initView() {

        cl_bottom = findViewById(R.id.cl_bottom);
        iv_left_btn = findViewById(R.id.iv_left_btn);
        iv_left_btn.setOnClickListener(this);
        tv_money_my = findViewById(R.id.tv_money_my);
        tv_cz = findViewById(R.id.tv_cz);
        tv_cz.setOnClickListener(this);
        recy = findViewById(R.id.recy);
        img_gift_give = findViewById(R.id.img_gift_give);
        tv_name_gift = findViewById(R.id.tv_name_gift);
        tv_num_qmd = findViewById(R.id.tv_num_qmd);
        tv_gift_money = findViewById(R.id.tv_gift_money);
        tv_yjsc = findViewById(R.id.tv_yjsc);
        img_tr = findViewById(R.id.img_tr);

        tv_yjsc.setOnClickListener(this);
        img_tr.setOnClickListener(this);

        // initData runs from initView, so the balance and gift type requests start during view
        // setup.
        initData();
    }

    private void initData() {
        initReData();

        // The gift type reply arrives on giftTypeTag and is handled in dataObserver.
        mViewModel.loadGiftType("1", uid);


    }

    final void initReData() {

        // Refreshes the balance, which comes back on userInfoDataTag. It runs on resume and after each
        // send.
        mViewModel.loadUserInfoData();

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();


        LiveBus.getInstance().getEvent(mViewModel.giftTypeTag, GiftYPEntity.class).observe(this, new Observer<GiftYPEntity>() {
            @Override
            public void onChanged(GiftYPEntity giftYPEntity) {
                if (giftYPEntity == null) return;
                GiftYPEntity.RecommendGiftBean recommendGiftBean = giftYPEntity.getRecommendGiftBean();
                // No recommended gift hides the bottom bar.
                if (recommendGiftBean == null) {
                    cl_bottom.setVisibility(View.GONE);
                } else {

                    // Image URL is the base gift image URL plus the gid plus ".png"; gid "12"
                    // gives the base followed by "12.png".
                    String url = ApiUrls.getGiftImageUrl() + recommendGiftBean.getGid() + ".png";
                    Glide.with(GiftShopActivity.this).load(url).dontAnimate()
                            .placeholder(R.mipmap.default_fanqie_yp)
                            .into(img_gift_give);
                    tv_name_gift.setText(recommendGiftBean.getName());
                    tv_gift_money.setText(recommendGiftBean.getPrice());
                    tv_num_qmd.setText("亲密度+" + recommendGiftBean.getIntimacy() + "℃");
                    recommendGid = recommendGiftBean.getGid();
                    cl_bottom.setVisibility(View.VISIBLE);
                }

                List<GiftYPEntity.CommonsBean> commons = giftYPEntity.getCommons();

                // A new layout manager and adapter are built on every reply and replace the old
                // ones. The click listener captures this reply's commons list, so positions index
                // into it.
                GridLayoutManager manage = new GridLayoutManager(GiftShopActivity.this, 4);
                recy.setLayoutManager(manage);
                GiftShopAdapter adapter = new GiftShopAdapter(GiftShopActivity.this);
                recy.setAdapter(adapter);
                adapter.addData(commons);
                adapter.setListener(new GiftShopAdapter.ItemClickListener() {
                    @Override
                    public void onGiftClick(int position) {
                        GiftYPEntity.CommonsBean item = commons.get(position);
                        GiftShopDialog giftShopDialog = new GiftShopDialog(GiftShopActivity.this, item, uid);
                        giftShopDialog.show();
                        giftShopDialog.setCallback(new GiftShopDialog.GiftSelectListener() {
                            @Override
                            public void onGiftSelected(String gid) {
                                // Stores the chosen id before sending so that the 200 branch posts
                                // the right gift on giftSent.
                                cliGid =gid;
                                mViewModel.ybSend(gid, uid, "1");
                                // Refreshes the balance right after the request; a 200 status
                                // refreshes it once more.
                                initReData();
                            }
                        });
                    }
                });

            }
        });
        LiveBus.getInstance().getEvent(mViewModel.userInfoDataTag, UserInfoDataEntity.class).observe(this, new Observer<UserInfoDataEntity>() {
            @Override
            public void onChanged(UserInfoDataEntity weletEntity) {
                if (weletEntity == null) return;
                String money = weletEntity.getMoney();
                // Copies the balance into the shared in-memory user entity as well as the
                // on-screen text.
                AppMemContext.getUserEntity().setMoney(money);
                tv_money_my.setText(money);
            }
        });
        // This screen posts giftSent itself on a 200 status; the gid string is parsed to a number
        // and handed to ChatMessageUtils on the UI thread.
        LiveBus.getInstance().getEvent(EventTopics.giftSent,String.class).observe(this, s -> {
            if (s==null) return;
         runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 ChatMessageUtils.handleMessage(NumberUtils.parseNumber(s),true,GiftShopActivity.this);
             }
         });
        });

        LiveBus.getInstance().getEvent(mViewModel.ybSendTag, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status == null) return;

                // Only 200, 4001 and 4002 are handled; any other status is ignored without
                // feedback.
                if (status == 200) {
                    initReData();
                    LiveBus.getInstance().postEvent(EventTopics.giftSent,cliGid);
                } else if (status == 4001) {
                    AppLogger.logError("YBSEND", "callback: " + status);

                    LackOfBalance(GiftShopActivity.this, uid);

                } else if (status == 4002) {

                    // The dialog is built on AppMemContext.startedActivity, not on this activity.
                    // onCancel opens voice recording and onConfirm calls CcProxy.doNothing.
                    new GeneralPackTwoDialog(AppMemContext.startedActivity).setTitle("温馨提示").setContent("主动赠送礼物需先录制语音签名或真人认证")
                            .setBtnText("语音签名", "真人认证").setOnClickListener(new GeneralPackTwoDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            CcProxy.startRecordVoice(null);
                        }

                        @Override
                        public void onConfirm() {
                            CcProxy.doNothing();
                        }
                    }).show();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left_btn) {
            finish();
        } else if (v.getId() == R.id.tv_cz) {
            // Opens recharge with the receiving uid and 1.
            CcProxy.startRecharge(uid,1);
        } else if (v.getId() == R.id.tv_yjsc || v.getId() == R.id.img_tr) {
            // Records the recommended id so that the success branch posts it on giftSent.
            cliGid = recommendGid;
                initSendGift(GiftShopActivity.this, uid);
            }
        }
    private void initSendGift(Context context, String uid) {

mViewModel.ybSend(recommendGid,uid,"1");

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance each time the screen resumes, for example on return from recharge.
        initReData();
    }
    public void LackOfBalance(Context context, String userId) {
        // A user entity with is_charge 0 gets FirstTimePayDialog. Any other value, or no user
        // entity, gets LackBalanceDialog. With no entity, a user info update is also requested.
        if (AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity().getIs_charge() == 0) {
            new FirstTimePayDialog(context, userId, 1).show();
        } else {
            new LackBalanceDialog(context, userId, 1).show();
        }
        if (AppMemContext.getUserEntity() == null) {
            CcProxy.updateUserInfo();
        }

    }
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).statusBarColor("#FF0E0B0C")
                .statusBarDarkFont(false).init();
    }
}
