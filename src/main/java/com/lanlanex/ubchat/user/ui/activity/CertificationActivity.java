/*
 * Shows the signed-in user's four verification items (real person, real name, phone, WeChat) with
 * a status label, background and any reward text, and opens the matching flow when one is tapped.
 * State lives in the userEntiry field: it is first filled from the UserManager cache, then
 * replaced by each UserEntity that the view model posts on its LiveBus key. Each fill ends in
 * initCertState, which redraws every item from scratch. The views must be bound in initView before
 * initCertState runs. Real-name and WeChat taps are gated behind real-person verification, with a
 * tip dialog that routes there.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.dialog.CertTipDialog;
import com.lanlanex.ubchat.user.ui.vm.CertificationViewModel;
import com.lanlanex.ubchat.user.utils.OneKeyBindHelper;

/**
 * Screen built on the MVVM base activity; mViewModel is a CertificationViewModel whose loadUser
 * refresh comes back through dataObserver.
 */
public class CertificationActivity extends AbsLifecycleActivity<CertificationViewModel> {
    //已认证
    private final int HAS_CERT = 0xff999999;
    private TextView tvMan, tvCert, tvPhone, tvFun, tvManMony, tvNameMony, tvPhoneMony;
    private LinearLayout llCertMan, llCertName, llCertPhone;
    private ImageView img_man, img_name, img_phone,img_wchat, iv_cert_man, iv_cert_name;
    private View iv_cert_phone,iv_cert_wechat;

    /**
     * The user being drawn; null until initCertState reads the cache, then overwritten by each
     * event from the view model.
     */
    private UserEntity userEntiry;

    private ConstraintLayout clWechat;//微信
    private TextView tvWechat;//微信
    private LinearLayout llCertWechat;//微信
    private TextView tvWechatMony;//微信

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    /**
     * initView must run before initData, because initData calls initCertState, which writes into
     * the views that initView binds.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Binds all views and wires the click handlers; each handler reads userEntiry when tapped, so
     * it always acts on the latest data.
     */
    private void initView() {
        this.img_man = findViewById(R.id.img_man);
        this.img_name = findViewById(R.id.img_name);
        this.img_phone = findViewById(R.id.img_phone);

        this.img_wchat = findViewById(R.id.img_wchat);

        this.iv_cert_man = findViewById(R.id.iv_cert_man);
        this.iv_cert_name = findViewById(R.id.iv_cert_name);
        this.iv_cert_phone = findViewById(R.id.iv_cert_phone);

        this.iv_cert_wechat = findViewById(R.id.iv_cert_wechat);

        this.llCertMan = findViewById(R.id.ll_cert_man_btn);
        this.llCertName = findViewById(R.id.ll_cert_name_btn);
        this.llCertPhone = findViewById(R.id.ll_cert_phone_btn);


        this.tvMan = findViewById(R.id.tv_peopel);
        this.tvCert = findViewById(R.id.tv_cert);
        this.tvPhone = findViewById(R.id.tv_phone);
        this.tvFun = findViewById(R.id.tv_fun);

        tvManMony = findViewById(R.id.tv_cert_man_mony);
        tvNameMony = findViewById(R.id.tv_cert_name_mony);
        tvPhoneMony = findViewById(R.id.tv_cert_phone_mony);

        //微信
        clWechat = findViewById(R.id.cl_wechat);
        tvWechat = findViewById(R.id.tv_wechat);
        llCertWechat = findViewById(R.id.ll_cert_wechat_btn);
        tvWechatMony = findViewById(R.id.tv_cert_wechat_mony);

        // Does nothing if there is no user yet or real-person status is already "1"; otherwise
        // routes by status below.
        llCertMan.setOnClickListener(v -> {
            if (userEntiry==null || TextUtils.equals(userEntiry.getIs_realperson_auth(),"1")){//已经认证
                return;
            }

            // Status "3" (the state labelled for re-verification) opens the detail screen with
            // code "404", the stored reason and the stored image path. This routing is repeated in
            // showTipDialog's action, so a change here must be made there too.
            if (TextUtils.equals(userEntiry.getIs_realperson_auth(),"3")) {
                Intent intent = new Intent(CertificationActivity.this, FaceDeatilTypeActivity.class);
                intent.putExtra("code","404");
                intent.putExtra("message",userEntiry.getReal_person_reason());
                intent.putExtra("filepath",userEntiry.getReal_person_image());
                startActivity(intent);
                return;
            }
            // Any other status starts the real-person flow and passes the user's sex along.
            Intent intent = new Intent(CertificationActivity.this, CertificationTipsActivity.class);
            intent.putExtra("sex",userEntiry.getSex());
            startActivity(intent);
        });

        // Real-name verification is checked in order: no user, then real-person not "1" (tip
        // dialog), then real-name already "1" (ignored); only after all three does it open
        // VerifiedActivity.
        llCertName.setOnClickListener(v -> {
            if (userEntiry==null ){
                return;
            }

            if (!TextUtils.equals(userEntiry.getIs_realperson_auth(),"1")){
                showTipDialog("通过真人认证后才能进行实名认证哦~");
                //真人认证
                return;
            }

            if (TextUtils.equals(userEntiry.getIs_realname_auth(),"1")){//已经认证
                return;
            }

            startActivity(new Intent(this, VerifiedActivity.class));
        });

        // Phone verification starts the one-key bind helper unless the user is missing or mobile
        // status is already "1".
        llCertPhone.setOnClickListener(v -> {
            if (userEntiry==null || TextUtils.equals(userEntiry.getIs_mobile_auth(),"1")){//已经认证
                return;
            }
            OneKeyBindHelper.startOneKeyBind(this,"",true);

        });


        //微信
        llCertWechat.setOnClickListener(v -> {
            if (userEntiry==null ){
                return;
            }

            NumberUtils.getWechatAuthState(userEntiry.getWechat_auth());

            // WeChat verification needs real-person status "1"; the current WeChat state is not
            // checked here, so a tap starts WeChat auth even when the item already shows success.
            if (!TextUtils.equals(userEntiry.getIs_realperson_auth(),"1")){
                showTipDialog("通过真人认证后才能进行微信认证哦~");
                return;
            }
            //认证
            AppActions.startWechatAuth();
        });

        // The top-bar left button closes the screen.
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
    }

    /**
     * Shows a tip with the given text; its action is the real-person routing from the llCertMan
     * handler, so confirming the dialog either does nothing (already "1"), opens the "3" detail
     * screen, or starts the real-person flow.
     */
    private void showTipDialog(String des) {
        CertTipDialog dialog = new CertTipDialog(this);
        dialog.setTitle(des);
        dialog.setTodo(() -> {
            //去进行真人认证
            if (userEntiry==null || TextUtils.equals(userEntiry.getIs_realperson_auth(),"1")){//已经认证
                return;
            }

            if (TextUtils.equals(userEntiry.getIs_realperson_auth(),"3")) {
                Intent intent = new Intent(CertificationActivity.this, FaceDeatilTypeActivity.class);
                intent.putExtra("code","404");
                intent.putExtra("message",userEntiry.getReal_person_reason());
                intent.putExtra("filepath",userEntiry.getReal_person_image());
                startActivity(intent);
                return;
            }

            Intent intent = new Intent(CertificationActivity.this, CertificationTipsActivity.class);
            intent.putExtra("sex",userEntiry.getSex());
            startActivity(intent);

        });
        dialog.show();
    }

    /**
     * The cached user is drawn first so the screen is not empty. loadUser then fetches
     * fresh data, which redraws through dataObserver.
     */
    private void initData() {
        // The app_real_name string resource is put in front of the fixed description text.
        String siliSt = getResources().getString(R.string.app_real_name);
        tvFun.setText(siliSt + "致力于打造安全、真实、优质的交友环境，通过认证的用户会得到优先匹配和更多曝光机会。");
        //显示认证相关状态
        initCertState();
        mViewModel.loadUser();
    }

    /**
     * Redraws all four items from userEntiry. It is safe to call repeatedly because every branch
     * sets background, text and colour again, and nothing else resets the views.
     */
    private void initCertState() {
        // Falls back to the cached user only when no fresher entity has arrived from the view
        // model.
        if(userEntiry ==null){
            userEntiry = UserManager.getUserEntity();
        }
        // Without any user the screen cannot be drawn: a reload is requested, a toast is shown and
        // the activity finishes.
        if (userEntiry ==null){
            if(mViewModel != null){
                mViewModel.loadUser();
            }

            ToastUtils.showToast("无法获取用户信息");
            finish();
            return;
        }

        // The WeChat item is shown only when sex is "2" and hidden for every other value,
        // including null.
        if (TextUtils.equals(userEntiry.getSex(),"2")){
            clWechat.setVisibility(View.VISIBLE);
        }else {
            clWechat.setVisibility(View.GONE);
        }

        //判断手机状态
        if (TextUtils.equals(userEntiry.getIs_mobile_auth(),"1")){//已经认证
            iv_cert_phone.setBackgroundResource(R.mipmap.certification_phone);
            llCertPhone.setBackgroundResource(R.drawable.draw_bg_24294d_29);
            tvPhone.setText("认证成功");
            tvPhone.setTextColor(Color.WHITE);

        }else {
            iv_cert_phone.setBackgroundResource(R.mipmap.certification_phone_no);
            llCertPhone.setBackgroundResource(R.drawable.draw_bg_f5262_29);
            tvPhone.setText("去认证");
            tvPhone.setTextColor(Color.WHITE);

            // Reward text is filled only while an item is unverified. Tasks are matched by exact
            // title, and there is no break, so if two tasks share a title the last one wins.
            if (userEntiry.getAuth_tasks()!=null && userEntiry.getAuth_tasks().size()!=0){
                //获取点值
                for (UserEntity.AuthTask authTask : userEntiry.getAuth_tasks()) {
                    if (TextUtils.equals("绑定手机号",authTask.getTitle())){
                        // Example: give_num 5 with sub_type 1 gives "赠送5钻石" and the coin icon; any
                        // other sub_type, such as 2, gives "赠送5元红包" and the red-packet icon.
                        String nums = "赠送"+authTask.getGive_num() + ((authTask.getSub_type()==1)?"钻石":"元红包");
                        tvPhoneMony.setText(nums);
                        if (authTask.getSub_type()==1){
                            img_phone.setBackgroundResource(R.mipmap.ic_coin_balance);
                        }else {
                            img_phone.setBackgroundResource(R.mipmap.img_user_red_packet_cl);
                        }
                    }
                }
            }
        }


        // Real-name item follows the same pattern as phone: "1" gives the success style, anything
        // else gives "去认证" plus the reward from the "实名认证" task.
        if (TextUtils.equals(userEntiry.getIs_realname_auth(),"1")){
            iv_cert_name.setBackgroundResource(R.mipmap.certification_name);
            llCertName.setBackgroundResource(R.drawable.draw_bg_24294d_29);
            tvCert.setText("认证成功");
            tvCert.setTextColor(Color.WHITE);
        }else {
            iv_cert_name.setBackgroundResource(R.mipmap.certification_name_no);
            llCertName.setBackgroundResource(R.drawable.draw_bg_f5262_29);
            tvCert.setText("去认证");
            tvCert.setTextColor(Color.WHITE);
            if (userEntiry.getAuth_tasks()!=null && userEntiry.getAuth_tasks().size()!=0){
                //获取点值
                for (UserEntity.AuthTask authTask : userEntiry.getAuth_tasks()) {
                    if (TextUtils.equals("实名认证",authTask.getTitle())){
                        String nums = "赠送"+authTask.getGive_num() + ((authTask.getSub_type()==1)?"钻石":"元红包");
                        tvNameMony.setText(nums);
                        if (authTask.getSub_type()==1){
                            img_name.setBackgroundResource(R.mipmap.ic_coin_balance);
                        }else {
                            img_name.setBackgroundResource(R.mipmap.img_user_red_packet_cl);
                        }
                    }
                }
            }
        }



        // Real-person has three branches: "1" is success, "3" shows "重新认证" without a reward, and
        // anything else shows "去认证" with the reward from the "真人认证" task.
        if (TextUtils.equals(userEntiry.getIs_realperson_auth(),"1")){
            iv_cert_man.setBackgroundResource(R.mipmap.certification_peplo);
            llCertMan.setBackgroundResource(R.drawable.draw_bg_24294d_29);
            tvMan.setText("认证成功");
            tvMan.setTextColor(Color.WHITE);
        }else if (TextUtils.equals(userEntiry.getIs_realperson_auth(),"3")){
            iv_cert_man.setBackgroundResource(R.mipmap.certification_peplo_no);
            llCertMan.setBackgroundResource(R.drawable.draw_bg_f5262_29);
            tvMan.setText("重新认证");
            tvMan.setTextColor(Color.WHITE);
        }else {
            iv_cert_man.setBackgroundResource(R.mipmap.certification_peplo_no);
            llCertMan.setBackgroundResource(R.drawable.draw_bg_f5262_29);
            tvMan.setText("去认证");
            tvMan.setTextColor(Color.WHITE);
            if (userEntiry.getAuth_tasks()!=null && userEntiry.getAuth_tasks().size()!=0){
                //获取点值
                for (UserEntity.AuthTask authTask : userEntiry.getAuth_tasks()) {
                    if (TextUtils.equals("真人认证",authTask.getTitle())){
                        String nums = "赠送"+authTask.getGive_num() + ((authTask.getSub_type()==1)?"钻石":"元红包");
                        tvManMony.setText(nums);

                        if (authTask.getSub_type()==1){
                            img_man.setBackgroundResource(R.mipmap.ic_coin_balance);
                        }else {
                            img_man.setBackgroundResource(R.mipmap.img_user_red_packet_cl);
                        }
                    }
                }
            }
        }

        //微信认证(1 禁止申请 2认证成功 3认证失败（允许重新申请）)
        int wechatState = NumberUtils.getWechatAuthState(userEntiry.getWechat_auth());
        // NumberUtils maps wechat_auth to an int: 1 shows "审核中", 2 shows success, 3 shows "未通过",
        // and any other value, including 0, falls to "去认证".
        switch (wechatState){
            case 1:
                iv_cert_wechat.setBackgroundResource(R.mipmap.certification_wechat_no);
                llCertWechat.setBackgroundResource(R.drawable.draw_bg_f5262_29);
                tvWechat.setText("审核中");
                tvWechat.setTextColor(Color.WHITE);
                break;
            case 2:
                iv_cert_wechat.setBackgroundResource(R.mipmap.certification_wechat);
                llCertWechat.setBackgroundResource(R.drawable.draw_bg_24294d_29);
                tvWechat.setText("认证成功");
                tvWechat.setTextColor(Color.WHITE);
                break;
            case 3:
                iv_cert_wechat.setBackgroundResource(R.mipmap.certification_wechat_no);
                llCertWechat.setBackgroundResource(R.drawable.draw_bg_f5262_29);
                tvWechat.setText("未通过");
                tvWechat.setTextColor(Color.WHITE);
                break;
            default:
                iv_cert_wechat.setBackgroundResource(R.mipmap.certification_wechat_no);
                llCertWechat.setBackgroundResource(R.drawable.draw_bg_f5262_29);
                tvWechat.setText("去认证");
                tvWechat.setTextColor(Color.WHITE);
                break;
        }

        // The WeChat reward is looked up unless the state is 2 (success), so states 1 and 3 still
        // show the reward text.
        if (userEntiry.getAuth_tasks() != null && userEntiry.getAuth_tasks().size()>0 && wechatState != 2){
            //获取点值
            for (UserEntity.AuthTask authTask : userEntiry.getAuth_tasks()) {
                if (TextUtils.equals("微信认证",authTask.getTitle())){
                    String nums = "赠送"+authTask.getGive_num() +((authTask.getSub_type()==1)?"钻石":"元红包");
                    tvWechatMony.setText(nums);
                    if (authTask.getSub_type()==1){
                        img_wchat.setBackgroundResource(R.mipmap.ic_coin_balance);
                    }else {
                        img_wchat.setBackgroundResource(R.mipmap.img_user_red_packet_cl);
                    }
                    // Ends the method at the first "微信认证" task; this is the last block, so nothing
                    // else is skipped.
                    return;
                }
            }
        }
    }

    @Override
    protected void initStatusBar() {
        // Light status-bar icons (dark font off) for this screen's header.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Each UserEntity posted on the view model's certifyEventKey replaces the field and
        // redraws the screen; null events are ignored, so the last good user stays on screen.
        LiveBus.getDefault().subscribe(mViewModel.certifyEventKey, UserEntity.class).observe(this, userEntiry -> {
            if(userEntiry == null ){
                return;
            }

            // Stored before the redraw so that initCertState uses it instead of falling back to
            // the cache.
            CertificationActivity.this.userEntiry = userEntiry;
            initCertState();
        });
    }

    @Override
    protected void onRestart() {
        // When returning from a verification flow, the screen first redraws from the current
        // field, then asks for fresh data, whose result arrives through dataObserver.
        super.onRestart();
        initCertState();
        mViewModel.loadUser();
    }


}
