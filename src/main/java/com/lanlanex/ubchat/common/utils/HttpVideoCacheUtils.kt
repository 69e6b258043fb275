/*
 * Holds one video cache proxy server, built lazily on first access from the application context
 * and limited to 10 cached files.
 */
package com.lanlanex.ubchat.common.utils

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.lanlanex.ubchat.common.base.AppMemContext

object HttpVideoCacheUtils {
    /**
     * Java callers reach the object as HttpVideoCacheUtils.instance.
     */
    @JvmField
    val instance = this

    val proxy by lazy {
        HttpProxyCacheServer.Builder(AppMemContext.application as Context).maxCacheFilesCount(10).build()
    }
}
