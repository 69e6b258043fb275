/*
 * Lets the user pick a video and hands its path to SignVideoManageActivity. Both the upload area
 * and the upload button call openImagePick, which checks storage permission first. If the
 * permission is missing, it requests it, and onRequestPermissionsResult opens the picker once
 * every result is granted. When a pick completes, the screen starts SignVideoManageActivity with
 * the "video_path" extra and then closes itself.
 */
package com.lanlanex.ubchat.user.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.ypx.imagepicker.b_2
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity
import com.lanlanex.ubchat.common.utils.PermissionUtils
import com.lanlanex.ubchat.user.R

class SignVideoUploadActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_sign_video_upload
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).statusBarColor("#FF1B1941").statusBarDarkFont(false).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_upload).setOnClickListener {

            openImagePick()
        }
        findViewById<Button>(R.id.bt_upload).setOnClickListener {
            openImagePick()
        }
    }

    /**
     * Opens the picker only when storage permission is already held; otherwise the permission
     * result callback continues the flow.
     */
    private fun openImagePick() {
        if (PermissionUtils.hasStoragePermission(this)) {
            showSelectVideoDialog()
        } else {
            PermissionUtils.requestStoragePermission(this)
        }
    }

    private fun showSelectVideoDialog() {
        b_2.a(this, object : OnImagePickCompleteListener {
            override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                // Only the first picked item is used.
                val path = items[0].path
                val intent = Intent(this@SignVideoUploadActivity, SignVideoManageActivity::class.java)
                intent.putExtra("video_path", path)
                startActivity(intent)
                // Finishing removes this screen, so going back from the manage screen skips it.
                finish()
            }
        })
    }


    /**
     * requestCode is not checked, so any permission result with all grants opens the picker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // open the picker only when every requested permission was granted
        if (grantResults.isNotEmpty()) {
            // For example, with two results of which one is denied, count is 1, which is not equal
            // to 2, so the picker stays closed.
            var count = 0
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    count++
                }
            }
            if (count == grantResults.size) {
                showSelectVideoDialog()
            }
        }
    }
}
