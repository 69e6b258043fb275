/*
 * Public reward count and list of signed days; signList is null when absent.
 */
package com.lanlanex.ubchat.livehall.data.model;

import java.util.List;

/**
 * 签到结果: the reward given and the days signed so far.
 */
public class SignInResultEntity {
    public int give_num;
    public List<String> signList;
}
