/*
 * Pairs a message header with a body. The body is held as the base body type, so it can carry any
 * body subclass in this package, and readers must cast it to the subclass they expect.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class NotifyMsgEntity extends BaseEntity {

    public MsgHeadEntiry msghead;
    public BaseMsgBodyEntity msgbody;

    public MsgHeadEntiry getMsghead() {
        return msghead;
    }

    public void setMsghead(MsgHeadEntiry msghead) {
        this.msghead = msghead;
    }

    public BaseMsgBodyEntity getMsgbody() {
        return msgbody;
    }

    public void setMsgbody(BaseMsgBodyEntity msgbody) {
        this.msgbody = msgbody;
    }
}
