/*
 * Shows one category of dress-store stock in a three-column grid and lets the user buy or claim an
 * item, or preview a car-type item. The launch extra picks the category sent as "type" in every
 * request. initData asks the view model for one page, and the eventTopic161 observer fills or
 * extends the adapter and wires item clicks. Selecting an item opens a purchase or activity dialog
 * by its type. Car previews go through onPreviewOfRide, which either plays a cached file or starts
 * a download whose outcome comes back on eventTopic76.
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
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.data.model.DressStockListEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.ui.adapter.DressStoreAdapter;
import com.lanlanex.ubchat.user.ui.dialog.DressStoreActivityDialog;
import com.lanlanex.ubchat.user.ui.dialog.DressStoreBuyDialog;
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * @describe     商城
 */
public class DressStoreChildActivity extends AbstractCommonViewActivity<SettingViewModel> implements View.OnClickListener {

    private ImageButton iv_fqbar_left_btn;

    /**
     * Raw "pos" extra exactly as the launch intent carried it; it is read only once, in initView,
     * to choose the title and mPos.
     */
    private String pos = "";
    private TextView tv_bag;
    private DressStoreAdapter dressStoreAdapter;
    private RecyclerView recy;
    private LinearLayout ll_ok;
    private TextView tv_title;
    private TextView tv_ok;
    /**
     * Category value sent as "type" with every request; it stays "0" when pos is none of "1" to
     * "4".
     */
    private String mPos = "0";
    private SmartRefreshLayout srlRecommended;
    /**
     * Zero-based page index for requests: load-more increments it before asking, refresh resets it
     * to 0, and an empty later page steps it back one.
     */
    private int page = 0;
    /**
     * Both dialogs are created on the first click that needs them and then reused, so later clicks
     * call show/start on the same instance.
     */
    private DressStoreBuyDialog builder;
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
     * The int is stored as a String extra because initView reads it with getStringExtra; for
     * example 3 becomes "3", which sets the title and mPos to "3".
     */
    public static Intent getStartIntent(Context mContext, int pos){
        Intent intent = new Intent(mContext, DressStoreChildActivity.class);
        intent.putExtra("pos",pos+"");
        return intent;
    }

    private void initView() {
        pos = getIntent().getStringExtra("pos");

        srlRecommended = (SmartRefreshLayout) findViewById(R.id.srl);
        // onLoadMore asks for the next page, and onRefresh restarts from page 0; each then calls
        // initData, whose result arrives on the eventTopic161 observer.
        srlRecommended.a((e) new e() {
            @Override
            public void onLoadMore(j refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(j refreshLayout) {
                page = 0;
                srlRecommended.b(true);
                initData();
            }
        });
        srlRecommended.a((g)new TomatoHeader(this));

        tv_bag = (TextView) findViewById(R.id.tv_bag);
        tv_bag.setOnClickListener(this);

        iv_fqbar_left_btn = (ImageButton) findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);

        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);

        recy = (RecyclerView) findViewById(R.id.recy);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Maps the launch value to the title and request type; an unknown value leaves the
        // layout's title and mPos "0".
        if (TextUtils.equals("2",pos)){
            tv_title.setText("头像框");
            mPos = "2";
        }else if (TextUtils.equals("3",pos)){
            tv_title.setText("座驾");
            mPos = "3";
        }else if (TextUtils.equals("4",pos)){
            tv_title.setText("气泡");
            mPos = "4";
        } else if (TextUtils.equals("1",pos)){
            tv_title.setText("勋章");
            mPos = "1";
        }
        dressStoreAdapter = new DressStoreAdapter();
        recy.setLayoutManager(new GridLayoutManager(this,3));
        recy.setAdapter(dressStoreAdapter);


        // Cache folder for car videos; onPreviewOfRide looks for "<id>.<resource type>" inside it.
        carResourcePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/";
        carPreviewDialog = new CarPreviewDialogs.CarPreviewDialog(this);


        // First load runs with page 0, so its result replaces the adapter data.
        initData();
    }

    private void initData() {
        // Request parameters are all strings; category is always "0" here, and the page number is
        // converted with string concatenation.
        HashMap<String, String> map = new HashMap<>();
        map.put("type",mPos+"");
        map.put("category","0");
        map.put("page",page+"");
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

        // Result of a car download started by onPreviewOfRide: it always closes the loading
        // dialog, and an empty or "0" id counts as failure and shows a toast instead of a preview.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic76, MineDressBean.class).observe(this, bean -> {
            LoadingDialog.dismissDialog();
            if (StringUtils.isEmpty((CharSequence) bean.getId()) || TextUtils.equals(bean.getId(), "0")) {
                ToastHelper.showText("资源下载失败，请稍后再试");
                return;
            }
            // Previews only while the window's decor view is visible, so a download that finishes
            // after the screen is hidden does not pop up a dialog.
            if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                onPreviewOfRide(bean.getId(), bean.getCar_resource_type());
            }
        });

        // A true value closes the purchase dialog.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic166, Boolean.class).observe(this, bean -> {
            if (bean){
                builder.dismiss();
            }
        });

        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic161, DressStockListEntity.class).observe(this, list -> {
            // No result: the empty view appears only on page 0, so rows already loaded by earlier
            // pages stay in place.
            if (list == null){
                srlRecommended.g();
                srlRecommended.h();
                srlRecommended.b(false);
                if (page == 0) {
                    setEmptyViewNew(dressStoreAdapter, recy,"这里空空如也~");
                }
                return;
            }
            List<DressStockListEntity.ListBean> list1 = list.getList();
            if (list1.size() > 0){
                // Page 0 replaces the grid and later pages append; for example load-more on page 1
                // adds the new items after the first page's items.
                if (page == 0) {
                    dressStoreAdapter.setNewData(list1);
                } else {
                    dressStoreAdapter.addData(list1);
                }
            }else {
                // An empty later page means nothing more to load; stepping page back means the
                // next load-more asks for the same number again, e.g. page 2 empty leaves page at
                // 1.
                if (page != 0) {
                    page--;
                    srlRecommended.b(false);
                } else {
                    setEmptyViewNew(dressStoreAdapter, recy,"这里空空如也~");
                }
            }
            // The click handler is set again on each result; it reads the adapter's data at click
            // time, so it sees items appended by later pages.
            dressStoreAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                    DressStockListEntity.ListBean listBean1 = (DressStockListEntity.ListBean) baseQuickAdapter.getData().get(j);
                    // Single selection: clicking the selected item clears it and hides ll_ok;
                    // clicking another item checks it, and the else branch unchecks every other
                    // row.
                    if (j == i){
                        if (listBean1.isCheck()){
                            listBean1.setCheck(false);
                            ll_ok.setVisibility(View.GONE);
                        }else {
                            listBean1.setCheck(true);

                            String buyType = listBean1.getType();
                            String link = listBean1.getLink();
                            int expired = listBean1.getExpired();
                            String id = listBean1.getId();
                            String source = listBean1.getSource();
                            int stock_type = listBean1.getStock_type();

                            // Buy type "3" opens the purchase dialog, and "2" opens the activity
                            // dialog with link, expiry and source; any other type only marks the
                            // item checked.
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

                // One full refresh redraws both the newly checked row and any row that was
                // unchecked.
                dressStoreAdapter.notifyDataSetChanged();
            });

            // The adapter reports a car preview request with its id and resource type.
            dressStoreAdapter.setListener((car_id, car_resource_type) -> {
                onPreviewOfRide(car_id, car_resource_type);
            });


            srlRecommended.g();
            srlRecommended.h();
        });

        // A true value clears every item's check state, so no row stays selected.
        LiveBus.getInstance().getEvent(CommonKeys.EventTopics.eventTopic165, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean){
                for (int i = 0; i < dressStoreAdapter.getData().size(); i++) {
                    DressStockListEntity.ListBean listBean = dressStoreAdapter.getData().get(i);
                    listBean.setCheck(false);
                }
                dressStoreAdapter.notifyDataSetChanged();
            }
        });
    }


    private CarPreviewDialogs.CarPreviewDialog carPreviewDialog;
    private String carResourcePath;
    /**
     * Plays a cached car video or starts its download; for example id "12" and type "mp4" look for
     * ".../u_cache/mp4/car/12.mp4".
     */
    private void onPreviewOfRide(String car_id, String car_resource_type) {
        if (!new File(carResourcePath, car_id + "." + car_resource_type).exists()) {
            //下载资源
            LoadingDialog.showDefaultDialog(this);
            // car_id must be decimal digits here, since Integer.parseInt throws
            // NumberFormatException on anything else.
            AppRouter.CcProxy.reloadCarWithAutoPlay(Integer.parseInt(car_id), car_resource_type, true);
            return;
        }
        // Loads the video first, then shows the existing inner dialog if there is one, otherwise
        // shows the wrapper itself.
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
