/*
 * count is held apart from list, so it can be larger than the number of rows in the returned page.
 */
package com.lanlanex.ubchat.livehall.data.model;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import java.util.List;

/**
 * 等待通话的用户: count waiting, and one page of them.
 */
public class WaitCallEntity {
    public int count;
    public List<UserEntity> list;
}
