/*
 * Feeds a fixed list of RecyclerView pages to a ViewPager. Each RecyclerView is its own page key,
 * so isViewFromObject is an identity check.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LiveGiftPagerAdapter extends PagerAdapter {
    private List<RecyclerView> pages;

    public LiveGiftPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    /**
     * Nothing here calls notifyDataSetChanged; a caller that swaps the list must do that itself.
     */
    public void setPages(List<RecyclerView> pages) {
        this.pages = pages;
    }

    public List<RecyclerView> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        // The bounds check turns a destroy for a position past a shorter list into a no-op.
        if (position < pages.size()) {
            container.removeView(pages.get(position));
        }
    }

    @androidx.annotation.NonNull
    @Override
    public Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
        // A page that still has a parent is detached first, because addView throws for a view that
        // is already attached elsewhere.
        if (pages.get(position).getParent() != null) ((ViewGroup) pages.get(position).getParent()).removeView(pages.get(position));
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object o) {
        return view == o;
    }
}
