/*
 * Pages through a list of prebuilt views, one per gift group, showing at most three pages whatever
 * the size of giftMap.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;

import java.util.HashMap;
import java.util.List;

public class ParentAdapter extends PagerAdapter {

    final private HashMap<Integer, List<GiftEntity>> giftMap;
    private final List<View> views;

    public ParentAdapter(HashMap<Integer, List<GiftEntity>> giftMap, List<View> views) {
        this.giftMap = giftMap;
        this.views = views;
    }

    @Override
    public int getCount() {
        // giftMap only sets the count: five groups give three pages, two give two. views must hold
        // at least that many entries, since instantiateItem indexes it by position.
        return Math.min(giftMap.size(), 3);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

}
