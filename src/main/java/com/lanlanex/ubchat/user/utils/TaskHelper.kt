/*
 * Reports whether a TaskDataEntity has any claimable task by scanning its new-user, voice, dynamic
 * and video invite-friends lists in that order for a task whose task_staus is 1.
 */
package com.lanlanex.ubchat.user.utils

import com.lanlanex.ubchat.user.data.model.TaskDataEntity

/**
 *@Description:任务工具类
 */
object TaskHelper {
    /*
			 *@Description:是否存在状态为可领取的任务
		*/
    @JvmStatic
    fun isReceiveStatus(entity: TaskDataEntity): Boolean {
        // Null or empty lists are skipped, and the first match returns at once. If all four lists
        // are null or empty, the result is false.
        if (entity.new_user_task_list != null && entity.new_user_task_list!!.isNotEmpty())
        for (newTask in entity.new_user_task_list!!) {
            if (newTask.task_staus==1) return true
        }
        if (entity.voice_task_list != null && entity.voice_task_list!!.isNotEmpty())
        for (newTask in entity.voice_task_list!!) {
            if (newTask.task_staus==1) return true
        }
        if (entity.dynamic_task_list != null && entity.dynamic_task_list!!.isNotEmpty())
        for (newTask in entity.dynamic_task_list!!) {
            if (newTask.task_staus==1) return true
        }
        if (entity.video_invitefriends_task_list != null && entity.video_invitefriends_task_list!!.isNotEmpty()){
            for (newTask in entity.video_invitefriends_task_list!!) {
                if (newTask.task_staus==1) return true
            }
        }
        return false
    }
}
