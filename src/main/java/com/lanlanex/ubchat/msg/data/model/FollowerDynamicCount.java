/*
 * Extends BaseEntity with a single public int count, num, which defaults to 0.
 */
package com.lanlanex.ubchat.msg.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class FollowerDynamicCount extends BaseEntity {
    public int num;
}
