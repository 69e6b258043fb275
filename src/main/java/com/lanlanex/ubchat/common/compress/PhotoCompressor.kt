package com.lanlanex.ubchat.common.compress

import android.content.Context
import android.text.TextUtils
import java.io.File
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object PhotoCompressor {
    /**
     * Files at or below this many kilobytes (3 MB) are copied as-is, since Luban's ignoreBy counts
     * in KB.
     */
    private const val minCompressSize = 3 * 1024

    private var listener: PhotoCompressListener? = null

    // GIF files and empty paths are left uncompressed
    private fun needsCompression(path: String?): Boolean {
        return !TextUtils.isEmpty(path) && !path!!.toLowerCase().endsWith(".gif")
    }

    @JvmStatic
    fun compress(context: Context, path: String, photos: List<File>, listener: PhotoCompressListener) {
        // Only one listener is kept, so a second compress call redirects callbacks of any batch
        // still running to the newer listener.
        this.listener = listener
        // Luban runs asynchronously and reports onSuccess once per output file, so a multi-photo
        // batch gives several success callbacks.
        Luban.with(context)
                .load(photos)
                .ignoreBy(minCompressSize)
                .setTargetDir(path)
                .filter(CompressionPredicate { filePath -> needsCompression(filePath) }
                ).setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        this@PhotoCompressor.listener?.onStart()
                    }

                    override fun onSuccess(file: File) {
                        this@PhotoCompressor.listener?.onSuccess(file)
                    }

                    override fun onError(e: Throwable) {
                        this@PhotoCompressor.listener?.onError(e)
                    }
                }).launch()
    }

    interface PhotoCompressListener {
        fun onStart()

        fun onSuccess(file: File)

        fun onError(e: Throwable)
    }

}
