// Stand-in for SmartRefreshLayout 1.x (not served): what headers and footers implement (obfuscated names
// as the app's implementations override them).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onStartAnimator: refreshing/loading starts */
    void a(j layout, int height, int maxDragHeight);

    /** onReleased */
    void b(j layout, int height, int maxDragHeight);

    /** onHorizontalDrag */
    void a(float percentX, int offsetX, int offsetMax);

    /** onInitialized */
    void a(i kernel, int height, int maxDragHeight);

    /** onMoving */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onStateChanged */
    void a(j layout, RefreshState oldState, RefreshState newState);

    /** onFinish: returns the delay in ms before springing back */
    int a(j layout, boolean success);

    /** isSupportHorizontalDrag */
    boolean a();
}
