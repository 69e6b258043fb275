/*
 * Turns a custom call-record message into a bracketed video-call label. onProcessMessage reads the
 * custom element's bytes as JSON, keeps the top-level "type" in type and binds the "data" object
 * to VideoCallBean. It then picks the label from sub_type and, for some outcomes, from whether the
 * current user sent the message. The label is what onGetDisplayString returns and is also passed
 * to setExtra; data and content are reset on every call.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomVideoCallMessageBean extends TUIMessageBean {
    private VideoCallBean data;
    private String     content;
    private int type;

    @Override
    public String onGetDisplayString() {
        return content;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Defaults come first, so a payload that fails to parse still shows the
        // unsupported-message text.
        data = new VideoCallBean();
        content = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        // The bytes are decoded with the platform default charset.
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // In an untyped map, Gson turns every JSON number into a Double, so "type": 3 arrives
            // as 3.0.
            Map<String, Object> map = gson.fromJson(json, HashMap.class);
            if (map != null) {
                Object object = map.get("type");
                // Both forms are accepted: 3.0 becomes 3 through intValue, and "3" goes through
                // NumberUtils.parseInt.
                if(object instanceof Number){
                    type = ((Number) object).intValue();
                }else{
                    type = NumberUtils.parseInt((String) object);
                }

                gson = new Gson();
                // The "data" sub-object is re-serialised and parsed again to bind it to
                // VideoCallBean; if "data" is absent the empty default is kept.
                VideoCallBean parsed = gson.fromJson(gson.toJson(map.get("data")), VideoCallBean.class);
                if (parsed != null) {
                    data = parsed;
                }

                if(!TextUtils.isEmpty(data.sub_type+"")){
                    // Cases 1 to 3 show the duration text. Cases 4 to 6 word the label from the
                    // sender's side. A sub_type missing from the JSON binds as 0 and falls to
                    // default.
                    switch (data.sub_type){
                        case 1:
                        case 2:
                        case 3:
                            AppLogger.logError("custom","11111111111111===="+data.duration);
                            content = "[视频通话:"+data.duration+"]";
                            break;
                        case 4:
                            // isSelf is true when the current user sent the message, so the same
                            // outcome reads differently for each side.
                            content = v2TIMMessage.isSelf()?"[对方已拒接]":"[已拒绝通话]";
                            break;
                        case 5:
                            content = v2TIMMessage.isSelf()?"[对方无应答]":"[未接视频来电]";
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
                            content = "[视频通话]";
                            break;
                    }
                }else{
                    content = "[视频通话]";
                }
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        // Runs on both the success and the caught-error path.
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
