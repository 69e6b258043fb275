// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout's API, readable and obfuscated names
// as the app calls them.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(d listener);

    RefreshLayout setOnLoadMoreListener(b_2 listener);

    RefreshLayout setOnRefreshLoadMoreListener(e listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshState getState();

    /** setRefreshHeader */
    RefreshLayout a(g header);

    /** setRefreshFooter */
    RefreshLayout a(f footer);

    /** setOnRefreshListener */
    RefreshLayout a(d listener);

    /** setOnLoadMoreListener */
    RefreshLayout a(b_2 listener);

    /** setOnRefreshLoadMoreListener */
    RefreshLayout a(e listener);

    /** finishRefresh(delayed, success) */
    RefreshLayout a(int delayed, boolean success);

    /** finishLoadMore(delayed, success, noMoreData) */
    RefreshLayout a(int delayed, boolean success, boolean noMoreData);

    /** setEnableLoadMore */
    RefreshLayout b(boolean enabled);

    /** setEnableRefresh */
    RefreshLayout c(boolean enabled);

    /** finishLoadMore(delayed) */
    RefreshLayout d(int delayed);

    /** setEnableAutoLoadMore (load more when the list is scrolled to its end) */
    RefreshLayout f(boolean enabled);

    /** finishRefresh */
    RefreshLayout g();

    /** finishRefresh(success) */
    RefreshLayout g(boolean success);

    /** finishRefresh(success), the name SmartRefreshLayout's own callers use */
    RefreshLayout t(boolean success);

    /** finishLoadMore */
    RefreshLayout h();

    /** finishLoadMore(success) */
    RefreshLayout u(boolean success);

    /** finishLoadMoreWithNoMoreData */
    RefreshLayout i();

    /** autoRefresh */
    boolean k();

    /** a switch the app sets once (reading unknown); kept */
    RefreshLayout k(boolean enabled);

    /** over-scroll drag switch */
    RefreshLayout q(boolean enabled);

    /** over-scroll bounce switch */
    RefreshLayout r(boolean enabled);

    /** setNoMoreData */
    RefreshLayout s(boolean noMoreData);

    /** footer switch the footer sets on initialisation (reading unknown); kept */
    RefreshLayout L(boolean enabled);

    /** setEnableLoadMore */
    RefreshLayout N(boolean enabled);
}
