/*
 * A socket body with no fields of its own. The message's arrival and its class type are the only
 * signal it carries.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class ValentineShowChooseBodyEntity extends BaseMsgBodyEntity {

    /**
     * Any keys in the input are ignored because the class declares no fields. The result is still
     * non-null for a non-null object string.
     */
    public static ValentineShowChooseBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, ValentineShowChooseBodyEntity.class);
    }
}
