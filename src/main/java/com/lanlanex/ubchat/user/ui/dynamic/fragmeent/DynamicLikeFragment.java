/*
 * Shows a paged list of the users who liked one dynamic post, with dynamicId and authorId taken
 * from the fragment arguments. Pages are requested from the view model by pageIndex, and the
 * loadPraiseListTag bus event delivers each result: page 0 replaces the list, later pages append,
 * and an empty-state placeholder is rebuilt after every result. A COMMENT_CHANGED event resets
 * paging, empties the list at once and reloads page 0 with no delay. A long press opens the detail
 * dialog, whose only active action posts the liked entry as REPLY_TARGET.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;
import com.lanlanex.ubchat.user.ui.adapter.GiveLikeAdapter;
import com.lanlanex.ubchat.user.ui.dialog.DialogDynamicDeatilDialog;
import com.lanlanex.ubchat.user.ui.dynamic.SquareViewModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicLikeFragment extends AbsLifecycleFragment<SquareViewModel> {

    /**
     * Argument keys written by newInstance and read by readArguments; both sides must use the same
     * strings.
     */
    private static final String DYNAMIC_ID_KEY = "dynamicId";
    private static final String AUTHOR_ID_KEY = "authorId";

    private RecyclerView recyclerView;
    private FrameLayout stateContainer;
    private SmartRefreshLayout refreshLayout;

    private String dynamicId;
    private String authorId;
    /**
     * Zero-based page number. It is incremented before a load-more request and read in showLikes
     * to choose between replacing and appending.
     */
    private int pageIndex = 0;

    private GiveLikeAdapter likeAdapter;

    public static DynamicLikeFragment newInstance(String dynamicId, String authorId) {

        Bundle args = new Bundle();
        args.putString(DYNAMIC_ID_KEY, dynamicId);
        args.putString(AUTHOR_ID_KEY, authorId);

        DynamicLikeFragment fragment = new DynamicLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dynamic_detail_vplist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // readArguments and findViews must run before setupList, which uses both the ids and the
        // view fields.
        readArguments();
        findViews();
        setupList();
        setupListeners();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments both ids stay null and are passed to the adapter and the view
            // model as null.
            dynamicId = args.getString(DYNAMIC_ID_KEY);
            authorId = args.getString(AUTHOR_ID_KEY);
        }
    }

    private void findViews() {
        recyclerView = getViewById(R.id.rv);
        stateContainer = getViewById(R.id.fl_state);
        refreshLayout = getViewById(R.id.srl);
    }


    private void setupList() {
        likeAdapter = new GiveLikeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(likeAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // authorId is given to the adapter as its current user id.
        likeAdapter.setCurrentUserId(authorId);

        refreshLayout.a((f) new TomatoFooter(getContext()));
        refreshLayout.c(false);
        // loadMore is registered on the refresh layout as its callback.
        refreshLayout.a((b_2) this::loadMore);

        //load data
        mViewModel.loadPraiseList(0, dynamicId, pageIndex);
    }

    private void loadMore(j refreshlayout) {
        // Incrementing first means the first load-more asks for page 1, and showLikes then appends
        // because pageIndex is no longer 0.
        pageIndex++;
        mViewModel.loadPraiseList(0, dynamicId, pageIndex);
    }

    private void setupListeners() {
        likeAdapter.setOnItemLongClickListener(this::onLikeLongClick);
    }

    private boolean onLikeLongClick(BaseQuickAdapter adapter, View view, int position) {
        PraiseListEntity item = (PraiseListEntity) adapter.getItem(position);
        DialogDynamicDeatilDialog dialog = null;
        // The entry's uid is turned into text by concatenating an empty string, then compared with
        // the logged-in user's uid to choose the dialog mode.
        if (TextUtils.equals(item.getUid() + "", AppMemContext.getUserEntity().getUid())) {
            dialog = new DialogDynamicDeatilDialog(getContext(), true);
        } else {
            dialog = new DialogDynamicDeatilDialog(getContext(), false);

        }

        dialog.setOnCallback(new DialogDynamicDeatilDialog.DynamicDetailCallback() {
            @Override
            public void onReply() {
                // The entry is posted on the same REPLY_TARGET key that the comment list uses, so
                // observers of that key may receive either entity type.
                LiveBus.getInstance().postEvent(com.lanlanex.ubchat.user.utils.EventKeys.REPLY_TARGET, item);
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onReport() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        // Returning true marks the long press as handled.
        return true;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        LiveBus.getInstance()
                .getEvent(com.lanlanex.ubchat.user.utils.EventKeys.COMMENT_CHANGED, Integer.class)
                .observe(this, this::onRefreshEvent);

        // Both subscriptions are bound to this fragment's lifecycle.
        LiveBus.getInstance()
                .getEvent(mViewModel.loadPraiseListTag, List.class)
                .observe(this, this::showLikes);
    }

    private void onRefreshEvent(Integer integer) {
        // Unlike the comment list, the reload is immediate and the rows are cleared first. The
        // placeholder is not rebuilt until showLikes runs.
        pageIndex = 0;
        likeAdapter.setNewData(new ArrayList<>());
        mViewModel.loadPraiseList(0, dynamicId, pageIndex);
    }

    private void showLikes(List<PraiseListEntity> entities) {

        // LIST_LOADED is posted for every result, before any checks.
        LiveBus.getInstance().postEvent(EventKeys.LIST_LOADED, true);

        if (likeAdapter == null) return;

        // A null result counts as empty: on page 0 it clears the list, and on a later page it
        // appends nothing.
        if (entities == null) {
            entities = new ArrayList<>();
        }

        if (pageIndex == 0) {
            if (entities.size() > 0) {
                likeAdapter.setNewData(entities);
            } else {
                likeAdapter.setNewData(new ArrayList<>());
            }
        } else {
            likeAdapter.addData(entities);
        }
        refreshLayout.h();
        // The placeholder appears only when the adapter holds no rows across all pages.
        showEmptyState();
    }

    private void showEmptyState() {
        //empty state
        if (likeAdapter == null || stateContainer == null) return;

        // Existing placeholder views are removed first so that they never accumulate.
        stateContainer.removeAllViews();
        if (likeAdapter.getData().size() == 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_not_data2, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText("期待你的首个点赞~~");
            stateContainer.addView(view);
        }

    }

}
