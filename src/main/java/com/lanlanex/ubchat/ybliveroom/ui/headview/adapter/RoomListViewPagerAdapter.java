/*
 * Pages through a fixed list of ready-made views passed in at construction. Each position's view
 * is added to the container when instantiated and removed when destroyed, and the view itself
 * serves as the page key. The page count follows the list size.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RoomListViewPagerAdapter extends PagerAdapter {
    //将布局文件定义为控件集合
    private final List<View> views;
    private String[] titles;

    public RoomListViewPagerAdapter(List<View> views) {
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // A plain identity check is enough here, because instantiateItem returns the view itself
        // as the key.
        return (arg0 == arg1);
    }
}
