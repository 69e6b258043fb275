/*
 * Holds, from Gson, several receivers' details as string-keyed maps of head image, nickname and
 * mic number plus a list of uids, and joins the nicknames into one comma-separated string.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;
import java.util.Map;

public class GiftMoreUserEntity extends BaseEntity {

    private Map<String, String> headimage;
    private Map<String, String> nickname;
    private Map<String, Integer> micnum;
    private List<String> uid;

    public Map<String, String> getHeadimage() {
        return headimage;
    }

    public void setHeadimage(Map<String, String> headimage) {
        this.headimage = headimage;
    }

    public static GiftMoreUserEntity objectFromData(String str) {
        return new Gson().fromJson(str, GiftMoreUserEntity.class);
    }

    public Map<String, String> getNickname() {
        return nickname;
    }

    public void setNickname(Map<String, String> nickname) {
        this.nickname = nickname;
    }

    public Map<String, Integer> getMicnum() {
        return micnum;
    }

    public void setMicnum(Map<String, Integer> micnum) {
        this.micnum = micnum;
    }

    public List<String> getUid() {
        return uid;
    }

    public void setUid(List<String> uid) {
        this.uid = uid;
    }


    /**
     * Appends each nickname value followed by a comma in key iteration order, then cuts the last
     * comma: {"1":"A","2":"B"} gives "A,B". A null or empty map gives "", and a null value is
     * written as the text null.
     */
    public String getAllNickName() {
        StringBuffer stringBuffer = null;
        if (nickname != null) {
            stringBuffer = new StringBuffer();
            for (String key : nickname.keySet()) {
                stringBuffer.append(nickname.get(key) + ",");
            }
            if (stringBuffer.length() == 0) {
                return "";
            }
            // drop the trailing separator
            return stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
        return "";
    }


}
