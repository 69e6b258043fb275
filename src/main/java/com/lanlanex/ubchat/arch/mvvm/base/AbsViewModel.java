package com.lanlanex.ubchat.arch.mvvm.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.lanlanex.ubchat.arch.mvvm.util.GenericUtils;

/**
 * Mvvm ViewModel
 */
public class AbsViewModel<T extends BaseModel> extends AndroidViewModel {

    protected T model;
    /**
     * The same object as model, under the name the feature view models use.
     */
    protected T mRepository;

    public AbsViewModel(Application application) {
        super(application);
        // The model is built from the first type argument of the subclass; if none can be
        // instantiated, model may stay null, which onCleared allows for.
        model = (T) GenericUtils.newInstanceAt(this, 0);
        mRepository = model;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Guards against a view model whose model could not be created.
        if (null != model) {
            model.clearDisposables();
        }
    }
}
