/*
 * Downloads an APK from a URL passed in the start intent, shows a progress notification while the
 * file is written, then replaces it with a success or failure notification and opens the
 * installer. onStartCommand registers the channel, builds and posts the first notification, then
 * passes the URL to getApkResource. getApkResource sends a GET request and gives the response to a
 * FileDownloader, whose listener callbacks update the notification. The manager, builder and
 * current notification are shared fields that those callbacks change, so they must be assigned
 * before the download starts.
 */
package com.lanlanex.ubchat.user.ui.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.api.HttpClient
import com.lanlanex.ubchat.common.utils.download.FileDownloader
import com.lanlanex.ubchat.user.R

import java.io.File
import java.io.IOException
import java.math.BigDecimal

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownLoadApkService : Service() {


    /**
     * Reassigned after every builder change so the manager always posts the latest build.
     */
    private lateinit var notification: Notification
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManager
    /**
     * Holds the "apk_download_url" extra and is null when the intent or extra is missing.
     */
    private var downLoadUrl: String? = null

    companion object {
        private const val TAG = "DownLoadApkService :"
        private const val NotificationID = 1
        private const val CHANNEL_ID = "channel_01"
        private const val CHANNEL_NAME = "android_download_apk_name"
        private const val NOTIFICAITON_DESCRIPTION = "download_notification"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downLoadUrl = intent?.getStringExtra("apk_download_url")
        AppLogger.logDebug(TAG, downLoadUrl ?: "don't get download url")
        // stopSelf only asks the service to stop and this method keeps running, so the starting
        // notification is still posted; the let block below skips the download when the URL is
        // null.
        if (downLoadUrl == null) {
            stopSelf()
        }
        // Must run before the builder is made, because on API 26 and above the CHANNEL_ID channel
        // has to exist for the notification to show.
        notificationManager = createNotification()
        notificationBuilder = getNotificationBuilder()
        notification = notificationBuilder.build()
        notificationManager.notify(NotificationID, notification)
        downLoadUrl?.let {
            getApkResource(it, object : FileDownloader.DownloadListener2 {

                override fun onProgress(progress: Int, total: Long) {
                    // Converts bytes to a whole percent by dividing with two decimals, truncating,
                    // then multiplying by 100; for example, 457 of 1000 gives 0.45, which becomes
                    // 45.
                    val progress = BigDecimal(progress)
                    val total = BigDecimal(total)
                    val overProgress =
                        BigDecimal(100).multiply(progress.divide(total, 2, BigDecimal.ROUND_DOWN))
                            .toInt()
                    // The formatted progress string comes back without a percent sign, so "%" is
                    // appended here.
                    notificationBuilder.setContentText(getString(R.string.update_download_progress, overProgress) + "%")
                    notificationBuilder.setProgress(100, overProgress, false)
                    notification = notificationBuilder.build()
                    notificationManager.notify(NotificationID, notification)
                }

                override fun onFinished(file: File?) {
                    if (file != null) {
                        AppLogger.logDebug(TAG, "下载成功-----------")
                        ToastHelper.showText(getString(R.string.update_download_success))
                        notificationBuilder.setContentTitle(getString(R.string.update_download_success))
                        notificationBuilder.setContentText(getString(R.string.update_click_to_install))
                        notificationBuilder.setAutoCancel(true)
                        // Tapping the finished notification opens the same install intent that is
                        // launched directly below.
                        val pendingIntent = PendingIntent.getActivity(
                            applicationContext, 0,
                            ApkInstallUtils.getInstallIntent(applicationContext, file), 0
                        )
                        notification = notificationBuilder.setContentIntent(pendingIntent).build()
                        // The progress entry under NotificationID is removed and the result is
                        // posted under id 0, so it shows as a separate entry that auto-cancel
                        // clears on tap.
                        notificationManager.cancel(NotificationID)
                        notificationManager.notify(0, notification)
                        //直接调起安装哦
                        startActivity(ApkInstallUtils.getInstallIntent(applicationContext, file))
                        stopSelf()
                    } else {
                        // A null file from the downloader is treated as failure; the progress text
                        // is cleared so only the failure title remains.
                        notificationBuilder.setContentTitle(getString(R.string.update_download_failed))
                        notificationBuilder.setContentText("")
                        notificationBuilder.setAutoCancel(true)
                        notification = notificationBuilder.build()
                        notificationManager.cancel(NotificationID)
                        notificationManager.notify(0, notification)
                        stopSelf()
                    }
                }

            })
        }
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun getApkResource(apkUrl: String, listener: FileDownloader.DownloadListener2) {
        HttpClient.getInstance().enqueueGet(apkUrl, object : Callback {
            // A network failure only shows a toast; the listener is never called, so the progress
            // notification stays up and stopSelf is not reached.
            override fun onFailure(call: Call, e: IOException) {
                ToastHelper.showText( this@DownLoadApkService.applicationContext.getString(R.string.app_update_check_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ToastHelper.showText(getString(R.string.update_download_background))
                    // The app-specific external Downloads folder needs no storage permission on
                    // current Android versions.
                    val dirs = this@DownLoadApkService.applicationContext
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    AppLogger.logError(TAG, "下载文件路径为：" + dirs?.absolutePath)
                    val downloader = FileDownloader()
                    downloader.setListener(listener)
                    // The file name is fixed, so each download overwrites the APK saved before it;
                    // FileDownloader reports progress and the finished file through the listener.
                    downloader.execute(File(dirs, "fanqie.apk"), response)
                } else {
                    ToastHelper.showText(this@DownLoadApkService.applicationContext.getString(R.string.app_update_check_failed))
                }
            }

        })
    }

    /**
     * Starts as a determinate bar at 0 of 100, matching the scale that onProgress uses.
     */
    private fun getNotificationBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat
            .Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(getString(R.string.update_downloading))
            .setContentText(getString(R.string.update_download_progress, 0) + "%")
            .setSmallIcon(R.mipmap.yb_logo)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.yb_logo))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setProgress(100, 0, false)
        return builder
    }

    /**
     * 创建通知
     */
    private fun createNotification(): NotificationManager {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; older versions rely on the builder's
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            //设置渠道描述
            channel.description = NOTIFICAITON_DESCRIPTION
            //开启是否无视系统免打扰模式开关
            channel.canBypassDnd() //检测是否绕过免打扰模式
            channel.setBypassDnd(true) //设置绕过免打扰模式
            channel.canShowBadge() //检测是否显示角标
            channel.setShowBadge(false) //不显示角标
            // A null sound makes the channel silent, so the frequent progress updates make no
            // noise.
            channel.setSound(null, null)
            channel.enableLights(false) //关闭指示灯
            channel.lightColor = Color.RED //设置指示灯颜色（如果手机硬件支持）
            channel.enableVibration(false) //关闭震动

            // If a channel with this id already exists, registering it again does not reset
            // settings the user has changed.
            manager.createNotificationChannel(channel)
        }
        return manager
    }
}
