/*
 * Turns the category list into an array of tab names with the same order and length; an empty list
 * gives an empty array.
 */
package com.lanlanex.ubchat.livehall.util;

import com.lanlanex.ubchat.common.data.model.FriendTabTitleEntity;

import java.util.List;

/**
 * Tab titles of the hall's room categories.
 */
public class HallTabMapper {
    public static String[] getTabTypeList(List<FriendTabTitleEntity> titles) {
        String[] names = new String[titles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = titles.get(i).getTab_name();
        }
        return names;
    }
}
