package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 申请麦，加锁后的，申请麦接口返回
 */
public class LockMicResultEntity extends BaseEntity {
}
