/*
 * Wraps one SpringSportEntity read by Gson from the JSON key data.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.SpringSportEntity;

public class SpringSportMsgEntity extends BaseMsgBodyEntity {

    private SpringSportEntity data;

    public static SpringSportMsgEntity objectFromData(String str){
        return new Gson().fromJson(str, SpringSportMsgEntity.class);
    }

    /**
     * Returns null when the message has no data key.
     */
    public SpringSportEntity getSpringSportEntity(){
        return data;
    }
}
