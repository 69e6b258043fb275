/*
 * Runs the dress-up store's recommendation page. initData asks SettingViewModel.loadDressStock for
 * one page, and the reply comes back on the EventTopics.dressStoreRecommend LiveBus topic, where
 * the observer turns the frame, car, badge and bubble lists into headed sections of frameBeans
 * shown in a three-column grid. The observer reads page to decide between replacing and appending,
 * so page has to match the last request. Tapping an item toggles a single selection and, depending
 * on its type, opens a buy dialog or an activity dialog. A car preview plays from a local file
 * cache or first requests a download, whose result returns on carResourceLoaded.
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

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.data.model.DressStockListEntity;
import com.lanlanex.ubchat.common.data.model.StoreRecommendEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.AppRouter;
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
 * 装扮商城
 */
public class DressStoreActivity extends AbstractCommonViewActivity<SettingViewModel> implements View.OnClickListener {

    /**
     * The category tabs open child store screens, and ll_ok is hidden whenever a page loads or an
     * item is tapped.
     */
    private LinearLayout ll_gold_icon, ll_badge, ll_frame, ll_cars, ll_bubbles, ll_ok;

    private RecyclerView recy;
    /**
     * Zero-based page index sent with each request; it is moved back by one when a load-more
     * returns nothing new.
     */
    private int page = 0;

    private DressStoreOutAdapter dressStoreAdapter;

    private SmartRefreshLayout srlRecommended;

    private TextView tv_ok, tv_bag;

    /**
     * Directory where downloaded car preview files are looked up, named as id plus "." plus type.
     */
    private String carResourcePath;

    private CarPreviewDialogs.CarPreviewDialog carPreviewDialog;
    /**
     * Created on the first tap of a type "3" item and reused afterwards; the dressBuyDialogDismiss
     * topic closes it.
     */
    private DressStoreBuyDialog builder;

    private ImageButton iv_fqbar_left_btn;
    /**
     * Created on the first tap of a type "2" item and reused afterwards.
     */
    private DressStoreActivityDialog builder1;

    /**
     * One shared list that holds section headers and items; a first-page response refills it and
     * later pages are appended.
     */
    private ArrayList<StoreRecommendEntity.FrameBean> frameBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_dress_store;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DressStoreActivity.class);
    }

    private void initView() {
        srlRecommended = findViewById(R.id.srl);
        // Load-more raises page before requesting and refresh sets it back to 0, so the response
        // observer can tell a first page from a later one.
        srlRecommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                initData();
            }
        });
        srlRecommended.setRefreshHeader((RefreshHeader) new TomatoHeader(DressStoreActivity.this));
        srlRecommended.b(false);

        ll_gold_icon = findViewById(R.id.ll_gold_icon);
        ll_gold_icon.setOnClickListener(this);
        ll_badge = findViewById(R.id.ll_badge);
        ll_badge.setOnClickListener(this);
        ll_frame = findViewById(R.id.ll_frame);
        ll_frame.setOnClickListener(this);
        ll_cars = findViewById(R.id.ll_cars);
        ll_cars.setOnClickListener(this);
        ll_bubbles = findViewById(R.id.ll_bubbles);
        ll_bubbles.setOnClickListener(this);
        recy = findViewById(R.id.recy);
        tv_ok = findViewById(R.id.tv_ok);
        ll_ok = findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);
        tv_bag = findViewById(R.id.tv_bag);
        tv_bag.setOnClickListener(this);
        iv_fqbar_left_btn = findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);

        // The adapter is built on frameBeans itself, so later changes to that list show up once
        // the adapter is notified.
        dressStoreAdapter = new DressStoreOutAdapter(frameBeans);
        // Three columns per row; section headers and items share this grid.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recy.setLayoutManager(layoutManager1);
        recy.setAdapter(dressStoreAdapter);


        // Example: a car with id "15" and type "mp4" is expected at this path followed by
        // "15.mp4".
        carResourcePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/";

        carPreviewDialog = new CarPreviewDialogs.CarPreviewDialog(this);

        // The first page is requested as soon as the views are ready, with page still at 0.
        initData();
    }

    /**
     * Sends type and category "0" with the current page as a string; the result is delivered on
     * the dressStoreRecommend topic, not returned.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("category", "0");
        params.put("page", page + "");
        mViewModel.loadDressStock(EventTopics.dressStoreRecommend, params);
    }

    @Override
    public void onClick(View v) {
        // Tabs pass a category code to DressStoreChildActivity (badge 1, frame 2, car 3, bubble
        // 4), and the gold icon passes 5 to DressStoreGoldChildActivity.
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        } else if (v.getId() == R.id.ll_frame) {
            //头像框
            startActivity(DressStoreChildActivity.getStartIntent(DressStoreActivity.this, 2));
        } else if (v.getId() == R.id.ll_cars) {
            //座驾
            startActivity(DressStoreChildActivity.getStartIntent(DressStoreActivity.this, 3));
        } else if (v.getId() == R.id.ll_bubbles) {
            //气泡
            startActivity(DressStoreChildActivity.getStartIntent(DressStoreActivity.this, 4));
        } else if (v.getId() == R.id.ll_badge) {
            //勋章
            startActivity(DressStoreChildActivity.getStartIntent(DressStoreActivity.this, 1));
        } else if (v.getId() == R.id.ll_gold_icon) {
            //金币小图标
            startActivity(DressStoreGoldChildActivity.getStartIntent(DressStoreActivity.this, 5));
        } else if (v.getId() == R.id.tv_bag) {
            //背包
            MyStoreActivity.Companion.open(this, null);
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Answers a download started by onPreviewOfRide, so the loading dialog it showed is closed
        // first.
        LiveBus.getInstance().getEvent(EventTopics.carResourceLoaded, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean bean) {
                LoadingDialog.dismissDialog();
                // An empty id or "0" marks a failed download and shows an error toast instead of a
                // preview.
                if (StringUtils.isEmpty((CharSequence) bean.getId()) || TextUtils.equals(bean.getId(), "0")) {
                    ToastHelper.showText("资源下载失败，请稍后再试");
                } else {
                    // The preview opens only while the window's decor view is visible, so a
                    // download finishing off-screen shows nothing.
                    if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                        onPreviewOfRide(bean.getId(), bean.getCar_resource_type());
                    }
                }
            }
        });

        LiveBus.getInstance().getEvent(EventTopics.dressBuyDialogDismiss, Boolean.class).observe(DressStoreActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool) {
                    builder.dismiss();
                }
            }
        });
        LiveBus.getInstance().getEvent(EventTopics.dressStoreRecommend, DressStockListEntity.class)
                .observe(this, new Observer<DressStockListEntity>() {
                    @Override
                    public void onChanged(DressStockListEntity entity) {
                        // A null reply ends the refresh or load and shows the empty view only on
                        // the first page; frameBeans and page are left untouched.
                        if (entity == null) {
                            srlRecommended.g();
                            if (page == 0) {
                                setEmptyViewNew(dressStoreAdapter, recy, "这里空空如也~");
                            }
                            return;
                        }

                        StoreRecommendEntity recommendEntity = entity.getRecommendEntityList();

                        // The first page rebuilds the list from scratch; later pages are added
                        // after the current content.
                        if (page == 0) {
                            frameBeans.clear();
                        }
                        // Taken after any clear, so it is 0 for a first page and the old length
                        // when appending.
                        int previousSize = frameBeans.size();

                        // A header entry, built with true and a section title, goes before each
                        // non-empty category; empty categories get no header.
                        if (!CollectionUtils.isEmpty(recommendEntity.getFrame())) {
                            StoreRecommendEntity.FrameBean frameBean = new StoreRecommendEntity.FrameBean(true, "头像框");
                            frameBeans.add(frameBean);
                            frameBeans.addAll(recommendEntity.getFrame());
                        }

                        if (!CollectionUtils.isEmpty(recommendEntity.getCar())) {
                            StoreRecommendEntity.FrameBean frameBean = new StoreRecommendEntity.FrameBean(true, "座驾");
                            frameBeans.add(frameBean);
                            frameBeans.addAll(recommendEntity.getCar());
                        }

                        if (!CollectionUtils.isEmpty(recommendEntity.getBadge())) {
                            StoreRecommendEntity.FrameBean frameBean = new StoreRecommendEntity.FrameBean(true, "勋章");
                            frameBeans.add(frameBean);
                            frameBeans.addAll(recommendEntity.getBadge());
                        }

                        if (!CollectionUtils.isEmpty(recommendEntity.getBubble())) {
                            StoreRecommendEntity.FrameBean frameBean = new StoreRecommendEntity.FrameBean(true, "气泡");
                            frameBeans.add(frameBean);
                            frameBeans.addAll(recommendEntity.getBubble());
                        }
                        // Example: page 0 with 2 frames and 3 cars gives a header, 2 frames, a
                        // header and 3 cars, 7 entries in all, which is more than 0, so the grid
                        // is refreshed.
                        if (frameBeans.size() > previousSize) {
                            ll_ok.setVisibility(View.GONE);
                            dressStoreAdapter.setNewData(frameBeans);
                        } else {
                            // A later page that adds nothing moves page back, so the next
                            // load-more asks for the same page again.
                            if (page != 0) {
                                page = page - 1;
                            } else {
                                // An empty first page leaves frameBeans cleared, so the adapter is
                                // notified before the empty view is set.
                                dressStoreAdapter.notifyDataSetChanged();
                                setEmptyViewNew(dressStoreAdapter, recy, "这里空空如也~");
                            }
                        }

                        // The listeners are set again on every response; each one works on the
                        // adapter's current data.
                        dressStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Walks every entry so that only the tapped one can end up
                                // checked: others are unchecked and the tapped one is toggled.
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    StoreRecommendEntity.FrameBean itemBean = (StoreRecommendEntity.FrameBean) adapter.getData().get(i);
                                    if (i == position) {
                                        // Tapping an item that is already checked only unchecks it
                                        // and opens no dialog.
                                        if (itemBean.isCheck()) {
                                            itemBean.setCheck(false);
                                            ll_ok.setVisibility(View.GONE);
                                        } else {
                                            itemBean.setCheck(true);
                                            String type = itemBean.getType();
                                            String link = itemBean.getLink();
                                            int expired = itemBean.getExpired();
                                            int resourceType = itemBean.getStock_type();
                                            String categoryType = itemBean.getSource();
                                            String resourceId = itemBean.getId();
                                            // Type "3" opens the buy dialog with the stock type
                                            // and id; type "2" opens the activity dialog with the
                                            // link, expiry and source as well; any other type is
                                            // only marked as checked.
                                            if (TextUtils.equals("3", type)) {
                                                tv_ok.setText("立即获取");
                                                ll_ok.setVisibility(View.GONE);
                                                if (builder == null) {
                                                    builder = new DressStoreBuyDialog(DressStoreActivity.this);
                                                }
                                                builder.show();
                                                builder.start(DressStoreActivity.this, resourceType, resourceId, mViewModel);
                                            } else if (TextUtils.equals("2", type)) {
                                                ll_ok.setVisibility(View.GONE);
                                                if (builder1 == null) {
                                                    builder1 = new DressStoreActivityDialog(DressStoreActivity.this);
                                                }
                                                builder1.show();
                                                builder1.start(DressStoreActivity.this, resourceType, resourceId, mViewModel, link, expired, categoryType);
                                            }
                                        }
                                    } else {
                                        itemBean.setCheck(false);
                                    }
                                }
                                // One full notify redraws both the newly checked entry and the
                                // ones that were unchecked.
                                dressStoreAdapter.notifyDataSetChanged();
                            }
                        });
                        // Preview taps from the adapter go through the same cache-or-download path
                        // as the carResourceLoaded result.
                        dressStoreAdapter.setListener((String id, String type) -> {
                            onPreviewOfRide(id, type);
                        });

                        srlRecommended.g();
                    }
                });

        // A true value clears every selection, for example after a dialog has finished with the
        // chosen item.
        LiveBus.getInstance().getEvent(EventTopics.dressCheckReset, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool) {
                    for (int i = 0; i < dressStoreAdapter.getData().size(); i++) {
                        dressStoreAdapter.getData().get(i).setCheck(false);
                    }
                    dressStoreAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 座驾预览
     *
     * @param id   资源id
     * @param type 资源格式
     */
    private void onPreviewOfRide(String id, String type) {
        // If the file is missing, a download is requested with auto-play on, and its result comes
        // back through carResourceLoaded, which calls this method again once the file exists.
        if (!new File(carResourcePath, id + "." + type).exists()) {
            LoadingDialog.showDefaultDialog(this);
            // id must be a decimal integer string, because it is parsed here.
            AppRouter.reloadCarWithAutoPlay(Integer.parseInt(id), type, true);
        } else {
            // The video is loaded before the dialog is shown; an existing inner dialog is reused
            // instead of showing the wrapper again.
            carPreviewDialog.playVideo(id, type);
            if (carPreviewDialog.getDialog() != null) {
                carPreviewDialog.getDialog().show();
            } else {
                carPreviewDialog.show();
            }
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

    /**
     * 子类重写该方法,改变状态栏颜色
     */
    @Override
    protected void initStatusBar() {
        // Uses light status-bar text and icons through ImmersionBar.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
}
