// Stand-in for the app's TUIChat dress (decoration gift) custom message; its holder reads the element's JSON.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class SendDressMessageBean extends TUIMessageBean {
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra(v2TIMMessage.getCustomElem().getDescription());
    }

    /** The "data" object of the JSON payload. */
    public static class SendDressData {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
