/*
 * Shows the intimacy relation between two users: both avatars, a shared frame, a four-digit
 * days-known counter, and a title built from the second user's nickname. Two user ids come from
 * the launching intent and are passed to RelationshipViewModel. Its result arrives on the
 * RELATION_INFO LiveBus topic, where it is drawn and also kept for the privilege page. The four
 * action buttons appear only when mUid equals the logged-in user's uid, and a RELATION_PAGE_CLOSE
 * event makes the page post RELATION_PAGE_CLOSED and finish.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.fragment.IntimacyPrivilegeFragment;
import com.lanlanex.ubchat.user.ui.fragment.IntimateTaskFragment;
import com.lanlanex.ubchat.user.ui.vm.RelationshipViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindingRelationshipActivity extends AbsLifecycleActivity<RelationshipViewModel> implements View.OnClickListener {
    /**
     * Intent key for mUid; onClick also uses it as the bundle key when it passes mUids to the task
     * page.
     */
    public static final String BIND_UID = "bind_uid";
    /**
     * Intent key for mUids.
     */
    public static final String BIND_UID_S = "bind_uid_s";
    private ImageView ivBg;
    private CircleImageView ivHeadLift;
    private CircleImageView ivHeadRight;
    private ImageButton ivLeftBack;
    private LinearLayout llNum;
    private TextView tvFqbarTitle;
    private ImageView ivFrameLeft;
    private ImageView mFrameRight;
    private TextView tvDay;
    private TextView tvText1;
    private TextView tvText2;
    private TextView tvText3;
    private TextView tvText4;
    private TextView tvDayText;
    /**
     * Digits of the days-known count, units first: index 0 feeds tvText4 and index 3 feeds
     * tvText1.
     */
    private int[] know_days = new int[]{0, 0, 0, 0};

    private String mUid;
    private String mUids;
    private ImageView ivLoveTask;//亲密任务
    private ImageView ivLovePrivilege;//亲密特权
    private ImageView ivLoveSetting;//亲密设置
    private ImageView ivLoveIntroduction;//亲密攻略
    /**
     * Last relation info received, handed to the privilege page; it stays null until the first
     * RELATION_INFO event.
     */
    private RelationInfoEntity mRelationInfoEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_binding_relation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivBg = findViewById(R.id.iv_qrcode);
        ivHeadLift = findViewById(R.id.iv_head_lift);
        ivHeadRight = findViewById(R.id.iv_head_right);
        tvFqbarTitle = findViewById(R.id.tv_fqbar_title);
        ivLeftBack = findViewById(R.id.iv_fqbar_left_btn);
        ivLeftBack.setOnClickListener(this);

        tvDay = findViewById(R.id.tv_day);
        ivFrameLeft = findViewById(R.id.iv_frame_lift);
        mFrameRight = findViewById(R.id.iv_frame_right);
        llNum = findViewById(R.id.ll_num);
        tvText1 = findViewById(R.id.tv_text1);
        tvText2 = findViewById(R.id.tv_text2);
        tvText3 = findViewById(R.id.tv_text3);
        tvText4 = findViewById(R.id.tv_text4);
        tvDayText = findViewById(R.id.tv_day_text);
        ivLoveTask = findViewById(R.id.iv_love_task);
        ivLovePrivilege = findViewById(R.id.iv_love_privilege);
        ivLoveSetting = findViewById(R.id.iv_love_setting);
        ivLoveIntroduction = findViewById(R.id.iv_love_introduction);

        ivLoveTask.setOnClickListener(this);
        ivLovePrivilege.setOnClickListener(this);
        ivLoveSetting.setOnClickListener(this);
        ivLoveIntroduction.setOnClickListener(this);

        initData();
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        mUid = getIntent().getStringExtra(BIND_UID);
        mUids = getIntent().getStringExtra(BIND_UID_S);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(EventKeys.RELATION_INFO, RelationInfoEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                applyRelationInfo((RelationInfoEntity) o);
            }

            public void applyRelationInfo(RelationInfoEntity relationInfoEntity) {
                // updateUI returns early on null, but the field is still overwritten, so a null
                // event clears the stored entity.
                updateUI(relationInfoEntity);
                mRelationInfoEntity = relationInfoEntity;
            }
        });
        LiveBus.getInstance().getLiveData(EventTopics.RELATION_PAGE_CLOSE, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onBindFinished((Boolean) o);
            }

            // The Boolean's value is ignored: any event on this topic posts the closed notice and
            // finishes.
            public void onBindFinished(Boolean result) {
                {
                    LiveBus.getInstance().postEvent(EventTopics.RELATION_PAGE_CLOSED, true);
                    finish();
                }
            }
        });
    }

    private void updateUI(RelationInfoEntity info) {
        if (info == null) {
            return;
        }
        // Both avatars use the list-image loader, while both frames load the same frame_url.
        ImageLoaderManager.getInstance().loadListImage(this, info.getF_head(), ivHeadLift);
        ImageLoaderManager.getInstance().loadListImage(this, info.getS_head(), ivHeadRight);
        ImageLoaderManager.getInstance().loadImage(this, info.getFrame_url(), ivFrameLeft);
        ImageLoaderManager.getInstance().loadImage(this, info.getFrame_url(), mFrameRight);
        // Example: 357 gives know_days {7, 5, 3, 0}, so tvText1 to tvText4 show 0, 3, 5, 7.
        setKnowDay(info.getKnow_days());
        tvText4.setText(know_days[0] + "");
        tvText3.setText(know_days[1] + "");
        tvText2.setText(know_days[2] + "");
        tvText1.setText(know_days[3] + "");
        tvFqbarTitle.setText("你和" + info.getS_nickname() + "的亲密关系");

    }

    /**
     * @param number 认识天数，按位拆分到 know_days（个位在前）
     */
    public void setKnowDay(int number) {
        // getUnitDay fills only as many slots as the number has digits, so each branch zeroes the
        // higher slots that an earlier, larger count may have left.
        if (number < 10) {
            know_days[0] = number;
            know_days[1] = 0;
            know_days[2] = 0;
            know_days[3] = 0;
        } else if (number >= 10 && number < 100) {
            //2位数
            getUnitDay(number);
            know_days[2] = 0;
            know_days[3] = 0;
        } else if (number >= 100 && number < 1000) {
            // 3位数
            getUnitDay(number);
            know_days[3] = 0;
        } else if (number >= 1000) {
            // 4位数
            getUnitDay(number);
        }
    }

    /**
     * Walks the decimal digits from the right: for 357, seed 1 gives 7, seed 10 gives 5 and seed
     * 100 gives 3, stored at indexes 0, 1 and 2.
     */
    public void getUnitDay(int number) {
        String result = number + "";
        int seed = 1;
        for (int i = 0; i < result.length(); i++) {
            know_days[i] = number / seed % 10;
            seed *= 10;
        }
    }


    private void initData() {
        // The result is not returned here; it arrives later through the RELATION_INFO observer set
        // up in dataObserver.
        mViewModel.loadRelationInfo(mUids, mUid);
        // The buttons are visible only when the logged-in uid equals mUid and are hidden
        // otherwise.
        if (android.text.TextUtils.equals(AppMemContext.getUserEntity().getUid(), mUid)) {
            ivLoveTask.setVisibility(View.VISIBLE);
            ivLoveSetting.setVisibility(View.VISIBLE);
            ivLoveIntroduction.setVisibility(View.VISIBLE);
            ivLovePrivilege.setVisibility(View.VISIBLE);
        } else {
            ivLoveTask.setVisibility(View.GONE);
            ivLoveSetting.setVisibility(View.GONE);
            ivLoveIntroduction.setVisibility(View.GONE);
            ivLovePrivilege.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // Each branch matches a view id. The introduction branch opens a page under
        // ApiUrls.webHost with the user's token as a query parameter, and the settings branch does
        // nothing.
        if (v.getId() == R.id.iv_love_task) {
            //进入亲密任务
            Bundle args = new Bundle();
            // The task page receives mUids under the BIND_UID key.
            args.putString(BIND_UID,mUids);
            SubPageActivity.startSubPageActivity(this, IntimateTaskFragment.class,args);

        } else if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        } else if (v.getId() == R.id.iv_love_privilege) {
            //进入亲密特权
            Bundle args = new Bundle();
            // Passes the stored entity, which is null if no relation info has arrived yet.
            args.putSerializable("info",mRelationInfoEntity);
            SubPageActivity.startSubPageActivity(this, IntimacyPrivilegeFragment.class,args);

        } else if (v.getId() == R.id.iv_love_setting) {
            // 亲密设置暂无操作

        } else if (v.getId() == R.id.iv_love_introduction) {
            //进入亲密攻略
            WebViewActivity.open(this, ApiUrls.webHost + "/game/index.html#/Introduction?token=" + AppMemContext.getUserEntity().getToken(), "亲密攻略");
        }
    }


}
