/*
 * Wraps one string, first, which same-package code can also reach directly.
 */
package com.lanlanex.ubchat.common.data.model;

/**
* 快捷键跳转
*/
public class ShowQuickReplyBean {
    String first;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
