/*
 * Declares no members of its own; everything it has comes from BaseEntity.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class TopicEntity extends BaseEntity {
}
