/*
 * Shows a static page: onCreate inflates the layout through its view binding and sets the root as
 * the content, with no data loading.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.user.databinding.ActivityLicenseBinding;

/**
 * 证照信息: the filing number and licences of the app, as laid out in activity_license. Opened
 * from the about page.
 */
public class LicenseActivity extends AppCompatActivity {

    /**
     * Starts the screen from the given Context.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, LicenseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is not kept, since nothing on the page changes after creation.
        setContentView(ActivityLicenseBinding.inflate(getLayoutInflater()).getRoot());
    }
}
