/*
 * Groups a titled list of LabelListBean entries with the integer selections made for it.
 * selectsList starts as an empty ArrayList, so reading it does not give null unless setSelectsList
 * was passed null.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加修改标签，更新时本地传标签
 */
public class NewLabelListBean {
    private String title;
    private List<LabelListBean> list;
    private List<Integer> selectsList = new ArrayList<>();

    public List<Integer> getSelectsList() {
        return selectsList;
    }

    /**
     * Replaces the list reference instead of copying entries, so later edits to the passed list
     * show through here.
     */
    public void setSelectsList(List<Integer> selectsList) {
        this.selectsList = selectsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LabelListBean> getList() {
        return list;
    }

    public void setList(List<LabelListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "NewLabelListBean{" +
                "title='" + title + '\'' +
                ", list=" + list +
                ", selectsList=" + selectsList +
                '}';
    }
}
