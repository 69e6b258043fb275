/*
 * Turns a custom IM message into a chat bubble model; the payload is a JSON object with a "type"
 * and a "data" object. onProcessMessage decodes the payload bytes and reads "type" as an int. It
 * then re-parses "data" into AideBean, copies its title, body and sub-type into fields, and joins
 * the text of every content entry into the display string. That string goes to setExtra, and
 * onGetDisplayString returns it. When the payload is blank, unparseable or has no content_list,
 * the localized unsupported-message text is both the display string and the extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.lanlanex.ubchat.common.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 自定义消息Bean
 */
public class CustomAideMessageBean extends TUIMessageBean {

    /**
     * Message type from the payload's "type" field; it stays 0 when the payload parses to null.
     */
    private int type;
    /**
     * Parsed "data" object, exposed through getData together with the nested segment and info
     * beans that this class itself does not read.
     */
    private AideBean data;
    /**
     * Display text: the unsupported-message string until content_list is parsed, then the joined
     * text of its entries.
     */
    private String content;
    private String activityTitle;
    private String activityBody;
    private int sub_type;//子类

    @Override
    public String onGetDisplayString() {
        return content;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityBody() {
        return activityBody;
    }

    public int getSub_type() {
        return sub_type;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // A fresh bean on every call, so reprocessing never carries over a previous message's
        // title, body or sub-type.
        data = new AideBean();
        // Fallback display text, kept when the payload is blank, malformed or lacks content_list.
        content = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        // This local array shadows the data field, which is why the field is reached through
        // this.data below; the bytes are decoded with the platform default charset.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String id = new String(data);
        try {

            Gson gson = new Gson();
            // In an untyped map Gson turns JSON numbers into Double and nested objects into maps;
            // a blank payload gives null and skips all parsing.
            HashMap hashMap = gson.fromJson(id, HashMap.class);
            if (hashMap != null) {
                Object type = hashMap.get("type");
                // Accepts a numeric type, e.g. 12 read back as 12.0 and truncated to 12, as well
                // as a string type such as "12".
                if (type instanceof Number) {
                    this.type = ((Number) type).intValue();
                } else {
                    this.type = NumberUtils.parseInt((String) type);
                }
                Gson gsonData = new Gson();
                // Converts the untyped "data" map back to JSON and then into AideBean. A missing
                // "data" key serializes to "null", which yields a null bean; the placeholder is then kept.
                AideBean parsed = gsonData.fromJson(gsonData.toJson(hashMap.get("data")), AideBean.class);
                if (parsed != null) {
                    this.data = parsed;
                }

                // A null bean leaves the placeholder in place, so these reads do not see null.
                activityTitle = this.data.title;

                activityBody = this.data.body;

                sub_type = this.data.sub_type;

                StringBuilder stringBuilder = new StringBuilder();
                if (this.data != null) {
                    if (this.data.content_list != null) {
                        // Entries are joined with no separator, e.g. texts "Hi " and "there" give
                        // "Hi there"; a null text appends the word null.
                        for (int i = 0; i < this.data.content_list.size(); i++) {

                            stringBuilder.append(this.data.content_list.get(i).text);
                        }
                        // An empty list yields an empty display string, which replaces the
                        // fallback.
                        content = stringBuilder.toString();
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Runs on both the success path and the caught-error path, so the extra matches the
        // display string.
        setExtra(content);
    }

    public int getType() {
        return type;
    }

    public AideBean getData() {
        return data;
    }

    /**
     * Mirror of the "data" object; Gson fills each field from the JSON key with the same
     * snake_case name.
     */
    public class AideBean {

        private int room_id;
        /**
         * After the map round-trip, numbers reach Gson as doubles, e.g. 2.0, which still binds to
         * this int because the value is whole.
         */
        private int sub_type;
        private List<ContentListBean> content_list;
        private String title;
        private String body;

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        public void setContent_list(List<ContentListBean> content_list) {
            this.content_list = content_list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }

    /**
     * One segment of the message; its text goes into the display string, while jump_type and info
     * are only carried for callers.
     */
    public class ContentListBean {
        private String text;
        private InfoBean info;
        private int jump_type;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }
    }

    /**
     * Identifiers attached to a content segment; onProcessMessage does not read them.
     */
    public class InfoBean {
        private int rid;
        private String uid;
        private String dynamic_id;
        private int h5_type;

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public int getH5_type() {
            return h5_type;
        }

        public void setH5_type(int h5_type) {
            this.h5_type = h5_type;
        }
    }
}
