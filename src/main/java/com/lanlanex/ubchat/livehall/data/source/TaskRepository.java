/*
 * Sends the task-center requests to the hall API and posts each answer on the bus. Only the
 * balance goes under a fixed key; every other call posts under whatever key the caller passes, so
 * the caller must observe that same key to get the result.
 */
package com.lanlanex.ubchat.livehall.data.source;

import com.lanlanex.ubchat.livehall.data.repository.HallRepository;
import com.lanlanex.ubchat.livehall.ui.vm.HallEventKeys;

/**
 * 任务中心: balance, sign-in info, task list and rewards, posted under the task screen's keys.
 */
public class TaskRepository extends HallRepository {

    public void getBalance() {
        postData(apiService.getBalance(), HallEventKeys.EVENT_BALANCE);
    }

    public void getSignInfo(String key) {
        postData(apiService.getSignInfo(), key);
    }

    public void getTaskReward(String taskId, String key) {
        // Unlike the other calls here, the reward request is handed to postResponse rather than
        // postData.
        postResponse(apiService.getTaskReward(taskId), key);
    }

    public void getTaskList(String key) {
        postData(apiService.getTaskList(), key);
    }

    public void repSignIn(String key, String week) {
        postData(apiService.repSignIn(week), key);
    }
}
