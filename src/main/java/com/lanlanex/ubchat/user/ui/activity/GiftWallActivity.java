/*
 * Shows the gift wall of the user whose id arrives as the uid extra. Lit and unlit gifts fill two
 * grids that do not scroll by themselves, each with a count, plus a total of gifts received.
 * initViews builds both adapters and then asks the view model for the wall. The reply on
 * giftWallTag replaces the data of both adapters and fills the three labels.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GiftWallEntity;
import com.lanlanex.ubchat.user.ui.adapter.GiftWallAdapter;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

public class GiftWallActivity extends AbsLifecycleActivity<MineViewModel> implements View.OnClickListener {

    private LinearLayout ll_back;
    private RecyclerView recy_my;
    private RecyclerView recy;
    /**
     * Holds the unlit (wdl) list; built with mode 2.
     */
    private GiftWallAdapter giftWallAdapter;
    /**
     * Holds the lit (ydl) list; built with mode 1.
     */
    private GiftWallAdapter giftWallAdapterMy;

    private TextView tv_gift_num_my;
    private TextView tv_gift_num_my_all;
    private TextView tv_gift_num;
    private String uid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_wall;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(mViewModel.giftWallTag, GiftWallEntity.class).observe(this, new Observer<GiftWallEntity>() {
            @Override
            public void onChanged(GiftWallEntity entity) {

                if (entity == null) return;

                // setNewData replaces each list's contents. The counts are the list sizes, so 5
                // ydl entries give "已点亮礼物 5". The total comes from gift_num, a separate server
                // value.
                giftWallAdapterMy.setNewData(entity.getYdl());
                giftWallAdapter.setNewData(entity.getWdl());
                tv_gift_num_my.setText("已点亮礼物 " + entity.getYdl().size());
                tv_gift_num.setText("未点亮礼物 " + entity.getWdl().size());
                tv_gift_num_my_all.setText("（共收到" + entity.getGift_num()+"个礼物）");
            }
        });
    }
    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Literal key "uid", the same string as GiftShopActivity.KEY_UID.
        uid = getIntent().getStringExtra("uid");
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_gift_num_my = findViewById(R.id.tv_gift_num_my);
        tv_gift_num_my_all = findViewById(R.id.tv_gift_num_my_all);
        recy_my = findViewById(R.id.recy_my);

        tv_gift_num = findViewById(R.id.tv_gift_num);
        recy = findViewById(R.id.recy);

        // Vertical scrolling is turned off, so this grid never scrolls by itself; any scrolling
        // must come from its container.
        GridLayoutManager managerMy = new GridLayoutManager(GiftWallActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        giftWallAdapterMy = new GiftWallAdapter(1);
        recy_my.setLayoutManager(managerMy);
        recy_my.setAdapter(giftWallAdapterMy);


        GridLayoutManager manager = new GridLayoutManager(GiftWallActivity.this, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        giftWallAdapter = new GiftWallAdapter(2);
        recy.setLayoutManager(manager);
        recy.setAdapter(giftWallAdapter);

        // Requested after both adapters exist, because the giftWallTag observer writes into them.
        mViewModel.loadGiftWallPage(uid);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).statusBarColor("#FF1B1941")
                .statusBarDarkFont(false).init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
