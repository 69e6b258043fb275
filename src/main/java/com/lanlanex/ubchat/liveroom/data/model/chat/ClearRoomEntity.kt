/*
 * Adds hostUid to the shared message body and parses one from a JSON string with a fresh Gson
 * instance.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat

import com.google.gson.Gson

class ClearRoomEntity : BaseMsgBodyEntity() {
    var hostUid: String = ""

    companion object {
        fun objectFromData(str: String?): ClearRoomEntity? {
            return Gson().fromJson(
                str,
                ClearRoomEntity::class.java
            )
        }
    }
}
