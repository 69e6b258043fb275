/*
 * Static screen that only inflates the wealth-level layout when created; it holds no state and
 * handles no input.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.user.R;

public class WealthLevelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_level);
    }
}
