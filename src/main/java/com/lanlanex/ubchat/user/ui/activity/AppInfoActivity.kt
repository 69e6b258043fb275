/*
 * Shows build and runtime diagnostics for the installed app: version code and name, package name,
 * channel, a sub-channel read from the manifest meta-data under the key SUB_CHANNEL, the signature
 * MD5 and whether the IM user is logged in. onCreate fills each label once, using utility calls
 * and getSubChannelName. Tapping the MD5 row hands its text to copyContent, which puts it on the
 * clipboard and shows it in a toast.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.tencent.qcloud.tuicore.TUILogin
import com.lanlanex.ubchat.common.utils.ChannelUtil
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.user.databinding.ActivityAppInfoBinding

/**
 * App信息页
 */
class AppInfoActivity : AppCompatActivity() {

    /**
     * Created lazily on first use in onCreate, and the same instance backs setContentView and
     * every label set afterwards.
     */
    private val binding by lazy { ActivityAppInfoBinding.inflate(layoutInflater) }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AppInfoActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.let {
            it.tvVersionCode.text = "VersionCode: " + AppUtils.getAppVersionCode()
            it.tvVersionName.text = "VersionName: " + AppUtils.getAppVersionName()
            it.tvPackName.text = "PackageName: " + AppUtils.getAppPackageName()
            it.tvChannel.text = "Channel: " + ChannelUtil.getChannel(this)
            it.tvSubChannel.text = "SubChannel: " + getSubChannelName(this, "SUB_CHANNEL")
            it.tvMd5.text = "Md5: " + AppUtils.getAppSignaturesMD5()
            // Shows the login state as true or false as it is when the page opens, and it is not
            // refreshed later.
            it.imStatus.text = "IM: " + TUILogin.isUserLogined()
            it.tvMd5.setOnClickListener {
                // The copied text includes the "Md5: " prefix set above, not only the hash.
                copyContent(binding.tvMd5.text.toString())
            }
        }

    }

    /**
     * Returns null only for a null activity. A missing meta-data bundle or a failed lookup leaves
     * the empty string, while a bundle without the key gives null from getString, which the caller
     * then shows as "SubChannel: null".
     */
    private fun getSubChannelName(activity: Activity?, key: String): String? {
        //未读到时返回空字符串
        var channelName: String? = ""
        if (activity == null) {
            return null
        }
        //Context.getPackageManager 得到PackageManager对象
        val packageManager = activity.packageManager
        //得到ApplicationInfo对象，使用代码获取Meta中的指定数据
        try {
            val applicationInfo = packageManager?.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    //得到最后的结果
                    channelName = applicationInfo.metaData.getString(key)
                    //渠道名
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed package lookup is only logged, and the method still returns the empty
            // string.
            e.printStackTrace()
        }
        return channelName
    }

    /**
     * 复制内容到粘贴板
     *
     * @param content 内容
     */
    private fun copyContent(content: String) {
        // Nothing is copied or shown for empty text.
        if (TextUtils.isEmpty(content)) {
            return
        }
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clipData)
        ToastHelper.showText(content)
    }
}
