/*
 * Holds an id string plus sort and acttype ints, and toString prints all three. It extends
 * BaseEntity, so it is Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

public class EnterRoomMedalEntity extends BaseEntity {

    private String id;
    /**
     * sort and acttype read 0 until set.
     */
    private int sort;
    private int acttype;

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getActtype() {
        return acttype;
    }

    public void setActtype(int acttype) {
        this.acttype = acttype;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "EnterRoomMedalEntity{" +
                "id='" + id + '\'' +
                ", sort=" + sort +
                ", acttype=" + acttype +
                '}';
    }
}
