package com.lanlanex.ubchat.common.utils;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {

  /**
   * Both read and write external storage must be granted; one alone returns false.
   */
  public static boolean hasStoragePermission(Context mContext) {
    return EasyPermissions.hasPermissions(mContext,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static boolean hasPhonePermission(Context mContext) {
    return EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_PHONE_STATE);
  }
}
