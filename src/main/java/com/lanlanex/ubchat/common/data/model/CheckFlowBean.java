/*
 * Holds a show flag kept as a String and an int show_time that reads 0 until set. It is not
 * Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

public class CheckFlowBean {
    private String is_show;
    private int show_time;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }
}
