/*
 * A treasure-box charge screen. The charge button opens a bottom pay dialog until a
 * BOX_DIAMOND_RESULT event arrives. showResult then swaps the images, shows the diamond count and
 * sets isFinish, and after that the next charge tap shows a toast and closes the screen. Tapping
 * the background opens a TopicDialog. onDestroy clears UserManager.chargeActivityShowing and posts
 * CHARGE_ACTIVITY_CLOSED.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.events.CommonEventKeys;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.ui.dialog.topic.TopicDialog;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

public class OneChargeActivity extends AbsLifecycleActivity<RoomViewModel> {

    private ImageView charge;
    private ImageView backgroundView;
    private TextView tvResult;
    /**
     * Switches the charge button from opening the pay dialog to closing the screen. Only
     * showResult sets it.
     */
    private boolean isFinish = false;
    private long resultGain;
    /**
     * A field rather than a local, so the last row picked carries over into the next pay dialog.
     * It starts at 100, the value the rl_alipay row sets.
     */
    private int payType = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_charge;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ImageView close = findViewById(R.id.ib_close);
        View rootView = findViewById(R.id.rootView);
        charge = findViewById(R.id.ib_charge);
        backgroundView = findViewById(R.id.iv_bg);
        tvResult=findViewById(R.id.tv_diamond_result);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                finish();
            }
        });
        // Before any result arrives each tap builds a new dialog. After a result, for example 50,
        // the tap toasts "您在宝箱中抽到 50 钻石" and finishes.
        charge.setOnClickListener(view2 -> {
            if(isFinish){
                ToastUtils.show("您在宝箱中抽到 "+ resultGain +" 钻石");
                finish();
            }else{
                showPayDialog(this);
            }
        });
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopic();
            }
        });

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        //钻石
        LiveBus.getDefault().subscribe(CommonEventKeys.BOX_DIAMOND_RESULT, Long.class)
                .observe(this, this::showResult);

    }

    /**
     * The same count goes to the label and to resultGain, and resultGain is what the later toast
     * shows.
     */
    private void showResult(Long result) {
        backgroundView.setImageResource(R.mipmap.ic_activity_one_bag_result);
        String s="您在宝箱中抽到 " +result+" 钻石";
        tvResult.setText(s);
        resultGain=result;
        isFinish = true;
        charge.setImageResource(R.mipmap.ic_activity_one_abg_gain);
    }

    public void showPayDialog(Context context) {
        // A new dialog is built on every call, and nothing here dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.active_fans_pay_layout, null);
        // The dialog is shown first, then its window is moved to the bottom, stretched to full
        // width, animated, and its content replaced with the inflated layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //设置dialog的位置在底端
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置dialog的宽度为当前手机屏幕的宽度
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogWindowAnim); //添加动画
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //允许弹出软键盘
        alertDialog.setContentView(view); //为alterDialog设置布局
        ImageView payAliChecked = view.findViewById(R.id.pay_ali_checked);
        ImageView payWeChatChecked = view.findViewById(R.id.pay_wechat_checked);
        RelativeLayout payAliLayout = view.findViewById(R.id.rl_alipay);
        RelativeLayout payWeChatLayout = view.findViewById(R.id.rl_wechat);
        Button bt_recharge = view.findViewById(R.id.bt_recharge);
        // The two rows toggle their check marks against each other. Each row writes its own value
        // into payType: 100 for rl_alipay and 110 for rl_wechat.
        payAliLayout.setOnClickListener(view1 -> {
            payAliChecked.setVisibility(View.VISIBLE);
            payWeChatChecked.setVisibility(View.GONE);
            //支付宝
            payType = 100;
        });
        payWeChatLayout.setOnClickListener(view1 -> {
            payAliChecked.setVisibility(View.GONE);
            payWeChatChecked.setVisibility(View.VISIBLE);
            //微信
            payType = 110;
        });
        bt_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever payType was last chosen, which is 100 if no row was tapped.
                AppActions.recharge(1, payType);
            }
        });
    }

    private void showTopic() {
        TopicDialog fragment = new TopicDialog(OneChargeActivity.this);
        fragment.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit, whether from the close button or from a finish after a result.
        UserManager.chargeActivityShowing = false;
        LiveBus.getDefault().postEvent(LiveBusKeys.CHARGE_ACTIVITY_CLOSED, Boolean.valueOf(true));
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, OneChargeActivity.class));
    }
}
