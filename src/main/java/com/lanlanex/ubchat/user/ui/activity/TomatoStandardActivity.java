/*
 * Activity whose layout id is 0 and whose initViews is empty, so it sets up no views itself.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;

import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;

public class TomatoStandardActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
    
}
