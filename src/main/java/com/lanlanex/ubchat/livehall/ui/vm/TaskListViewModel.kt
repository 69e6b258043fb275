/*
 * Forwards task-hall requests for balance, sign-in info, the task list, sign-in, make-up sign-in
 * and reward claims to a TaskRepository. Every method returns nothing and tags each request except
 * the balance request with an event key.
 */
package com.lanlanex.ubchat.livehall.ui.vm

import android.app.Application
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel
import com.lanlanex.ubchat.livehall.data.source.TaskRepository

class TaskListViewModel(application: Application) : AbsViewModel<TaskRepository?>(application) {

    /**
     *  余额
     */
    fun getBalance() {
        mRepository!!.getBalance()
    }

    /**
     * 签到信息
     */
    fun getSignInfo(key: String) {
        // Unlike the task-list and sign-in calls, the caller supplies the event key here.
        mRepository!!.getSignInfo(key)
    }

    /**
     * 领取任务奖励
     * taskId 任务ID
     * key 事件key
     */
    fun getTaskReward(taskId: String, key: String) {
        mRepository!!.getTaskReward(taskId, key)
    }

    /**
     * 任务列表
     */
    fun getTaskList() {
        mRepository!!.getTaskList(HallEventKeys.TASK_LIST)
    }

    /**
     * 签到
     */
    fun signIn() {
        mRepository!!.signIn(HallEventKeys.SIGN_IN)
    }

    /**
     * 补签
     */
    fun signDay(week: String) {
        // The caller's week value is passed unchanged, alongside the fixed make-up key.
        mRepository!!.repSignIn(HallEventKeys.REP_SIGN_IN, week)
    }
}
