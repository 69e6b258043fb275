/*
 * Passes the report screen's image upload and report submission straight to ReportRepository.
 * Nothing is returned, so ReportActivity learns the outcome from the LiveBus results it subscribes
 * to.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.report;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;

public class ReportViewModel extends AbsViewModel<ReportRepository> {

    public ReportViewModel(Application application) {
        super(application);
    }

    public void uploadCover(String imgPath) {
        mRepository.uploadCover(imgPath);
    }

    public void submitReport(int reportType, String blackUid, String contactway, String mImagePath, String content) {
        mRepository.submitReport(reportType, blackUid, contactway, mImagePath, content);
    }
}
