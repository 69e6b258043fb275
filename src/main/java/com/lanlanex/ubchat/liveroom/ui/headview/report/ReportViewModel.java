/*
 * Forwards the report screen's two requests unchanged to ReportRepository, the image upload and
 * the report submission. Neither method returns a result; outcomes reach the activity only as
 * LiveBus events posted by the repository.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.report;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;

public class ReportViewModel extends AbsViewModel<ReportRepository> {
    public ReportViewModel(Application application) {
        super(application);
    }

    public void uploadReportImage(String path) {
        mRepository.uploadPhoto2Server(path);
    }

    public void reportUser(int reportType, String uid, String contactway, String path, String reportContent) {
        mRepository.reportUser(reportType, uid, contactway, path, reportContent);
    }
}
