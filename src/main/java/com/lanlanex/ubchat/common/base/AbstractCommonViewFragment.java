/*
 * Fragment base for paged lists: it gives a refresh layout the app's header and footer, exposes
 * LiveBus channels for repository results, turns lazyLoad into onLazyLoad, and offers
 * showEmptyView overloads. The overloads fill in defaults step by step (image, then height, then
 * button text and action) and all end in show, which reuses the activity's buildEmptyView.
 * Subclasses override onLazyLoad, onStateRefresh and pageReload as needed; all three are empty
 * here.
 */
package com.lanlanex.ubchat.common.base;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.widget.TomatoFooter;
import com.lanlanex.ubchat.common.widget.TomatoHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Mvvm fragment with the common "no content" view for list adapters (see AbstractCommonViewActivity),
 * and the paging state of a refreshable list.
 */
public abstract class AbstractCommonViewFragment<T extends AbsViewModel> extends AbsLifecycleFragment<T> {

    /** Page of the list being loaded; 0 is the first page. */
    protected int pageNumber;

    /**
     * Left null by this class; subclasses assign it.
     */
    protected SmartRefreshLayout refreshLayout;

    /** Gives a list page's refresh layout the app's header and footer. */
    public void initRefreshLayout(Context context, SmartRefreshLayout refreshLayout) {
        // Each call creates new header and footer instances, the same styling the activity base
        // applies.
        refreshLayout.setRefreshHeader(new TomatoHeader(context));
        refreshLayout.setRefreshFooter(new TomatoFooter(context));
    }

    /** The channel a repository posts this page's results to. */
    protected <D> MutableLiveData<D> registerSubscriber(String key, Class<D> type) {
        // The key ties this observer to the repository that posts, so both sides must pass the
        // same string.
        return LiveBus.getInstance().getLiveData(key, type);
    }

    /** The list pages' name for lazyLoad: runs once, when the page is first resumed and visible. */
    @Override
    protected void lazyLoad() {
        // Only forwards, so a subclass overrides onLazyLoad rather than lazyLoad.
        onLazyLoad();
    }

    public void onLazyLoad() {
    }

    /** Called when the page's state view asks for a refresh; pages that can refresh override it. */
    public void onStateRefresh() {
    }

    public void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, CharSequence message) {
        // Same as showEmptyView with the default image and no click action.
        showEmptyView(adapter, recyclerView, message);
    }

    public void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, CharSequence message) {
        // Height 0 is passed, but the path it takes does not forward height at all.
        showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result, message, 0);
    }

    public void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, int height) {
        // No button and no click action; height goes no further than this method.
        show(adapter, recyclerView, resId, message, null, null);
    }

    /**
     * With clickable set, a tap on the empty view reloads the page.
     */
    public void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, int height, boolean clickable) {
        // pageReload is bound as a method reference, so a subclass's override is what runs on a
        // tap. The default does nothing.
        show(adapter, recyclerView, resId, message, null, clickable ? this::pageReload : null);
    }

    public void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, CharSequence message, int height, EmptyStateAction action) {
        // Fills in the default image, then delegates with no button text.
        showEmptyView(adapter, recyclerView, R.mipmap.ic_comm_no_result, message, height, action);
    }

    public void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, int height, EmptyStateAction action) {
        showEmptyView(adapter, recyclerView, resId, message, height, null, action);
    }

    public void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, int height, CharSequence buttonText, EmptyStateAction action) {
        // A null action leaves the view without click handling; otherwise onAction runs on a tap
        // on either the view or the button.
        show(adapter, recyclerView, resId, message, buttonText, action == null ? null : action::onAction);
    }

    /**
     * Loads the page again, e.g. after a tap on a failed-load empty view; pages that can reload
     * override it.
     */
    protected void pageReload() {
    }

    private void show(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, CharSequence buttonText, Runnable action) {
        // The single exit for every overload; it builds a new view on every call.
        adapter.setEmptyView(AbstractCommonViewActivity.buildEmptyView(recyclerView, resId, message, buttonText, action));
    }

    public interface EmptyStateAction {
        void onAction();
    }
}
