/*
 * Bundles one RelationUserEntity holding the user's info with a list of RelationTaskListEntity
 * daily tasks. Both are plain fields with getters and setters and start null.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

/**
 * 亲密度数据=====================================
 */
public class RelationTaskInfoEntity extends BaseEntity {

    private RelationUserEntity user_s_info;
    /**
     * Stays null until setDaily_task is called, so check it before iterating.
     */
    private List<RelationTaskListEntity> daily_task;

    public RelationUserEntity getUser_s_info() {
        return user_s_info;
    }

    public void setUser_s_info(RelationUserEntity user_s_info) {
        this.user_s_info = user_s_info;
    }

    public List<RelationTaskListEntity> getDaily_task() {
        return daily_task;
    }

    public void setDaily_task(List<RelationTaskListEntity> daily_task) {
        this.daily_task = daily_task;
    }

}
