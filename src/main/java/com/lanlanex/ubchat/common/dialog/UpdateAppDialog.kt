/*
 * Shows an app-update prompt with the version name and notes, then either installs the new APK
 * from inside the dialog or hands the download to a background service. initDatas reads the force
 * flag and wires the buttons. A forced update runs startDownLoadApk, which swaps the buttons for a
 * progress bar and fetches the file through downApk. On success it launches the installer intent
 * from getIntent and posts an event to close the main tab. The isFocusUpdate flag decides which
 * path the update button takes and whether cancel is shown.
 */
package com.lanlanex.ubchat.common.dialog

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.R
import com.lanlanex.ubchat.common.base.BaseCommonDialog
import com.lanlanex.ubchat.common.data.model.AppInfoEntity
import com.lanlanex.ubchat.common.round.RoundTextView
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.api.HttpClient
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.common.utils.download.FileDownloader
import com.lanlanex.ubchat.user.ui.update.DownLoadApkService
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * appInfo and application may both be null. The labels are then blank, the update is not forced,
 * and the background download is skipped because startService is only reached through application.
 */
class UpdateAppDialog(context: Context, private val appInfo: AppInfoEntity? = null,val application:Application?=null) :
    BaseCommonDialog(context, R.style.CustomBgTransparentDialog) {
    override fun getContentView(): Int {
        return R.layout.dialog_update
    }

    override fun initDatas() {
        setCancelable(false)
        findViewById<RoundTextView>(R.id.tv_version_name).text = appInfo?.app_version
        findViewById<TextView>(R.id.tv_content).text = appInfo?.version_info
        // TextUtils.equals accepts null, so a missing entity or flag leaves the update optional;
        // only the exact string "1" forces it.
        if (TextUtils.equals(appInfo?.is_force_update, "1")) {
            isFocusUpdate = true
        }
        findViewById<ImageView>(R.id.btn_cancel).visibility = if (isFocusUpdate) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<RoundTextView>(R.id.btn_update).setOnClickListener {
            if (isFocusUpdate) {
                startDownLoadApk()
            } else {
                // 非强制更新: 后台下载, 进度在通知栏
                application?.startService(Intent(application, DownLoadApkService::class.java)
                    .putExtra(APK_DOWNLOAD_URL, "${appInfo?.app_download_url}/${appInfo?.file_name}"))
                // The dialog closes as soon as the service is started. The service gets the URL
                // built from the download URL and the file name, joined with a slash.
                dismiss()
            }
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Starts false and is only set true in initDatas, before the cancel button's visibility is
     * applied there. setProgressVisible reads it again when it restores the buttons.
     */
    private var isFocusUpdate = false

    companion object {
        /**
         * Intent extra key under which the APK URL is passed to DownLoadApkService.
         */
        const val APK_DOWNLOAD_URL = "apk_download_url"

        //关闭maintabactivity
        const val UPDATE_CLOSE_MAINTABACTIVITY = "update_close_maintabactivity"
    }

    private fun startDownLoadApk() {
        setCancelable(false)
        // Reset before the request so a retry after a failure starts again at 0%.
        setUpdateProgress(0)
        setProgressVisible(true)
        val apkUrl = "${appInfo?.app_download_url}/${appInfo?.file_name}"
        downApk(apkUrl, context, object : FileDownloader.DownloadListener2 {
            override fun onProgress(progress: Int, size: Long) {
                val gressBigDecimal = BigDecimal(progress)
                val totalSizeBigDecimal = BigDecimal(size)
                // Progress is divided by size to two decimals, rounded down, then scaled by 100.
                // 512 of 2048 gives 0.25, shown as 25; 2047 of 2048 gives 0.99, shown as 99.
                val value = BigDecimal(100)
                    .multiply(gressBigDecimal.divide(totalSizeBigDecimal, 2, BigDecimal.ROUND_DOWN))
                    .toInt()
                // post queues the view update on the UI thread, because download callbacks may
                // arrive on a worker thread.
                findViewById<TextView>(R.id.tv_progress).post {
                    setUpdateProgress(value)
                }
            }

            override fun onFinished(file: File?) {
                // A null file stands for any failure in downApk, either a network error or an
                // unsuccessful HTTP status. The buttons come back so the user can try again.
                if (file == null) {
                    ToastHelper.showText("检查更新失败")
                    findViewById<TextView>(R.id.tv_progress).post {
                        setProgressVisible(false)
                    }
                } else {
                    context.startActivity(
                        getIntent(context, file)
                    )
                    dismiss()
                    // Posted after the installer starts so that listeners can close the main tab.
                    LiveBus.getInstance().postEvent(EventTopics.updateCloseMainTab, UPDATE_CLOSE_MAINTABACTIVITY)
                }
            }

        })
    }



    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.btn_cancel).visibility = View.GONE
            findViewById<RoundTextView>(R.id.btn_update).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_progress).visibility = View.VISIBLE
        } else {
            // Cancel stays hidden for forced updates, as in initDatas.
            findViewById<ImageView>(R.id.btn_cancel).visibility = if (isFocusUpdate) View.GONE else View.VISIBLE
            findViewById<RoundTextView>(R.id.btn_update).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_progress).visibility = View.GONE
        }
    }

    private fun setUpdateProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.pb_progress).progress = progress
        findViewById<TextView>(R.id.tv_progress).text = "$progress%"
    }

    fun downApk(apkUrl: String?, context: Context, linstener: FileDownloader.DownloadListener2) {
        HttpClient.getInstance().enqueueGet(apkUrl, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                linstener.onFinished(null)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The APK is written under a fixed name in the app-specific external pictures
                    // directory, so each download overwrites the last one.
                    val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    val file = File(dir, "fanqie.apk")
                    val fileDownloader = FileDownloader()
                    fileDownloader.setListener(linstener)
                    fileDownloader.execute(file, response)
                } else {
                    linstener.onFinished(null)
                }
            }

        })
    }

    fun getIntent(context: Context, file: File): Intent {
        AppLogger.logError("autoInstallApk ---" + file.path)
        val install = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
            // Assigning flags replaces any existing ones. Read permission lets the installer open
            // the content URI.
            install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val uri = FileProvider.getUriForFile(
                context,
                "com.lanlanex.ubchat.fileprovider",
                file
            )
            install.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            install.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        // NEW_TASK is needed because the context may not be an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return install
    }

}
