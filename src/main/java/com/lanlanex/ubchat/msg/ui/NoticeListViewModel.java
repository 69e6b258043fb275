/*
 * Forwards page requests to NoticeRepository, tagging each one with a requestId that stays fixed
 * for this view model, so the fragment's single subscriber on that id receives every page.
 */
package com.lanlanex.ubchat.msg.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.msg.data.remote.NoticeRepository;

public class NoticeListViewModel extends AbsViewModel<NoticeRepository> {
    public String requestId = IdGenerator.generateId();


    public NoticeListViewModel(Application application) {
        super(application);
    }

    public void loadNotices(int page,int type) {
        model.getNoticeList(page, requestId,type);

    }
}
