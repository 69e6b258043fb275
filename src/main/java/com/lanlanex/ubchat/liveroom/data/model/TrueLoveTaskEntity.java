/*
 * Lists true love tasks. Each task has an int status and two title strings.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;

/**
 * Backend data; Gson fills it from the response JSON.
 */
public class TrueLoveTaskEntity {

    public static class ListBean {
    
        /**
         * An int taken directly from the JSON, with no mapping defined here.
         */
        public int status;

        public int getStatus() {
            return status;
        }

        public String simple_title;

        public String getSimple_title() {
            return simple_title;
        }

        public String task_title;

        public String getTask_title() {
            return task_title;
        }
    }

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }
}
