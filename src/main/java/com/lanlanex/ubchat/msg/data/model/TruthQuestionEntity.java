/*
 * Model with a title and the raw options string. Splitting content on underscores gives the
 * options, for example "a_b_c" gives a, b and c.
 */
package com.lanlanex.ubchat.msg.data.model;

/**
 * A truth question: its title and the answer options joined with underscores ("a_b_c").
 */
public class TruthQuestionEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
