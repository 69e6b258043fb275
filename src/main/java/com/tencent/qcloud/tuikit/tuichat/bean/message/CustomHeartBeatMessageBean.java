/*
 * Models a custom heartbeat message that carries gift details plus a text. onProcessMessage seeds
 * a HeartBeatBean with defaults, decodes the payload JSON, reads "type" as an int and swaps in the
 * parsed "data" object when one is present. The bean's content becomes the extra and the display
 * string, while the gift getters read straight from the bean. The nested bean is static, so it can
 * be built without an enclosing instance.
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
public class CustomHeartBeatMessageBean extends TUIMessageBean {

    private int type;
    /**
     * Seeded before parsing, so it is non-null once onProcessMessage has run; the getters need
     * that call first.
     */
    private HeartBeatBean data;

    @Override
    public String onGetDisplayString() {
        return data.content;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        data = new HeartBeatBean();
        // Content defaults to the unsupported-message text; the gift fields default to empty
        // strings and a count of "1".
        data.content = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        data.gift_img = "";
        data.gid = "";
        data.count = "1";
        data.gift_name = "";
        // This local array shadows the bean field, so the field is reached as this.data below.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String id = new String(data);
        try {

            Gson gson = new Gson();
            // A blank payload gives null here and skips parsing entirely.
            HashMap hashMap = gson.fromJson(id, HashMap.class);
            if (hashMap != null) {
                Object type = hashMap.get("type");
                // The number branch covers Gson's Double values, e.g. 3.0 becomes 3; a string such
                // as "3" goes through NumberUtils.
                if (type instanceof Number) {
                    this.type = ((Number) type).intValue();
                } else {
                    this.type = NumberUtils.parseInt((String) type);
                }
                Gson gsonData = new Gson();
                HeartBeatBean parsed = gsonData.fromJson(gsonData.toJson(hashMap.get("data")), HeartBeatBean.class);
                if (parsed != null) {
                    // The parsed bean replaces all defaults at once, so keys missing from "data"
                    // come through as null.
                    this.data = parsed;
                }

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // If "data" was absent or null, the defaults set above remain in place.
        setExtra(this.data.content);
    }

    public String getGid() {
        return data.gid;
    }

    public String getGift_img() {
        return data.gift_img;
    }

    public String getGift_name() {
        return data.gift_name;
    }

    public String getCount() {
        return data.count;
    }

    public int getType() {
        return type;
    }

    public HeartBeatBean getData() {
        return data;
    }

    /**
     * Fields bind to JSON keys of the same name; content supplies the display text.
     */
    public static class HeartBeatBean {
        private String gid;
        private String gift_img;
        private String gift_name;
        private String count;
        private String content;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
