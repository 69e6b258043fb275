/*
 * Permission gate for activities. appPermissionTask checks each permission in getPerList and, at
 * the first one missing, requests the whole list; onRequestPermissionsResult then calls
 * onPerGranted only if every result is granted. When all are already held, onPerGranted runs at
 * once without a request. A denial produces no callback, so the subclass waits until
 * appPermissionTask is called again.
 */
package com.lanlanex.ubchat.common.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;

/**
 * Activity that needs the permissions of getPerList: it asks for them once created (unless
 * isAutoCheckPer is false) or on appPermissionTask, and calls onPerGranted when all are granted.
 */
public abstract class AbstractAccessPerActivity<T extends AbsViewModel> extends AbstractCommonViewActivity<T> {

    /**
     * Only results carrying this code are handled here; results for other codes reach super and
     * nothing else.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x50;

    public abstract String[] getPerList();

    public abstract void onPerGranted();

    public boolean isAutoCheckPer() {
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isAutoCheckPer()) {
            appPermissionTask();
        }
    }

    public void appPermissionTask() {
        // An empty list skips the loop, so onPerGranted runs immediately.
        for (String permission : getPerList()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Requests the full list, not just the missing permission, so the result covers
                // all of them and the all-granted check below is complete.
                ActivityCompat.requestPermissions(this, getPerList(), REQUEST_CODE_PERMISSIONS);
                return;
            }
        }
        onPerGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, and it is treated like a
        // denial.
        if (requestCode != REQUEST_CODE_PERMISSIONS || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPerGranted();
    }
}
