/*
 * Builds the voice-call counterpart of the video-call label. The custom element's JSON is parsed
 * into a map, "type" is kept as an int, and the "data" object is bound to an inner VideoCallBean
 * holding sub_type and duration. A label chosen from sub_type, and for some outcomes from isSelf,
 * becomes both the display string and the extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.lanlanex.ubchat.common.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomVoiceCallMessageBean extends TUIMessageBean {
    private VideoCallBean data;
    private String     content;
    private int type;

    @Override
    public String onGetDisplayString() {
        return content;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        data = new VideoCallBean();
        // Unlike the video variant, the starting text is a fixed literal rather than a string
        // resource.
        content = "语音通话";
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // JSON numbers come back as Double here, so "type": 2 is read as 2.0.
            Map<String, Object> map = gson.fromJson(json, HashMap.class);
            if (map != null) {
                Object object = map.get("type");
                if(object instanceof Number){
                    type = ((Number) object).intValue();
                }else{
                    type = NumberUtils.parseInt((String) object);
                }

                gson = new Gson();
                // The "data" entry is written back to JSON and parsed again to bind it to
                // VideoCallBean. If "data" is absent, Gson yields null and the empty default
                // stays.
                VideoCallBean parsed = gson.fromJson(gson.toJson(map.get("data")), VideoCallBean.class);
                if (parsed != null) {
                    data = parsed;
                }

                if(!TextUtils.isEmpty(data.sub_type+"")){
                    // Example: sub_type 1 with duration "00:32" puts that duration inside the
                    // label. A missing duration is concatenated as the text null.
                    switch (data.sub_type){
                        case 1:
                        case 2:
                        case 3:
                            content = "[语音通话:"+data.duration+"]";
                            break;
                        case 4:
                            // Which label applies depends on whether the current user sent the
                            // message.
                            content = v2TIMMessage.isSelf()?"[对方已拒接]":"[已拒绝通话]";
                            break;
                        case 5:
                            content = v2TIMMessage.isSelf()?"[对方无应答]":"[未接语音来电]";
                            break;
                        case 6:
                            content = v2TIMMessage.isSelf()?"[已取消呼叫]":"[对方已取消]";
                            break;
                        case 7:
                            content = "[对方已离线]";
                            break;
                        case 8:
                            content = "[对方开启免打扰]";
                            break;
                        default:
                            content = "[语音通话]";
                            break;
                    }
                }else{
                    content = "[语音通话]";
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

    public VideoCallBean getData() {
        return data;
    }

    public class VideoCallBean {
        private int sub_type;
        private String duration;

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
