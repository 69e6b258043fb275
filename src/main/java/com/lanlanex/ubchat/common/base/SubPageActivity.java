/*
 * Lets any screen show a fragment as a page of its own: startSubPageActivity writes the fragment's
 * class name and bundle into an intent, and initViews reads them back, builds the fragment through
 * the fragment manager's factory and puts it into the layout's container. The two key constants
 * tie both sides together, so renaming one key breaks the other side.
 */
package com.lanlanex.ubchat.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.common.R;

/**
 * Full-screen host for one fragment: the fragment class name and its arguments come in the intent
 * ("CLASSFRAMENT_C", "bundle"), so any screen can open a fragment as a page of its own.
 */
public class SubPageActivity extends BaseActivity {

    public static final String FRAGMENT_CLASS = "CLASSFRAMENT_C";
    public static final String FRAGMENT_ARGS = "bundle";

    public static void startSubPageActivity(Context context, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(context, SubPageActivity.class);
        intent.putExtra(FRAGMENT_CLASS, fragmentClass.getName());
        intent.putExtra(FRAGMENT_ARGS, bundle);
        // From a non-Activity context, such as an Application or a service, Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String className = getIntent().getStringExtra(FRAGMENT_CLASS);
        // Without a class name there is nothing to show, so the page closes itself.
        if (className == null) {
            finish();
            return;
        }
        // The factory throws if the name does not resolve to a fragment class with a public
        // no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        // A null bundle just leaves the fragment without arguments.
        fragment.setArguments(getIntent().getBundleExtra(FRAGMENT_ARGS));
        // Commits even after the state is saved, at the cost of losing the transaction if the
        // activity is then restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_page_container, fragment)
                .commitAllowingStateLoss();
    }
}
