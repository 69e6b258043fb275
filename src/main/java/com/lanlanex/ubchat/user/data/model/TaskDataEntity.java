/*
 * Groups the task lists by kind, each a list of TaskListEntity, plus the invite_new flag. The
 * getters hand out the held lists themselves, so a list the reply leaves out stays null rather
 * than empty, and a change to a returned list changes this entity's list.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class TaskDataEntity {
    private List<TaskListEntity> dynamic_task_list;
    private List<TaskListEntity> new_user_task_list;
    private List<TaskListEntity> video_invitefriends_task_list;
    private List<TaskListEntity> voice_task_list;
    /** 1: the new-user invite gift is shown */
    private int invite_new;

    public int getInvite_new() {
        return invite_new;
    }

    public List<TaskListEntity> getDynamic_task_list() {
        return dynamic_task_list;
    }

    public List<TaskListEntity> getNew_user_task_list() {
        return new_user_task_list;
    }

    public List<TaskListEntity> getVideo_invitefriends_task_list() {
        return video_invitefriends_task_list;
    }

    public List<TaskListEntity> getVoice_task_list() {
        return voice_task_list;
    }
}
