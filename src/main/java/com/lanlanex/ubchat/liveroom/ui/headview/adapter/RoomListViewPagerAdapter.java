/*
 * Serves a fixed list of pre-built views to a ViewPager, one page per view, and uses each View
 * itself as its page key.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RoomListViewPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;
    private String[] titles;

    public RoomListViewPagerAdapter(List<View> views) {
        this.mViewList = views;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // Each page is added to the container when it is created. addView throws if the view
        // already has a parent, so a page's view must have been removed by destroyItem before it
        // is requested again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == object;
    }

}
