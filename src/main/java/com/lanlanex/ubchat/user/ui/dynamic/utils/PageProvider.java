/*
 * Contract for supplying a page's view and title by its position.
 */
package com.lanlanex.ubchat.user.ui.dynamic.utils;

import android.view.View;

public interface PageProvider {

    View getPageView(int position);

    String getPageTitle(int position);
}
