/*
 * Mutable holder for a tab's title and subtitle strings; both stay null until their setters run.
 */
package com.lanlanex.ubchat.ui.weiget;

public class TabData {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
