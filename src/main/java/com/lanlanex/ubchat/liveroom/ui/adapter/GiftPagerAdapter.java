/*
 * Wraps a list of prebuilt page views in a pager through the inherited ExpressionVPAdapter. Tab
 * titles come separately through setTitles.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.view.View;

import com.lanlanex.ubchat.liveroom.ui.roomfooter.ExpressionVPAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's outer pager: one prebuilt view per tab (the gift categories, fan club,
 * backpack), titled for the tab layout.
 */
public class GiftPagerAdapter extends ExpressionVPAdapter {
    private List<String> titles = new ArrayList<>();

    public GiftPagerAdapter(List<View> views) {
        super(views);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and views are set independently, so a position past the end of the title list
        // returns a null title instead of throwing IndexOutOfBoundsException.
        return position < titles.size() ? titles.get(position) : null;
    }
}
