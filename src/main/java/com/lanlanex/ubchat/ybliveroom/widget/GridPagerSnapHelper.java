/*
 * Snaps a RecyclerView grid one page at a time, where a page is columns * rows items. On a fling,
 * findTargetSnapPosition finds the startmost visible child, reads the fling velocity, checks
 * whether the layout is reversed, and picks the first adapter position of the current, next or
 * previous page. The custom smooth scroller then scrolls to that position. Once the target view is
 * laid out, it uses calculateDistanceToFinalSnap to line up the view's decorated start with the
 * start edge. When scrolling stops, the base class uses findSnapView to pick the child nearest
 * that edge. OrientationHelpers are cached per layout manager, and the attached RecyclerView is
 * kept for the scroller.
 */
package com.lanlanex.ubchat.ybliveroom.widget;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class GridPagerSnapHelper extends SnapHelper {

    /**
     * Set by attachToRecyclerView. createSnapScroller reads its context and onTargetFound reads
     * its layout manager, so both need attachToRecyclerView to have run first.
     */
    private RecyclerView recyclerView;
    /**
     * Built lazily and rebuilt whenever a different layout manager is passed in.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Only the product columns * rows is read, as the number of items per page.
     */
    private int columns = 1;
    private int rows = 1;

    /**
     * Upper bound of the snap scroll duration, in milliseconds.
     */
    private static final int MAX_SCROLL_TIME = 100;

    /**
     * The page size is the product of the two arguments: (4, 2) gives pages of 8 items starting at
     * positions 0, 8, 16 and so on.
     */
    public GridPagerSnapHelper(int columns, int rows) {
        this.rows = columns;
        this.columns = rows;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance. An axis the layout manager
        // cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = calculateDistanceFromStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = calculateDistanceFromStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        }

        return out;
    }

    @Nullable
    @Override
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {

        // Vertical is checked first, so a manager that scrolls both ways snaps along the vertical
        // axis.
        if (layoutManager.canScrollVertically()) {
            return findClosestChild(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findClosestChild(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        final int itemCount = layoutManager.getItemCount();
        // With an empty adapter there is no page to target, so the fling is not snapped here.
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The startmost child is used rather than the closest one. A child partly scrolled off the
        // start still counts, so the page is the one holding the first item still on screen.
        View startmostView = null;
        if (layoutManager.canScrollVertically()) {
            startmostView = findStartmostChild(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            startmostView = findStartmostChild(layoutManager, getHorizontalHelper(layoutManager));
        }

        if (startmostView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = layoutManager.getPosition(startmostView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // Integer division gives the page index: with 8 items per page, startmost position 13 is
        // on page 1.
        final int currentPage = currentPosition / (columns * rows);
        final boolean forwardDirection;

        // A positive velocity counts as forward. Zero or negative velocity stays on the current
        // page.
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        final boolean reverseLayout;
        // A negative scroll vector toward the last item means the layout runs in reverse, so a
        // forward fling moves toward lower positions.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            reverseLayout = vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0);
        } else {
            reverseLayout = false;
        }

        int jumpPosition;
        // The result is the first position of the chosen page. With 8 per page and current page 1,
        // a normal forward fling gives 16 and a backward one gives 8. A reversed forward fling
        // gives 0.
        if (reverseLayout) {
            if (forwardDirection) {
                jumpPosition = currentPage - 1;
            } else {
                jumpPosition = currentPage;
            }
            jumpPosition *= columns * rows;
        } else {
            if (forwardDirection) {
                jumpPosition = currentPage + 1;
            } else {
                jumpPosition = currentPage;
            }

            jumpPosition *= columns * rows;

        }
        return jumpPosition;
    }

    @Nullable
    @Override
    protected LinearSmoothScroller createSnapScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Without a ScrollVectorProvider, the base class gets no scroller and the fling is not
        // snapped.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The distance is measured only once the target is laid out, so the scroll ends
                // with the page's first item at the start edge.
                int[] snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance gives zero time, and the action is then left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is 100 / 480 ≈ 0.21 ms, so 1000 px would
                // take about 208 ms before the cap below applies.
                return MAX_SCROLL_TIME / (float) displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Caps the linear scroll time at 100 ms. The deceleration time that onTargetFound
                // builds on this value can still be longer.
                return Math.min(MAX_SCROLL_TIME, super.calculateTimeForScrolling(dx));
            }
        };


    }

    private int calculateDistanceFromStart(@NonNull RecyclerView.LayoutManager layoutManager, View view,
                                           @NonNull OrientationHelper helper) {
        // With clipToPadding, the snap edge is the inner padding start; otherwise it is the view's
        // own edge at 0.
        int adjust = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        return helper.getDecoratedStart(view) - adjust;
    }

    @Nullable
    private View findClosestChild(@NonNull RecyclerView.LayoutManager layoutManager,
                                  @NonNull OrientationHelper helper) {
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        // Uses the same padding rule as calculateDistanceFromStart, so the child picked here is
        // the one that needs the smallest snap distance.
        final int startOffset = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int absDistance = Math.abs(childStart - startOffset);
            // The strict comparison keeps the child with the lowest index when distances tie.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    private View findStartmostChild(@NonNull RecyclerView.LayoutManager layoutManager,
                                    @NonNull OrientationHelper helper) {
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View startMostChild = null;
        // No padding adjustment is made here. A child starting before the edge has a negative
        // start and wins.
        int startmost = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            if (childStart < startmost) {
                startmost = childStart;
                startMostChild = child;
            }
        }
        return startMostChild;
    }


    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Comparing the stored layout manager keeps a swapped manager from using a stale helper.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

}
