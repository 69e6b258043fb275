/*
 * Activity that calls the superclass first, then inflates the room-list layout, so the FrameLayout
 * with id fram can be found by id afterwards.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.liveroom.R;

public class RoomListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        FrameLayout frameLayout=(FrameLayout)findViewById(R.id.fram);
    }
}
