/*
 * Gson target holding the anchor's streak task list, where each item carries a status, a reward
 * amount and a title.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;

/**
 * 主播新人任务头部：连续任务列表（领取状态 0 未完成、1 可领取、2 已领取）。
 */
public class AnchorChatNewUserHeaderEntity {

    public List<StrickTaskListBean> strick_task_list;

    public static class StrickTaskListBean {
        public int task_staus;
        public int give_num;
        public String title;
    }
}
