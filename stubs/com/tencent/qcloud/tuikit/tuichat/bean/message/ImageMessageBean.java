// Stand-in for Tencent TUIChat's ImageMessageBean: an image message (local path or url).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ImageMessageBean extends TUIMessageBean {
    private String path;

    @Override
    public String onGetDisplayString() {
        return "[图片]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        path = v2TIMMessage.getImageElem().getPath();
        setExtra(onGetDisplayString());
    }

    public String getPath() {
        return path;
    }
}
