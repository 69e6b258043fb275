/*
 * Hosts one fragment in a FrameLayout created in code and passes the "user_id" extra on to it.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.PersonDynamicFragment;

/**
 * The posts of one user (extra "user_id"), opened from the visitors list, the voice-encounter list
 * and comment avatars: a page holding that user's PersonDynamicFragment.
 */
public class PersonDynamicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container id, and generateViewId supplies one that does
        // not clash with ids from resources.
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), PersonDynamicFragment.newInstance(getIntent().getStringExtra("user_id")))
                    .commit();
        }
    }
}
