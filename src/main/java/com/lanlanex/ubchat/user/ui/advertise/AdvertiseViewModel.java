/*
 * Forwards an advertise title and link to the repository's uploadIdCard call, and reads the title
 * and link back from the repository's requestId and traceId fields, so the model's fields hold all
 * the state.
 */
package com.lanlanex.ubchat.user.ui.advertise;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.IdCardRepository;

public class AdvertiseViewModel extends AbsViewModel<IdCardRepository> {

    /**
     * Each view model instance gets its own three event ids.
     */
    public final String eventIdLoad = IdGenerator.generateId();
    public final String eventIdSuccess = IdGenerator.generateId();
    public final String eventIdFail = IdGenerator.generateId();

    public AdvertiseViewModel(Application application) {
        super(application);
    }

    public void postAdvertise(String title, String link) {
        model.uploadIdCard(title, link);
    }

    public String getTitle(){
        return model.requestId;
    }

    public String getLink(){
        return model.traceId;
    }

}
