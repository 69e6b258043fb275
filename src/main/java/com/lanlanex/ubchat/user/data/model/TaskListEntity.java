/*
 * Row entry for a sectioned task list, built on the BaseRecyclerViewAdapterHelper SectionEntity,
 * whose constructor flag marks header rows. Besides the inherited header and ProgressViewEntity
 * payload, it carries task fields: counts had, given and needed; ids; a status; a sort order; type
 * codes; and a title, image and button text.
 */
package com.lanlanex.ubchat.user.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanlanex.ubchat.common.data.model.ProgressViewEntity;

public class TaskListEntity extends SectionEntity<ProgressViewEntity> {

    private String name;
    /**
     * Eleven ints declared together, each starting at 0. link_type is the only one with a getter
     * but no setter.
     */
    private int type,have_num,give_num,need_num,task_id,task_staus,sort,gid,sub_type,link_type,video_type;
    private int pid;
    private String title;
    private String img_url;
    /**
     * img_url and button_title, like link_type, can be read but have no setter here.
     */
    private String button_title;

    public String getImg_url() {
        return img_url;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getButton_title() {
        return button_title;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    /**
     * have_num and need_num are independent, and no method here compares them; a ratio such as 3
     * of 5 is not computed in this class.
     */
    public int getHave_num() {
        return have_num;
    }

    public void setHave_num(int have_num) {
        this.have_num = have_num;
    }

    public int getGive_num() {
        return give_num;
    }

    public void setGive_num(int give_num) {
        this.give_num = give_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNeed_num() {
        return need_num;
    }

    public void setNeed_num(int need_num) {
        this.need_num = need_num;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_staus() {
        return task_staus;
    }

    public void setTask_staus(int task_staus) {
        this.task_staus = task_staus;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }


    /**
     * @param isHeader True if this entry is a section header, false otherwise.
     * @param header The String header if isHeader is true.
     */
    public TaskListEntity(boolean isHeader, String header) {
        // Passes both values to SectionEntity unchanged; this is the only constructor, and the
        // task fields start at their defaults until their setters are called.
        super(isHeader, header);
    }
}
