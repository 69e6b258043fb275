/*
 * Exposes notice and num as public fields; num reads 0 until set.
 */
package com.lanlanex.ubchat.common.data.model;

public class UnreadLatestNoticeEntity extends BaseEntity {
    public String notice;
    public int num; //未读数量
}
