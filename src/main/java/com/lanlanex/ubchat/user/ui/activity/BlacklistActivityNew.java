/*
 * Paged blocked-user list with a SmartRefreshLayout and a swipe menu on each row. initViews
 * requests page 0, registers the activity with the refresh layout and builds the swipe menu.
 * onRefresh and onLoadMore set page, isRefresh and isFirstTime before asking SettingViewModel for
 * a page. Every page answer comes back on blackListKey, where setBlacklist uses those three fields
 * to replace or append rows. A swipe-menu tap sends an unblock request, and its Boolean answer on
 * shieldingKey decides which refresh-layout calls follow.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.b.e;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.h;
import com.yanzhenjie.recyclerview.swipe.i;
import com.yanzhenjie.recyclerview.swipe.j;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.BlackLisEntity;
import com.lanlanex.ubchat.user.ui.adapter.BlackListAdapter;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivityNew extends AbstractCommonViewActivity<SettingViewModel> implements e {
     private SmartRefreshLayout srlRecommended;
     private SwipeMenuRecyclerView recycleViewNew;
     private BlackListAdapter blackListAdapter;
     /**
      * Page index sent to loadBlackListByPage. It is reset to 0 on refresh and increased by one per
      * load-more.
      */
     private int page = 0;
     /**
      * True after onRefresh and false after onLoadMore; in setBlacklist it picks setNewData
      * (replace) over addData (append) for a non-empty page.
      */
     private boolean isRefresh = false;
     /**
      * True until the first refresh or load-more, so the answer to the page-0 request from
      * initViews takes the initial-load branch of setBlacklist.
      */
     public boolean isFirstTime = true;

     @Override
     public int getLayoutId() {
          return R.layout.activity_blacklist;
     }

     @Override
     public void initViews(Bundle savedInstanceState) {
          // Reset before the page-0 request below, so its answer is handled as the initial load.
          isFirstTime = true;
          super.initViews(savedInstanceState);
          // The first page (0) is requested before the observers have received anything. Its
          // result arrives through blackListKey.
          mViewModel.loadBlackListByPage(page);
          findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                    finish();
               }
          });
          ((TextView) findViewById(R.id.tv_fqbar_title)).setText("黑名单");
          recycleViewNew = findViewById(R.id.recycle_view_new);
          mFlState = findViewById(R.id.fl_state);
          srlRecommended = findViewById(R.id.srl);
          // Passes the activity itself, whose onRefresh and onLoadMore overrides set the paging
          // fields and request a page.
          srlRecommended.a(this);
          srlRecommended.a((g) new TomatoHeader(this));
          srlRecommended.a((f) new TomatoFooter(this));
          // The adapter is created here but attached only at the end of initSlide, after the
          // swipe-menu creator and click listener are set.
          blackListAdapter = new BlackListAdapter();
          initSlide();
     }

     private void initSlide() {
          recycleViewNew.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

          // Each row gets one item on rightMenu, configured with the 取消拉黑 text, the color_E7523E
          // resource, white, 14, a 70dp size from SizeUtils.dp2px and MATCH_PARENT.
          h swipeMenuCreator = new h() {
               @Override
               public void a(com.yanzhenjie.recyclerview.swipe.f leftMenu, com.yanzhenjie.recyclerview.swipe.f rightMenu, int viewType) {
                    i deleteItem = new i(BlacklistActivityNew.this);
                    deleteItem.a("取消拉黑")
                            .c(getResources().getColor(R.color.color_E7523E))
                            .g(Color.WHITE)
                            .h(14)
                            .j(SizeUtils.dp2px(70))
                            .k(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.a(deleteItem);

               }
          };

          recycleViewNew.setSwipeMenuCreator(swipeMenuCreator);


          j menuItemClickListener = new j() {
               @Override
               public void a(com.yanzhenjie.recyclerview.swipe.g bridge) {
                    bridge.d();
                    bridge.a();
                    // The position from bridge.c() is used as the adapter position; when getItem
                    // returns null, no request is sent.
                    int menuPosition = bridge.c();
                    bridge.b();
                    // 取消拉黑该位置上的用户
                    BlackLisEntity blackLisEntity = blackListAdapter.getItem(menuPosition);
                    if (blackLisEntity != null) {
                         // "2" is passed through as the action value. The outcome arrives as a
                         // Boolean on shieldingKey.
                         mViewModel.setShielding(blackLisEntity.getUid(), "2");
                    }

               }
          };

          recycleViewNew.setSwipeMenuItemClickListener(menuItemClickListener);
          // Replaces the vertical LinearLayoutManager set at the top of initSlide with one using
          // the default orientation, which is also vertical.
          recycleViewNew.setLayoutManager(new LinearLayoutManager(this));
          recycleViewNew.setAdapter(blackListAdapter);

     }

     @Override
     protected void dataObserver() {
          super.dataObserver();

          // Every page answer lands here, whether first load, refresh or load-more; g() and h()
          // run after setBlacklist whichever branch it took.
          LiveBus.getInstance().getEvent(mViewModel.blackListKey, List.class).observe(this, blackList -> {
               setBlacklist((List<BlackLisEntity>) blackList);
               srlRecommended.g();
               srlRecommended.h();

          });

          // The Boolean is unboxed in the if, so the posted value must be non-null; true calls
          // k(), false calls g() and h().
          LiveBus.getInstance().getEvent(mViewModel.shieldingKey, Boolean.class).observe(this, shielded -> {
               if (shielded) {
                    srlRecommended.k();
               } else {
                    srlRecommended.g();
                    srlRecommended.h();

               }

          });

     }


     /**
      * Chooses between replacing and appending using isFirstTime, the current row count, page and
      * isRefresh. Example: after two load-mores, page is 2 and isRefresh is false, so a list of 10
      * is appended with addData, while an empty list keeps the rows and only calls h(). On
      * refresh, page is 0 and isRefresh is true, so a non-empty list replaces every row.
      */
     private void setBlacklist(List<BlackLisEntity> friendList) {
          // The initial load ignores page and isRefresh: null or empty gives the adapter an empty
          // list; otherwise the recycler is made visible and filled.
          if (isFirstTime) {
               if (friendList == null || friendList.size() == 0) {
                    blackListAdapter.setNewData(new ArrayList<>());
               } else {
                    recycleViewNew.setVisibility(View.VISIBLE);
                    blackListAdapter.setNewData(friendList);
               }
          } else {
               if (blackListAdapter.getData().size() > 0) {
                    if (page == 0) {
                         if (friendList != null && friendList.size() != 0) {
                              if (isRefresh) {
                                   blackListAdapter.setNewData(friendList);
                                   srlRecommended.g();
                              } else {
                                   blackListAdapter.addData(friendList);
                                   srlRecommended.h();
                              }
                         } else {
                              // With rows shown and page 0, an empty answer clears every row,
                              // whether it came from a refresh or not.
                              blackListAdapter.setNewData(new ArrayList<>());
                              srlRecommended.h();
                              srlRecommended.g();
                         }
                    } else if (friendList != null && friendList.size() != 0) {
                         if (isRefresh) {
                              blackListAdapter.setNewData(friendList);
                              srlRecommended.g();
                         } else {
                              blackListAdapter.addData(friendList);
                              srlRecommended.h();
                         }
                    } else {
                         if (isRefresh) {
                              srlRecommended.g();
                         } else {
                              srlRecommended.h();
                         }
                    }
               } else {
                    // With no rows yet, a non-empty answer is placed exactly as on a later page,
                    // and an empty one still sets an empty list after g() or h().
                    if (friendList != null && friendList.size() != 0) {
                         if (isRefresh) {
                              blackListAdapter.setNewData(friendList);
                              srlRecommended.g();
                         } else {
                              blackListAdapter.addData(friendList);
                              srlRecommended.h();
                         }
                    } else {
                         if (isRefresh) {
                              srlRecommended.g();
                         } else {
                              srlRecommended.h();
                         }
                         blackListAdapter.setNewData(new ArrayList<>());

                    }

               }
          }


     }

     @Override
     public void onLoadMore(com.scwang.smartrefresh.layout.a.j refreshLayout) {
          // page is raised before the request, and nothing here lowers it again if the answer is
          // empty.
          page++;
          isRefresh = false;
          isFirstTime = false;
          mViewModel.loadBlackListByPage(page);
     }

     @Override
     public void onRefresh(com.scwang.smartrefresh.layout.a.j refreshLayout) {
          // Refresh restarts from page 0, and with isRefresh true setBlacklist replaces rows
          // instead of appending.
          page = 0;
          isRefresh = true;
          isFirstTime = false;
          mViewModel.loadBlackListByPage(page);
     }

     FrameLayout mFlState;

     @Override
     protected void initStatusBar() {
          super.initStatusBar();
          // Applied after super.initStatusBar, so this color and the light font are the last
          // status-bar settings made.
          ImmersionBar.with(this)
                  .statusBarColor("#FF1B1941")
                  .statusBarDarkFont(false)
                  .init();
     }
}
