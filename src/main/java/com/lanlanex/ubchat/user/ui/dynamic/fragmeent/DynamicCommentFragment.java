/*
 * Shows a paged list of comments on one dynamic post, identified by dynamicId from the fragment
 * arguments, and lets the user reply to, delete or report a comment. Pages are requested from the
 * view model by pageIndex, and results come back on the loadCommentListTag bus event: page 0
 * replaces the adapter data and later pages append to it. A COMMENT_CHANGED event, or a true
 * result on deleteCommentTag, schedules a reload of page 0 through refreshHandler after 800 ms.
 * The touched row is kept in selectedComment, so the REPLY_TARGET event and the dialog callbacks
 * act on it.
 */
package com.lanlanex.ubchat.user.ui.dynamic.fragmeent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;
import com.lanlanex.ubchat.user.ui.adapter.CommentsAdapter;
import com.lanlanex.ubchat.user.ui.dialog.BottomOtherJubaoDialog;
import com.lanlanex.ubchat.user.ui.dialog.DialogDynamicDeatilDialog;
import com.lanlanex.ubchat.user.ui.dynamic.SquareViewModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommentFragment extends AbsLifecycleFragment<SquareViewModel> {

    /**
     * Argument keys shared by newInstance and readArguments; both must use the same strings or the
     * ids come back null.
     */
    private static final String DYNAMIC_ID_KEY = "dynamicId";
    private static final String AUTHOR_ID_KEY = "authorId";

    private RecyclerView recyclerView;
    private FrameLayout stateContainer;
    private SmartRefreshLayout refreshLayout;

    private String dynamicId;
    private String authorId;
    /**
     * Zero-based page number. loadMore increments it before requesting, and showComments reads it
     * to choose between replacing and appending, so it must still equal the requested page when
     * that result arrives.
     */
    private int pageIndex = 0;

    private CommentsAdapter commentsAdapter;
    /**
     * Written on every click and long press; the delete and report callbacks read it later, when
     * the user picks an action.
     */
    private DynamicCommentListEntity selectedComment;

    //message 1: reload the first page of comments
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is acted on. Paging is reset to 0 before the request so that
            // showComments replaces the list instead of appending to it. Returning false lets the
            // Handler's own handleMessage run as well.
            if (msg.what == 1) {
                pageIndex = 0;
                mViewModel.loadCommentList(dynamicId, pageIndex);
            }
            return false;
        }
    });

    /**
     * Both ids travel in the arguments Bundle, which the fragment keeps across recreation;
     * readArguments reads them back in initView.
     */
    public static DynamicCommentFragment newInstance(String dynamicId, String authorId) {

        Bundle args = new Bundle();
        args.putString(DYNAMIC_ID_KEY, dynamicId);
        args.putString(AUTHOR_ID_KEY, authorId);

        DynamicCommentFragment fragment = new DynamicCommentFragment();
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
        // The order matters. readArguments fills the ids that setupList sends to the adapter and
        // to the first load, and findViews fills the view fields that setupList and setupListeners
        // use.
        readArguments();
        findViews();
        setupList();
        setupListeners();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments both ids stay null and are passed on as null.
        if (args != null) {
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
        commentsAdapter = new CommentsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentsAdapter);
        commentsAdapter.setCurrentUid(authorId);

        refreshLayout.c(false);
        refreshLayout.a((f) new TomatoFooter(getContext()));
        // loadMore is registered on the refresh layout as its callback.
        refreshLayout.a((b_2) this::loadMore);

        //load data
        mViewModel.loadCommentList(dynamicId, pageIndex);
    }

    private void loadMore(j refreshlayout) {
        // The page is incremented first, so the first call after page 0 asks for page 1;
        // showComments then appends because pageIndex is no longer 0.
        pageIndex++;
        mViewModel.loadCommentList(dynamicId, pageIndex);
    }

    private void setupListeners() {
        commentsAdapter.setOnItemClickListener(this::onCommentClick);
        commentsAdapter.setOnItemLongClickListener(this::onCommentLongClick);
    }

    private void onCommentClick(BaseQuickAdapter adapter, View view, int position) {
        selectedComment = (DynamicCommentListEntity) adapter.getItem(position);
        // The tapped comment is posted on the REPLY_TARGET bus event for whoever observes that
        // key.
        LiveBus.getInstance().postEvent(com.lanlanex.ubchat.user.utils.EventKeys.REPLY_TARGET, selectedComment);
    }

    private boolean onCommentLongClick(BaseQuickAdapter adapter, View view, int position) {
        //comment author
        // - comment author
        // - not comment author
        selectedComment = (DynamicCommentListEntity) adapter.getItem(position);
        DialogDynamicDeatilDialog dialog = null;

        // The dialog mode depends on whether the comment's uid equals the logged-in user's uid:
        // true when they match, false otherwise.
        if (TextUtils.equals(selectedComment.getUid(), AppMemContext.getUserEntity().getUid())) {
            dialog = new DialogDynamicDeatilDialog(getContext(), true);
        } else {
            dialog = new DialogDynamicDeatilDialog(getContext(), false);
        }

        dialog.setOnCallback(new DialogDynamicDeatilDialog.DynamicDetailCallback() {
            @Override
            public void onReply() {
                // The row is re-read at the captured position when Reply is chosen, so the event
                // carries the long-pressed row even if a later tap has reassigned selectedComment.
                selectedComment = (DynamicCommentListEntity) adapter.getItem(position);
                LiveBus.getInstance().postEvent(com.lanlanex.ubchat.user.utils.EventKeys.REPLY_TARGET, selectedComment);
            }

            @Override
            public void onDelete() {
                // No request is sent when the comment id is empty. A successful delete comes back
                // on deleteCommentTag, and onReloadFlag then reloads page 0.
                if (!TextUtils.equals(selectedComment.getCommentid(), "")) {
                    mViewModel.deleteComment(0, selectedComment.getCommentid());
                }
            }

            @Override
            public void onReport() {
                BottomOtherJubaoDialog dialog = new BottomOtherJubaoDialog(getContext(), dynamicId, selectedComment.getCommentid(), "");
                // The report dialog's window has its decor padding removed and is set to full
                // width, content height and bottom gravity before it is shown.
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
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

        // All three subscriptions are bound to this fragment's lifecycle, so the callbacks only
        // run while it is active.
        LiveBus.getInstance()
                .getEvent(mViewModel.loadCommentListTag, List.class)
                .observe(this, this::showComments);

        LiveBus.getInstance()
                .getEvent(com.lanlanex.ubchat.user.utils.EventKeys.COMMENT_CHANGED, Integer.class)
                .observe(this, this::onRefreshEvent);

        LiveBus.getInstance()
                .getEvent(mViewModel.deleteCommentTag, Boolean.class)
                .observe(this, this::onReloadFlag);

    }

    private void onRefreshEvent(Integer integer) {
        // Each event posts its own message with what = 1, which refreshHandler turns into a reload
        // of page 0 after 800 ms.
        Message message = refreshHandler.obtainMessage();
        message.what = 1;
        refreshHandler.sendMessageDelayed(message, 800);
    }

    private void onReloadFlag(Boolean flag) {
        // Only a true result triggers the delayed reload; false leaves the list unchanged.
        if (flag) {
            Message message = refreshHandler.obtainMessage();
            message.what = 1;
            refreshHandler.sendMessageDelayed(message, 800);
        }
    }

    private void showComments(List<DynamicCommentListEntity> entities) {

        // LIST_LOADED is posted before any check, so observers hear of every result, even after
        // the views are gone.
        LiveBus.getInstance().postEvent(EventKeys.LIST_LOADED, true);

        if (refreshLayout == null) return;

        // A null result counts as empty: on page 0 it clears the list, and on a later page it
        // appends nothing.
        if (entities == null) {
            entities = new ArrayList<>();
        }

        if (pageIndex == 0) {
            if (entities.size() > 0) {
                commentsAdapter.setNewData(entities);
            } else {
                commentsAdapter.setNewData(new ArrayList<>());
            }
        } else {
            commentsAdapter.addData(entities);
        }
        refreshLayout.h();
        // The empty state is judged from all rows the adapter holds, so the placeholder appears
        // only when no page has produced a comment.
        showEmptyState();
    }

    private void showEmptyState() {
        //empty state
        if (commentsAdapter == null || stateContainer == null) return;

        // Old placeholders are removed first so that repeated calls never stack them.
        stateContainer.removeAllViews();
        if (commentsAdapter.getData().size() == 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_not_data2, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText("期待你的首条评论~");
            stateContainer.addView(view);
        }
    }

}
