/*
 * Pages a fixed list of prebuilt views in a ViewPager: each page is the list's view itself, added
 * on instantiate, removed on destroy and matched to its page by identity.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 房间表情viewPage 适配器
 */
public class ExpressionVPAdapter extends PagerAdapter {
    private final List<View> views;

    public ExpressionVPAdapter(List<View> mViews) {
        views = mViews;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each view is reattached rather than recreated, so it must have no other parent at this
        // point, or addView throws.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;

    }
}
