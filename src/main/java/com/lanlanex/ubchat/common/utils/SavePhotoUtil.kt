/*
 * Downloads an image URL as a bitmap through Glide and saves it as a JPEG in the shared image
 * collection. saveImage starts the load. When the bitmap arrives, SaveImageTarget.onResourceReady
 * inserts a MediaStore row, writes the compressed bytes into that row's stream, closes the stream
 * and shows a toast that reports success or failure.
 */
package com.lanlanex.ubchat.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

object SavePhotoUtil {
    /**
     * Java callers reach the object as SavePhotoUtil.instance.
     */
    @JvmField
    val instance = this

    fun saveImage(context: Context, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url).into(SaveImageTarget(context))
    }


    class SaveImageTarget internal constructor(private val context: Context) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            var fos: OutputStream?
            var result = false
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is a fq qrcode image")
            // A random UUID gives each saved file its own display name, so repeated saves of the
            // same URL do not share a name.
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, UUID.randomUUID().toString() + ".jpg")
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.ImageColumns.TITLE, "fq qrcode image")
            // The RELATIVE_PATH column exists only from Android Q, so older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/FQ")
            }
            //创建一个URI地址用于保存图片
            val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val resolver = context.contentResolver
            // insert can return null. Then no stream is opened, result stays false and the failure
            // toast is shown.
            val insertUri = resolver.insert(external, values)
            fos = null
            try {
                fos = if (insertUri != null) {
                    resolver.openOutputStream(insertUri)
                } else {
                    null
                }
                if (null != fos) {
                    // result is true only when compress reports that the bytes were written.
                    // Quality 100 is the highest JPEG quality.
                    result = resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    if (resource.isRecycled) {
                        resource.recycle()
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught here, and it leaves result false.
                AppLogger.logInfo("SavePhotoUtil", "fail: " + e.cause)
            } finally {
                // The stream is closed whether compression finished or threw. A failure while
                // closing is logged and does not change result.
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        AppLogger.logInfo("SavePhotoUtil", "fail in close: " + e.cause)
                    }
                }
            }
            if (result) {
                ToastHelper.showText("保存图片成功")
            } else {
                ToastHelper.showText("保存图片失败")
            }
        }

        /**
         * The target keeps no reference to the bitmap, so clearing needs no work.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
