/*
 * Shows the user's blocked list and lets each row's unblock button clear that user. initViews
 * builds the recycler and asks MineViewModel to load, and dataObserver fills the adapter from the
 * event keyed by blackListTag. Each unblock tap registers an observer on a status key built from
 * that row's uid before calling AppRouter.setBlack, so the row is removed when that key fires.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.data.model.BlackStatusEntity;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.BlackLisEntity;
import com.lanlanex.ubchat.user.ui.adapter.BlackListAdapter;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.List;

/**
 * Blocked-user list screen. Rows come from the view model's blackListKey event, and a row is
 * dropped when the status event of its own unblock request arrives.
 */
public class BlackListActivity extends AbstractCommonViewActivity<MineViewModel> {
     private RecyclerView mRvList;
     private BlackListAdapter mAdapter;
     /**
      * Index of the last tapped row.
      */
     private int mPosition;

     @Override
     public int getLayoutId() {
          return R.layout.common_recycle_list;
     }

     @Override
     public void initViews(Bundle savedInstanceState) {
          super.initViews(savedInstanceState);
          initView();
          initData();
     }

     @Override
     protected void dataObserver() {
          super.dataObserver();
          // The event is typed as a raw List, so the cast in onChanged relies on the view model
          // posting BlackLisEntity elements.
          LiveBus.getInstance().getEvent(mViewModel.blackListTag, List.class)
                  .observe(this, new Observer() {
                       @Override
                       public void onChanged(Object liveEvent) {
                            showBlackList((List<BlackLisEntity>) liveEvent);
                       }

                       private void showBlackList(List<BlackLisEntity> blackLists) {
                            // A null or empty list leaves the adapter's current data as it is and
                            // only calls setEmptyView.
                            if (blackLists != null && !blackLists.isEmpty()) {
                                 mAdapter.setNewData(blackLists);
                            } else {
                                 setEmptyView(mAdapter, mRvList, "暂时没有不喜欢的宝宝", 0);
                            }
                       }
                  });

     }

     private void initData() {
          mViewModel.loadBlackList();
     }

     private void initView() {
          ((TextView) findViewById(R.id.tv_fqbar_title)).setText("黑名单");
          mRvList = findViewById(R.id.rv_list);
          mAdapter = new BlackListAdapter();
          mRvList.setLayoutManager(new LinearLayoutManager(this));
          mRvList.setAdapter(mAdapter);
          mAdapter.setOnItemChildClickListener((adapter, view, children) -> {
               // Taps that ClickUtils.isFastClick flags are dropped before any observer is
               // registered or request sent.
               if (ClickUtils.isFastClick(view)) {
                    return;
               }
               mPosition = children;
               BlackLisEntity blackLisEntity = mAdapter.getData().get(mPosition);
               if (view.getId() == R.id.tv_black) {
                    // Each row's request answers on a key of its own (a failed request posts
                    // nothing), so the event removes the row it answers, whatever was tapped since.
                    String eventKey = CommonKeys.BLACK_STATUS_EVENT + blackLisEntity.getUid();
                    LiveBus.getInstance().getEvent(eventKey, BlackStatusEntity.class)
                            .observe(this, blackStatusEntity -> removeBlackItem(blackLisEntity));
                    // 2 is passed through as the action value, together with the per-row key on
                    // which the status answer is posted.
                    AppRouter.setBlack(blackLisEntity.getUid(), 2, eventKey);
               }

          });
     }

     private void removeBlackItem(BlackLisEntity blackLisEntity) {
          // Removes by object rather than by index, so it still finds the row after earlier
          // removals have shifted the indexes.
          mAdapter.getData().remove(blackLisEntity);
          mAdapter.notifyDataSetChanged();
          // Once the last row is removed, the same empty-state text as an empty load is shown.
          if (mAdapter.getData().isEmpty()) {
               setEmptyView(mAdapter, mRvList, "暂时没有不喜欢的宝宝", 0);
          }
     }

}
