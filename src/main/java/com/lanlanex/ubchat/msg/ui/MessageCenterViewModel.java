/*
 * Holds the event keys for the message center and forwards the clear action to the repository.
 */
package com.lanlanex.ubchat.msg.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.msg.data.MsgKeys;
import com.lanlanex.ubchat.msg.data.remote.MessageRepository;
import com.lanlanex.ubchat.msg.data.remote.NoticeRepository;

public class MessageCenterViewModel  extends AbsViewModel<MessageRepository> {

    public String eventKey;
    public String centerKey;
    public String readKey;

    public MessageCenterViewModel(Application application) {
        super(application);
        new NoticeRepository();
        eventKey = IdGenerator.generateId();
        // centerKey is the fixed MsgKeys.keyOne and is the same for every instance, while eventKey
        // and readKey are generated fresh for each instance.
        centerKey = MsgKeys.keyOne;
        readKey = IdGenerator.generateId();
    }

    public void clearMessages(){
        model.fetchFlowInfo();
    }
}
