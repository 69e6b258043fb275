// Stand-in for SmartRefreshLayout 1.x (not served): refresh + load-more listener; usable as a b.e.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.e;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener, e {
    @Override
    default void onRefresh(j refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    @Override
    default void onLoadMore(j refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
