/*
 * Lists the rooms the user has collected and lets them enter a room or toggle its collection.
 * initViews wires the refresh layout and adapter, then requests the list with the logged-in user's
 * token. Results arrive on LiveBus under MY_COLLECTION_LIST and either fill the adapter or show
 * the empty view. Tapping a row stores its rid and enters through RoomSwitcher. Lock-status
 * results under the view model's lockStatusKey decide, for that stored rid, between starting the
 * room directly and asking for a password.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.e;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyCollectionListEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.MyCollectionListAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomVerifyDialogs.VerifyRoomLockDialog;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

/**
 * 我的收藏
 */
public class MyCollectionListActivity extends AbsLifecycleActivity<RoomViewModel> {

    /**
     * ll_nodata is the empty-state view and is always shown opposite recy.
     */
    private LinearLayout ll_back,ll_nodata;

    private TextView tv_title;

    private SmartRefreshLayout srlRecommended;
    private NestedScrollView ns;
    private RecyclerView recy;
    private MyCollectionListAdapter mAdapter;
    private int page = 0;
    /**
     * Room id of the last tapped row, which the lock-status observer reads. The local rid
     * variables in the collect listener shadow it and leave it unchanged.
     */
    private int rid = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ll_nodata = findViewById(R.id.ll_nodata);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的收藏");

        // Finishes this screen and asks, through LiveBus, for main tab 0 to be shown.
        findViewById(R.id.ll_to_room_list_fra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭页面并切换到房间列表
                finish();
                LiveBus.getInstance().postEvent(CommonKeys.SWITCH_MAIN_TAB, 0);
            }
        });

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        srlRecommended = findViewById(R.id.srl);
        ns = findViewById(R.id.ns);
        recy = findViewById(R.id.recy);

        srlRecommended.b(false);
        // Pull-to-refresh resets page to 0 and re-requests the whole list through initData.
        srlRecommended.a(new e() {
            @Override
            public void onRefresh(j refreshLayout) {
                page = 0;
                initData();

            }

            @Override
            public void onLoadMore(j refreshLayout) {

            }
        });

        srlRecommended.a((g) new TomatoHeader(this));
        srlRecommended.a((f) new TomatoFooter(this));

        // The adapter starts empty, and rows appear only after the first MY_COLLECTION_LIST
        // result.
        mAdapter = new MyCollectionListAdapter();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recy.setLayoutManager(manager);
        recy.setAdapter(mAdapter);

        initData();
    }

    /**
     * With no logged-in user no request is made. Otherwise the result comes back through the
     * MY_COLLECTION_LIST observer, not as a return value.
     */
    private void initData() {
        if (AppMemContext.getUserEntity() != null) {
            String token = AppMemContext.getUserEntity().getToken();
            mViewModel.fetchMyCollections(token);
        }
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Observed with this activity as lifecycle owner, so delivery stops once it is destroyed.
        LiveBus.getInstance().getEvent(LiveEventKeys.MY_COLLECTION_LIST, MyCollectionListEntity.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object data) {
                        showCollectList((MyCollectionListEntity) data);
                    }

                    // A null result and an empty list are handled alike: refreshing ends, the
                    // empty view shows and the list hides. A non-empty list replaces the adapter's
                    // data.
                    private void showCollectList(MyCollectionListEntity data) {
                        if(data==null){
                            srlRecommended.g();
                            ll_nodata.setVisibility(View.VISIBLE);
                            recy.setVisibility(View.GONE);
                            return;
                        }
                        if (data.getCollect().size() > 0) {
                            srlRecommended.g();
                            ll_nodata.setVisibility(View.GONE);
                            recy.setVisibility(View.VISIBLE);

                            mAdapter.setNewData(data.getCollect());
                            // Listeners are set again on each result, and the click listener reads
                            // this result's list. If the third collected room has rid 1005,
                            // tapping position 2 stores 1005 and enters room "1005".
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    rid = data.getCollect().get(position).getRid();
                                    RoomSwitcher.enterRoom(MyCollectionListActivity.this, "" +rid);
                                }
                            });

                            // onSelect sends a cancel-collect request and onDeselect a collect
                            // request, each with the room id as a decimal string.
                            mAdapter.setListener(new MyCollectionListAdapter.CollectionActionListener() {
                                @Override
                                public void onSelect(MyCollectionListEntity.CollectBean room) {
                                    int rid = room.getRid();
                                    mViewModel.cancelCollectRoom("" + rid);
                                }

                                @Override
                                public void onDeselect(MyCollectionListEntity.CollectBean room) {
                                    int rid = room.getRid();
                                    mViewModel.collectRoom("" + rid);
                                }
                            });
                        } else {
                            srlRecommended.g();
                            ll_nodata.setVisibility(View.VISIBLE);
                            recy.setVisibility(View.GONE);
                        }
                    }
                });

        // Lock-status results are read against the stored rid, so they refer to the last tapped
        // room.
        LiveBus.getInstance().getEvent(mViewModel.lockStatusKey, LockStatusEntity.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object data) {
                        handleLockStatus((LockStatusEntity) data);
                    }

                    public void handleLockStatus(LockStatusEntity data) {

                        if (data == null) {
                            return;
                        }
                        // Both flags are strings compared with "0". is_lock "0" enters directly,
                        // and a locked room with is_pwd "0" also enters directly. Any other value,
                        // null included, falls through to the password dialog.
                        String is_lock = data.getIs_lock();
                        String is_pwd = data.getIs_pwd();

                        if (TextUtils.equals("0", is_lock)) {
                            //表示房间未上锁 用户进入房间
                            RoomListJumpEntity jumpEntity = new RoomListJumpEntity();
                            jumpEntity.setRid(rid+"");
                            jumpEntity.setRoomType("1");
                            CcProxy.startRoomActivity(JsonUtils.toJson(jumpEntity));

                        } else {
                            if (TextUtils.equals("0", is_pwd)) {
                                //房间上锁但无需密码，直接进入房间
                                RoomListJumpEntity jumpEntity = new RoomListJumpEntity();
                                jumpEntity.setRid(rid+"");
                                jumpEntity.setRoomType("1");
                                CcProxy.startRoomActivity(JsonUtils.toJson(jumpEntity));
                            } else {
                                // A room needing a password opens VerifyRoomLockDialog for the
                                // stored rid and passes the view model along.
                                new VerifyRoomLockDialog(MyCollectionListActivity.this, rid + "", mViewModel).show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initStatusBar() {
        // super runs first, then the status bar is set to a dark background with light icons.
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }
}
