/*
 * Pages over a fragment list supplied by the caller, with position i showing fragment i and the
 * page count following the list's size.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 交友 pages (扩列, 小窝), one fragment per tab.
 */
public class RoomFriendChildAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public RoomFriendChildAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the visible page is resumed and the other pages stay started, so
        // per-page work belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
