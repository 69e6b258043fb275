/*
 * Holds a clear-screen chat message with its hostUid and builds one from a JSON string through
 * Gson.
 */
package com.lanlanex.ubchat.ybliveroom.data.model.chat

import com.google.gson.Gson

/**
 * 文件描述：清屏实体
 */
class ClearRoomEntity : BaseMsgBodyEntity() {
    //清屏的uid
    var hostUid: String = ""

    companion object {
        fun objectFromData(str: String?): ClearRoomEntity? {
            return Gson().fromJson(str, ClearRoomEntity::class.java)
        }
    }
}
