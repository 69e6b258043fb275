/*
 * Fragment base that resolves its view model during initView and then calls dataObserver, where
 * subclasses attach their observers. The view model class is read by reflection from the
 * subclass's first type argument, so a subclass must name a concrete AbsViewModel type there.
 */
package com.lanlanex.ubchat.arch.mvvm.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanlanex.ubchat.arch.mvvm.util.GenericUtils;

/**
 * Mvvm fragment, the fragment side of AbsLifecycleActivity
 */
public abstract class AbsLifecycleFragment<T extends AbsViewModel> extends BaseFragment {

    /**
     * Null until initView runs, so code that runs before initView cannot use it.
     */
    public T mViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The view model class is the first type argument of the concrete subclass.
        mViewModel = VMProviders(this, (Class<T>) GenericUtils.getTypeArgument(this, 0));
        // Called after mViewModel is assigned, so observers set up in overrides can rely on it.
        dataObserver();
    }

    protected void dataObserver() {
    }

    /**
     * Scoped to the fragment, so the instance lives as long as the fragment.
     */
    protected <T extends ViewModel> T VMProviders(Fragment fragment, Class<T> modelClass) {
        return new ViewModelProvider(fragment).get(modelClass);
    }
}
