package com.lanlanex.ubchat.common.data.model.custom;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * Common supertype for custom message body entities; declares nothing of its own beyond
 * BaseEntity.
 */
public class BaseCustomMsgBodyEntity extends BaseEntity {

}
