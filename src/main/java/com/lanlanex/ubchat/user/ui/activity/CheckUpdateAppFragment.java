/*
 * Decides whether to offer an app update without building any view: onCreateView hands the
 * AppInfoEntity from the "appInfo" argument to handleAppInfo, which either shows UpdateAppDialog
 * or removes the fragment. When the dialog is shown, the fragment stays attached until the dialog
 * is dismissed, and onDialogDismissed then removes it.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.AppInfoEntity;
import com.lanlanex.ubchat.common.dialog.UpdateAppDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class CheckUpdateAppFragment extends AbsLifecycleFragment<SettingViewModel> {

    /**
     * Returns 0 because onCreateView never inflates a layout; it returns null on both paths.
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logError("---onCreateView---");
        if (getArguments() != null && getArguments().getSerializable("appInfo") != null) {
            handleAppInfo((AppInfoEntity) getArguments().getSerializable("appInfo"));
            return null;
        }
        // Reached only when no "appInfo" argument is present, in which case the view model is
        // built directly from the application and nothing is shown.
        mViewModel = new SettingViewModel(AppMemContext.application);
        return null;
    }


    private void handleAppInfo(AppInfoEntity appInfo) {
        AppLogger.logError("---handlerAppInfo---");
        if (appInfo == null || TextUtils.equals(appInfo.getIs_show_update(), "0")) {
            // commitAllowingStateLoss lets the removal go through even if the host has already
            // saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        int programVersionCode = AppUtils.getVersionCode();
        int newVersionCode = NumberUtils.toInt(appInfo.getVersion_code());
        // Example: an installed code of 12 and a server code of "13" show the dialog, while "12"
        // or lower goes to the else branch.
        if (newVersionCode > programVersionCode) {
            UpdateAppDialog dialog = new UpdateAppDialog(getActivity(), appInfo, AppMemContext.application);
            dialog.setOnDismissListener(this::onDialogDismissed);
            dialog.show();
            AppMemContext.isChatOpen = true;
        } else {
            if (getArguments() == null) {
                return;
            }
            // The "isToast" argument decides whether an up-to-date result is reported to the user
            // or passed over silently.
            if (getArguments().getBoolean("isToast")) {
                ToastHelper.showText("已经是最新版本了~");
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void onDialogDismissed(DialogInterface di) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
