/*
 * Label editor that lets the user choose up to 10 labels and save them as a comma-joined id
 * string. On start it requests the user's current labels. Their handler records the titles and ids
 * and then requests the full label list. The full list is marked checked by matching label names
 * against the user's labels and is drawn in a LabelsView. Taps toggle a label inside the 10 cap
 * and keep mLabelIdList and mLabelTitleList in step with the checked flags. Save posts
 * LABELS_SAVED and closes the page only when the response code is 200.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.LabelListBean;
import com.lanlanex.ubchat.user.data.model.UserLabelListEntity;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的标签编辑页
 */
public class MyLabelEditActivity extends AbsLifecycleActivity<MineViewModel> {


    /**
     * Renders allLabelList, and its positions match allLabelList indices one to one.
     */
    private LabelsView labelsView;
    private TextView tvSubmit;
    /**
     * Labels the user already had on entry; used only to pre-check entries of the full list by
     * name.
     */
    private List<UserLabelListEntity> userLabelList = new ArrayList<>();
    private TextView tv_tleft;
    private List<LabelListBean> allLabelList = new ArrayList<>();

    /**
     * Ids of the currently chosen labels in selection order; this list is what gets saved and what
     * drives the "n/10" counter.
     */
    private ArrayList<String> mLabelIdList=new ArrayList<>();
    /**
     * Titles of the chosen labels, kept in step with mLabelIdList; its size is what enforces the
     * limit of 10.
     */
    private ArrayList<String> mLabelTitleList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_my_label_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        labelsView= findViewById(R.id.labels);
        tvSubmit= findViewById(R.id.iv_fqbar_right_text);
        tv_tleft= findViewById(R.id.tv_t_left);
        tvSubmit.setText("保存");
        tvSubmit.setVisibility(View.VISIBLE);
        // Save joins the chosen ids with commas and no trailing separator, for example
        // ["3","7","12"] becomes "3,7,12"; with nothing chosen an empty string is sent.
        tvSubmit.setOnClickListener(v -> {
            StatisticsUtils.trackEvent("919");
            StatisticsUtils.trackPoint("B7");
            StringBuilder s=new StringBuilder();
            // 以逗号拼接所选标签 id
            for (int i = 0; i < mLabelIdList.size(); i++) {
                if(mLabelIdList.size()-1==i){
                    s.append(mLabelIdList.get(i));
                }else{
                    s.append(mLabelIdList.get(i));
                    s.append(",");
                }
            }

            Log.d("Other", "ids = "+s.toString());
            mViewModel.saveUserLabels(s.toString());
        });

        // Flips the tapped label first and then accepts or reverts. With 10 already chosen, an
        // 11th tap sets the label checked, finds the size at 10, unchecks it again and shows a
        // toast, so the lists and the counter stay at 10/10.
        labelsView.setOnLabelClickListener((label, data, position) -> {
            //点击切换状态
            LabelListBean bean=allLabelList.get(position);
            bean.setCheck(!bean.isCheck());
            if(bean.isCheck()){
                if(mLabelTitleList.size()<10){
                    mLabelTitleList.add(bean.getLabel_name());
                    mLabelIdList.add(bean.getId());
                }else{
                    bean.setCheck(false);
                    ToastUtils.showToast("最多设置10个");
                }

            }else{
                // List.remove(Object) removes the first matching title and id by value, so an
                // unchecked label leaves both lists without changing the order of the rest.
                mLabelTitleList.remove(bean.getLabel_name());
                mLabelIdList.remove(bean.getId());
            }

            // Labels and selected indices are rebuilt from allLabelList after every tap and pushed
            // back into the LabelsView, so the view always mirrors the checked flags.
            ArrayList<String> labels=new ArrayList<>();
            ArrayList<Integer> selects=new ArrayList<>();
            for (int i = 0; i < allLabelList.size(); i++) {
                labels.add(allLabelList.get(i).getLabel_name());
                if(allLabelList.get(i).isCheck()){
                    selects.add(i);
                }
            }

            // Save text is grey (999999) when no label is chosen and darker (666666) otherwise.
            if(mLabelIdList.size()==0){
                tvSubmit.setTextColor(getResources().getColor(R.color.color_999999));
            }else{
                tvSubmit.setTextColor(getResources().getColor(R.color.color_666666));
            }
            String s="我的标签（"+mLabelIdList.size()+"/10）";
            tv_tleft.setText(s);
            labelsView.setLabels(labels);
            labelsView.setSelects(selects);
        });

        // Loading starts only for a logged-in user with a non-empty uid; otherwise neither list is
        // fetched and the view stays empty.
        if (UserManager.getUserInfo() != null && !TextUtils.isEmpty(UserManager.getUserInfo().getUid())) {
            mViewModel.getUserLabels(UserManager.getUserInfo().getUid());
        }
    }




    @Override
    protected void initToolBar() {
        TextView title= findViewById(R.id.tv_fqbar_title);
        title.setText("我的标签");

        StatisticsUtils.trackPoint("H6");
        View viewLeft = findViewById(R.id.iv_fqbar_left_btn);
        viewLeft.setVisibility(View.VISIBLE);
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Handles the full label list. Each label whose name equals one of userLabelList's names
        // is checked, and the view is then drawn. A null or empty list shows a load-failure toast
        // and leaves the view untouched.
        LiveBus.getDefault().subscribe(mViewModel.allLabelsKey, List.class).observe(this, list -> {

            if (list != null && list.size() > 0) {
                // addAll appends to what is already held, so each delivery adds its items after
                // any earlier ones.
                allLabelList.addAll(list);
                for (int k = 0; k < userLabelList.size(); k++) {
                    UserLabelListEntity userLabelListEntity = userLabelList.get(k);
                    if (userLabelListEntity != null) {
                        for (int i = 0; i < allLabelList.size(); i++) {
                            if (TextUtils.equals(allLabelList.get(i).getLabel_name(), userLabelListEntity.getLabel_name())) {
                                allLabelList.get(i).setCheck(true);
                            }
                        }
                    }
                }

                ArrayList<String> labels=new ArrayList<>();
                ArrayList<Integer> selects=new ArrayList<>();
                for (int i = 0; i < allLabelList.size(); i++) {
                    labels.add(allLabelList.get(i).getLabel_name());
                    if(allLabelList.get(i).isCheck()){
                        selects.add(i);
                    }
                }
                labelsView.setLabels(labels);
                labelsView.setSelects(selects);
            } else {
                ToastUtils.showToast("标签列表加载失败，请稍后重试");
            }
        });

        LiveBus.getDefault().subscribe(mViewModel.userLabelsKey, List.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                // LiveBus delivers a raw List, so the result is cast to the entity type before
                // use.
                loadUserLabels((List<UserLabelListEntity>) result);
            }

            public void loadUserLabels(List<UserLabelListEntity> result) {
                // The full list is requested here, after the user's labels arrive, so its handler
                // can pre-check against userLabelList. It is requested even when the user has no
                // labels, so the picker still appears.
                mViewModel.getAllLabels();
                if (result != null && result.size() > 0) {
                    userLabelList.addAll(result);

                    for (int i = 0; i < result.size(); i++) {
                        UserLabelListEntity label=result.get(i);
                        mLabelTitleList.add(label.getLabel_name());
                        // Existing selections are recorded by getLabel_id, whereas later taps
                        // record LabelListBean.getId().
                        mLabelIdList.add(label.getLabel_id());
                    }
                    String s="我的标签（"+mLabelIdList.size()+"/10）";
                    tv_tleft.setText(s);
                    if(mLabelIdList.size()==0){
                        tvSubmit.setTextColor(getResources().getColor(R.color.color_999999));
                    }else{
                        tvSubmit.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }

            }
        });

        LiveBus.getDefault().subscribe(mViewModel.saveLabelsKey, BaseResponse.class).observe(this, response -> {
            // Only code 200 counts as success; any other response, or null, leaves the page open
            // with no message.
            if (response != null &&  response.getCode() == 200) {
                ToastUtils.showToast("保存成功");
                finish();
                // finish() does not stop the method, so the LABELS_SAVED event is still posted
                // after the page is told to close.
                LiveBus.getDefault().postEvent(EventKeys.LABELS_SAVED, true);
            }
        });


    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }
}
