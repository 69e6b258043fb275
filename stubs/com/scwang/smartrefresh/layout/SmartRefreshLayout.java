// Stand-in for SmartRefreshLayout 1.x (not served): a layout that hosts one content view plus an optional
// header and footer. Pulling down past the header height (or autoRefresh) refreshes, pulling up at the end
// of the content (or scrolling a list to its end) loads more; finishRefresh/finishLoadMore end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library, which also takes nested-scroll events from its content and animates every
 * change of offset, this stub moves only on intercepted touch events and jumps straight to each
 * new offset by a relayout.
 */
public class SmartRefreshLayout extends ViewGroup implements j {
    private View content, scrollTarget;
    private RefreshHeader header;
    private RefreshFooter footer;
    private d refreshListener;
    private b_2 loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableAutoLoadMore = true, noMoreData;
    private boolean switchK, overScrollDrag = true, overScrollBounce = true, switchL = true;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;
    private boolean dragging, pullingDown;
    private final int touchSlop, defaultHeight;
    private final i kernel = () -> this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                header.a(kernel, defaultHeight, defaultHeight * 3);
            } else if (child instanceof RefreshFooter && footer == null) {
                setFooter((RefreshFooter) child);
            } else if (content == null) {
                setContent(child);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshInternal) && (header == null || child != header.getView())
                && (footer == null || child != footer.getView())) {
            setContent(child);
        }
    }

    private void setContent(View view) {
        content = view;
        scrollTarget = findScrollable(view);
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && state == RefreshState.None && loadMoreOn() && !rv.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                View found = findScrollable(group.getChildAt(n));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setFooter(RefreshFooter f) {
        footer = f;
        if (!manualLoadMore) {
            enableLoadMore = true;
        }
        footer.a(kernel, defaultHeight, defaultHeight * 3);
        footer.a(noMoreData);
    }

    private void replaceView(RefreshInternal old, RefreshInternal now) {
        if (old != null && old.getView().getParent() == this) {
            removeView(old.getView());
        }
        if (now.getView().getParent() == null) {
            addView(now.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // ---- measuring and placing: header above the content, footer below, all moved by offset ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child == content) {
                measureChild(child, widthSpec, heightSpec);
                w = child.getMeasuredWidth();
                h = child.getMeasuredHeight();
            } else {
                measureChild(child, widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset;
        int contentHeight = content == null ? 0 : content.getMeasuredHeight();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (child == content) {
                child.layout(left, top, left + cw, top + ch);
            } else if (header != null && child == header.getView()) {
                child.layout(left, top - ch, left + cw, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, top + contentHeight, left + cw, top + contentHeight + ch);
            }
        }
    }

    private int headerHeight() {
        int h = header == null ? 0 : header.getView().getMeasuredHeight();
        return h > 0 ? h : defaultHeight;
    }

    private int footerHeight() {
        int h = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return h > 0 ? h : defaultHeight;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    // ---- pulling ----

    private boolean canScroll(int direction) {
        View target = scrollTarget != null ? scrollTarget : content;
        return target != null && target.canScrollVertically(direction);
    }

    private boolean loadMoreOn() {
        return enableLoadMore && !noMoreData;
    }

    private boolean startDragIfPulled(float y) {
        float dy = y - downY;
        if (!dragging && state == RefreshState.None && Math.abs(dy) > touchSlop) {
            if (dy > 0 && enableRefresh && !canScroll(-1)) {
                dragging = pullingDown = true;
            } else if (dy < 0 && loadMoreOn() && !canScroll(1)) {
                dragging = true;
                pullingDown = false;
            }
            if (dragging) {
                downY = y;
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    // The pull is followed at a fixed half speed, linearly, however far it goes;
                    // the library scales it by its drag rate, which defaults to one half, and
                    // damps the move once it passes the header height.
                    drag((int) ((ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void drag(int move) {
        if (pullingDown) {
            int h = headerHeight();
            moveTo(Math.max(0, move));
            setState(offset >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) {
                header.a(true, offset / (float) h, offset, h, h * 3);
            }
        } else {
            int h = footerHeight();
            moveTo(Math.min(0, move));
            setState(-offset >= h ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (footer != null) {
                footer.a(true, -offset / (float) h, -offset, h, h * 3);
            }
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (header != null) {
                header.b(this, headerHeight(), headerHeight() * 3);
            }
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            if (footer != null) {
                footer.b(this, footerHeight(), footerHeight() * 3);
            }
            startLoadMore();
        } else {
            reset();
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.a(this, old, newState);
        }
        if (footer != null) {
            footer.a(this, old, newState);
        }
    }

    private void reset() {
        moveTo(0);
        setState(RefreshState.None);
    }

    private void startRefresh() {
        moveTo(headerHeight());
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.a(this, headerHeight(), headerHeight() * 3);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveTo(-footerHeight());
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.a(this, footerHeight(), footerHeight() * 3);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void runAfter(int delayed, Runnable r) {
        if (delayed > 0) {
            postDelayed(r, delayed);
        } else {
            r.run();
        }
    }

    // ---- API ----

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        RefreshHeader old = header;
        header = newHeader;
        replaceView(old, newHeader);
        header.a(kernel, defaultHeight, defaultHeight * 3);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        RefreshFooter old = footer;
        footer = newFooter;
        replaceView(old, newFooter);
        setFooter(newFooter);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(d listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(b_2 listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(e listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return a(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return a(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return a(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return a(delayed, true, false);
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout a(g header) {
        return setRefreshHeader(header);
    }

    @Override
    public RefreshLayout a(f footer) {
        return setRefreshFooter(footer);
    }

    @Override
    public RefreshLayout a(d listener) {
        return setOnRefreshListener(listener);
    }

    @Override
    public RefreshLayout a(b_2 listener) {
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout a(e listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout a(int delayed, boolean success) {
        runAfter(delayed, () -> {
            if (state == RefreshState.Refreshing) {
                if (header != null) {
                    // The delay this callback returns is ignored, so the content jumps back at
                    // once; the library waits that many milliseconds before springing back.
                    header.a(this, success);
                }
                setState(RefreshState.RefreshFinish);
                reset();
            }
        });
        return this;
    }

    @Override
    public RefreshLayout a(int delayed, boolean success, boolean noMore) {
        runAfter(delayed, () -> {
            if (state == RefreshState.Loading) {
                if (footer != null) {
                    // As with finishing a refresh, the delay the footer returns is ignored here,
                    // unlike in the library.
                    footer.a(this, success);
                }
                setState(RefreshState.LoadFinish);
                reset();
            }
            if (noMore) {
                s(true);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout b(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    @Override
    public RefreshLayout c(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout d(int delayed) {
        return finishLoadMore(delayed);
    }

    @Override
    public RefreshLayout f(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout g() {
        return finishRefresh();
    }

    @Override
    public RefreshLayout g(boolean success) {
        return a(0, success);
    }

    @Override
    public RefreshLayout h() {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout t(boolean success) {
        return a(0, success);
    }

    @Override
    public RefreshLayout u(boolean success) {
        return a(0, success, false);
    }

    @Override
    public RefreshLayout i() {
        return a(0, true, true);
    }

    @Override
    public boolean k() {
        post(() -> {
            if (state == RefreshState.None && enableRefresh) {
                startRefresh();
            }
        });
        // This always returns true, even when the posted check later finds the layout busy or
        // refresh disabled; the library returns false when it cannot start a refresh.
        return true;
    }

    @Override
    public RefreshLayout k(boolean enabled) {
        switchK = enabled;
        return this;
    }

    @Override
    public RefreshLayout q(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout r(boolean enabled) {
        overScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout s(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.a(noMore);
        }
        return this;
    }

    @Override
    public RefreshLayout L(boolean enabled) {
        switchL = enabled;
        return this;
    }

    @Override
    public RefreshLayout N(boolean enabled) {
        return setEnableLoadMore(enabled);
    }
}
