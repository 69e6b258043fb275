/*
 * Three string fields of one ranking row, with getters and setters.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * One user of a gift ranking: avatar and score.
 */
public class GiftRankEntity extends BaseEntity {
    private String uid;
    private String headimage;
    /**
     * score is text, so sorting by it needs parsing: as strings, "100" sorts before "20".
     */
    private String score;

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadimage() {
        return headimage;
    }
    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
}
