/*
 * Contract for turning one chat message bean into views passed to a ViewConsumer.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public interface MessageDrawer {
    void draw(ViewConsumer viewConsumer, TUIMessageBean bean);
}
