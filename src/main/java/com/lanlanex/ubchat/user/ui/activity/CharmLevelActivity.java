/*
 * Shows the charm level screen by inflating its layout in onCreate, with no state or logic of its
 * own.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.user.R;

public class CharmLevelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charm_level);
    }
}
