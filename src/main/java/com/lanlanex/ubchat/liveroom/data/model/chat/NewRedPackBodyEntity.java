/*
 * Message body with a single flag, have_red, read from JSON by Gson.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class NewRedPackBodyEntity extends BaseMsgBodyEntity {

    /**
     * The flag is a boxed Boolean, so it is null when the key is absent, and unboxing it directly
     * in a condition would then throw.
     */
    private Boolean have_red;

    public Boolean getHave_red() {
        return have_red;
    }

    public void setHave_red(Boolean have_red) {
        this.have_red = have_red;
    }

    public static NewRedPackBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str,NewRedPackBodyEntity.class);
    }

}
