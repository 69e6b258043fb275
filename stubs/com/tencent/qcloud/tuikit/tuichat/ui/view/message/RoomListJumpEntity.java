// Stand-in for the app's TUIChat RoomListJumpEntity: a room to jump to from a chat message.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

/**
 * Both fields stay null until their setters run.
 */
public class RoomListJumpEntity {
    private String rid;
    private String roomType;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
