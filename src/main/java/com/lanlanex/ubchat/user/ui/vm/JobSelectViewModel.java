/*
 * Requests the job list from the user repository, and the result is delivered under jobEventKey.
 * That key is generated per instance, so an observer must take it from the same instance that made
 * the call.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

public class JobSelectViewModel extends AbsViewModel<UserRepository2> {

     public String jobEventKey= IdGenerator.generateId();

    public JobSelectViewModel(Application application) {
        super(application);
    }
    public void loadJobList(){
        model.loadJobList(jobEventKey);
    }
}
