/*
 * Checks whether groups of runtime permissions (storage, microphone, camera, location) are already
 * granted and, when a group is not, shows a two-way prompt. Each request method runs the same
 * steps in order. It returns early below API 23, and returns early when hasPermissions reports the
 * whole group granted. Otherwise it reads the platform rationale flag and shows one GeneralDialog.
 * That dialog's confirm button either calls Activity.requestPermissions with a fixed request code
 * or opens this app's system settings page through openAppSettings. The grant result is not
 * handled here; it arrives later in the calling activity's onRequestPermissionsResult under the
 * request code that was used.
 */
package com.lanlanex.ubchat.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanlanex.ubchat.common.dialog.GeneralDialog;

/**
 * 权限管理工具类
 * 统一管理应用所需的各种权限检测和申请
 */
public class PermissionUtils2 {
    
    /**
     * Log tag passed to AppLogger for the "already granted" messages and the pre-API-23 message in
     * hasPermissions.
     */
    private static final String TAG = "as";
    
    // Request codes for different permission types
    public static final int REQUEST_CODE_PERMISSION_FIRST = 391;   // 首选权限请求码
    /**
     * Code 391 (FIRST) is shared by the location, camera, audio and audio-plus-camera requests.
     * Code 392 is used only by requestStoragePermission and 393 only by requestStorageAccess. A
     * result handler that receives 391 must therefore look at the returned permissions array to
     * tell those four flows apart.
     */
    public static final int REQUEST_CODE_PERMISSION_SECOND = 392;  // 次选权限请求码
    public static final int REQUEST_CODE_PERMISSION_THIRD = 393;   // 第三选权限请求码
    
    // Permission groups
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    
    /**
     * Each array below is one group; hasPermissions treats a group as granted only when every
     * entry in it is granted.
     */
    private static final String[] AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };
    
    /**
     * Microphone and camera are checked and requested as one group, so a user who granted only one
     * of them still fails the check and is prompted for both.
     */
    private static final String[] AUDIO_CAMERA_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    
    /**
     * This group holds both storage permissions besides CAMERA, so granting the camera alone does
     * not let hasCameraAndStoragePermissions return true or let requestCameraPermission skip its
     * dialog.
     */
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    
    // Permission check methods
    
    /**
     * 检查是否有存储权限
     * @param context 上下文
     * @return true有权限
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // Android 6.0以下直接返回true
        }
        // Returns false as soon as either storage permission is missing; both must be granted.
        return hasPermissions(context, STORAGE_PERMISSIONS);
    }
    
    /**
     * 具有摄像头和存储权限
     * @param context 上下文
     * @return true有权限，false无权限
     */
    public static boolean hasCameraAndStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // Android 6.0以下直接返回true
        }
        return hasPermissions(context, CAMERA_PERMISSIONS);
    }
    
    public static boolean hasAudioPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // Android 6.0以下直接返回true
        }
        return hasPermissions(context, AUDIO_PERMISSIONS);
    }
    
    public static boolean hasAudioAndCameraPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // Android 6.0以下直接返回true
        }
        return hasPermissions(context, AUDIO_CAMERA_PERMISSIONS);
    }
    
    /**
     * Has no version check of its own, yet gives the same pre-API-23 result because hasPermissions
     * returns true there.
     */
    public static boolean hasLocationPermission(Context context) {

        return hasPermissions(context, LOCATION_PERMISSIONS);
    }
    
    // Permission request methods
    public static void requestLocationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return; // Android 6.0以下无需权限
        }
        
        // 已拥有权限
        if (hasPermissions(activity, LOCATION_PERMISSIONS)) {
            // The early return shows no dialog and requests nothing, so the caller gets no
            // permission result when location is already granted.
            AppLogger.logInfo(TAG, "已拥有定位权限");
            return;
        }
        
        // 曾被拒绝过则引导去设置页
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        
        // shouldShow is true only when the platform reports a rationale for both fine and coarse
        // location. For example, fine true and coarse false gives shouldShow false, so the first
        // dialog appears and confirming re-requests both permissions.
        if (!shouldShow) {
            // Confirming opens the system permission prompt; cancelling just closes the dialog
            // without telling the caller.
            GeneralDialog dialog = new GeneralDialog(activity);
            dialog.setTitle("权限申请")
                    .setContent("请允许使用您的位置，以便您看到附近和同城信息")
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            // Activity.requestPermissions exists only from API 23, which the early
                            // version return at the top of the method guarantees.
                            activity.requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_PERMISSION_FIRST);
                        }
                    })
                    .show();
        } else {
            // Reached only when both location rationale flags are true; confirming leaves the app
            // for its settings page instead of prompting again.
            GeneralDialog dialog2 = new GeneralDialog(activity);
            dialog2.setTitle("请开启定位权限")
                    .setContent("为了提供附近和同城信息，请允许好伴使用您的位置")
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            openAppSettings(activity);
                        }
                    })
                    .show();
        }
    }
    
    /**
     * Checks both storage permissions but uses only the READ_EXTERNAL_STORAGE rationale flag to
     * choose which dialog to show.
     */
    public static void requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return; // Android 6.0以下无需权限
        }
        
        // 已拥有权限
        if (hasPermissions(activity, STORAGE_PERMISSIONS)) {
            AppLogger.logInfo(TAG, "已拥有读取存储权限");
            return;
        }
        
        // 曾被拒绝过则引导去设置页
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        
        if (!shouldShow) {
            GeneralDialog dialog = new GeneralDialog(activity);
            dialog.setTitle("权限申请")
                    .setContent("请允许访问您的相册，以便您正常使用相册浏览功能")
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            // Code 392 is the only thing that separates this flow from
                            // requestStorageAccess, which is otherwise identical but reports under
                            // 393.
                            activity.requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_SECOND);
                        }
                    })
                    .show();
        } else {
            GeneralDialog dialog2 = new GeneralDialog(activity);
            dialog2.setTitle("请开启相册权限")
                    .setContent("为了正常上传相册图片，请允许好伴访问您的相册")
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            openAppSettings(activity);
                        }
                    })
                    .show();
        }
    }
    
    /**
     * Same checks, texts and dialogs as requestStoragePermission; only the request code differs,
     * so callers choose this method when their result handler must branch on 393.
     */
    public static void requestStorageAccess(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return; // Android 6.0以下无需权限
        }
        
        // 已拥有权限
        if (hasPermissions(activity, STORAGE_PERMISSIONS)) {
            AppLogger.logInfo(TAG, "已拥有读取存储权限");
            return;
        }
        
        // 曾被拒绝过则引导去设置页
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        
        if (!shouldShow) {
            GeneralDialog dialog = new GeneralDialog(activity);
            dialog.setTitle("权限申请")
                    .setContent("请允许访问您的相册，以便您正常使用相册浏览功能")
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            activity.requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION_THIRD);
                        }
                    })
                    .show();
        } else {
            GeneralDialog dialog2 = new GeneralDialog(activity);
            dialog2.setTitle("请开启相册权限")
                    .setContent("为了正常上传相册图片，请允许好伴访问您的相册")
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            openAppSettings(activity);
                        }
                    })
                    .show();
        }
    }
    
    /**
     * Checks camera plus both storage permissions as one group, and chooses the dialog from the
     * READ_EXTERNAL_STORAGE rationale flag rather than from the camera's flag.
     */
    public static void requestCameraPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return; // Android 6.0以下无需权限
        }
        
        // 已拥有权限
        if (hasPermissions(activity, CAMERA_PERMISSIONS)) {
            AppLogger.logInfo(TAG, "已拥有相机权限");
            return;
        }
        
        // 曾被拒绝过则引导去设置页
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        
        if (!shouldShow) {
            GeneralDialog dialog = new GeneralDialog(activity);
            dialog.setTitle("权限申请")
                    .setContent("请允许访问您的相机，以便您正常使用拍照和拍摄功能")
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            // The system prompt covers all three entries of CAMERA_PERMISSIONS,
                            // and the result arrives under the shared code 391.
                            activity.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE_PERMISSION_FIRST);
                        }
                    })
                    .show();
        } else {
            GeneralDialog dialog2 = new GeneralDialog(activity);
            dialog2.setTitle("请开启相册权限")
                    .setContent("为了正常使用拍照和拍摄功能，请允许好伴访问您的相机")
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            openAppSettings(activity);
                        }
                    })
                    .show();
        }
    }
    
    /**
     * The caller supplies both dialog bodies: requestContent for the request dialog and
     * settingsContent for the go-to-settings dialog. Only the titles and button labels are fixed.
     */
    public static void requestAudioPermission(Activity activity, String requestContent, String settingsContent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return; // Android 6.0以下无需权限
        }
        
        // 已拥有权限
        if (hasPermissions(activity, AUDIO_PERMISSIONS)) {
            AppLogger.logInfo(TAG, "已拥有录音权限");
            return;
        }
        
        // 曾被拒绝过则引导去设置页
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.RECORD_AUDIO);
        
        if (!shouldShow) {
            GeneralDialog dialog = new GeneralDialog(activity);
            dialog.setTitle("权限申请")
                    .setContent(requestContent)
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            activity.requestPermissions(AUDIO_PERMISSIONS, REQUEST_CODE_PERMISSION_FIRST);
                        }
                    })
                    .show();
        } else {
            GeneralDialog dialog2 = new GeneralDialog(activity);
            dialog2.setTitle("请开启麦克风权限")
                    .setContent(settingsContent)
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            openAppSettings(activity);
                        }
                    })
                    .show();
        }
    }
    
    /**
     * Same flow as requestAudioPermission, but over the two-permission group and with two
     * rationale flags.
     */
    public static void requestAudioAndCameraPermissions(Activity activity, String requestContent, String settingsContent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return; // Android 6.0以下无需权限
        }
        
        // 已拥有权限
        if (hasPermissions(activity, AUDIO_CAMERA_PERMISSIONS)) {
            AppLogger.logInfo(TAG, "已拥有录音和相机权限");
            return;
        }
        
        // 曾被拒绝过则引导去设置页
        boolean shouldShowAudioTip = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.RECORD_AUDIO);
        boolean shouldShowCameraTip = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA);
        
        // A single true rationale flag is enough to send the user to settings. For example, audio
        // true and camera false makes this condition false, so the settings dialog appears. Only
        // when both flags are false is the request dialog offered.
        if (!(shouldShowAudioTip || shouldShowCameraTip)) {
            GeneralDialog dialog = new GeneralDialog(activity);
            dialog.setTitle("权限申请")
                    .setContent(requestContent)
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            activity.requestPermissions(AUDIO_CAMERA_PERMISSIONS, REQUEST_CODE_PERMISSION_FIRST);
                        }
                    })
                    .show();
        } else {
            GeneralDialog dialog2 = new GeneralDialog(activity);
            dialog2.setTitle("请开启麦克风和相机权限")
                    .setContent(settingsContent)
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            // empty
                        }

                        @Override
                        public void onConfirm() {
                            openAppSettings(activity);
                        }
                    })
                    .show();
        }
    }
    
    /**
     * 检查权限是否已授予
     * @param context 上下文
     * @param permissions 权限列表
     * @return true所有权限都已授予
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Empty or omitted varargs skip the loop and return true; otherwise the loop stops at the
        // first permission whose state is not PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            // Android 6.0以下版本，权限在安装时就已授予
            AppLogger.logInfo(TAG, "hasPermissions: API version < M, returning true by default");
            // Combined with the version checks in the callers, a pre-API-23 device is never
            // prompted, and every has... method in this class reports true there.
            return true;
        }
        return true;
    }
    
    /**
     * 打开应用设置页面
     * @param context 上下文
     */
    public static void openAppSettings(Context context) {
        // Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data URI is "package:" plus
        // this app's package name, so the system opens this app's own details page, where the user
        // can change its permissions.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Every caller in this class passes the Activity that showed the dialog, so the settings
        // page is launched from that activity.
        context.startActivity(intent);
    }

    /**
     * Checks CAMERA alone, unlike hasCameraAndStoragePermissions, which also needs both storage
     * permissions.
     */
    public static boolean hasCameraPermission(Context context) {
        return hasPermissions(context, Manifest.permission.CAMERA);
    }

    /**
     * Singular-named alias that passes its arguments unchanged to
     * requestAudioAndCameraPermissions.
     */
    public static void requestAudioAndCameraPermission(Activity activity, String requestContent, String settingsContent) {
        requestAudioAndCameraPermissions(activity, requestContent, settingsContent);
    }
}
