/*
 * View that draws one dot per ViewPager page, centred as a row within its own bounds, and fills
 * the selected dot. setViewPager registers the view as a page-change listener; onPageSelected then
 * stores the page and invalidates so that onDraw repaints. Scroll offsets are ignored, so the
 * highlight jumps from dot to dot rather than sliding. The page count is read from the adapter on
 * every draw.
 */
package com.lanlanex.ubchat.liveroom.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页为实心高亮色。
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private final float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Colours only the unselected dots; the selected dot keeps fillPaint's white.
     */
    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Removing the listener from the previous pager first ensures that switching pagers never
        // leaves two pagers calling back into this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // pager must not be null, because it is dereferenced here.
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // Zero or one page, or a missing pager or adapter, draws nothing.
        if (count <= 1) {
            return;
        }
        float gap = radius * 4;
        // Centres the row, with dot centres four radii apart. Example: radius 3 px, 3 pages, width
        // 100 px gives a gap of 12, a row span of 24 and centres at 38, 50 and 62.
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + gap * i, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
