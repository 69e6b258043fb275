/*
 * Splits a list of input actions into pages of up to eight and shows each page as a GridView
 * inside the ViewPager. Each page's grid is measured after a post, and the pager grows to the
 * tallest page measured so far. Clicks map the page tag and grid position back to the copied list
 * and call that action's listener.
 */
package com.lanlanex.ubchat.msg.third.txim.inputmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.lanlanex.ubchat.msg.R;

import java.util.ArrayList;
import java.util.List;

public class ActionsPagerAdapter extends PagerAdapter {

    private final int itemsPerPage = 8;
    private final int columnCount = 4;
    /**
     * Ceiling of size / 8. For example, 10 actions give (10 + 7) / 8 = 2 pages, and none gives 0.
     */
    private final int pageCount;   //总页数
    private final List<InputMoreActionUnit> actions;
    private final Context context;
    private final ViewPager viewPager;
    private int pageHeight;
    private int currentHeight;

    public ActionsPagerAdapter(ViewPager viewPager, List<InputMoreActionUnit> actions) {
        super();
        context = viewPager.getContext();
        // Works on a copy, so changes to the caller's list later do not reach the pages. pageCount
        // is also fixed here.
        this.actions = new ArrayList<>(actions);
        this.viewPager = viewPager;
        pageCount = (actions.size() + itemsPerPage - 1) / itemsPerPage;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed when the data set changes,
        // so it recreates them.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Page 1 of 10 actions covers indices 8 to 10. end is clamped to the list size.
        int start = position * itemsPerPage;
        int end = (position + 1) * itemsPerPage;
        if (end > actions.size()) {
            end = actions.size();
        }
        List<InputMoreActionUnit> actionsSub = actions.subList(start, end);
        final GridView gridView = new GridView(context);
        gridView.setAdapter(new ActionsGridAdapter(context, actionsSub));

        // The column count is based on the total number of actions, not on this page. Fewer than
        // four actions use one column per action.
        if (actions.size()>=4){
            gridView.setNumColumns(columnCount);
        }else {
            gridView.setNumColumns(actions.size());
        }
        // Posting waits until the pager has a width, which the exact-width measure below needs.
        container.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                // pageHeight is the tallest measured page height so far.
                gridView.measure(View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
                // Math.max means the pager never shrinks when a shorter page is measured later.
                pageHeight = Math.max(pageHeight, gridView.getMeasuredHeight());
                params.height  = pageHeight;
                viewPager.setLayoutParams(params);
            }
        });
        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(96);
        gridView.setVerticalSpacing(60);
        //全居中
        gridView.setGravity(Gravity.CENTER);
        // The tag stores the page index, which the click handler reads back.
        gridView.setTag(position);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                int currentPage = (int) parent.getTag();
                // Example: page 1, position 2 gives 8 * 1 + 2 = 10 in the full list.
                final int actionPos = itemsPerPage * currentPage + pos;
                InputMoreActionUnit action = actions.get(actionPos);
                action.getOnClickListener().onClick();
            }
        });
        container.addView(gridView);
        return gridView;
    }

}
