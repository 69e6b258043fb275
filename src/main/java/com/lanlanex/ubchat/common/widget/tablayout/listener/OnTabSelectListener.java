/*
 * Two callbacks that each receive the position of a tab, one for selection and one for
 * reselection.
 */
package com.lanlanex.ubchat.common.widget.tablayout.listener;

/**
 * Tab clicks of the sliding tab layouts.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
