/*
 * Reads a custom message whose JSON "data" object carries a sub_type, content and headimage, all
 * as strings. onProcessMessage parses the payload into a map, keeps "type" as an int, binds "data"
 * to MessageBody and shows its content text as the display string and extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.lanlanex.ubchat.common.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomYuelaoTextMessageBean extends TUIMessageBean {
    private MessageBody data;
    private String     content;
    private int type;

    @Override
    public String onGetDisplayString() {
        return content;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // This default is replaced by the parse below whenever the map is non-null.
        data = new MessageBody();
        content = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Numeric "type" values arrive as Double from the untyped map.
            Map<String, Object> map = gson.fromJson(json, HashMap.class);
            if (map != null) {
                Object object = map.get("type");
                if(object instanceof Number){
                    type = ((Number) object).intValue();
                }else{
                    type = NumberUtils.parseInt((String) object);
                }

                gson = new Gson();
                // When "data" is absent, Gson parses the text null back to null, so data ends null
                // and getData returns null.
                data = gson.fromJson(gson.toJson(map.get("data")), MessageBody.class);

                if(data != null){
                    // content stays the unsupported-message text only when the body is missing. If
                    // the body lacks a content field, null is shown.
                    content = data.content;
                }
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        setExtra(content);
    }

    public int getType() {
        return type;
    }

    public MessageBody getData() {
        return data;
    }

    /**
     * Every field is a String, including sub_type, so numeric JSON values are bound as text.
     */
    public class MessageBody {
        private String sub_type;
        private String content;
        private String headimage;

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }
    }
}
