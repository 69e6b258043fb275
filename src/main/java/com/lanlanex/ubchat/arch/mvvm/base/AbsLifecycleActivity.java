/*
 * Creates the view model inside initViews, from the class that GenericUtils.getTypeArgument
 * returns for index 0, and then calls dataObserver so subclasses can observe its data;
 * BaseActivity.onCreate calls initViews after setting the layout.
 */
package com.lanlanex.ubchat.arch.mvvm.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanlanex.ubchat.arch.mvvm.util.GenericUtils;

/**
 * Mvvm activity
 */
public abstract class AbsLifecycleActivity<T extends AbsViewModel> extends BaseActivity {

    public T mViewModel;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A subclass that overrides initViews must call super, or mViewModel stays null.
        mViewModel = VMProviders(this, (Class<T>) GenericUtils.getTypeArgument(this, 0));
        dataObserver();
    }

    protected void dataObserver() {
    }

    protected <T extends ViewModel> T VMProviders(AppCompatActivity activity, Class<T> modelClass) {
        return new ViewModelProvider(activity).get(modelClass);
    }
}
