/*
 * Callback that hands a picked date together with the view it was picked for.
 */
package com.lanlanex.ubchat.user.ui.login.listener;

import android.view.View;

import java.util.Date;

public interface DateSelectListener {
    void onTimeSelected(Date date, View v);
}
