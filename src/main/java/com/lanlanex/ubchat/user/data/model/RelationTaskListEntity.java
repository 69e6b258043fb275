/*
 * Holds one relation task row: its texts, the score it adds, a button label, and counters for
 * completions, the completion cap and progress. Screens can rewrite content, description, progress
 * and title in place; the other fields only come from the reply.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class RelationTaskListEntity {
    private String add_score;
    private String button;
    /**
     * completed, max_complete and progress are ints that read 0 when unset; nothing here keeps
     * progress within max_complete.
     */
    private int completed;
    private String content;
    private String description;
    private int max_complete;
    private int progress;
    private int task_type;
    private String title;

    public String getAdd_score() {
        return add_score;
    }

    public String getButton() {
        return button;
    }

    public int getCompleted() {
        return completed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMax_complete() {
        return max_complete;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
