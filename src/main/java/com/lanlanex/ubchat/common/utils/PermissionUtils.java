/*
 * Convenience permission checks and requests on top of PermissionUtils2. Most methods forward to a
 * PermissionUtils2 helper, several under more than one name; only the storage and phone-state
 * checks call EasyPermissions directly.
 */
package com.lanlanex.ubchat.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils extends PermissionUtils2 {

  public static boolean hasStoragePermission(Context mContext) {
    // True only when both read and write external storage are granted.
    return EasyPermissions.hasPermissions(mContext,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static boolean hasPhonePermission(Context mContext) {
    return EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_PHONE_STATE);
  }

  public static boolean hasAlbumPermission(Context context) {
    return hasStoragePermission(context);
  }

  public static boolean hasMicPermission(Context context) {
    return hasAudioPermission(context);
  }

  public static boolean isMicrophoneGranted(Context context) {
    return hasAudioPermission(context);
  }

  public static boolean hasAudioAndCameraPermission(Context context) {
    return hasAudioAndCameraPermissions(context);
  }

  public static boolean hasCameraAndMic(Context context) {
    return hasAudioAndCameraPermissions(context);
  }

  /**
   * The call, mic and camera-and-mic names all map to the same audio-and-camera check.
   */
  public static boolean hasCallPermissions(Context context) {
    return hasAudioAndCameraPermissions(context);
  }

  /**
   * Camera and storage, needed to publish photos and videos.
   */
  public static boolean hasPermission(Context context) {
    return hasCameraAndStoragePermissions(context);
  }

  public static boolean hasPermissions(Context context) {
    return hasCameraAndStoragePermissions(context);
  }

  public static void requestAlbumPermission(Activity activity) {
    requestStoragePermission(activity);
  }

  /**
   * Unlike requestAlbumPermission and requestPermissions, this one goes to requestStorageAccess.
   */
  public static void requestPermission(Activity activity) {
    requestStorageAccess(activity);
  }

  public static void requestPermissions(Activity activity) {
    requestStoragePermission(activity);
  }

  public static void requestMicPermission(Activity activity) {
    // Passes empty request and settings texts.
    requestAudioPermission(activity, "", "");
  }

  public static void showPermissionDialog(Activity activity, String requestContent, String settingsContent) {
    // Requests audio and camera permissions, passing both texts through.
    requestAudioAndCameraPermissions(activity, requestContent, settingsContent);
  }
}
