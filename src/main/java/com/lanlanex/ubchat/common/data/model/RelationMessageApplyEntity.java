/*
 * Extends the shared custom message body with flat fields for a relation request message, each
 * with a plain getter and setter. r_score and score are strings, while up_score, star,
 * level_class, sub_type and r_type are ints that stay 0 until set. No accessor validates or
 * derives anything.
 */
package com.lanlanex.ubchat.common.data.model;

import com.lanlanex.ubchat.common.data.model.custom.BaseCustomMsgBodyEntity;

/**
 * 提亲信息体
 */
public class RelationMessageApplyEntity extends BaseCustomMsgBodyEntity {
    private String apply_id;
    /**
     * r_score and score are separate strings; neither is computed from the other or from up_score.
     */
    private String r_score;
    private String score;
    private int up_score;
    private String iconimg;
    /**
     * frameUrl uses camelCase while its neighbours use underscores; any code that maps fields by
     * name must use this exact spelling.
     */
    private String frameUrl;
    private String head_img;
    private int star;
    private int level_class;
    private String level_class_str;
    /**
     * relation and relation_str are set separately; the text is not produced from the code value
     * here.
     */
    private String relation;
    private String relation_str;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getR_score() {
        return r_score;
    }

    public void setR_score(String r_score) {
        this.r_score = r_score;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getUp_score() {
        return up_score;
    }

    public void setUp_score(int up_score) {
        this.up_score = up_score;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getLevel_class() {
        return level_class;
    }

    public void setLevel_class(int level_class) {
        this.level_class = level_class;
    }

    public String getLevel_class_str() {
        return level_class_str;
    }

    public void setLevel_class_str(String level_class_str) {
        this.level_class_str = level_class_str;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelation_str() {
        return relation_str;
    }

    public void setRelation_str(String relation_str) {
        this.relation_str = relation_str;
    }

    /**
     * sub_type and r_type read 0 when never set, so a zero can also mean the value was absent.
     */
    private int sub_type;
    /**
     * first_content and second_content are independent strings, and either may be null.
     */
    private String first_content;
    private String second_content;
    private int r_type;

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getFirst_content() {
        return first_content;
    }

    public void setFirst_content(String first_content) {
        this.first_content = first_content;
    }

    public String getSecond_content() {
        return second_content;
    }

    public void setSecond_content(String second_content) {
        this.second_content = second_content;
    }

    public int getR_type() {
        return r_type;
    }

    public void setR_type(int r_type) {
        this.r_type = r_type;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getIconimg() {
        return iconimg;
    }

    public void setIconimg(String iconimg) {
        this.iconimg = iconimg;
    }
}
