// Stand-in for SmartRefreshLayout 1.x (not served): states of the refresh layout.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has canceled, released and two-level states, which this one lacks.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
