/*
 * Red-packet message body whose type field selects what it carries: a countdown in seconds (type
 * 1) or a list of red-packet entries (type 2).
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.RedPackBean;

import java.util.List;

public class RedPackMsgEntity extends BaseMsgBodyEntity {

    //1 发红包倒计时  2 红包列表
    private int type;
    //发红包倒计时秒
    private int time;
    /**
     * Entries reuse RedPackBean's DataBean type. The list is null when the JSON has no data key,
     * so check it before iterating.
     */
    private List<RedPackBean.DataBean> data;

    public static RedPackMsgEntity objectFromData(String str){
        return new Gson().fromJson(str, RedPackMsgEntity.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stays 0 when the JSON has no time key.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<RedPackBean.DataBean> getData() {
        return data;
    }

    public void setData(List<RedPackBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RedPackMsgEntity{" +
                "type=" + type +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
