/*
 * Turns a custom tip message into display text. onProcessMessage decodes the payload JSON, reads
 * "type" as an int, parses "data" into AideBean and joins the text of every content entry into the
 * display string. That string is also set as the extra. When the payload is blank, has no
 * content_list or fails with a syntax error, the localized unsupported-message text is shown
 * instead.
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
public class CustomTipMessageBean extends TUIMessageBean {

    private int type;
    /**
     * Overwritten by the parse result, so it is null when the payload has no "data"; callers of
     * getData must allow for that.
     */
    private AideBean data;
    private String content;

    @Override
    public String onGetDisplayString() {
        return content;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The seeded empty bean survives only when the payload is blank or fails to parse.
        data = new AideBean();
        content = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        // This local array shadows the bean field, so the field is reached as this.data below.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String id = new String(data);
        try {

            Gson gson = new Gson();
            HashMap hashMap = gson.fromJson(id, HashMap.class);
            if (hashMap != null) {
                Object type = hashMap.get("type");
                // Gson reads JSON numbers in an untyped map as Double, so 4 arrives as 4.0 and is
                // truncated to 4.
                if (type instanceof Number) {
                    this.type = ((Number) type).intValue();
                } else {
                    this.type = NumberUtils.parseInt((String) type);
                }
                Gson gsonData = new Gson();
                // A missing "data" key serializes to "null" and parses to null, which replaces the
                // seeded bean.
                this.data = gsonData.fromJson(gsonData.toJson(hashMap.get("data")), AideBean.class);
                StringBuilder stringBuilder = new StringBuilder();
                if (this.data != null) {
                    if (this.data.content_list != null) {
                        // Texts are joined with no separator, e.g. "You have " and "a gift" give
                        // "You have a gift"; an empty list gives an empty string.
                        for (int i = 0; i < this.data.content_list.size(); i++) {

                            stringBuilder.append(this.data.content_list.get(i).text);
                        }
                        content = stringBuilder.toString();
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        setExtra(content);
    }

    public int getType() {
        return type;
    }

    public AideBean getData() {
        return data;
    }

    /**
     * sub_type is a string: after the map round-trip, a numeric 2 is serialized as 2.0 and lands
     * here as "2.0".
     */
    public class AideBean {

        private String sub_type;
        private List<ContentListBean> content_list;

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        public void setContent_list(List<ContentListBean> content_list) {
            this.content_list = content_list;
        }
    }

    /**
     * A segment whose text is joined into the display string; jump_type is only carried for
     * callers.
     */
    public class ContentListBean {
        private String text;
        private int jump_type;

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
}
