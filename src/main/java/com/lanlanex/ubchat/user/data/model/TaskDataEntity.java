package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class TaskDataEntity {
    private List<Object> dynamic_task_list;
    private List<Object> new_user_task_list;
    private List<Object> video_invitefriends_task_list;
    private List<Object> voice_task_list;

    public List<Object> getDynamic_task_list() {
        return dynamic_task_list;
    }

    public void setDynamic_task_list(List<Object> dynamic_task_list) {
        this.dynamic_task_list = dynamic_task_list;
    }

    public List<Object> getNew_user_task_list() {
        return new_user_task_list;
    }

    public void setNew_user_task_list(List<Object> new_user_task_list) {
        this.new_user_task_list = new_user_task_list;
    }

    public List<Object> getVideo_invitefriends_task_list() {
        return video_invitefriends_task_list;
    }

    public void setVideo_invitefriends_task_list(List<Object> video_invitefriends_task_list) {
        this.video_invitefriends_task_list = video_invitefriends_task_list;
    }

    public List<Object> getVoice_task_list() {
        return voice_task_list;
    }

    public void setVoice_task_list(List<Object> voice_task_list) {
        this.voice_task_list = voice_task_list;
    }
}
