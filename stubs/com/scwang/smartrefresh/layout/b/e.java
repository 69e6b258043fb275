// Stand-in for SmartRefreshLayout 1.x (not served): OnRefreshLoadMoreListener under its obfuscated name.
package com.scwang.smartrefresh.layout.b;

public interface e extends d, b_2 {
}
