// Stand-in for SmartRefreshLayout 1.x (not served): RefreshKernel; a() = getRefreshLayout().
package com.scwang.smartrefresh.layout.a;

public interface i {
    j a();
}
