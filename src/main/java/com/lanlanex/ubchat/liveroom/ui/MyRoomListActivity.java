/*
 * Lists the rooms the user may enter and routes a tap into the chosen room. The list comes from
 * RoomViewModel.fetchMyRooms and arrives back on the LiveBus MY_ROOM_LIST event, where it either
 * fills the adapter or swaps the recycler for an empty notice. Pull-to-refresh repeats the same
 * fetch, and load-more is turned off. A tapped row stores its id in rid and is handed to
 * RoomSwitcher.enterRoom. A second observer on the view model's lock-status key reads that same
 * rid to jump straight into the room or to ask for a password, so until a row is tapped it works
 * with "0".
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
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomListJumpEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.MyRoomListAdapter;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomVerifyDialogs;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class MyRoomListActivity extends AbsLifecycleActivity<RoomViewModel> {

    private SmartRefreshLayout srlRecommended;
    private NestedScrollView ns;
    private RecyclerView recy;
    private MyRoomListAdapter mAdapter;
    private int page = 0;
    private TextView tv_my_money;
    private LinearLayout ll_back;
    private LinearLayout ll_nodata;
    /**
     * Room id of the last tapped row, "0" until then; the lock-status observer builds its jump
     * entity and password dialog from this value.
     */
    private String rid ="0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection_list;
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        tv_my_money=findViewById(R.id.tv_my_money);
        tv_my_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page is launched from AppMemContext.startedActivity, not from this
                // activity.
                ShowWebActivity.start(AppMemContext.startedActivity, UrlConfig.anchorIncomeUrl, false);
            }
        });

        // Visibility is only raised here, for anchors; for everyone else the income link keeps
        // whatever visibility the layout gives it.
        if (SettingPrefs.INSTANCE.isAnchor()) {
            tv_my_money.setVisibility(View.VISIBLE);
        }

        TextView tv_nodata=findViewById(R.id.tv_nodata);
        // The layout is activity_my_collection_list, so the empty-state message (no room
        // permission, contact the guild admin) and the button label ("back") are overwritten in
        // code for this screen.
        tv_nodata.setText("还没有房间权限，请联系公会管理");
        TextView tv_to_room_list_fra=findViewById(R.id.tv_to_room_list_fra);
        tv_to_room_list_fra.setText("返回");
        ll_nodata=findViewById(R.id.ll_nodata);
        ll_back=findViewById(R.id.ll_back);
        LinearLayout ll_to_room_list_fra = findViewById(R.id.ll_to_room_list_fra);
        // The empty-state button and the back bar both just close the activity.
        ll_to_room_list_fra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyRoomListActivity.this.finish();
            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyRoomListActivity.this.finish();
            }
        });

        srlRecommended = findViewById(R.id.srl);
        ns = findViewById(R.id.ns);
        recy = findViewById(R.id.recy);
        // With load-more disabled, onLoadMore below never fires, so each fetch is expected to
        // bring the whole list.
        srlRecommended.setEnableLoadMore(false);
        srlRecommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                // The spinner this starts is stopped by the MY_ROOM_LIST observer, which calls
                // finishRefresh on both of its branches.
                page = 0;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
            }
        });
        srlRecommended.setRefreshHeader((RefreshHeader) (new TomatoHeader(this)));
        srlRecommended.setRefreshFooter((RefreshFooter) (new TomatoFooter(this)));


        mAdapter = new MyRoomListAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recy.setLayoutManager(mLayoutManager);
        recy.setAdapter(mAdapter);

        // The first fetch is made only after the adapter is attached, so the observer registered
        // in dataObserver always has an adapter to fill.
        initData();
    }

    /**
     * Only entry point for loading; the result comes back asynchronously on MY_ROOM_LIST, not as a
     * return value.
     */
    private void initData() {
        mViewModel.fetchMyRooms();
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
//我的房间列表
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.MY_ROOM_LIST)
                .observe(this, new Observer<List<MyRoomEntity>>() {
                    @Override
                    public void onChanged(List<MyRoomEntity> myRoomEntities) {
                        // For example, a list of 3 rooms hides the notice, shows the recycler and
                        // replaces the adapter data, while an empty list shows the notice and
                        // hides the recycler without clearing the old adapter data.
                        if (myRoomEntities.size()>0){
                            ll_nodata.setVisibility(View.GONE);
                            recy.setVisibility(View.VISIBLE);
                        srlRecommended.finishRefresh();//完成刷新
                        mAdapter.setNewData(myRoomEntities);
                         // The listener is set again on every delivery and reads from the list
                         // captured in this callback, so a position always maps to the data just
                         // set.
                         mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                             @Override
                             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The id is stored before entering so that a later lock-status
                                // event uses the room that was actually tapped.
                                rid=   myRoomEntities.get(position).getRid();
                                 RoomSwitcher.enterRoom(MyRoomListActivity.this, rid);
                             }
                         });

                        }else {
                            ll_nodata.setVisibility(View.VISIBLE);
                            recy.setVisibility(View.GONE);
                            srlRecommended.finishRefresh();//完成刷新
                        }
                    }
                });


        //获取房间锁
        LiveBus.getInstance()
                .getEvent(mViewModel.lockStatusKey, LockStatusEntity.class)
                .observe(this, new Observer<LockStatusEntity>() {
                    @Override
                    public void onChanged(LockStatusEntity lockStatusEntity) {
                        if (lockStatusEntity == null) {
                            return;
                        }
                        String is_lock = lockStatusEntity.getIs_lock();//0 属于解锁状态  1上锁状态
                        String is_pwd = lockStatusEntity.getIs_pwd();//  0没密码  1有密码

                        // Only a locked room with a password opens the dialog. Unlocked ("0") or
                        // locked without a password (is_pwd "0") both jump in directly, so is_lock
                        // "1" with is_pwd "0" enters, while "1" and "1" asks for the password.
                        if (TextUtils.equals("0", is_lock)) {
                            RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                            roomListJumpEntity.setRid(rid);
                            roomListJumpEntity.setRoomType("1");
                            //跳转房间
                            AppRouter.CcProxy.startRoomActivity(JsonUtils.a2s(roomListJumpEntity));

                        }else if (TextUtils.equals("0", is_pwd)) {
                            // Same entity as the unlocked branch: the stored rid with room type
                            // "1", serialized by JsonUtils.a2s for the router.
                            RoomListJumpEntity roomListJumpEntity = new RoomListJumpEntity();
                            roomListJumpEntity.setRid(rid);
                            roomListJumpEntity.setRoomType("1");
                            //跳转房间
                            AppRouter.CcProxy.startRoomActivity(JsonUtils.a2s(roomListJumpEntity));

                        }else {
                            //输入密码弹框
                            new RoomVerifyDialogs.VerifyRoomLockDialog(MyRoomListActivity.this, rid+"", mViewModel).show();
                        }
                    }
                });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // A dark status bar colour is paired with light status-bar text so the text stays
        // readable.
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

}
