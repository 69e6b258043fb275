package com.lanlanex.ubchat.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 房间状态 (ApiService.getRoomStatusByRid; no caller reads its fields).
 */
public class RoomStatusEntity extends BaseEntity {
}
