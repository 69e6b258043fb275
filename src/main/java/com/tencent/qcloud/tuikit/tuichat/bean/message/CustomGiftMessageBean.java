/*
 * Models a custom gift message. onProcessMessage first fills a GiftBean with defaults: the
 * unsupported-message name, an empty image and id, and a count of "1". It then decodes the payload
 * JSON, reads "type" as an int, and replaces the bean with the parsed "data" object when one is
 * present. The gift name becomes both the extra and the display string, and the getters read
 * straight through to the bean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.lanlanex.ubchat.common.utils.NumberUtils;

import java.util.HashMap;

/**
 * 自定义消息Bean
 */
public class CustomGiftMessageBean extends TUIMessageBean{

    private int type;
    /**
     * Seeded before parsing, so it is non-null once onProcessMessage has run; the getters and
     * onGetDisplayString need that call to have happened first.
     */
    private GiftBean data;

    @Override
    public String onGetDisplayString() {
        return data.gift_name;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        data = new GiftBean();
        data.gift_name = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        data.gift_img = "";
        data.gid = "";
        data.count = "1";
        // This local array shadows the bean field, so this.data is used from here on.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String id = new String(data);
        try {

            Gson gson = new Gson();
            // A blank payload gives null here, which skips parsing and keeps the defaults.
            HashMap hashMap = gson.fromJson(id, HashMap.class);
            if (hashMap!=null){
                Object type = hashMap.get("type");
                // Gson stores JSON numbers in an untyped map as Double, so 7 arrives as 7.0 and
                // becomes 7; string types go through NumberUtils.
                if (type instanceof Number){
                    this.type = ((Number)type).intValue();
                } else {
                    this.type = NumberUtils.parseInt((String) type);
                }
                Gson gsonData = new Gson();
                // If "data" is missing, the parse yields null and the defaults are kept.
                GiftBean parsed = gsonData.fromJson(gsonData.toJson(hashMap.get("data")),GiftBean.class);
                if (parsed != null) {
                    // A parsed bean replaces every default at once, so keys absent from "data"
                    // become null rather than keeping "1" or "".
                    this.data = parsed;
                }

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The gift name serves as both the extra and the display text.
        setExtra(this.data.gift_name);
    }

    public String getGid(){
        return data.gid;
    }

    public String getGift_img(){
        return data.gift_img;
    }

    public String getGift_name(){
        return data.gift_name;
    }

    public String getCount() {
        return  data.count;
    }

    public int getType() {
        return type;
    }

    public GiftBean getData() {
        return data;
    }

    /**
     * Gson fills these fields from matching JSON keys; count is kept as a string.
     */
    public class GiftBean{
        private String gid;
        private String gift_img;
        private String gift_name;
        private String count;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
