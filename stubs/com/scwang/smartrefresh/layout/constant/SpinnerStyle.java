// Stand-in for SmartRefreshLayout 1.x (not served): how a header/footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has Scale, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate, FixedBehind
}
