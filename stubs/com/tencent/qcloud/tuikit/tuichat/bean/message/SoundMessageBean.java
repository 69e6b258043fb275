// Stand-in for Tencent TUIChat's SoundMessageBean: a voice message (local file and seconds).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class SoundMessageBean extends TUIMessageBean {
    private String path;
    private int duration;

    @Override
    public String onGetDisplayString() {
        return "[语音] " + duration + "\"";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        path = v2TIMMessage.getSoundElem().getPath();
        duration = v2TIMMessage.getSoundElem().getDuration();
        setExtra(onGetDisplayString());
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
