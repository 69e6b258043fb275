/*
 * Shows a user's photo wall as a three-column grid and lets the owner upload and delete entries.
 * initBundleData reads the uid and sets isSelf, which initViews then hands to the adapter once, so
 * it must be settled first. initViews also asks the view model for the album list. All view-model
 * results arrive as LiveBus events handled in dataObserver: list loads, deletions, media-type
 * choices and upload outcomes. Picker and crop results come back through onActivityResult, which
 * passes a file path to uploadAlbum and shows the loading dialog; a successful upload triggers a
 * fresh list load.
 */
package com.lanlanex.ubchat.user.ui.dynamic

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.dialog.MessageDialogs
import com.lanlanex.ubchat.common.image.GlideImageEngine
import com.lanlanex.ubchat.common.utils.DisplayUtils
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.CacheDirUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.AlbumBean
import com.lanlanex.ubchat.user.ui.dynamic.adapter.UserAlbumAdapter
import com.lanlanex.ubchat.user.ui.mine.MineViewModel
import com.lanlanex.ubchat.user.utils.DialogFactory
import com.lanlanex.ubchat.user.utils.EventKeys
import com.lanlanex.ubchat.user.utils.ImageCropper
import java.io.File
import java.io.IOException

/**
 * desc  : 相册墙
 */
open class UserAlbumListActivity : AbsLifecycleActivity<MineViewModel>() {
    /**
     * True only when the intent's uid equals the logged-in user's uid. It stays false when no user
     * entity exists, which hides the add entry and is passed to the adapter.
     */
    private var isSelf = false
    private var selectWhichDialog : Dialog? = null
    /**
     * Written together with uploadUri in doCropPhoto. On Android 10 and above, the
     * REQUEST_ALBUM_PICKED branch reads the crop result through this URI.
     */
    private var mediaHeadImageUri: Uri? = null
    private var mPrivateHeadImageUri: Uri? = null
    private var uploadUri: Uri? = null
    private var loadingDialog: Dialog? = null
    /**
     * Holds the last picker result, is handed back to the picker builder in selectAlbum, and is
     * cleared after a successful upload.
     */
    private var photos: ArrayList<Photo> = ArrayList()
    /**
     * Backing list for the adapter, cleared and refilled on every album event.
     */
    private val albumBeans: MutableList<AlbumBean> = ArrayList()
    private lateinit var mAdapter: UserAlbumAdapter
    private var uid: String? = null
    /**
     * A value of -1 means no delete is pending. It is set on confirm and reset after the delete
     * event is applied, so delete events arriving while it is -1 are ignored.
     */
    private var deleteId = -1

    companion object {
        const val KEY_UID = "key_uid"
        const val MAX_PHOTO_SIZE = 6
        const val REQUEST_ALBUM_PICKED = 0X08
        const val REQUEST_CAMERA = 0X06
        const val REQUEST_PICKED = 0X07
        const val SELECT_ALBUM = 0x65
        const val SELECT_VIDEO = 0x67
    }

    override fun initBundleData() {
        super.initBundleData()
        uid = intent.getStringExtra(KEY_UID)
        // Without a uid there is nothing to load, so the screen closes and isSelf keeps its
        // default false.
        if (uid.isNullOrEmpty()){
            finish()
            return
        }
        val userEntity = AppMemContext.getUserEntity()
        userEntity?.let {
            isSelf = uid == userEntity.uid
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<View>(R.id.iv_fqbar_left_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_fqbar_title).text = "照片墙"
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).c(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).b(false)
        val margins: Int = DisplayUtils.getMargins(this)
        // isSelf is read here once, so a later change to it would not reach the adapter.
        mAdapter = UserAlbumAdapter(R.layout.item_user_albums, margins, isSelf)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The result is delivered through the albumEventKey observer, not returned.
        mViewModel?.loadAlbumPhotos(uid)
        mAdapter.setOnAlbumActionListener(object : UserAlbumAdapter.OnAlbumActionListener {
            override fun onItemClick(id: Int) {
                showAlbumImgDialog(id)
            }

            // The add entry always requests a single photo.
            override fun onAddClick() { //添加
                selectAlbum(1)
            }
        })
    }


    /**
     * 显示删除相册图片的确认对话框
     *
     * @param id 要删除的相册图片id
     */
    public fun showAlbumImgDialog(id: Int) {
        // deleteId is recorded only on confirm, so cancelling leaves no delete pending.
        MessageDialogs.MessageBuilder(this)
            .setTitle(null as CharSequence?)
            .setMessage("是否确认删除")
            .setCancelText("否")
            .setAutoDismiss(true)
            .setConfirmText("是")
            .setConfirmListener(object : MessageDialogs.ConfirmListener {
                override fun onConfirm(dialog: BaseDialog) {
                    deleteId = id
                    mViewModel?.deletePhotoById(id)
                    dialog.dismiss()
                }

                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * Opens the picker under request code SELECT_ALBUM; onActivityResult handles the returned
     * selection.
     */
    private fun selectAlbum(count: Int) {
        EasyPhotos.createAlbum(this@UserAlbumListActivity, true, true, GlideImageEngine.getInstance())
            .a("com.lanlanex.ubchat.fileprovider")
            .a(count)
            .b(false)
            .e(false)
            .a(photos)
            .g(SELECT_ALBUM)
    }

    private fun selectVideo(count: Int) {
        EasyPhotos.createAlbum(this@UserAlbumListActivity, true, true, GlideImageEngine.getInstance())
            .a("com.lanlanex.ubchat.fileprovider")
            .a(count)
            .a(*arrayOf("video"))
            .f(15)
            .g(SELECT_VIDEO)
    }

    /**
     * Non-OK results are dropped before any branch runs, so a cancelled picker or crop changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == SELECT_ALBUM) {
            if (data == null) {
                return
            }
            // Only the first returned item is uploaded. If the picker returns three photos,
            // photos[0].path is sent with type 1.
            photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult")!!
           if (CollectionUtils.isEmpty(photos)) {
               return
           }
            //上传相册照片
            uploadAlbumImg(photos[0].path, 1)
            showProgressDialog("正在上传中...请稍候")
        } else if (requestCode == REQUEST_ALBUM_PICKED) {
            // From Android 10, the crop output is reached through mediaHeadImageUri, and
            // resolveFileUri's returned URI replaces mPrivateHeadImageUri before the file check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Android 10
                if (mediaHeadImageUri == null || TextUtils.isEmpty(mediaHeadImageUri!!.path)) {
                    return
                }
                try {
                    mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(
                        this@UserAlbumListActivity,
                        mediaHeadImageUri,
                        uploadUri
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // If the copy threw, mPrivateHeadImageUri keeps its earlier value, which may be
                // null. The null and exists() checks then decide whether the upload goes ahead.
                val privateFilePath = mPrivateHeadImageUri?.path
                val privateFile = privateFilePath?.let { File(it) }
                if (privateFile != null && privateFile.exists()) {
                    uploadAlbumImg(privateFile.path, 1)
                    showProgressDialog("正在上传中...请稍候")
                } else {
                    ToastHelper.showText("图片存储异常")
                }
            } else {
                // Below Android 10, the crop output is read straight from the file path in
                // uploadUri.
                if (uploadUri == null || TextUtils.isEmpty(uploadUri!!.path)) {
                    return
                }
                val file = File(uploadUri!!.path)
                if (file.exists()) {
                    uploadAlbumImg(file.path, 1)
                    showProgressDialog("正在上传中...请稍候")
                } else {
                    ToastHelper.showText("图片存储异常")
                }
            }
        } else if (requestCode == SELECT_VIDEO) {
            if (data == null) {
                return
            }
            photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult")!!
            if (CollectionUtils.isEmpty(photos)) {
                return
            }
            // Video results upload with type 2, and the loading dialog is shown before the request
            // instead of after.
            val photo = photos[0]
            showProgressDialog("正在上传中...请稍候")
            uploadAlbumImg(photo.path,2)
        }
    }


    private fun doCropPhoto(uri: Uri?, isAlbum: Boolean) {
        val externalStoragePrivateDirectory = CacheDirUtils.getCacheDir()
        uploadUri = Uri.parse("file://" + File(externalStoragePrivateDirectory, System.currentTimeMillis().toString() + ".jpg"))
        mediaHeadImageUri = ImageCropper.getInstance().createOutputUri(this@UserAlbumListActivity)
        val intent = ImageCropper.getInstance().createCropIntent(
            uri, this@UserAlbumListActivity, uploadUri,
            mediaHeadImageUri
        )
        try {
            if (intent == null) {
                ToastHelper.showText("图片异常，请重新选择!")
                return
            }
            startActivityForResult(intent, REQUEST_ALBUM_PICKED)
        } catch (anf: ActivityNotFoundException) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_albums
    }

    override fun dataObserver() {
        super.dataObserver()
        // Rebuilds the wall from each loaded list. For example, an owner with 4 photos gets 5
        // entries ending in the add entry, an owner with 6 gets exactly 6, and a visitor never
        // gets the add entry.
        LiveBus.getInstance().getLiveData<List<*>>(EventKeys.albumEventKey, List::class.java)
            .observe(this, Observer { userAlbumBeans: List<*>? ->
                albumBeans.clear()
                if ((userAlbumBeans.isNullOrEmpty()) && isSelf) { //如果为空的话就显示
                    // An AlbumBean with empty strings and id 0 serves as the owner's add entry,
                    // here as the only item.
                    albumBeans.add(AlbumBean("", "", 0))
                } else {
                    albumBeans.addAll(userAlbumBeans as List<AlbumBean>)
                    if (albumBeans.size < 6 && isSelf) { //如果不为满6个那么就要添加一个
                        albumBeans.add(AlbumBean("", "", 0))
                    }
                }
                // The same albumBeans instance is passed on every event.
                mAdapter.setNewData(albumBeans)
            })

        // The event payload is ignored. The removal uses deleteId and edits the adapter's own data
        // list directly.
        LiveBus.getInstance().getLiveData(mViewModel?.deletePhotoByIdTag, Int::class.java).observe(this, Observer { integer ->
            if (deleteId < 0) {
                return@Observer
            }
            val data = mAdapter.data
            val iterator: MutableIterator<AlbumBean> = data.iterator()
            while (iterator.hasNext()) {
                val next: AlbumBean = iterator.next()
                // Only the first entry with a matching id is removed.
                if (next.id == deleteId) {
                    iterator.remove()
                    break
                }
            }
            // Restores the add entry once the owner drops below six items. Deleting one of 6
            // photos leaves 5, and the add entry brings it back to 6; hasAddItem prevents a second
            // add entry.
            if (mAdapter.data.size < 6) {
                if (!mAdapter.hasAddItem() && isSelf) {
                    mAdapter.data.add(AlbumBean("", "", 0))
                }
            }
            mAdapter.notifyDataSetChanged()
            // Resetting here makes a repeated delete event without a new confirmation do nothing.
            deleteId = -1
        })
        //选择相册或者视频
        LiveBus.getInstance().getLiveData(EventKeys.SELECT_MEDIA_TYPE, Int::class.java).observe(this, Observer { integer ->
            if (selectWhichDialog != null) {
                selectWhichDialog!!.dismiss()
            }
            if (integer != null) {
                if (integer == 1) {
                    selectAlbum(1)
                } else if (integer == 2) {
                    selectVideo(1)
                }
            }
        })


        // The loading dialog is dismissed before either toast, so it closes on failure too.
        LiveBus.getInstance().getLiveData(mViewModel?.albumTag, Boolean::class.java)
            .observe(this, Observer { success ->
                dismissProgressDialog()
                if (success) {
                    ToastHelper.showText("上传成功")
                    val userEntity = AppMemContext.getUserEntity()
                    // A reload only happens when a logged-in user entity exists; otherwise only
                    // the toast appears.
                    if (userEntity != null) {
                        // After success, the selection is reset and the list is reloaded. The wall
                        // and its add tile are then rebuilt by the albumEventKey observer.
                        photos.clear()
                        mViewModel?.loadAlbumPhotos(uid)
                    }
                } else {
                    ToastHelper.showText("上传失败请重试")
                }
            })
    }


    private fun showProgressDialog(msg: String) {
        // The dialog is built once with the first message. Later calls reuse it and ignore msg.
        if (loadingDialog == null) {
            loadingDialog =
                DialogFactory.createLoadingDialog(this@UserAlbumListActivity, msg, true)
        }
        loadingDialog?.show()
    }

    private fun dismissProgressDialog() {
        // Dismissing only when showing makes a call with no dialog or a hidden one a no-op.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Type 1 is used for the album and crop paths, and type 2 for the video path.
     */
    private fun uploadAlbumImg(path: String, type: Int) {
        mViewModel?.uploadAlbum(path, type)
    }
}
