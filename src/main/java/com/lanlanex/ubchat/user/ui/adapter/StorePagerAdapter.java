/*
 * Supplies the fragments for a ViewPager from a list given through setFragments. The
 * FragmentManager and behavior flag go straight to FragmentPagerAdapter.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StorePagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; the pager sees whatever list was last passed to setFragments.
     */
    private List<Fragment> fragments;

    public StorePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // With no list set the count is 0, so the pager shows no pages and getItem is never asked
        // for one.
        return fragments == null ? 0 : fragments.size();
    }
}
