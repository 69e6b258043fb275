/*
 * Shows the gold-coin store, where one response carries several item groups that are flattened
 * into a single sectioned grid list. Each non-empty group becomes a title row followed by its
 * items, in the order frame, car, badge, bubble. As in the category store, initData requests
 * through the view model, and the eventTopic161 observer rebuilds the list and wires clicks.
 * Clicks open purchase or activity dialogs, and car previews use the cached-file-or-download path
 * in onPreviewOfRide, whose download outcome returns on eventTopic76.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.data.model.DressStockListEntity;
import com.lanlanex.ubchat.common.data.model.StoreRecommendEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.ui.adapter.DressStoreOutAdapter;
import com.lanlanex.ubchat.user.ui.dialog.DressStoreActivityDialog;
import com.lanlanex.ubchat.user.ui.dialog.DressStoreBuyDialog;
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe     金币商城
 */
public class DressStoreGoldChildActivity extends AbstractCommonViewActivity<SettingViewModel> implements View.OnClickListener {

    private ImageButton iv_fqbar_left_btn;

    /**
     * Raw "pos" extra as received; only "5" is recognised, and any other value leaves mPos "0".
     */
    private String pos = "";
    private TextView tv_bag;
    private DressStoreOutAdapter dressStoreAdapter;
    private RecyclerView recy;
    private LinearLayout ll_ok;
    private TextView tv_title;
    private TextView tv_ok;
    private String mPos = "0";
    private SmartRefreshLayout srlRecommended;
    /**
     * Page index sent with requests; each result rebuilds the whole list instead of appending, so
     * a higher page replaces rather than extends the grid.
     */
    private int page = 0;
    /**
     * Flattened rows for the adapter, rebuilt from the response on every eventTopic161 result:
     * each group contributes a title row followed by its items.
     */
    private ArrayList<StoreRecommendEntity.FrameBean> frameBeans  = new ArrayList<>();
    private DressStoreBuyDialog builder;
    /**
     * Both dialogs are built on first use and reused on later clicks.
     */
    private DressStoreActivityDialog builder1;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_dress_store_child;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
    }



    /**
     * The int travels as a String extra; getStartIntent(ctx, 5) yields "5", the one value initView
     * maps to a title and type.
     */
    public static Intent getStartIntent(Context mContext, int pos){
        Intent intent = new Intent(mContext, DressStoreGoldChildActivity.class);
        intent.putExtra("pos",pos+"");
        return intent;
    }

    private void initView() {
        pos = getIntent().getStringExtra("pos");

        srlRecommended = (SmartRefreshLayout) findViewById(R.id.srl);
        srlRecommended.a((e) new e() {
            @Override
            public void onLoadMore(j refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(j refreshLayout) {
                page = 0;
                // Unlike the category store, both the refresh callback and the setup below pass
                // false to b.
                srlRecommended.b(false);
                initData();
            }
        });
        srlRecommended.a((g)new TomatoHeader(this));
        srlRecommended.b(false);
        tv_bag = (TextView) findViewById(R.id.tv_bag);
        tv_bag.setOnClickListener(this);

        iv_fqbar_left_btn = (ImageButton) findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);

        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);

        recy = (RecyclerView) findViewById(R.id.recy);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_title = (TextView) findViewById(R.id.tv_title);

        if (TextUtils.equals("5",pos)){
            tv_title.setText("金币商城");
            mPos = "5";
        }

        // The adapter is given frameBeans at construction, and each result later passes the
        // rebuilt list to setNewData.
        dressStoreAdapter = new DressStoreOutAdapter(frameBeans);
        recy.setLayoutManager(new GridLayoutManager(this,3));
        recy.setAdapter(dressStoreAdapter);

        // Car video cache folder; onPreviewOfRide checks for "<id>.<resource type>" here before
        // deciding to download.
        carResourcePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/";
        carPreviewDialog = new CarPreviewDialogs.CarPreviewDialog(this);


        // Initial request with page 0.
        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type",mPos+"");
        map.put("category","0");
        map.put("page",page+"");
        // Results arrive on the same eventTopic161 observer as the category store uses, registered
        // in dataObserver.
        mViewModel.loadDressStock(CommonKeys.EventTopics.eventTopic161,map);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        }else if (v.getId() == R.id.tv_bag) {
            MyStoreActivity.Companion.open(this, null);
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Download result for a car preview: the loading dialog is always dismissed, and an empty
        // or "0" id is reported as a failure.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic76, MineDressBean.class).observe(this, bean -> {
            LoadingDialog.dismissDialog();
            if (StringUtils.isEmpty((CharSequence) bean.getId()) || TextUtils.equals(bean.getId(), "0")) {
                ToastHelper.showText("资源下载失败，请稍后再试");
                return;
            }
            // Previews only while the decor view is visible.
            if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                onPreviewOfRide(bean.getId(), bean.getCar_resource_type());
            }
        });

        // A true value dismisses the purchase dialog.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic166, Boolean.class).observe(this, bean -> {
            if (bean){
                builder.dismiss();
            }
        });

        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic161, DressStockListEntity.class).observe(this, list2 -> {
            // With no result, only page 0 shows the empty view; earlier rows stay.
            if (list2 == null){
                srlRecommended.g();
                if (page == 0) {
                    setEmptyViewNew(dressStoreAdapter, recy,"这里空空如也~");
                }
                return;
            }
            StoreRecommendEntity gold = list2.getGold();
            // Cleared first so a repeated result never duplicates rows; for example 2 frames, no
            // cars and 1 badge give [frame title, f1, f2, badge title, b1], five rows.
            frameBeans.clear();
            if (!CollectionUtils.isEmpty(gold.getFrame())){
                // Title rows are FrameBean instances built with true and the group's name; they
                // are mixed in the same list as the real items.
                StoreRecommendEntity.FrameBean frameBean = new StoreRecommendEntity.FrameBean(true,"头像框");
                frameBeans.add(frameBean);
                frameBeans.addAll(gold.getFrame());
            }
            if (!CollectionUtils.isEmpty(gold.getCar())){
                StoreRecommendEntity.FrameBean car = new StoreRecommendEntity.FrameBean(true,"座驾");
                frameBeans.add(car);
                frameBeans.addAll(gold.getCar());
            }
            if (!CollectionUtils.isEmpty(gold.getBadge())){
                StoreRecommendEntity.FrameBean badge = new StoreRecommendEntity.FrameBean(true,"勋章");
                frameBeans.add(badge);
                frameBeans.addAll(gold.getBadge());
            }
            if (!CollectionUtils.isEmpty(gold.getBubble())){
                StoreRecommendEntity.FrameBean bubble = new StoreRecommendEntity.FrameBean(true,"气泡");
                frameBeans.add(bubble);
                frameBeans.addAll(gold.getBubble());
            }

            // Any non-empty rebuild replaces the adapter data and hides ll_ok; an empty one on a
            // later page steps page back, and on page 0 shows the empty view.
            if (frameBeans.size() > 0){
                ll_ok.setVisibility(View.GONE);
                dressStoreAdapter.setNewData(frameBeans);
            }else {
               if (page != 0) {
                   page--;
               } else {
                   setEmptyViewNew(dressStoreAdapter, recy,"这里空空如也~");
               }
           }

            // The click handler runs over every row, title rows included; the clicked row toggles,
            // and all other rows are unchecked, keeping at most one selected.
            dressStoreAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                    StoreRecommendEntity.FrameBean listBean1 = (StoreRecommendEntity.FrameBean) baseQuickAdapter.getData().get(j);
                    if (j == i){
                        if (listBean1.isCheck()){
                            listBean1.setCheck(false);
                            ll_ok.setVisibility(View.GONE);
                        }else {
                            listBean1.setCheck(true);

                            String buyType = listBean1.getType();
                            String link = listBean1.getLink();
                            int expired = listBean1.getExpired();
                            int stock_type = listBean1.getStock_type();
                            String source = listBean1.getSource();
                            String id = listBean1.getId();

                            // Buy type "3" opens the purchase dialog and "2" the activity dialog
                            // with link, expiry and source; other types, such as rows without a
                            // type, only toggle the check.
                            if (TextUtils.equals("3",buyType)){
                                tv_ok.setText("立即获取");
                                ll_ok.setVisibility(View.GONE);

                                if (builder == null){
                                    builder = new DressStoreBuyDialog(this);
                                }
                                builder.show();
                                builder.start(this,stock_type,id,mViewModel);
                            }else if (TextUtils.equals("2",buyType)){
                                ll_ok.setVisibility(View.GONE);
                                if (builder1 == null){
                                    builder1 = new DressStoreActivityDialog(this);
                                }
                                builder1.show();
                                builder1.start(this,stock_type,id,mViewModel,link,expired,source);
                            }
                        }
                    }else {
                        listBean1.setCheck(false);
                    }
                }

                // Redraws all rows so the old and new selection both update.
                dressStoreAdapter.notifyDataSetChanged();
            });

            // Car preview requests from the adapter go to onPreviewOfRide with the item's id and
            // resource type.
            dressStoreAdapter.setListener((car_id, car_resource_type) -> {
                onPreviewOfRide(car_id, car_resource_type);
            });
            srlRecommended.g();
        });

        // A true value unchecks every row, title rows included, then redraws.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic165, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean){
                for (int i = 0; i < dressStoreAdapter.getData().size(); i++) {
                    StoreRecommendEntity.FrameBean listBean = dressStoreAdapter.getData().get(i);
                    listBean.setCheck(false);
                }
                dressStoreAdapter.notifyDataSetChanged();
            }
        });
    }


    private CarPreviewDialogs.CarPreviewDialog carPreviewDialog;
    private String carResourcePath;
    /**
     * Looks for "<car_id>.<car_resource_type>" in the cache; for example "7" and "svga" look for
     * "7.svga", and a missing file starts a download instead of playing.
     */
    private void onPreviewOfRide(String car_id, String car_resource_type) {
        if (!new File(carResourcePath, car_id + "." + car_resource_type).exists()) {
            //下载资源
            LoadingDialog.showDefaultDialog(this);
            // car_id has to parse as an int, or Integer.parseInt throws NumberFormatException
            // before any download starts.
            AppRouter.CcProxy.reloadCarWithAutoPlay(Integer.parseInt(car_id), car_resource_type, true);
            return;
        }
        // The video is set up before the dialog is shown; the inner dialog is preferred when it
        // exists.
        carPreviewDialog.playVideo(car_id, car_resource_type);
        if (carPreviewDialog.getDialog() != null) {
            carPreviewDialog.getDialog().show();
        } else {
            carPreviewDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF141136")     //设置状态栏背景色
                .statusBarDarkFont(false)
                .init();
    }
}
